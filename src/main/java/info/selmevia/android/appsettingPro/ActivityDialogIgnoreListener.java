/*
 * Dialog button listener tied to a TrafficIndicatorActivity; a click changes neither the dialog
 * nor the activity, so any closing is left to the dialog itself.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

// Does nothing when clicked.
class ActivityDialogIgnoreListener implements DialogInterface.OnClickListener {
    final TrafficIndicatorActivity activity;

    ActivityDialogIgnoreListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
