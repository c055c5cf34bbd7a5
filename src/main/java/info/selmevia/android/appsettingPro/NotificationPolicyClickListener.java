/*
 * Opens the notification policy access settings and tells the service to wait for that access for
 * the main screen.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class NotificationPolicyClickListener implements View.OnClickListener {

    private final Context context;

    NotificationPolicyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A null context, or access that is already granted, makes the click do nothing.
        if (this.context != null && !AppUtils.isNotificationPolicyGranted(this.context)) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            this.context.startActivity(intent);

            TrafficMonitorService.awaitPolicyAccessForMainScreen(this.context);
        }
    }
}
