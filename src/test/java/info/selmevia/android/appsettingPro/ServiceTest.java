package info.selmevia.android.appsettingPro;

import static info.selmevia.android.appsettingPro.TestSupport.app;
import static info.selmevia.android.appsettingPro.TrafficMonitorService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.INotificationManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private static final String DEFAULT = "default.profile.all";
    private final TimeZone zone = TimeZone.getDefault();
    private TrafficMonitorService service;

    @Before
    public void setUp() {
        TestSupport.grantAll();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null && service.timer != null) {
            service.timer.cancel();
        }
        TestSupport.reset();
        TimeZone.setDefault(zone);
        showIndicator = false;
        notifyShortcut = false;
        timeRangeEnabled = false;
        startTimeRangeIndex = 0;
        endTimeRangeIndex = 48;
        licenseErrorCode = -1;
        switchCount = 0;
        TrafficIndicatorActivity.inForeground = false;
        PermissionState.permissionChecked = false;
        PermissionState.lastCheckTime = null;
    }

    /** The front app's profile is applied on a tick, the default profile for another app. */
    @Test
    public void tickAppliesFrontAppProfileElseDefault() {
        storeGameAndDefault();
        startService();
        foreground("com.game", 2000);
        assertDevice(AudioManager.RINGER_MODE_SILENT, 3, false, true);
        assertEquals(89, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
        foreground("com.other", 1000);
        assertDevice(AudioManager.RINGER_MODE_VIBRATE, 5, true, false);
        assertEquals(1, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    /** The monitor thread ticks, and so applies profiles, only inside the time range. */
    @Test
    public void monitorThreadAppliesNothingOutsideTimeRange() throws Exception {
        storeGameAndDefault();
        prefs().edit().putBoolean("btimerange", true).putInt("starttimerangeindex", 16)
                .putInt("endtimerangeindex", 20).commit();
        startService();
        at(12, 15);
        addEvent("com.game", 1000);
        runMonitorPass();
        assertEquals(0, switchCount);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
        endTimeRangeIndex = 30;
        runMonitorPass();
        assertDevice(AudioManager.RINGER_MODE_SILENT, 3, false, true);
    }

    /** Service rules: disabled profile, same app again, main screen in front, licence refused. */
    @Test
    public void tickRules() {
        storeGameAndDefault();
        new ProfileDb(app()).setProfileEnabled("com.game", false);
        startService();
        foreground("com.game", 3000);
        assertDevice(AudioManager.RINGER_MODE_VIBRATE, 5, true, false);
        audio().setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        tick();
        assertEquals(2, audio().getStreamVolume(AudioManager.STREAM_RING));
        TrafficIndicatorActivity.inForeground = true;
        foreground("com.x", 2000);
        assertEquals(2, audio().getStreamVolume(AudioManager.STREAM_RING));
        TrafficIndicatorActivity.inForeground = false;
        isLicenseValid = false;
        foreground("com.y", 1000);
        assertEquals(2, audio().getStreamVolume(AudioManager.STREAM_RING));
    }

    /** The notification's shortcut turns applying off and on. */
    @Test
    public void notificationShortcutTogglesApplying() throws Exception {
        prefs().edit().putBoolean("bindicator", true).putBoolean("bnotifyshortcut", true).commit();
        startService();
        assertEquals(str(R.string.indicator_on), notificationText());
        notification().contentIntent.send();
        idle();
        assertFalse(isMonitoring);
        assertFalse(prefs().getBoolean("bindicator", true));
        assertEquals(str(R.string.indicator_off), notificationText());
        notification().contentIntent.send();
        idle();
        assertTrue(isMonitoring);
        assertTrue(prefs().getBoolean("bindicator", false));
        assertEquals(str(R.string.indicator_on), notificationText());
    }

    /** Screen off stops monitoring (default profile inside the range), screen on resumes it. */
    @Test
    public void screenOffAndOnStopAndResumeMonitoring() throws Exception {
        storeGameAndDefault();
        prefs().edit().putBoolean("bindicator", true).putBoolean("btimerange", true).commit();
        startService();
        assertTrue(monitorThread.isAlive());
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(isMonitoring);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
        monitorThread.join(3000);
        assertFalse(monitorThread.isAlive());
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(isMonitoring);
        assertTrue(monitorThread.isAlive());
    }

    /** Boot and restart start the service when enabled, not after exit. */
    @Test
    public void bootAndRestartStartServiceUnlessExited() {
        prefs().edit().putBoolean("bstartonboot", true).putBoolean("bindicator", true).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent boot = TestSupport.nextStartedService();
        assertEquals(TrafficMonitorService.class.getName(), boot.getComponent().getClassName());
        assertTrue(boot.getBooleanExtra("onboot", false));
        Robolectric.buildService(TrafficMonitorService.class).create().destroy();
        idle();
        assertEquals(TrafficMonitorService.class.getName(),
                TestSupport.nextStartedService().getComponent().getClassName());

        prefs().edit().putBoolean("bstartonboot", false).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertTrue(prefs().getBoolean("exit", false));
        Robolectric.buildService(TrafficMonitorService.class).create().destroy();
        app().sendBroadcast(new Intent(app(), RestartReceiver44.class));
        idle();
        assertNull(TestSupport.nextStartedService());
    }

    /** Refusals past the limit open the licence screen; buy and uninstall buttons. */
    @Test
    public void refusalsPastLimitOpenLicenceScreen() {
        startService();
        for (int i = 0; i < version; i++) {
            retry();
        }
        assertFalse(isLicenseValid);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("licenseCheckCode", -1));
        AlertDialog dialog = shownDialog(Robolectric.buildActivity(LicenseActivity.class, intent).setup().get());
        assertEquals(str(R.string.license_check_fail_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent uninstall = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + app().getPackageName(), uninstall.getDataString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Intent buy = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("market://details?id=" + app().getPackageName(), buy.getDataString());
    }

    /** An application error past the limit opens the error dialog; close finishes. */
    @Test
    public void applicationErrorPastLimitShowsErrorDialog() {
        startService();
        LicenseRetryCallback callback = new LicenseRetryCallback(service);
        lastProfileIndex = version;
        callback.applicationError(561);
        assertFalse(isLicenseValid);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(103, intent.getIntExtra("licenseCheckCode", -1));
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class, intent).setup().get();
        AlertDialog dialog = shownDialog(activity);
        assertEquals(str(R.string.license_check_error_title), shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith(": 561"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /** Licence rules: refusals up to version keep it valid and retry; offline refusals are not counted. */
    @Test
    public void licenceRetryCount() {
        startService();
        assertEquals(1, lastProfileIndex);
        for (int i = 2; i <= version; i++) {
            assertNotSame(retry(), service.timer);
            assertEquals(i, lastProfileIndex);
        }
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNotSame(retry(), service.timer);
        assertEquals(version, lastProfileIndex);
        assertTrue(isLicenseValid);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Time range rules: inside [start, end), with and without wrap past midnight. */
    @Test
    public void timeRange() {
        startTimeRangeIndex = 16;
        endTimeRangeIndex = 34;
        assertEquals(Arrays.asList(false, true, true, false), inRange(7, 45, 8, 15, 16, 45, 17, 15));
        startTimeRangeIndex = 44;
        endTimeRangeIndex = 12;
        assertEquals(Arrays.asList(false, true, true, false), inRange(21, 45, 23, 15, 5, 45, 6, 15));
    }

    /** The listener snoozes the system's overlay and foreground-service notifications. */
    @Test
    public void listenerSnoozesSystemNotifications() {
        Listener nl = Robolectric.buildService(Listener.class).create().get();
        shadowOf(nl).addActiveNotification(sbn("android", "FOREGROUND_SERVICE", "fg", new String[] {"a"}));
        shadowOf(nl).addActiveNotification(sbn("android", "FOREGROUND_SERVICE", "fg0", new String[0]));
        nl.onListenerConnected();
        nl.onNotificationPosted(sbn("android", "com.android.server.wm.AlertWindowNotification - x", "ov", null));
        nl.onNotificationPosted(sbn("com.other", "com.android.server.wm.AlertWindowNotification", "o2", null));
        assertEquals(Arrays.asList("fg", "ov"), nl.snoozed);
        assertTrue(PermissionState.permissionChecked);
    }

    /** Device helpers: rotation keeps its meaning, silent mode needs do-not-disturb access, decoding closes its streams. */
    @Test
    public void rotationSilentModeAndDecodeHelpers() throws Exception {
        AppUtils.setAutoRotation(app(), true);
        assertEquals(1, Settings.System.getInt(app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(false);
        AppUtils.setSilentMode(app(), true, null);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
        List<String> closed = new ArrayList<>();
        Uri uri = Uri.parse("content://images/1");
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(new byte[8]) {
            @Override
            public void close() {
                closed.add("closed");
            }
        });
        AppUtils.decodeSampledBitmap(uri, app());
        assertEquals(2, closed.size());
    }

    public static class Listener extends NLService {
        final List<String> snoozed = new ArrayList<>();

        @Override
        public void onCreate() {
            super.onCreate();
            mNoMan = (INotificationManager) Proxy.newProxyInstance(getClassLoader(),
                    new Class<?>[] {INotificationManager.class}, (p, m, a) -> {
                        if (m.getName().equals("snoozeNotificationUntilFromListener")) {
                            snoozed.add(((String) a[1]).split("\\|")[3]);
                        }
                        return null;
                    });
        }

        @Override
        protected boolean isBound() {
            return true;
        }
    }

    private static StatusBarNotification sbn(String pkg, String channel, String tag, String[] apps) {
        Notification n = new Notification.Builder(app(), channel).build();
        if (apps != null) {
            n.extras.putStringArray("android.foregroundApps", apps);
        }
        return new StatusBarNotification(pkg, pkg, 1, tag, Process.myUid(), 0, n, Process.myUserHandle(), null, 0L);
    }

    private static AlertDialog shownDialog(LicenseActivity activity) {
        AlertDialog dialog = (AlertDialog) activity.onCreateDialog(shadowOf(activity).getLastShownDialogId(), null);
        dialog.show();
        return dialog;
    }

    private List<Boolean> inRange(int... hm) {
        List<Boolean> result = new ArrayList<>();
        for (int i = 0; i < hm.length; i += 2) {
            at(hm[i], hm[i + 1]);
            result.add(isInTimeRange());
        }
        return result;
    }

    private static void at(int h, int m) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int offset = h * 60 + m - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
        offset = Math.floorMod(offset + 720, 1440) - 720;
        TimeZone.setDefault(new SimpleTimeZone(offset * 60000, "T"));
    }

    private static void runMonitorPass() throws InterruptedException {
        setServiceRunning(true, appContext);
        Thread.sleep(1500);
        isMonitoring = false;
        monitorThread.join(3000);
        idle();
    }

    private Timer retry() {
        Timer before = service.timer;
        before.cancel();
        service.initLicenseCheck();
        return before;
    }

    private void startService() {
        service = Robolectric.buildService(TrafficMonitorService.class).create().startCommand(0, 1).get();
    }

    private static void addEvent(String pkg, long ago) {
        UsageStatsManager usm = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(pkg, System.currentTimeMillis() - ago, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    private static void foreground(String pkg, long ago) {
        addEvent(pkg, ago);
        tick();
    }

    private static void tick() {
        new TrafficHandler().sendEmptyMessage(2);
        idle();
    }

    private static void assertDevice(int ringer, int volume, boolean wifi, boolean bluetooth) {
        AudioManager am = audio();
        assertEquals(ringer, am.getRingerMode());
        assertEquals(volume, am.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(volume + 1, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(volume + 2, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        assertEquals(volume - 1, am.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(wifi, ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertEquals(bluetooth, BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    private static Profile profile(String pkg, long silent, long vibrate, long volume, long brightness,
            long auto, long wifi, long bluetooth) {
        Profile p = new Profile();
        p.setProfileName(pkg);
        p.setPackageName(pkg);
        p.setEnabled(1);
        p.setSilentFlag(silent);
        p.setVibrateFlag(vibrate);
        p.setRingVolume(volume);
        p.setMusicVolume(volume + 1);
        p.setSystemVolume(volume + 2);
        p.setNotificationVolume(volume - 1);
        p.setBrightness(brightness);
        p.setAutoBrightnessEnabled(auto);
        p.setWifiEnabled(wifi);
        p.setBluetoothEnabled(bluetooth);
        return p;
    }

    private static void storeGameAndDefault() {
        ProfileDb db = new ProfileDb(app());
        db.addProfile(profile("com.game", 1, 0, 3, 50, 0, 0, 1));
        db.addProfile(profile(DEFAULT, 1, 1, 5, 0, 1, 1, 0));
        db.close();
    }

    private Notification notification() {
        return shadowOf(service).getLastForegroundNotification();
    }

    private String notificationText() {
        return String.valueOf(notification().extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int setting(String name) {
        return Settings.System.getInt(app().getContentResolver(), name, -1);
    }

    private static AudioManager audio() {
        return (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    private static String str(int id) {
        return app().getString(id);
    }
}
