/*
 * Waits on a background thread until the app has usage access, then starts StartActivity, like
 * UsageAccessTask. It holds no context of its own: every check and the final launch go through the
 * static TrafficMonitorService.appContext. The worker step sets permissionGranted, and the
 * main-thread post-execute step reads it to decide whether to launch.
 */
package info.selmevia.android.appsettingPro;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

/**
 * Waits in the background until AppUtils.hasUsageStatsPermission reports true, then opens
 * StartActivity.
 */
final class UsageAccessWaitTask extends AsyncTask<Integer, Integer, Void> {
    /**
     * Set on the worker thread after each check, then read on the main thread once the wait has
     * ended.
     */
    public boolean permissionGranted = false;
    /**
     * Counts failed checks. This class never resets it, so each instance runs its wait once.
     */
    public int retryCount = 0;

    protected Void waitForUsageAccess(Integer... params) {
        try {
            // Below API 21 no check runs, so permissionGranted stays false and nothing is
            // launched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                boolean shouldContinue = true;
                // Checks every 800 ms and stops on success or after 121 failed checks, about 97
                // seconds (121 × 800 ms = 96.8 s).
                while (shouldContinue) {
                    // The static field is read again on every pass, so a context assigned after
                    // the task has started is used by the next check.
                    permissionGranted = AppUtils
                            .hasUsageStatsPermission(TrafficMonitorService.appContext);
                    if (!permissionGranted) {
                        Thread.sleep(800L);
                        retryCount++;
                        if (retryCount <= 120) {
                            continue;
                        }
                    }
                    shouldContinue = false;
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupted sleep, ends the loop early. The last value
            // of permissionGranted stands, and the post-execute step still runs.
            e.printStackTrace();
        }
        return null;
    }

    protected void startActivityWhenGranted(Void result) {
        // Invokes AsyncTask's base onPostExecute, not this class's override, so there is no
        // recursion back into this helper.
        super.onPostExecute(result);
        try {
            // Launches only on a confirmed grant. A timeout leaves permissionGranted false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && permissionGranted) {
                // Uses the service's static context. If it is null nothing is started, though a gc
                // is still requested.
                if (TrafficMonitorService.appContext != null) {
                    Intent intent = new Intent();
                    intent.setClass(TrafficMonitorService.appContext, StartActivity.class);
                    // NEW_TASK is needed when starting from a non-Activity context. CLEAR_TOP
                    // removes activities stacked above an existing StartActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TrafficMonitorService.appContext.startActivity(intent);
                }
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is only logged; nothing retries the launch.
            Log.d("appsetting", "***** Cannot show MainActivity (i)... " + e.getMessage());
        }
    }

    @Override
    protected Void doInBackground(Integer[] params) {
        // The worker-thread entry point; params pass through unused.
        return this.waitForUsageAccess(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread once the wait finishes.
        this.startActivityWhenGranted(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
