package info.selmevia.android.appsettingPro;

import android.view.View;

class OptionOneClickListener implements View.OnClickListener {
    final TrafficIndicatorActivity activity;

    OptionOneClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    /**
     * Only delegates to the activity's blank-notification warning.
     */
    @Override
    public void onClick(View v) {
        activity.showBlankNotificationWarning();
    }
}
