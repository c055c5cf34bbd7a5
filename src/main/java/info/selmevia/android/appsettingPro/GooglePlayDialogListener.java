/*
 * Dialog button listener that opens this app's store page through a market URI, then cancels the
 * dialog.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class GooglePlayDialogListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    GooglePlayDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If no installed app handles the market URI, startActivity throws; the catch turns that
        // into a short toast instead of a crash.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=info.selmevia.android.appsettingPro"));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this.activity, "Cannot Open Google Play", Toast.LENGTH_SHORT).show();
        }
        // The dialog is cancelled whether or not the store page opened.
        dialog.cancel();
    }
}
