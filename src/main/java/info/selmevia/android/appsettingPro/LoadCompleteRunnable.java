/*
 * Runs after background loading: refreshes the switches and then enables the activity's app rows,
 * in that order.
 */
package info.selmevia.android.appsettingPro;

class LoadCompleteRunnable implements Runnable {

    private final PostToHandlerRunnable parent;

    LoadCompleteRunnable(PostToHandlerRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TrafficIndicatorActivity.refreshSwitches(TrafficIndicatorActivity.appContext);
        this.parent.parent.activity.enableAppRows();
    }
}
