/*
 * Applies the notification toggle: stores the new flag, saves preferences and updates the service.
 * The steps depend on the API level.
 */
package info.selmevia.android.appsettingPro;

import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Toast;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final TrafficIndicatorActivity activity;

    NotificationToggleListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // API 17 and below: the state goes through updateIndicatorState, and the controls follow
        // showIndicator rather than isChecked.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            TrafficMonitorService.showNotify = isChecked;
            TrafficIndicatorActivity.savePreferences();
            TrafficMonitorService.updateIndicatorState(isChecked, TrafficIndicatorActivity.appContext);
            // Enabling follows the indicator flag, so turning notifications off does not by itself
            // disable the controls.
            this.activity.setControlsEnabled(TrafficMonitorService.showIndicator);
        } else {
            // On API 19 and up, switching on shows a warning toast: the Samsung text when
            // isSamsungLollipopOrNewer is true, otherwise the general one. API 18 shows no toast,
            // and switching off never does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (AppUtils.isSamsungLollipopOrNewer()) {
                    if (isChecked) {
                        Toast.makeText(TrafficIndicatorActivity.appContext,
                                TrafficIndicatorActivity.appContext.getString(
                                        R.string.notification_warning_samsung5),
                                Toast.LENGTH_LONG).show();
                    }
                } else if (isChecked) {
                    Toast.makeText(TrafficIndicatorActivity.appContext,
                            TrafficIndicatorActivity.appContext.getString(
                                    R.string.notification_warning_44),
                            Toast.LENGTH_LONG).show();
                }
            }
            // Every API level above 17 ends here, however the warning branch went, with a forced
            // notification refresh.
            TrafficMonitorService.showNotify = isChecked;
            TrafficIndicatorActivity.savePreferences();
            TrafficMonitorService.refreshNotificationByVersion(true, TrafficIndicatorActivity.appContext);
        }
    }
}
