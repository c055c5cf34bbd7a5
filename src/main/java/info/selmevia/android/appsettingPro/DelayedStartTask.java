/*
 * Waits about two seconds on a background thread, then turns traffic monitoring back on.
 * doInBackground hands the sleep to waitBeforeStart, and onPostExecute hands off to
 * onStartDelayed, which AsyncTask runs on the main thread.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.os.AsyncTask;

class DelayedStartTask extends AsyncTask<Void, Void, Void> {
    final ServiceBroadcastReceiver receiver;
    final Context context;

    DelayedStartTask(ServiceBroadcastReceiver receiverRef, Context context) {
        this.receiver = receiverRef;
        this.context = context;
    }

    protected Void waitBeforeStart(Void... params) {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            // An interrupted sleep is only logged, so monitoring is still re-enabled, just
            // earlier.
            e.printStackTrace();
        }
        return null;
    }

    protected void onStartDelayed(Void result) {
        super.onPostExecute(result);
        TrafficMonitorService.setMonitoringEnabled(true, this.context);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return this.waitBeforeStart(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.onStartDelayed(result);
    }
}
