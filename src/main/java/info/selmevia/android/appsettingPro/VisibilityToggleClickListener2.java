/*
 * Toggles three text views between expanded and collapsed on each click. The state is read from
 * detailView's visibility, and the icon is changed to match.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VisibilityToggleClickListener2 implements View.OnClickListener {
    final TrafficIndicatorActivity activity;
    final TextView detailView;
    final TextView labelView;
    final TextView hintView;
    final ImageView iconView;

    VisibilityToggleClickListener2(TrafficIndicatorActivity activity,
            TextView detailView, TextView labelView, TextView hintView,
            ImageView iconView) {
        this.activity = activity;
        this.detailView = detailView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        // Anything other than GONE, including INVISIBLE, is treated as expanded and leads to a
        // collapse.
        if (detailView.getVisibility() == View.GONE) {
            labelView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.ic_action_warning_less2);
        } else {
            // labelView is shown in both branches; collapsing hides only hintView and detailView
            // and shows the "more" drawable.
            labelView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.ic_action_warning_more3);
        }
    }
}
