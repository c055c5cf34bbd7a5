/*
 * Dialog button listener that cancels the dialog it was clicked in, so any cancel listener set on
 * that dialog also runs.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final TrafficIndicatorActivity activity;

    DialogCancelListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
