/*
 * Dialog button listener that hands control to the activity's exitApp, whatever button index it
 * receives.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class ExitAppDialogListener implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    ExitAppDialogListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.exitApp();
    }
}
