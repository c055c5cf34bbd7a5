/*
 * Dialog button listener that opens the overlay permission screen for this package on Marshmallow
 * and later. It then has the service wait for that permission for the main screen. On older
 * versions a click does nothing.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OverlayPermissionDialogListener implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    OverlayPermissionDialogListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppUtils.isMarshmallowOrNewer()) {
            try {
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + this.activity.getPackageName()));
                // Keeps the settings screen in a task of its own, separate from the activity's
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);

                // awaitOverlayForMainScreen gets the application context, and runs only if
                // startActivity did not throw.
                Context appCtx = this.activity.getApplicationContext();
                TrafficMonitorService.awaitOverlayForMainScreen(appCtx);
            } catch (Exception e) {
                // A failure is only logged and the dialog flow goes on as normal; any step after
                // the throwing call is skipped.
                e.printStackTrace();
            }
        }
    }
}
