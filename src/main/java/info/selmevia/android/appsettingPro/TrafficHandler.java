/*
 * Does one round of work for each message whose what is 2 and ignores other codes apart from
 * clearing debugLog. While the activity is in the foreground, the round only clears the profile
 * cache. Otherwise, with a valid license, it prompts for the write-settings permission if missing,
 * refreshes the notification when due and checks the foreground app. Each round ends by cancelling
 * the permission notification once overlays are allowed.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

final class TrafficHandler extends Handler {
    private void resetTickCounter() {
        // Caps the shared counter: anything above 10000 drops back to 100, so 10001 becomes 100.
        if (TrafficMonitorService.switchCount > 10000L) {
            TrafficMonitorService.switchCount = 100L;
        }
    }

    private void refreshIfDue(Context context) {
        // Refreshes only when AppUtils.isOreoDevice is true and the count is even and below 200,
        // so 150 refreshes while 151 and 200 do not.
        if (context != null && AppUtils.isOreoDevice()
                && TrafficMonitorService.switchCount % 2L == 0L
                && TrafficMonitorService.switchCount < 200L) {
            TrafficMonitorService.refreshNotificationByVersion(false, context);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        TrafficMonitorService.debugLog = "";

        switch (msg.what) {
            case 2:
                resetTickCounter();

                if (TrafficIndicatorActivity.inForeground) {
                    TrafficMonitorService.clearProfileCache();
                } else {
                    if (TrafficMonitorService.isLicenseValid) {
                        if (TrafficMonitorService.appContext != null
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean canWriteSettings = Settings.System.canWrite(
                                    TrafficMonitorService.appContext);
                            if (!canWriteSettings) {
                                TrafficMonitorService.showWriteSettingsNotification(
                                        TrafficMonitorService.appContext);
                            }
                        }
                        refreshIfDue(TrafficMonitorService.appContext);
                        TrafficMonitorService.checkForegroundApp();
                    }
                }

                if (AppUtils.isOverlayAllowed(
                        TrafficMonitorService.appContext)) {
                    TrafficMonitorService.cancelPermissionNotification(
                            TrafficMonitorService.appContext);
                }
            default:
        }
    }
}
