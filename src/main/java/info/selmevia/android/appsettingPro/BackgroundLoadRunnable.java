/*
 * Starts a new thread whose only work is posting a completion task back through the stored
 * handler, so the completion runs on the handler's thread.
 */
package info.selmevia.android.appsettingPro;

import android.os.Handler;

class BackgroundLoadRunnable implements Runnable {

    final TrafficIndicatorActivity activity;
    final Handler handler;

    BackgroundLoadRunnable(TrafficIndicatorActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Runnable taskRunnable = new PostToHandlerRunnable(this);
        new Thread(taskRunnable).start();
    }
}
