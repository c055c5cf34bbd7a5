package info.selmevia.android.appsettingPro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The host's part in tests: the system settings a user grants, and the services the app starts. */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * The app keeps contexts, system services, handlers and its monitor thread in static fields,
     * which outlive a test's Application: stop the thread and drop every such reference.
     */
    static void reset() throws Exception {
        TrafficMonitorService.stopMonitorThread();
        TrafficMonitorService.isMonitoring = false;
        if (TrafficMonitorService.monitorThread != null) {
            TrafficMonitorService.monitorThread.join(2000);
        }
        for (Class<?> c : new Class<?>[] {TrafficMonitorService.class, KFService.class, AppUtils.class,
                TrafficIndicatorActivity.class, ApplicationEx.class, PermissionCheckActivity.class,
                StartActivity.class, NLService.class, PermissionService6.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && holdsAndroidState(f.getType())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        TrafficMonitorService.stopMonitorThread = false;
        TrafficMonitorService.stopRequested = false;
        TrafficMonitorService.isServiceStarted = false;
        TrafficMonitorService.isLicenseValid = true;
        TrafficMonitorService.lastProfileIndex = 0;
        TrafficMonitorService.clearProfileCache();
    }

    private static boolean holdsAndroidState(Class<?> type) {
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            if (t.getName().startsWith("android.") || t == Thread.class) {
                return true;
            }
        }
        return type.isInterface() && type.getName().startsWith("android.");
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Usage access, write settings, overlay, do-not-disturb access and notification access. */
    static void grantAll() {
        Application app = app();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NLService.class.getName());
    }

    /** The next service start the app asked for, or null. */
    static Intent nextStartedService() {
        return shadowOf(app()).getNextStartedService();
    }
}
