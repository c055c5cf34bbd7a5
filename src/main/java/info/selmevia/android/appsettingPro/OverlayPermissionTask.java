/*
 * Polls in the background until the app may draw over other apps, then opens
 * PermissionCheckActivity as a new task. waitForOverlayGrant runs on a worker thread and leaves
 * the last result in canDrawOverlay; startPermissionCheck runs afterwards on the main thread and
 * launches only if that flag is true.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

final class OverlayPermissionTask extends AsyncTask<Integer, Integer, Void> {
    final Context context;
    /**
     * Written only by the polling loop; before Android M the loop is skipped, so this stays false
     * and nothing is launched.
     */
    public boolean canDrawOverlay = false;
    public int pollCount = 0;

    OverlayPermissionTask(Context context) {
        super();
        this.context = context;
    }

    protected Void waitForOverlayGrant(Integer... params) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean shouldContinue = true;
                while (shouldContinue) {
                    canDrawOverlay = AppUtils.isOverlayAllowed(context);
                    Log.d("appsetting", "*** checking..." + canDrawOverlay);
                    if (!canDrawOverlay) {
                        Thread.sleep(300L);
                        pollCount++;
                        // Each failed check sleeps 300 ms, and the loop gives up once pollCount
                        // passes 2000, that is after 2001 sleeps, roughly 600 seconds.
                        if (pollCount <= 2000) {
                            continue;
                        }
                    }
                    shouldContinue = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void startPermissionCheck(Void result) {
        super.onPostExecute(result);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && canDrawOverlay) {
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, PermissionCheckActivity.class);
                    // NEW_TASK lets a context that is not an activity start the screen; CLEAR_TOP
                    // brings an existing instance forward and removes activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                System.gc();
            }
        } catch (Exception e) {
            // Launch failures are only logged, so the task ends quietly if the activity cannot be
            // started.
            e.printStackTrace();
            Log.d("appsetting", "***** Cannot show MainActivity (i)... " + e.getMessage());
        }
    }

    @Override
    protected Void doInBackground(Integer[] params) {
        return this.waitForOverlayGrant(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.startPermissionCheck(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("appsetting", "*** startReturnMainActivityLogic_canDrawOverlay..." + canDrawOverlay);
    }
}
