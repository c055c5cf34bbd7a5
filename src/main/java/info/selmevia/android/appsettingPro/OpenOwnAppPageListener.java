/*
 * Button listener that asks AppUtils to open the details page for this app's own package, using
 * the activity's static shared context, then cancels the dialog.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class OpenOwnAppPageListener implements DialogInterface.OnClickListener {
    final TrafficIndicatorActivity activity;

    OpenOwnAppPageListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openAppDetails(
                TrafficIndicatorActivity.appContext,
                activity.getPackageName()
        );
        dialog.cancel();
    }
}
