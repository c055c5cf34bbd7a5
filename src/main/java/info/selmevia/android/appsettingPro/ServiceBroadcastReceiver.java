/*
 * On a broadcast, closes the main activity if one is open. When the indicator is shown, it also
 * turns monitoring off and starts a DelayedStartTask that turns monitoring back on about two
 * seconds later.
 */
package info.selmevia.android.appsettingPro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceBroadcastReceiver extends BroadcastReceiver {
    final TrafficMonitorService service;

    ServiceBroadcastReceiver(TrafficMonitorService serviceRef) {
        this.service = serviceRef;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context is ignored entirely; any exception while closing or restarting is only
        // logged.
        if (context != null) {
            try {
                if (ApplicationEx.trafficIndicatorActivity != null) {
                    ApplicationEx.trafficIndicatorActivity.finish();
                }

                if (TrafficMonitorService.showIndicator) {
                    TrafficMonitorService.setMonitoringEnabled(false, context);
                    DelayedStartTask startTask = new DelayedStartTask(this, context);
                    startTask.execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
