/*
 * Switch handler for the time window setting. After the flag is saved, the activity re-applies the
 * current indicator state and the notification is rebuilt. This lets the notification text change
 * to or from the out-of-range message chosen in updateIndicatorState.
 */
package info.selmevia.android.appsettingPro;

import android.widget.CompoundButton;

class TimeRangeToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TrafficIndicatorActivity activity;

    TimeRangeToggleListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new state is stored first so that the save and the refresh below run after it.
        TrafficMonitorService.timeRangeEnabled = isChecked;
        TrafficIndicatorActivity.savePreferences();
        activity.setIndicatorEnabled(TrafficMonitorService.showIndicator);
        TrafficMonitorService.refreshNotificationByVersion(
                false, TrafficIndicatorActivity.appContext);
        // Only turning the range off applies the default profile, and this happens after the
        // notification refresh.
        if (!isChecked) {
            // applyDefaultProfile passes quiet as true, so turning the window off shows no toast.
            TrafficMonitorService.applyDefaultProfile();
        }
    }
}
