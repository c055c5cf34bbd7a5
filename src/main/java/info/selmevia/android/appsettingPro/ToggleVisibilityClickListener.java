/*
 * Toggles a pair of text views together, always hides a third view, then refreshes the activity's
 * attention state.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.TextView;

class ToggleVisibilityClickListener implements View.OnClickListener {

    private final TrafficIndicatorActivity activity;
    private final TextView firstView;
    private final TextView secondView;
    private final TextView thirdView;

    ToggleVisibilityClickListener(TrafficIndicatorActivity activity, TextView firstView, TextView secondView, TextView thirdView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public void onClick(View v) {
        // Only firstView's state is checked: if it is visible both are hidden; otherwise both are
        // shown, whatever secondView's state was.
        if (this.firstView.getVisibility() == View.VISIBLE) {
            this.firstView.setVisibility(View.GONE);
            this.secondView.setVisibility(View.GONE);
        } else {
            this.firstView.setVisibility(View.VISIBLE);
            this.secondView.setVisibility(View.VISIBLE);
        }
        // thirdView is hidden on every click, so after one click it stays hidden.
        this.thirdView.setVisibility(View.GONE);
        this.activity.updateGenericAttention();
    }
}
