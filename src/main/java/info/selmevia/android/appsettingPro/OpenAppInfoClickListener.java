/*
 * Opens the system details screen for this app's own package name, using the application context.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

class OpenAppInfoClickListener implements View.OnClickListener {

    private final TrafficIndicatorActivity activity;

    OpenAppInfoClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openAppDetails(TrafficIndicatorActivity.appContext, this.activity.getPackageName());
    }
}
