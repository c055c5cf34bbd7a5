/*
 * Opens the overlay permission screen for this package on Marshmallow and later; on older versions
 * a click does nothing.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

final class OverlayPermissionClickListener implements View.OnClickListener {

    private final Context context;

    OverlayPermissionClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isMarshmallowOrNewer()) {
            try {
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + this.context.getPackageName()));
                // Needed because the stored context may not be an activity, and starting from a
                // non-activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            } catch (Exception e) {
                // A failure to start the settings screen is only logged.
                e.printStackTrace();
            }
        }
    }
}
