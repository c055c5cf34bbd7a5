/*
 * Cancels the dialog whichever button is pressed, so any cancel listener set on the dialog runs as
 * well.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    DismissDialogListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
