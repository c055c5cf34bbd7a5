/*
 * Refreshes the activity's header text when a delayed check fires, and skips the refresh if the
 * activity is gone or already finishing.
 */
package info.selmevia.android.appsettingPro;

class ActivityAliveRunnable implements Runnable {

    private final DelayedCheckRunnable parent;

    ActivityAliveRunnable(DelayedCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TrafficIndicatorActivity currentActivity = this.parent.activity;
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        TrafficIndicatorActivity.updateHeaderText(this.parent.activity);
    }
}
