/*
 * Background service that watches which app is in front and applies that app's saved settings
 * profile. onCreate loads the preferences and the profile map, registers its receivers and starts
 * monitoring when showIndicator is on. checkForegroundApp compares the foreground package with
 * lastPackage and calls applyProfile only when it changes. Most state lives in static fields
 * shared with the activity and the listeners, so onCreate and setServiceRunning must set
 * appContext and mainHandler before the static helpers run. The foreground notification is rebuilt
 * through refreshNotificationByVersion whenever a setting that affects it changes.
 */
package info.selmevia.android.appsettingPro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.vending.licensing.LicenseChecker;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;

/**
 * The monitor service. While applying is on, ScreenMonitorThread ticks once a second and
 * TrafficHandler calls checkForegroundApp, which applies the profile of the app in the foreground,
 * or the default profile ("default.profile.all") for any other app.
 */
public class TrafficMonitorService extends KFService {

    // Preferences, under the keys TrafficIndicatorActivity.savePreferences writes.
    public static boolean isFirstRun = true;
    /**
     * This is the main switch: onCreate passes it to setServiceRunning, and updateIndicatorState
     * picks the on or off text from it.
     */
    public static boolean showIndicator = false;
    public static boolean showNotify = true;
    public static boolean startOnBoot = false;
    public static boolean notifyShortcut = false;
    public static boolean showApplyProfileToast = false;
    public static boolean askRate = true;
    /**
     * When true, the notification text depends on isInTimeRange.
     */
    public static boolean timeRangeEnabled = false;
    // Indexes into hourArray: index i is i × 30 minutes after midnight.
    public static int startTimeRangeIndex = 0;
    /**
     * 48 × 30 = 1440 minutes is the end of the day, so the default window from 0 to 48 covers
     * every minute.
     */
    public static int endTimeRangeIndex = 48;
    public static String[] hourArray;

    public static Context appContext;

    /**
     * True from onCreate until onDestroy.
     */
    public static boolean isServiceStarted = false;
    /**
     * Holds the last value given to setServiceRunning; refreshOverlay restarts the thread from it.
     */
    public static boolean isMonitoring = false;
    public static ScreenMonitorThread monitorThread;
    /**
     * setServiceRunning clears this each time it starts monitoring, and stopMonitorThread() sets
     * it.
     */
    public static boolean stopMonitorThread = false;
    public static boolean stopRequested = false;
    public static PowerManager monitorPowerManager;
    /**
     * Created on the first start and kept afterwards. It exists before any monitor thread does,
     * because setServiceRunning creates it before starting the thread that later calls
     * refreshOverlay.
     */
    public static TrafficHandler mainHandler;
    /**
     * Counts every foreground package change seen by checkForegroundApp, whether or not a profile
     * was applied.
     */
    public static long switchCount = 0L;
    public static String debugLog = "";
    /**
     * Kept so the previous toast can be cancelled before a new one shows.
     */
    public static Toast profileToast;

    /**
     * UI state shared with the activity; EditModeClickListener flips it.
     */
    public static boolean editMode = false;
    public static boolean hasChannelSupport = false;
    public static boolean legacyMode = false;
    public static boolean hasUsageAccess = false;
    public static boolean isPackageWarning = false;

    // Licence: only LicenseRetryCallback changes isLicenseValid.
    public static boolean isLicenseValid = true;
    public static int licenseErrorCode = -1;
    public static int lastProfileIndex = 0;
    public static int version = 3;
    public static long pollIntervalMs = 60000L;
    public static boolean flagR = false;
    Timer timer;

    /**
     * The package name of the profile used for every app without an enabled profile of its own;
     * ProfileDb sorts this row first.
     */
    private static final String DEFAULT_PROFILE = "default.profile.all";
    /**
     * Each notification has its own id, so any one of them can be cancelled without touching the
     * others.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final int OVERLAY_NOTIFICATION_ID = 2;
    private static final int WRITE_SETTINGS_NOTIFICATION_ID = 3;

    /**
     * Maps package name to profile. setProfileList swaps in a whole new table rather than changing
     * this one.
     */
    private static Hashtable<String, Profile> profileMap = new Hashtable<>();
    /**
     * The package that last got a profile. Resetting it to "" makes the next check apply a profile
     * even if the same app is still in front.
     */
    private static String lastPackage = "";
    /**
     * Created for the first keepAwake profile and then reused. It is released when a profile
     * without keepAwake is applied, and in onDestroy.
     */
    private static PowerManager.WakeLock wakeLock;
    /**
     * Non-null while an orientation-lock overlay is attached.
     */
    private static View overlayView;
    /**
     * The current overlay's parameters, kept so refreshOverlay can add the view back with the same
     * orientation.
     */
    private static WindowManager.LayoutParams overlayParams;

