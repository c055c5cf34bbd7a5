/*
 * Starts the system uninstall flow for a fixed package through an ACTION_DELETE intent with a
 * package: URI, from either a view click or a dialog button. A failure to start the activity is
 * printed and otherwise ignored.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UninstallClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final Activity activity;

    UninstallClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri packageUri = Uri.parse("package:info.selmevia.android.appsettingPro");
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            activity.startActivity(uninstallIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As a dialog button it does the same as a view click.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view handler never reads its argument, so null is passed.
        onClick((View) null);
    }
}
