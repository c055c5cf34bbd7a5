/*
 * Dialog button listener that takes no action for any button; it keeps the activity given at
 * construction.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class NoOpDialogListener6 implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    NoOpDialogListener6(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
