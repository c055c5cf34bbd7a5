/*
 * Scrolls a ScrollView so the given view's top sits a 15 dp margin below the visible top.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.ScrollView;

class ScrollToViewRunnable implements Runnable {
    final TrafficIndicatorActivity activity;
    final View view;
    final ScrollView scrollView;

    ScrollToViewRunnable(TrafficIndicatorActivity activity, View view,
                         ScrollView scrollView) {
        this.activity = activity;
        this.view = view;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // The target is the view's top minus AppUtils.dipToFloatPx of 15, clamped at 0; if that
        // helper returns 30, a view at top 40 scrolls to 10, and one at top 20 scrolls to 0.
        int y = view.getTop() - (int) AppUtils.dipToFloatPx(
                TrafficIndicatorActivity.appContext, 15.0F);
        if (y < 0) {
            y = 0;
        }
        scrollView.scrollTo(0, y);
    }
}
