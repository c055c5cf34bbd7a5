package info.selmevia.android.appsettingPro;

import android.view.View;

/**
 * Opens settings through AppUtils with the application context. The clicked view is ignored.
 */
class SettingsActionClickListener implements View.OnClickListener {

    private final TrafficIndicatorActivity activity;

    SettingsActionClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openSettings(TrafficIndicatorActivity.appContext);
    }
}
