/*
 * Switch handler for the profile-applied toast. The flag it stores is read by
 * TrafficMonitorService.applyProfile, which shows a toast only on an apply that is not quiet and
 * only while this flag is on.
 */
package info.selmevia.android.appsettingPro;

import android.widget.CompoundButton;

/**
 * Stores showApplyProfileToast and persists it immediately. The activity field is never read.
 */
class ApplyProfileToastToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final TrafficIndicatorActivity activity;

    ApplyProfileToastToggleListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrafficMonitorService.showApplyProfileToast = isChecked;
        TrafficIndicatorActivity.savePreferences();
    }
}
