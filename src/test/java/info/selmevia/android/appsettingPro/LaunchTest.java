/*
 * Robolectric tests of the launch path. StartActivity either queues PermissionCheckActivity or
 * starts TrafficMonitorService, and that service then opens TrafficIndicatorActivity. The tests
 * read started activities and services from Robolectric's shadow queues. Helpers drain a queue
 * before each click, so the next entry belongs to that click. Static state changed by a test
 * (PermissionService6.finished, PermissionCheckActivity.permissionItems, whatever
 * TestSupport.reset covers) is restored in tearDown so later tests start the same way.
 * permissionChecks turns single grants off one at a time to pin down which ones each check needs.
 */
package info.selmevia.android.appsettingPro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Secure setting listing enabled notification listeners. Writing "package/NLService class
     * name" grants notification access, and "" revokes it.
     */
    private static final String LISTENERS = "enabled_notification_listeners";
    private final Application app = TestSupport.app();

    @After
    public void tearDown() throws Exception {
        // permissionChecks mutates permissionItems and finally sets it to null, so a fresh empty
        // list is put back.
        PermissionService6.finished = true;
        PermissionCheckActivity.permissionItems = new ArrayList();
        TestSupport.reset();
    }

    /** Launch shows the permission screen without grants, else the monitor and main screen. */
    @Test
    public void launchStartsMonitorAndMainScreenOrPermissionScreen() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        // With no grants, StartActivity starts no service and queues only the permission screen.
        assertNull(TestSupport.nextStartedService());
        assertEquals(PermissionCheckActivity.class.getName(), nextActivity().getComponent().getClassName());

        TestSupport.grantAll();
        // setup() runs the full create, start and resume cycle. isFinishing shows that
        // StartActivity closes itself once the grants are present.
        assertTrue(Robolectric.buildActivity(StartActivity.class).setup().get().isFinishing());
        Intent service = TestSupport.nextStartedService();
        assertEquals(TrafficMonitorService.class.getName(), service.getComponent().getClassName());
        // The service intent carries startbyuser=true.
        assertTrue(service.getBooleanExtra("startbyuser", false));
        // StartActivity queues no activity itself; the main screen comes from the service started
        // next.
        assertNull(nextActivity());

        // Delivers a start with flags 0 and startId 1. Handling this start is what queues
        // TrafficIndicatorActivity.
        Robolectric.buildService(TrafficMonitorService.class, service).create().startCommand(0, 1);
        Intent main = nextActivity();
        assertEquals(TrafficIndicatorActivity.class.getName(), main.getComponent().getClassName());
        TrafficIndicatorActivity activity = Robolectric.buildActivity(TrafficIndicatorActivity.class, main)
                .setup().get();
        // Runs work posted to the main looper, so the rows exist before they are counted.
        shadowOf(getMainLooper()).idle();
        LinearLayout rows = activity.findViewById(R.id.appRowsLayout);
        // Only the default profile is stored, so there is exactly one row, keyed
        // "default.profile.all".
        assertEquals(1, rows.getChildCount());
        ProfileRowView row = (ProfileRowView) rows.getChildAt(0);
        assertEquals("default.profile.all", row.packageName);
        assertEquals(app.getString(R.string.default_profile_name), row.label);
    }

    /** Rows for missing grants open their settings screens; Next starts monitor and main screen. */
    @Test
    public void permissionScreenRowsOpenSettingsAndNextStartsMonitor() throws Exception {
        // Gives each settings action a resolving activity in the shadow package manager before the
        // screen opens.
        registerSettingsScreens();
        // MODE_DEFAULT counts as no usage access, as permissionChecks asserts, so the usage row is
        // listed as missing.
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_DEFAULT);
        Profile locked = new Profile();
        locked.setProfileName("Cam");
        locked.setPackageName("com.cam");
        locked.setOrientation(2);
        ProfileDb db = new ProfileDb(app);
        db.addProfile(locked);
        db.close();

        ActivityController<PermissionCheckActivity> controller =
                Robolectric.buildActivity(PermissionCheckActivity.class).setup();
        PermissionCheckActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lvPermission);
        // Four rows in this order, none described as granted. Next stays GONE while a grant is
        // missing.
        assertEquals(Arrays.asList(app.getString(R.string.usage_access), app.getString(R.string.draw_overlay),
                app.getString(R.string.dnd), app.getString(R.string.notification_access)), rowTexts(list, R.id.tvTitle));
        assertFalse(rowTexts(list, R.id.tvDescription).contains(app.getString(R.string.granted)));
        View next = activity.findViewById(R.id.fabNext);
        assertEquals(View.GONE, next.getVisibility());

        // Click positions 1 to 4 line up with the four titles in order. Each click starts that
        // grant's settings screen.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, click(list, 1).getAction());
        Intent overlay = click(list, 2);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The overlay screen is aimed at this app through a "package:" URI.
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, click(list, 3).getAction());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", click(list, 4).getAction());
        Settings.Secure.putString(app.getContentResolver(), LISTENERS, app.getPackageName() + "/" + NLService.class.getName());
        // Granting notification access brings PermissionCheckActivity back. awaitActivity polls
        // for up to 5 s because the restart happens asynchronously.
        assertTrue(awaitActivity(PermissionCheckActivity.class.getName()));

        TestSupport.grantAll();
        Settings.Secure.putString(app.getContentResolver(), LISTENERS, "");
        // pause().resume() makes the screen refresh its rows. Next then shows and the first row
        // reads granted, even though the listener setting was emptied again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(app.getString(R.string.granted), rowTexts(list, R.id.tvDescription).get(0));
        // Drains earlier starts, so the list checked after Next holds only what Next started.
        drainActivities();
        next.performClick();
        assertEquals(TrafficMonitorService.class.getName(),
                TestSupport.nextStartedService().getComponent().getClassName());
        assertTrue(drainActivities().contains(TrafficIndicatorActivity.class.getName()));
        // Next starts the monitor and the main screen, then finishes the permission screen.
        assertTrue(activity.isFinishing());
    }

    /** PermissionService6 starts the monitor once overlay is granted, then stops itself. */
    @Test
    public void permissionService6StartsMonitorOnceOverlayGranted() throws Exception {
        // The static handler is given the main looper before the service is created; the test
        // drives that looper with idle().
        PermissionService6.handler = new ServiceHandler(Looper.getMainLooper());
        PermissionService6 service = Robolectric.buildService(PermissionService6.class).create().get();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // Overlay is not yet granted, so after 300 ms and an idle no service has been started.
        assertNull(TestSupport.nextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        Intent started = null;
        long end = System.currentTimeMillis() + 10000;
        // Polls every 50 ms, for up to 10 s, until both the monitor start and the service's
        // stopSelf have been seen.
        while ((started == null || !shadowOf(service).isStoppedBySelf()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            // Keeps the first intent found, since each nextStartedService call moves past the
            // entry it returns.
            started = started != null ? started : TestSupport.nextStartedService();
        }
        assertNotNull(started);
        assertEquals(TrafficMonitorService.class.getName(), started.getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Rules of launch: canRunMonitor per grant, allPermissionsGranted, hasUsageStatsPermission modes. */
    @Test
    public void permissionChecks() {
        // A null context is reported as able to run.
        assertTrue(StartActivity.canRunMonitor(null));
        TestSupport.grantAll();
        assertTrue(StartActivity.canRunMonitor(app));
        assertTrue(AppUtils.hasUsageStatsPermission(app));
        // Only MODE_ALLOWED gives usage access; MODE_DEFAULT and MODE_IGNORED both fail it and
        // block the monitor.
        for (int mode : new int[] {AppOpsManager.MODE_DEFAULT, AppOpsManager.MODE_IGNORED}) {
            setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, mode);
            assertFalse(AppUtils.hasUsageStatsPermission(app));
            assertFalse(StartActivity.canRunMonitor(app));
        }
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED);
        // Each of write settings, overlay and notification access is switched off alone in turn;
        // any one missing makes canRunMonitor false.
        setOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_IGNORED);
        assertFalse(StartActivity.canRunMonitor(app));
        setOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(StartActivity.canRunMonitor(app));
        ShadowSettings.setCanDrawOverlays(true);
        String listeners = Settings.Secure.getString(app.getContentResolver(), LISTENERS);
        Settings.Secure.putString(app.getContentResolver(), LISTENERS, "");
        assertFalse(StartActivity.canRunMonitor(app));

        List items = PermissionCheckActivity.permissionItems;
        // An empty permissionItems list counts as all granted, even with notification access off.
        // Adding the four keys makes the result depend on those grants.
        assertTrue(PermissionCheckActivity.allPermissionsGranted(app));
        items.addAll(Arrays.asList(item("usageAccess"), item("overlay"), item("dnd"), item("notificationAccess")));
        assertFalse(PermissionCheckActivity.allPermissionsGranted(app));
        Settings.Secure.putString(app.getContentResolver(), LISTENERS, listeners);
        assertTrue(StartActivity.canRunMonitor(app));
        assertTrue(PermissionCheckActivity.allPermissionsGranted(app));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(false);
        // Revoking DND policy access alone fails the usage, overlay, dnd and notification-access
        // set.
        assertFalse(PermissionCheckActivity.allPermissionsGranted(app));
        items.clear();
        items.add(item("unknown"));
        // A key the code does not recognise counts as not granted.
        assertFalse(PermissionCheckActivity.allPermissionsGranted(app));
        PermissionCheckActivity.permissionItems = null;
        // A null list reports false, unlike an empty one.
        assertFalse(PermissionCheckActivity.allPermissionsGranted(app));
    }

    private void registerSettingsScreens() {
        for (String action : new String[] {Settings.ACTION_USAGE_ACCESS_SETTINGS,
                Settings.ACTION_MANAGE_WRITE_SETTINGS, Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = "Settings";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
    }

    /**
     * Sets the app-op mode for this app's uid and package in the shadow AppOpsManager.
     */
    private void setOp(String op, int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(op, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Only key is set, which is all that allPermissionsGranted is exercised with here.
     */
    private static PermissionItem item(String key) {
        PermissionItem item = new PermissionItem();
        item.key = key;
        return item;
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private List<String> drainActivities() {
        List<String> names = new ArrayList<>();
        for (Intent i = nextActivity(); i != null; i = nextActivity()) {
            // Settings intents have no component, so their action is recorded instead.
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }

    private boolean awaitActivity(String name) throws InterruptedException {
        // The loop's update step sleeps 50 ms. Each pass idles the main looper and drains the
        // queue, so intents seen before the match are discarded.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(getMainLooper()).idle();
            if (drainActivities().contains(name)) {
                return true;
            }
        }
        return false;
    }

    private Intent click(ListView list, int position) {
        // Clears earlier starts so the returned intent, or null, comes from this click.
        drainActivities();
        ListAdapter adapter = list.getAdapter();
        // Builds a fresh row view (no convertView) and passes the adapter's id, as a real tap
        // would.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        return nextActivity();
    }

    private static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Skips header and footer views, so index 0 is the first permission row.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
