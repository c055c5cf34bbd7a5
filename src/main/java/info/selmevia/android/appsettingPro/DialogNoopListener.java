/*
 * Dialog button listener whose click does nothing itself; any closing the dialog performs for that
 * button still happens.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

// Intentionally empty listener.
class DialogNoopListener implements DialogInterface.OnClickListener {
    final TrafficIndicatorActivity activity;

    DialogNoopListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
