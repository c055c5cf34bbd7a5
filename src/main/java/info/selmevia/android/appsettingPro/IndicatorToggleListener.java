/*
 * Switch handler for the main on/off setting. onCheckedChanged also fires when code calls
 * setChecked, so restoring the switch state in code runs setIndicatorEnabled as well.
 */
package info.selmevia.android.appsettingPro;

import android.widget.CompoundButton;

/**
 * Passes the switch state straight to setIndicatorEnabled. This listener keeps no state of its
 * own.
 */
class IndicatorToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final TrafficIndicatorActivity activity;

    IndicatorToggleListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.setIndicatorEnabled(isChecked);
    }
}
