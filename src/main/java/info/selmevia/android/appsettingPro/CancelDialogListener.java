/*
 * Cancels the dialog whichever button is pressed, so any cancel listener set on the dialog runs.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    CancelDialogListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
