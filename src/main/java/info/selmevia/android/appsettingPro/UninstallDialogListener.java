/*
 * Dialog button listener that cancels the dialog, then asks the system to uninstall the package
 * named by OLD_PACKAGE_NAME.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UninstallDialogListener implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    UninstallDialogListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first, so it closes even if starting the uninstall fails.
        dialog.cancel();
        try {
            Uri packageUri = Uri.parse("package:" + TrafficIndicatorActivity.OLD_PACKAGE_NAME);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            this.activity.startActivity(uninstallIntent);
        } catch (Exception e) {
            // If no activity can handle the delete intent, the error is only logged.
            e.printStackTrace();
        }
    }
}
