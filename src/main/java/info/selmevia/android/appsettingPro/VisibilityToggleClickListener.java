/*
 * Expands or collapses a block of explanatory views when clicked. It uses detailView's visibility
 * as the only state and swaps the icon to match.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VisibilityToggleClickListener implements View.OnClickListener {
    final TrafficIndicatorActivity activity;
    final TextView detailView;
    final TextView labelView;
    final TextView hintView;
    final TextView extraView;
    final ImageView iconView;

    VisibilityToggleClickListener(TrafficIndicatorActivity activity,
            TextView detailView, TextView labelView, TextView hintView,
            TextView extraView, ImageView iconView) {
        this.activity = activity;
        this.detailView = detailView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.extraView = extraView;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as collapsed; a detail view left INVISIBLE is treated as expanded and
        // gets collapsed.
        if (detailView.getVisibility() == View.GONE) {
            labelView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.VISIBLE);
            extraView.setVisibility(View.VISIBLE);
            // Expanded state shows all four text views and the "less" drawable.
            iconView.setImageResource(R.drawable.ic_action_warning_less2);
        } else {
            // labelView stays visible in both states; collapsing hides the other three and shows
            // the "more" drawable.
            labelView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            extraView.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.ic_action_warning_more3);
        }
    }
}
