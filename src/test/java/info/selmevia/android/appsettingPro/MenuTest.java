/*
 * Robolectric tests that drive TrafficIndicatorActivity through its options menu, side drawer,
 * header rows and startup dialogs, and check AboutActivity's screen. Each test first sets device
 * state: brand fields, app-op modes, overlay and notification-policy grants, stored profiles,
 * installed packages or install time. It then calls main() to create TrafficMonitorService and the
 * activity, and asserts on the latest AlertDialog and on the queue of started intents. The helpers
 * item(), click() and next() share that intent queue and the latest-dialog slot, so a test often
 * calls next() once to discard an earlier intent before the action it checks. tearDown puts back
 * the static fields the tests change, so each test starts from the same defaults.
 */
package info.selmevia.android.appsettingPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Read when the class loads, before any test calls brand(), so tearDown can restore the real
     * values after a test fakes a brand.
     */
    private static final String BRAND = Build.BRAND;
    private static final String MANUFACTURER = Build.MANUFACTURER;
    /**
     * Set by main(); tests that pause, resume or destroy the activity reuse it to drive the
     * lifecycle.
     */
    private ActivityController<TrafficIndicatorActivity> controller;

    @Before
    public void setUp() {
        // Every grant starts as given; a test that needs a missing grant turns it off afterwards
        // through setOp or the shadow settings.
        TestSupport.grantAll();
    }

    @After
    public void tearDown() throws Exception {
        // Statics that the activity and service write keep their values across test methods, so
        // each one is reset here to its starting value.
        brand(BRAND, MANUFACTURER);
        TrafficMonitorService.askRate = true;
        TrafficIndicatorActivity.exiting = false;
        TrafficIndicatorActivity.uninstallPromptShown = false;
        PermissionCheckActivity.permissionItems.clear();
        TestSupport.reset();
    }

    /**
     * Registers a ResolveInfo so the shadow PackageManager resolves this intent to pkg/cls;
     * without it, a query for the intent finds no activity.
     */
    private static void screen(Intent intent, String pkg, String cls) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = cls;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static void brand(String brand, String manufacturer) {
        // setStaticField writes the final static Build fields through reflection, so
        // brand-dependent code sees the faked vendor.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    /**
     * The mode applies to the app's own uid and package, which is the pair the app checks for its
     * own grants.
     */
    private static void setOp(String op, int mode) {
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(op, Process.myUid(), app().getPackageName(), mode);
    }

    /**
     * firstInstallTime becomes now minus the given days in milliseconds; the L suffix keeps the
     * product a long, so 7 days gives 604800000 ms before now.
     */
    private static void installedDaysAgo(int days) {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * 86400000L;
    }

    private TrafficIndicatorActivity main() {
        // The executor drops every task, so AsyncTask background work never runs while the
        // activity is under test.
        ShadowPausedAsyncTask.overrideExecutor(waitTask -> { });
        // 0 is SCREEN_BRIGHTNESS_MODE_MANUAL, so the brightness-mode setting holds a value before
        // the activity starts.
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        // Makes the usage-access settings intent resolvable, so that screen can be found when it
        // is opened.
        screen(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), "com.android.settings", "Settings");
        // The service is created before the activity is built.
        Robolectric.buildService(TrafficMonitorService.class).create();
        // setup() runs the activity through create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(TrafficIndicatorActivity.class).setup();
        // Runs work the activity posted to the main looper during setup, so dialogs shown from
        // posted code exist before the assertions.
        idle();
        return controller.get();
    }

    private static Application app() {
        return TestSupport.app();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * The first next() pops one pending started intent, so the value returned belongs to this
     * selection; it is null when the item only shows a dialog.
     */
    private static Intent item(TrafficIndicatorActivity a, Menu menu, int id) {
        next();
        a.onOptionsItemSelected(menu.findItem(id));
        return next();
    }

    private static ComponentName vendor(String pkg, String cls) {
        ComponentName c = new ComponentName(pkg, cls);
        // Registers the explicit component so a resolve check on it succeeds; tests call this only
        // after checking the fallback path.
        screen(new Intent().setComponent(c), pkg, cls);
        return c;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh RoboMenu goes through create and then prepare, so visibility and titles set in
     * onPrepareOptionsMenu show up; a new menu per call reflects grants changed since the last
     * one.
     */
    private static Menu menu(TrafficIndicatorActivity a) {
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onPrepareOptionsMenu(menu);
        return menu;
    }

    private static void click(int which) {
        // Idling after the click runs whatever the button's handler posted before the test
        // asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    private static Intent next() {
        // Pops the oldest started intent from the shadow application, or null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String title() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /** Exit asks first; yes saves exit, stops monitoring and the service, ends the process. */
    @Test
    public void exitConfirm() {
        // Exit only shows a confirmation, so selecting it starts no activity and item() returns
        // null.
        TrafficIndicatorActivity a = main();
        assertNull(item(a, menu(a), R.id.action_exit));
        assertEquals(a.getString(R.string.confirm_exit_title), title());
        click(AlertDialog.BUTTON_POSITIVE);
        // The positive button stores the "exit" preference, clears isMonitoring, stops the service
        // and kills the process; the stopped service and killed pid are read from the shadows.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("exit", false));
        assertFalse(TrafficMonitorService.isMonitoring);
        assertEquals(TrafficMonitorService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** About, share and rate open their screens. */
    @Test
    public void aboutShareRate() {
        TrafficIndicatorActivity a = main();
        Menu menu = menu(a);
        assertEquals(AboutActivity.class.getName(), item(a, menu, R.id.miAbout).getComponent().getClassName());
        Intent chooser = item(a, menu, R.id.miShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text points at OLD_PACKAGE_NAME, while the rate item opens the store page of
        // the running package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + TrafficIndicatorActivity.OLD_PACKAGE_NAME));
        assertTrue(menu.findItem(R.id.miRate).isVisible());
        assertEquals("market://details?id=" + a.getPackageName(), item(a, menu, R.id.miRate).getDataString());
    }

    /** Demo from the menu or the drawer asks, then opens the video; the drawer's sections scroll. */
    @Test
    public void demoAndDrawer() {
        TrafficIndicatorActivity a = main();
        // The demo item shows a confirmation first; only its positive button starts the view
        // intent.
        assertNull(item(a, menu(a), R.id.miDemo));
        assertEquals(a.getString(R.string.youtube_demo), title());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://www.youtube.com/watch?v=v0kM7XUyEz8", next().getDataString());
        ListView drawer = a.findViewById(R.id.drawer);
        // Drawer position 3 opens the same demo confirmation; the negative button starts nothing,
        // which the null next() proves.
        drawer.performItemClick(null, 3, 3);
        assertEquals(a.getString(R.string.youtube_demo), title());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(next());
        View scroll = a.findViewById(R.id.mainScrollview);
        // Positions 2 and 0 scroll to sections; idle() lets the posted scroll run, and the scrollY
        // after position 2 must exceed the one after position 0.
        drawer.performItemClick(null, 2, 2);
        idle();
        int appsY = scroll.getScrollY();
        drawer.performItemClick(null, 0, 0);
        idle();
        assertTrue(appsY > scroll.getScrollY());
    }

    /** The permission-check item shows while a listed grant is missing and opens the permission screen. */
    @Test
    public void permissionCheck() {
        // Usage access is denied before anything is built, so that grant counts as missing.
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED);
        // Setting up PermissionCheckActivity fills the static permissionItems list, which tearDown
        // clears again.
        Robolectric.buildActivity(PermissionCheckActivity.class).setup();
        TrafficIndicatorActivity a = main();
        Menu menu = menu(a);
        assertTrue(menu.findItem(R.id.miPermissionCheck).isVisible());
        assertEquals(PermissionCheckActivity.class.getName(),
                item(a, menu, R.id.miPermissionCheck).getComponent().getClassName());
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED);
        // Once usage access is allowed, a freshly prepared menu hides the item.
        assertFalse(menu(a).findItem(R.id.miPermissionCheck).isVisible());
    }

    /** On Xiaomi the menu item and warning row open the dialog of the brand's screens, and its rows open Xiaomi's screens. */
    @Test
    public void specialPermissionXiaomi() {
        // The brand is set before main() so the activity reads it while it is created.
        brand("Xiaomi", "Xiaomi");
        TrafficIndicatorActivity a = main();
        String xiaomi = a.getString(R.string.special_permission) + " (" + a.getString(R.string.brand_xiaomi) + ")";
        Menu menu = menu(a);
        assertTrue(menu.findItem(R.id.miSpecialPermission).isVisible());
        assertEquals(xiaomi, menu.findItem(R.id.miSpecialPermission).getTitle().toString());
        assertNull(item(a, menu, R.id.miSpecialPermission));
        assertEquals(xiaomi, title());
        ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvPermission);
        // This brand's dialog lists four rows; rows 0 and 2 are checked, and row 2 is bound into
        // the recycled row 0 view, so its hidden subtitle shows the adapter clears leftover
        // subtitle state.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(a.getString(R.string.special_autostart), text(row.findViewById(R.id.tvName)));
        assertEquals(a.getString(R.string.special_autostart_subtitle_xiaomi), text(row.findViewById(R.id.tvSubTitle)));
        row = list.getAdapter().getView(2, row, list);
        assertEquals(a.getString(R.string.write_settings_title), text(row.findViewById(R.id.tvName)));
        assertEquals(View.GONE, row.findViewById(R.id.tvSubTitle).getVisibility());
        // No vendor screen is registered yet, so row 0 falls back to the app's application-details
        // settings.
        list.performItemClick(null, 0, 0);
        Intent details = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + a.getPackageName(), details.getDataString());
        // The other brand's screens are registered too, so the next clicks show that the brand,
        // not just what resolves, chooses the component.
        vendor("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        vendor("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        ComponentName autoStart = vendor("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        ComponentName hidden = vendor("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        list.performItemClick(null, 0, 0);
        assertEquals(autoStart, next().getComponent());
        list.performItemClick(null, 1, 1);
        Intent hiddenApps = next();
        assertEquals(hidden, hiddenApps.getComponent());
        // The hidden-apps screen receives the app's package in the "package_name" extra.
        assertEquals(a.getPackageName(), hiddenApps.getStringExtra("package_name"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.xiaomiSpecialWarningRow).getVisibility());
        // Clearing the latest dialog makes the title check below come from the dialog the button
        // opens.
        ShadowAlertDialog.reset();
        a.findViewById(R.id.btnXiaomiSpecialPermission).performClick();
        assertEquals(xiaomi, title());
    }

    /** On Huawei the "more" row expands and collapses the warnings; its dialog opens the Huawei screens. */
    @Test
    public void huaweiWarningsAndScreens() {
        brand("HUAWEI", "HUAWEI");
        TrafficIndicatorActivity a = main();
        View attention = a.findViewById(R.id.tvXiaomiAttention);
        View w1 = a.findViewById(R.id.tvXiaomiWarning);
        View w2 = a.findViewById(R.id.tvXiaomiWarning2);
        View w3 = a.findViewById(R.id.tvXiaomiWarning3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.xiaomiWarningRow).getVisibility());
        assertEquals(a.getString(R.string.attention_hw), text(attention));
        // Three visibilities are concatenated into one string so a single assertion covers them;
        // VISIBLE is 0 and GONE is 8, so the collapsed state reads "088".
        assertEquals("" + View.VISIBLE + View.GONE + View.GONE, "" + w1.getVisibility() + w2.getVisibility() + w3.getVisibility());
        // Clicking the "more" row shows all three warnings; clicking the attention text collapses
        // them back.
        a.findViewById(R.id.tvXiaomiMore).performClick();
        assertEquals("" + View.VISIBLE + View.VISIBLE + View.VISIBLE, "" + w1.getVisibility() + w2.getVisibility() + w3.getVisibility());
        attention.performClick();
        assertEquals("" + View.VISIBLE + View.GONE + View.GONE, "" + w1.getVisibility() + w2.getVisibility() + w3.getVisibility());
        Menu menu = menu(a);
        assertEquals(a.getString(R.string.special_permission) + " (" + a.getString(R.string.brand_huawei) + ")",
                menu.findItem(R.id.miSpecialPermission).getTitle().toString());
        a.onOptionsItemSelected(menu.findItem(R.id.miSpecialPermission));
        ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvPermission);
        // This brand's dialog lists only two rows, the startup and protect screens.
        assertEquals(2, list.getAdapter().getCount());
        // The other brand's screens are registered as well, so the choice of component is shown to
        // follow the brand.
        vendor("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        vendor("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        ComponentName startup = vendor("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        ComponentName protect = vendor("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        list.performItemClick(null, 0, 0);
        assertEquals(startup, next().getComponent());
        list.performItemClick(null, 1, 1);
        assertEquals(protect, next().getComponent());
    }

    /** The about screen shows name, version, year and the licence text, and opens the privacy policy. */
    @Test
    public void aboutScreen() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(a.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME, text(a.findViewById(R.id.tvAppname)));
        assertEquals(a.getString(R.string.copyright, Calendar.getInstance().get(Calendar.YEAR)), text(a.findViewById(R.id.tvBy)));
        a.findViewById(R.id.tvLicense).performClick();
        try (InputStream in = a.getAssets().open("license.txt")) {
            // The \A delimiter makes Scanner return the whole asset as one token, which must equal
            // the dialog message.
            assertEquals(new Scanner(in, "UTF-8").useDelimiter("\\A").next(),
                    String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        }
        assertEquals(a.getString(R.string.component_license), title());
        a.findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://privacy.example/policy", link.getDataString());
    }

    /** Without DND access and overlay the header rows link to their settings; once granted they go. */
    @Test
    public void headerPrompts() {
        // Overlay and notification-policy access are both withheld before the activity starts.
        ShadowSettings.setCanDrawOverlays(false);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationPolicyAccessGranted(false);
        // A profile is stored for the app's own package and the database is closed before main(),
        // so the activity starts with that profile present.
        Profile locked = new Profile();
        locked.setPackageName(app().getPackageName());
        locked.setOrientation(2L);
        ProfileDb db = new ProfileDb(app());
        db.addProfile(locked);
        db.close();
        TrafficIndicatorActivity a = main();
        View header = a.findViewById(R.id.tvInitMessage);
        String overlayPrompt = a.getString(R.string.please_grant_permission_draw_over_apps);
        assertEquals(overlayPrompt, text(header));
        // Pops one pending started intent, so the next one read comes from the header click.
        next();
        header.performClick();
        Intent overlay = next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + a.getPackageName(), overlay.getDataString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.dndLayout).getVisibility());
        a.findViewById(R.id.tvDndMessage).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, next().getAction());
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        ShadowSettings.setCanDrawOverlays(true);
        // Advancing the main looper by two seconds runs delayed work, after which the DND row is
        // hidden and the header no longer shows the overlay prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, a.findViewById(R.id.dndLayout).getVisibility());
        assertNotEquals(overlayPrompt, text(header));
    }

    /** Missing usage access asks on resume, then missing write settings; each OK opens its screen. */
    @Test
    public void usageThenWriteSettingsDialogs() {
        // Both grants are denied; the usage-access dialog comes first, and the write-settings
        // dialog appears only after usage access is granted and the activity resumes again.
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED);
        setOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_IGNORED);
        TrafficIndicatorActivity a = main();
        assertEquals(a.getString(R.string.access_usage_statistics), title());
        // Pops one pending started intent, so the next one read comes from the OK button.
        next();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next().getAction());
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming runs the resume-time checks again with usage access now allowed.
        controller.pause().resume();
        idle();
        assertEquals(a.getString(R.string.write_settings_title), title());
        click(AlertDialog.BUTTON_POSITIVE);
        Intent write = next();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, write.getAction());
        assertEquals("package:" + a.getPackageName(), write.getDataString());
    }

    /** With the free version installed the app asks for dialog 3, not the usage prompt; yes asks to delete it. */
    @Test
    public void uninstallFreeVersion() {
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED);
        PackageInfo free = new PackageInfo();
        free.packageName = TrafficIndicatorActivity.OLD_PACKAGE_NAME;
        // Installing OLD_PACKAGE_NAME makes the activity show dialog id 3 instead of the
        // usage-access prompt.
        shadowOf(app().getPackageManager()).installPackage(free);
        TrafficIndicatorActivity a = main();
        assertEquals(Integer.valueOf(3), shadowOf(a).getLastShownDialogId());
        assertNotEquals(a.getString(R.string.access_usage_statistics), title());
        // The test builds dialog 3 through onCreateDialog and shows it itself, so its title and
        // buttons can be checked through the latest-dialog shadow.
        a.onCreateDialog(3, null).show();
        assertEquals(a.getString(R.string.uninstall_free_title), title());
        next();
        click(AlertDialog.BUTTON_POSITIVE);
        Intent delete = next();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + TrafficIndicatorActivity.OLD_PACKAGE_NAME, delete.getDataString());
    }

    /** The rate reminder waits a week after install; yes opens the store and stops asking. */
    @Test
    public void rateReminder() {
        // Six days after install no dialog appears; after seven the rate dialog shows, so the
        // boundary lies between those two values.
        installedDaysAgo(6);
        main();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first activity is torn down before main() builds a second one with the later install
        // time.
        controller.pause().stop().destroy();
        installedDaysAgo(7);
        TrafficIndicatorActivity a = main();
        assertEquals(a.getString(R.string.rate), title());
        next();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + a.getPackageName(), next().getDataString());
        // Accepting clears the static askRate flag and stores false under "baskrate", so the
        // reminder is not shown again.
        assertFalse(TrafficMonitorService.askRate);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("baskrate", true));
    }
}
