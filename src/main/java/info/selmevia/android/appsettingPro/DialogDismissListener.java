/*
 * Closes the clicked dialog through cancel(), which also fires the dialog's cancel listener if one
 * is set; only the dialog is acted on.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final TrafficIndicatorActivity activity;

    DialogDismissListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
