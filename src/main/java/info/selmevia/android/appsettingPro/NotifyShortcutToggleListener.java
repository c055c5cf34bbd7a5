/*
 * Switch handler for the notification shortcut. The new value is saved first, and then the
 * controls and the notification are brought in line with it. updateIndicatorState reads
 * notifyShortcut to decide whether tapping the notification toggles applying or opens the main
 * screen.
 */
package info.selmevia.android.appsettingPro;

import android.widget.CompoundButton;

/**
 * Stores notifyShortcut. Which notification path runs depends on showIndicator, not on the new
 * switch value.
 */
class NotifyShortcutToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final TrafficIndicatorActivity activity;

    NotifyShortcutToggleListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrafficMonitorService.notifyShortcut = isChecked;
        TrafficIndicatorActivity.savePreferences();
        this.activity.setControlsEnabled(TrafficMonitorService.showIndicator);
        // If the indicator is shown, the notification is refreshed. Otherwise it is cancelled.
        if (TrafficMonitorService.showIndicator) {
            // A refresh rebuilds the notification's PendingIntent, so the tap action switches at
            // once.
            TrafficMonitorService.refreshNotificationByVersion(true, TrafficIndicatorActivity.appContext);
        } else {
            TrafficMonitorService.cancelIndicator(TrafficIndicatorActivity.appContext);
        }
    }
}
