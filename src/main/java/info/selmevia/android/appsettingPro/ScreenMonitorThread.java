/*
 * Runs a loop that, once a second while monitoring is on, checks the screen and the time range and
 * posts message 2 to the service's main handler. Its lifetime is governed by the service's static
 * isMonitoring and stopMonitorThread flags and by interruption. With the screen off it marks the
 * service as not running instead of posting.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

final class ScreenMonitorThread extends Thread {
    final Context appContext;
    /**
     * Result of the previous in-range check, used to detect entering or leaving the range between
     * ticks.
     */
    private boolean wasInTimeRange = false;

    ScreenMonitorThread(Context context) {
        super();
        this.appContext = context;
    }

    @Override
    public void run() {
        super.run();
        try {
            // A stop through either flag is seen only at the top of the next tick, so one more
            // tick of work can still run unless the thread is interrupted.
            while (TrafficMonitorService.isMonitoring) {
                if (TrafficMonitorService.stopMonitorThread) {
                    break;
                }
                Thread.sleep(1000L);

                // The PowerManager is fetched on first use and kept in a static field shared with
                // the service.
                if (TrafficMonitorService.monitorPowerManager == null) {
                    TrafficMonitorService.monitorPowerManager = (PowerManager) this.appContext
                            .getSystemService(Context.POWER_SERVICE);
                }

                if (TrafficMonitorService.monitorPowerManager.isScreenOn()) {
                    boolean timeRangeEnabled = TrafficMonitorService.isTimeRangeEnabled();
                    if (timeRangeEnabled) {
                        boolean inTimeRange = TrafficMonitorService.isInTimeRange();
                        if (inTimeRange) {
                            TrafficMonitorService.mainHandler.sendEmptyMessage(2);
                        }
                        // wasInTimeRange holds the previous in-range result. Any change refreshes
                        // the notification, but only leaving the range applies the default
                        // profile.
                        if (wasInTimeRange != inTimeRange) {
                            if (this.wasInTimeRange && !inTimeRange) {
                                TrafficMonitorService.applyDefaultProfile();
                            }
                            if (this.appContext != null) {
                                TrafficMonitorService.refreshNotificationByVersion(
                                        false, this.appContext);
                            }
                        }
                        this.wasInTimeRange = inTimeRange;
                    } else {
                        // Without a time range, message 2 is posted on every tick while the screen
                        // is on.
                        TrafficMonitorService.mainHandler.sendEmptyMessage(2);
                    }
                } else {
                    Log.d("appsetting", "LONG SLEEP...");
                    TrafficMonitorService.setServiceRunning(false, this.appContext);
                }
            }
        } catch (InterruptedException ex) {
            // stopRequested tells a deliberate stop from any other interrupt; it is reset on both
            // paths, and only the second refreshes the overlay.
            if (TrafficMonitorService.stopRequested) {
                Log.d("appsetting", "Interrupted BY USER");
                TrafficMonitorService.stopRequested = false;
            } else {
                Log.d("appsetting", "Interrupted BY App");
                ex.printStackTrace();
                TrafficMonitorService.stopRequested = false;
                TrafficMonitorService.refreshOverlay();
            }
        } catch (Exception ex) {
            // Any other exception ends the loop after logging, so the thread does not restart on
            // its own.
            ex.printStackTrace();
        }
    }
}
