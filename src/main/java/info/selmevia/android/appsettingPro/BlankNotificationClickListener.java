/*
 * Click handler that hands each tap to the activity it was built with. It holds that activity
 * reference for its whole lifetime and keeps no other state.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

class BlankNotificationClickListener implements View.OnClickListener {
    final TrafficIndicatorActivity activity;

    BlankNotificationClickListener(TrafficIndicatorActivity activity) {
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
