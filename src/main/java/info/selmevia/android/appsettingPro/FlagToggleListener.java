package info.selmevia.android.appsettingPro;

import android.widget.CompoundButton;

/**
 * Stores startOnBoot and saves preferences at once. No other state is touched.
 */
class FlagToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final TrafficIndicatorActivity activity;

    FlagToggleListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrafficMonitorService.startOnBoot = isChecked;
        TrafficIndicatorActivity.savePreferences();
    }
}
