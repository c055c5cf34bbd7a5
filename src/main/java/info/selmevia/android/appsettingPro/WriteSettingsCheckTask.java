/*
 * Waits in the background for the app to be allowed to modify system settings, then restarts the
 * main activity on the main thread. The background loop checks once a second for about 100 seconds
 * at most. The main-thread step checks again on its own, so it acts on the current permission
 * rather than on how the loop ended.
 */
package info.selmevia.android.appsettingPro;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

final class WriteSettingsCheckTask extends AsyncTask<Integer, Integer, Void> {
    int retryCount = 0;

    protected Void waitForWriteSettings(Integer... params) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                while (true) {
                    boolean hasPermission = Settings.System
                            .canWrite(TrafficMonitorService.appContext);
                    if (hasPermission) {
                        break;
                    }
                    Thread.sleep(1000L);
                    retryCount++;
                    // retryCount reaches 101 after 101 one-second sleeps, which ends the wait
                    // without the permission.
                    if (retryCount > 100) {
                        break;
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void startMainWhenWritable(Void result) {
        super.onPostExecute(result);
        // Before Android M both steps do nothing, so no activity is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = Settings.System.canWrite(TrafficMonitorService.appContext);
            if (hasPermission) {
                // The old main activity is finished before a fresh one starts; NEW_TASK allows the
                // start from a context that need not be an activity.
                TrafficIndicatorActivity.finishMainActivity();
                Intent intent = new Intent();
                intent.setClass(TrafficMonitorService.appContext, TrafficIndicatorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TrafficMonitorService.appContext.startActivity(intent);
            }
        }
    }

    @Override
    protected Void doInBackground(Integer[] params) {
        return this.waitForWriteSettings(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.startMainWhenWritable(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
