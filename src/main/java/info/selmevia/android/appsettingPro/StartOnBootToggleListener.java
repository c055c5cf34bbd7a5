/*
 * Switch handler for starting at boot. loadPreferences reads the flag back under "bstartonboot"
 * whenever the service is created.
 */
package info.selmevia.android.appsettingPro;

import android.widget.CompoundButton;

/**
 * Stores startOnBoot and saves preferences at once. No other state is touched.
 */
class StartOnBootToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final TrafficIndicatorActivity activity;

    StartOnBootToggleListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrafficMonitorService.startOnBoot = isChecked;
        TrafficIndicatorActivity.savePreferences();
    }
}
