/*
 * Hands the click to the activity, which shows its special permission dialog.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

class SpecialPermissionClickListener implements View.OnClickListener {

    private final TrafficIndicatorActivity activity;

    SpecialPermissionClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showSpecialPermissionDialog();
    }
}
