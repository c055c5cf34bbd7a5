/*
 * Click handler for the hide-notification control. It keeps no state beyond the activity it
 * forwards each tap to.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

class HideNotificationClickListener implements View.OnClickListener {
    final TrafficIndicatorActivity activity;

    HideNotificationClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the activity's notification warning.
        activity.showNotificationWarning();
    }
}
