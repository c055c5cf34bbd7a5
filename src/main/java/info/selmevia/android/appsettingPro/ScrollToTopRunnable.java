/*
 * Scrolls the given scroll view back to its top-left corner when run, for example after being
 * posted to it.
 */
package info.selmevia.android.appsettingPro;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {

    private final TrafficIndicatorActivity activity;
    private final ScrollView scrollView;

    ScrollToTopRunnable(TrafficIndicatorActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.scrollTo(0, 0);
    }
}