    private ScreenReceiver screenReceiver;
    private ServiceBroadcastReceiver serviceReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // These references are set first, because the static helpers called below use them;
        // updateIndicatorState goes foreground only through ApplicationEx.trafficMonitorService.
        appContext = this;
        ApplicationEx.trafficMonitorService = this;
        isServiceStarted = true;
        // True on Android 5+ when no activity answers the usage access settings action.
        // getForegroundPackage needs that access to read foreground events.
        isPackageWarning = AppUtils.isLollipopOrNewer()
                && !AppUtils.hasActivityFor(this, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        loadPreferences(this);
        AppUtils.createNotificationChannels(this);

        // The database is read only once here; later profile edits reach the service only through
        // setProfileList.
        ProfileDb db = new ProfileDb(this);
        setProfileList(db.getAllProfiles());
        db.close();

        screenReceiver = new ScreenReceiver();
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenFilter);
        serviceReceiver = new ServiceBroadcastReceiver(this);
        registerReceiver(serviceReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));

        // Preferences are already loaded, so this starts monitoring only when showIndicator was
        // saved as true. In either case the notification is rebuilt.
        setServiceRunning(showIndicator, this);
        initLicenseCheck();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android 8 a service started by startForegroundService must go foreground at once.
        refreshNotificationByVersion(true, this);
        // The startbyuser extra also brings up the main screen. FLAG_ACTIVITY_NEW_TASK is required
        // to start an activity from a service.
        if (intent != null && intent.getBooleanExtra("startbyuser", false)) {
            Intent main = new Intent(this, TrafficIndicatorActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(main);
        }
        // START_STICKY asks the system to recreate the service after it is killed. The new start
        // may carry a null intent, which is why intent is checked above.
        return START_STICKY;
    }

    /**
     * Unless the user chose exit, RestartReceiver44 is asked to start the service again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isServiceStarted = false;
        ApplicationEx.trafficMonitorService = null;
        // Both receivers were registered in onCreate, so each is unregistered once here.
        unregisterReceiver(screenReceiver);
        unregisterReceiver(serviceReceiver);
        if (timer != null) {
            timer.cancel();
        }
        // This runs after the static service reference is cleared, so updateIndicatorState cannot
        // put the service back in the foreground while it is being destroyed.
        setServiceRunning(false, this);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Removes the orientation overlay, if there is one, so no lock stays after the service
        // ends.
        setOrientationLock(0);

        // The exit preference defaults to false, so the restart broadcast is sent unless exit was
        // saved as true.
        if (!getBooleanPref("exit", false)) {
            sendBroadcast(new Intent(this, RestartReceiver44.class));
        }
    }

    public static void loadPreferences(Context context) {
        // This sets the preferences that getBooleanPref and getIntPref read below, so it must come
        // first.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Each field's current value is passed as the default, so a key that was never saved
        // leaves its field unchanged.
        isFirstRun = getBooleanPref("bfirstrun", isFirstRun);
        showIndicator = getBooleanPref("bindicator", showIndicator);
        showNotify = getBooleanPref("bshownotify", showNotify);
        startOnBoot = getBooleanPref("bstartonboot", startOnBoot);
        notifyShortcut = getBooleanPref("bnotifyshortcut", notifyShortcut);
        showApplyProfileToast = getBooleanPref("bshowapplyprofile", showApplyProfileToast);
        askRate = getBooleanPref("baskrate", askRate);
        timeRangeEnabled = getBooleanPref("btimerange", timeRangeEnabled);
        startTimeRangeIndex = getIntPref("starttimerangeindex", startTimeRangeIndex);
        endTimeRangeIndex = getIntPref("endtimerangeindex", endTimeRangeIndex);
    }

    public static boolean isTimeRangeEnabled() {
        return timeRangeEnabled;
    }

    /**
     * Now is inside [start, end); a start after the end wraps past midnight.
     */
    public static boolean isInTimeRange() {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = startTimeRangeIndex * 30;
        int end = endTimeRangeIndex * 30;
        // Example: start index 44 is 1320 minutes (22:00) and end index 12 is 360 minutes (06:00),
        // so the range wraps. At 23:30, 1410 ≥ 1320 gives true; at 12:00, 720 is neither ≥ 1320
        // nor < 360, which gives false. Equal indexes give an empty range.
        if (start <= end) {
            return minutes >= start && minutes < end;
        }
        return minutes >= start || minutes < end;
    }

    public static boolean isFlagOn(long value) {
        return value == 1L;
    }

    /**
     * Starts the monitor thread, or lets it end at its next pass. Must be called on the main
     * thread to start, as the handler binds to the calling thread's looper.
     */
    public static void setServiceRunning(boolean run, Context context) {
        // Set even when stopping, because refreshOverlay reads it to decide whether to start a new
        // thread.
        isMonitoring = run;
        if (run) {
            if (mainHandler == null) {
                mainHandler = new TrafficHandler();
            }
            stopMonitorThread = false;
            // Forgets the last package, so the first check after a start applies a profile even if
            // the same app is still in front.
            clearProfileCache();
            // A thread that is still alive is kept instead of starting a second one.
            if (monitorThread == null || !monitorThread.isAlive()) {
                monitorThread = new ScreenMonitorThread(context);
                monitorThread.start();
            }
        }
        // Runs on every call, whether starting or stopping.
        refreshNotificationByVersion(false, context);
    }

    public static void setMonitoringEnabled(boolean enabled, Context context) {
        setServiceRunning(enabled, context);
    }

    /**
     * The user's stop: the thread ends without refreshing the overlay.
     */
    public static void stopMonitorThread() {
        stopMonitorThread = true;
        stopRequested = true;
        if (monitorThread != null) {
            monitorThread.interrupt();
        }
    }

    /**
     * Called by the monitor thread when the app interrupted it: on the main thread the overlay is
     * put back and, while monitoring is on, a new monitor thread started.
     */
    public static void refreshOverlay() {
        // Cleared first, so that setServiceRunning finds no thread and starts a fresh one.
        monitorThread = null;
        // Posted to the main handler because the window changes below and the start in
        // setServiceRunning have to run on the main thread.
        mainHandler.post(() -> {
            if (overlayView != null) {
                WindowManager wm = (WindowManager) appContext.getSystemService(WINDOW_SERVICE);
                wm.removeView(overlayView);
                wm.addView(overlayView, overlayParams);
            }
            setServiceRunning(isMonitoring, appContext);
        });
    }

    public static void setProfileList(List<Profile> profiles) {
        // With duplicate package names, the later profile in the list wins. getAllProfiles orders
        // by _id, so that is the newest row.
        Hashtable<String, Profile> map = new Hashtable<>();
        for (Profile profile : profiles) {
            map.put(profile.packageName, profile);
        }
        profileMap = map;
    }

    public static Hashtable<String, Profile> getProfileMap() {
        return profileMap;
    }

    public static void clearProfileCache() {
        lastPackage = "";
    }

    /**
     * When the app in the foreground changed, applies its enabled profile, else the default one.
     */
    public static void checkForegroundApp() {
        String packageName = getForegroundPackage();
        // An empty name means no foreground event was found. The same name means nothing changed,
        // so the same profile is not applied twice in a row.
        if (packageName.equals("") || packageName.equals(lastPackage)) {
            return;
        }
        lastPackage = packageName;
        switchCount++;

        Profile profile = profileMap.get(packageName);
        // Example: an app whose profile has enabled 0 gets the default profile. If the default is
        // missing too, nothing is applied.
        if (profile == null || profile.isEnabled() != 1L) {
            profile = profileMap.get(DEFAULT_PROFILE);
        }
        if (profile != null) {
            // quiet is false here, so the toast may show.
            applyProfile(profile, false);
        }
    }

    /**
     * On 21+ the last app moved to the foreground in the last 10 seconds ("" when none), below
     * that the top task's package.
     */
    private static String getForegroundPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) appContext.getSystemService(USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // Only the last 10 seconds are queried. If the foreground app changed earlier than
            // that, the result is "" and checkForegroundApp does nothing.
            UsageEvents events = usm.queryEvents(now - 10000L, now);
            UsageEvents.Event event = new UsageEvents.Event();
            String packageName = "";
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                // Events come in time order, so the last MOVE_TO_FOREGROUND kept is the newest.
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    packageName = event.getPackageName();
                }
            }
            return packageName;
        }
        return getTopActivityName(appContext).split("/")[0];
    }

    public static void applyDefaultProfile() {
        Profile profile = profileMap.get(DEFAULT_PROFILE);
        if (profile != null) {
            // quiet is true here, so no toast shows.
            applyProfile(profile, true);
        }
    }

    /**
     * Applies the profile to the device. quiet skips the toast.
     */
    public static void applyProfile(Profile profile, boolean quiet) {
        // On Android 9+ the system slider is the call volume and the notification slider the
        // alarm volume.
        AppUtils.setRingVolume(appContext, (int) profile.getRingVolume());
        AppUtils.setMusicVolume(appContext, (int) profile.getMusicVolume());
        if (AppUtils.isAndroidPOrNewer()) {
            AppUtils.setVoiceCallVolume(appContext, (int) profile.getSystemVolume());
            AppUtils.setAlarmVolume(appContext, (int) profile.getNotificationVolume());
        } else {
            AppUtils.setSystemVolume(appContext, (int) profile.getSystemVolume());
            AppUtils.setNotificationVolume(appContext, (int) profile.getNotificationVolume());
        }

        // After the volumes, so the ringer mode is what stays: both flags vibrate, silent only
        // silent, else normal.
        boolean silent = isFlagOn(profile.getSilentFlag());
        if (silent && isFlagOn(profile.getVibrateFlag())) {
            AppUtils.setVibrateOrNormal(appContext, true);
        } else {
            AppUtils.setRingerMuted(appContext, silent);
        }

        // Automatic brightness is set first, and a manual level is written only when automatic
        // brightness is off.
        AppUtils.setAutoBrightness(appContext, profile.autoBrightness == 1L);
        if (profile.autoBrightness != 1L) {
            AppUtils.setScreenBrightness(appContext, (int) profile.getBrightness());
        }

        // Every apply turns Wi-Fi and Bluetooth on or off; any value other than 1 means off.
        AppUtils.setWifiEnabled(appContext, profile.wifi == 1L);
        AppUtils.setBluetoothEnabled(appContext, profile.bluetooth == 1L);

        if (profile.keepAwake == 1L) {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) appContext.getSystemService(POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "appsetting:keepawake");
            }
            // Wake locks are reference counted by default, so a second acquire would need a second
            // release.
            if (!wakeLock.isHeld()) {
                // Acquired without a timeout, so the lock stays until a profile without keepAwake
                // is applied or onDestroy releases it.
                wakeLock.acquire();
            }
        } else if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // Locking the orientation needs "draw over other apps".
        int orientation = (int) profile.getOrientation();
        // Orientation 0 never needs the permission, since it only removes the overlay.
        if (orientation == 0 || AppUtils.isOverlayAllowed(appContext)) {
            setOrientationLock(orientation);
        } else {
            notifyPermission(appContext, OVERLAY_NOTIFICATION_ID, R.string.draw_overlay,
                    R.string.please_grant_permission_draw_over_apps,
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // Starts only below Android 8.
            PermissionService6.start(appContext);
        }

        if (showApplyProfileToast && !quiet) {
            // The previous toast is cancelled, so quick app switches do not stack toasts.
            if (profileToast != null) {
                profileToast.cancel();
            }
            profileToast = Toast.makeText(appContext,
                    appContext.getString(R.string.profile) + ": " + profile.name, Toast.LENGTH_SHORT);
            profileToast.show();
        }
    }

    /**
     * An invisible overlay view whose screenOrientation follows orientation_array: 0 unchanged
     * (no overlay), 1 auto-rotate, 2 portrait, 3 landscape.
     */
    private static void setOrientationLock(int orientation) {
        WindowManager wm = (WindowManager) appContext.getSystemService(WINDOW_SERVICE);
        if (orientation == 0) {
            if (overlayView != null) {
                wm.removeView(overlayView);
                overlayView = null;
            }
            return;
        }
        // Indexed by orientation. Index 0 is never reached, because orientation 0 returns above.
        int[] modes = {ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_SENSOR,
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE};
        // A 0 × 0 window that takes neither touches nor key focus. TYPE_APPLICATION_OVERLAY is
        // required from Android 8, and TYPE_PHONE is used below that.
        overlayParams = new WindowManager.LayoutParams(0, 0,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        overlayParams.screenOrientation = modes[orientation];
        // An overlay that already exists is updated in place rather than added a second time.
        if (overlayView == null) {
            overlayView = new View(appContext);
            wm.addView(overlayView, overlayParams);
        } else {
            wm.updateViewLayout(overlayView, overlayParams);
        }
    }

    /**
     * Shows the indicator notification whenever the service must be in the foreground (Android
     * 8+), below that only while showNotify is on. Every call rebuilds it.
     */
    public static void refreshNotificationByVersion(boolean force, Context context) {
        updateIndicatorState(AppUtils.isOreoDevice() || showNotify, context);
    }

    /**
     * Puts the service in the foreground with a notification saying whether profiles are applied;
     * a tap toggles applying when notifyShortcut is on, else opens the main screen.
     */
    public static void updateIndicatorState(boolean show, Context context) {
        if (!show) {
            cancelIndicator(context);
            return;
        }
        // The text reads off when showIndicator is false. Otherwise it reads on, unless the time
        // window is enabled and now falls outside it.
        int text = R.string.indicator_off;
        if (showIndicator) {
            text = isTimeRangeEnabled() && !isInTimeRange()
                    ? R.string.indicator_on_but_not_in_time_range : R.string.indicator_on;
        }
        PendingIntent pi = notifyShortcut
                ? PendingIntent.getBroadcast(context, 0,
                        new Intent(context, NotifyShortcutReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getActivity(context, 0,
                        new Intent(context, TrafficIndicatorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, AppUtils.getDefaultChannelId())
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(text))
                .setContentIntent(pi)
                .setOngoing(true)
                .build();
        // Only a running service can go foreground. With no instance set, the notification is
        // built but never shown.
        if (ApplicationEx.trafficMonitorService != null) {
            // startForeground with the same id replaces the notification already shown.
            ApplicationEx.trafficMonitorService.startForeground(NOTIFICATION_ID, notification);
        }
    }

    public static void cancelIndicator(Context context) {
        if (ApplicationEx.trafficMonitorService != null) {
            // stopForeground(true) also removes the notification. The explicit cancel below clears
            // it when no service instance is set.
            ApplicationEx.trafficMonitorService.stopForeground(true);
        }
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    public static void showWriteSettingsNotification(Context context) {
        notifyPermission(context, WRITE_SETTINGS_NOTIFICATION_ID, R.string.change_system_settings,
                R.string.change_system_settings_desc, Settings.ACTION_MANAGE_WRITE_SETTINGS);
    }

    /**
     * Cancels the "draw over other apps" notification.
     */
    public static void cancelPermissionNotification(Context context) {
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(OVERLAY_NOTIFICATION_ID);
    }

    /**
     * A notification on the permission channel that opens the given settings screen for this app.
     */
    private static void notifyPermission(Context context, int id, int title, int text, String action) {
        // The package: URI asks the settings screen to open at this app's entry.
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new NotificationCompat.Builder(context, AppUtils.getPermissionChannelId())
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .build();
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).notify(id, notification);
    }

    public static void startServiceCompat(Context context, Intent intent) {
        // From Android 8, startForegroundService is used, and onStartCommand then makes the
        // service foreground through refreshNotificationByVersion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void startMonitorService(Context context) {
        startServiceCompat(context, new Intent(context, TrafficMonitorService.class));
    }

    public static void stopSelfService(Context context) {
        // Stopping runs onDestroy, which broadcasts a restart unless the exit preference is true.
        context.stopService(new Intent(context, TrafficMonitorService.class));
    }

    // Each runs the task that waits for the grant and then opens the screen its name gives.
    public static void awaitOverlayForPermissionScreen(Context context) {
        // THREAD_POOL_EXECUTOR lets these tasks run in parallel rather than one by one on
        // AsyncTask's serial default executor.
        new OverlayPermissionTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
    }

    public static void awaitUsageAccessForPermissionScreen(Context context) {
        new UsageAccessTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
    }

    public static void awaitPolicyAccessForPermissionScreen(Context context) {
        new PermissionReturnTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
    }

    public static void awaitPolicyAccessForMainScreen(Context context) {
        new TrafficReturnTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
    }

    public static void awaitOverlayForMainScreen(Context context) {
        new OverlayPermissionWaitTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
    }

    public static void awaitUsageAccessForStart() {
        new UsageAccessWaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
    }

    public static void awaitWriteSettingsForMainScreen() {
        new WriteSettingsCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
    }

    /**
     * Asks the licensing client; LicenseRetryCallback counts refusals and retries.
     */
    void initLicenseCheck() {
        // The result arrives later through the callback, not from this call.
        new LicenseChecker(this, null, "").checkAccess(new LicenseRetryCallback(this));
    }

    void openLicenseActivityGranted() {
        // A new ScreenReceiver is created only to reach its launch methods; it is never
        // registered.
        new ScreenReceiver().launchLicenseCheck(this);
    }

    void openLicenseActivityDenied() {
        new ScreenReceiver().launchLicenseWarning(this);
    }
}
