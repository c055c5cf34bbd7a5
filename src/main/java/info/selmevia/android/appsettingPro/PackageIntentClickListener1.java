/*
 * On a click, passes the shared application context and this app's package name to
 * AppUtils.openAppDetails; the clicked view is ignored.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

class PackageIntentClickListener1 implements View.OnClickListener {
    final TrafficIndicatorActivity activity;

    PackageIntentClickListener1(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openAppDetails(TrafficIndicatorActivity.appContext, activity.getPackageName());
    }
}
