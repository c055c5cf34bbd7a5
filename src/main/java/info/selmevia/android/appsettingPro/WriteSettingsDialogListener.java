/*
 * Dialog button listener that has the service wait for write-settings permission, then opens the
 * write-settings screen for this package and expects a result back.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

class WriteSettingsDialogListener implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    WriteSettingsDialogListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The wait is requested before the screen is opened, so it stays in place even if
            // startActivity throws.
            TrafficMonitorService.awaitWriteSettingsForMainScreen();
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + this.activity.getPackageName()));
            // The result comes back to the activity under request code 1001.
            this.activity.startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity,
                    "Cannot open write system settings dialog", Toast.LENGTH_SHORT).show();
        }
    }
}
