package info.selmevia.android.appsettingPro;

import android.widget.CompoundButton;

/**
 * Stores showApplyProfileToast and persists it immediately. The activity field is never read.
 */
class OptionToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final TrafficIndicatorActivity activity;

    OptionToggleListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrafficMonitorService.showApplyProfileToast = isChecked;
        TrafficIndicatorActivity.savePreferences();
    }
}
