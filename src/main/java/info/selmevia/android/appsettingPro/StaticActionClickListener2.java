/*
 * Each click passes the static application context to AppUtils.openSettings, ignoring the view and
 * the stored activity.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

class StaticActionClickListener2 implements View.OnClickListener {
    final TrafficIndicatorActivity activity;

    StaticActionClickListener2(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openSettings(TrafficIndicatorActivity.appContext);
    }
}
