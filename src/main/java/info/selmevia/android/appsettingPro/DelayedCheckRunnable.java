/*
 * Posts an ActivityAliveRunnable one second later on a Handler built on the calling thread, which
 * must therefore have a Looper.
 */
package info.selmevia.android.appsettingPro;

import android.os.Handler;

class DelayedCheckRunnable implements Runnable {

    final TrafficIndicatorActivity activity;

    DelayedCheckRunnable(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Handler handler = new Handler();
        handler.postDelayed(new ActivityAliveRunnable(this), 1000);
    }
}
