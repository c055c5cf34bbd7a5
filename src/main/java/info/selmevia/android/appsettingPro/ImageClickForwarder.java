/*
 * Forwards a click on any view to the given ImageView by calling performClick on it, so the icon's
 * own click listener handles both.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.ImageView;

class ImageClickForwarder implements View.OnClickListener {
    final TrafficIndicatorActivity activity;
    final ImageView iconView;

    ImageClickForwarder(TrafficIndicatorActivity activity, ImageView iconView) {
        this.activity = activity;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        iconView.performClick();
    }
}
