/*
 * Robolectric tests of the TrafficIndicatorActivity main screen and of the profile rules behind
 * it. setUp grants everything and stores the default profile. open() sets the saved indicator
 * switch, creates TrafficMonitorService, then shows the activity. Both the app picker
 * (AppSelectDialog) and the editor (AppSettingDialog) live under the fragment tag "dialog", and
 * shownDialog() and ok() idle the main looper so dialogs and rows update. TrafficMonitorService
 * keeps its switches in static fields, which tearDown puts back to fixed starting values.
 */
package info.selmevia.android.appsettingPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Package key of the default profile row, which cannot be disabled or deleted.
     */
    private static final String DEF = "default.profile.all";
    /**
     * A and B are made launchable by install() only when a test calls it.
     */
    private static final String A = "com.example.maps";
    private static final String B = "com.example.chat";
    private final Context app = TestSupport.app();
    /**
     * The test and the activity share the app's profile database, so rows written here appear on
     * screen and vice versa.
     */
    private final ProfileDb db = new ProfileDb(app);
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private ActivityController<TrafficIndicatorActivity> ctl;
    private TrafficIndicatorActivity act;

    @Before
    public void setUp() {
        TestSupport.grantAll();
        db.addProfile(profile(DEF, 1, 0, 0, 0, 3, 2, ""));
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        db.close();
        // These statics outlive the activity, so leftover values would leak into the next test;
        // showNotify goes back to true and the time range to 0..48.
        TrafficMonitorService.editMode = false;
        TrafficMonitorService.showIndicator = false;
        TrafficMonitorService.showNotify = true;
        TrafficMonitorService.startOnBoot = false;
        TrafficMonitorService.notifyShortcut = false;
        TrafficMonitorService.showApplyProfileToast = false;
        TrafficMonitorService.timeRangeEnabled = false;
        TrafficMonitorService.startTimeRangeIndex = 0;
        TrafficMonitorService.endTimeRangeIndex = 48;
        TrafficMonitorService.isFirstRun = true;
    }

    /** The main-screen switches are saved; the apply switch starts monitoring, and off applies the default profile. */
    @Test
    public void switchesAreSavedAndApplySwitchControlsMonitoring() {
        // open(false) starts with monitoring off; one click on the apply switch turns it on.
        open(false);
        click(R.id.toggleIndicator);
        assertTrue(TrafficMonitorService.isMonitoring);
        for (int id : new int[] {R.id.toggleNotify, R.id.toggleNotifyShortcut, R.id.toggleStartOnBoot,
                R.id.toggleApplyProfileMessage}) {
            click(id);
        }
        // The assertions after pause show the values are stored by then. bshownotify defaults to
        // true, so one click stores false.
        ctl.pause();
        assertTrue(prefs.getBoolean("bindicator", false));
        assertFalse(prefs.getBoolean("bshownotify", true));
        assertTrue(prefs.getBoolean("bnotifyshortcut", false));
        assertTrue(prefs.getBoolean("bstartonboot", false));
        assertTrue(prefs.getBoolean("bshowapplyprofile", false));
        // Moves music and ring away from the default profile's 2 and 3, so applying that profile
        // is visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        audio.setStreamVolume(AudioManager.STREAM_RING, 6, 0);
        click(R.id.toggleIndicator);
        assertFalse(TrafficMonitorService.isMonitoring);
        assertFalse(prefs.getBoolean("bindicator", true));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    /** The time range switch and the range bar set the status line. */
    @Test
    public void timeRangeSwitchAndBarSetStatusLine() throws Exception {
        open(true);
        TextView status = act.findViewById(R.id.tvTimeRangeStatus);
        // The status line is hidden until the time range is enabled.
        assertEquals(View.GONE, status.getVisibility());
        click(R.id.toggleTimeRange);
        assertTrue(prefs.getBoolean("btimerange", false));
        assertEquals(View.VISIBLE, status.getVisibility());
        Calendar now = Calendar.getInstance();
        // Index of the current half hour, 0 to 47. For example, 14:45 gives (840 + 45) / 30 = 29.
        int half = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 30;
        // The range 29..30 contains the current half hour, so it reads within and turns blue; the
        // end index 30 is saved.
        setRange(half, half + 1);
        assertEquals(act.getString(R.string.start_end_within), status.getText().toString());
        assertEquals(Color.BLUE, status.getCurrentTextColor());
        assertEquals(half + 1, prefs.getInt("endtimerangeindex", -1));
        // The next half hour onward, for example 30..31, leaves out now. At 47 it wraps to 0..1,
        // which also leaves out now.
        setRange((half + 1) % 48, (half + 1) % 48 + 1);
        assertEquals(act.getString(R.string.start_end_not_within), status.getText().toString());
        // Equal start and end is an error and shown in red.
        setRange(10, 10);
        assertEquals(act.getString(R.string.start_end_error), status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
        // Turning the range off hides the status line and clears its text.
        click(R.id.toggleTimeRange);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals("", status.getText().toString());
    }

    /** Add button, picker (app with a profile greyed), editor, OK, a new row. */
    @Test
    public void addingAnAppAddsARow() {
        install(A, "Maps");
        install(B, "Chat");
        // A already has a profile, so the picker shows it disabled with a grey label, and only B
        // can be chosen.
        db.addProfile(profile(A, 1, 0, 0, 0, 1, 1, ""));
        open(true);
        act.findViewById(R.id.btnAdd).performClick();
        idle();
        AppSelectDialog picker = (AppSelectDialog) act.getFragmentManager().findFragmentByTag("dialog");
        Spinner spinner = picker.getDialog().findViewById(R.id.spinnerApp);
        // packageNames gives the spinner position of each package.
        int a = picker.packageNames.indexOf(A);
        int b = picker.packageNames.indexOf(B);
        ArrayAdapter<?> apps = (ArrayAdapter<?>) spinner.getAdapter();
        assertFalse(apps.isEnabled(a));
        assertTrue(apps.isEnabled(b));
        TextView label = apps.getView(a, null, spinner).findViewById(R.id.text);
        assertEquals(Color.GRAY, label.getCurrentTextColor());
        spinner.setSelection(b);
        // OK in the picker replaces it with the editor under the same tag.
        ok(picker.getDialog());
        Dialog editor = shownDialog();
        assertTrue(act.getFragmentManager().findFragmentByTag("dialog") instanceof AppSettingDialog);
        ok(editor);
        Profile added = db.getProfile(B);
        assertNotNull(added);
        // A newly added profile is stored as enabled and gets its own row.
        assertEquals(1L, added.isEnabled());
        assertNotNull(row(B));
    }

    /** The editor shows the stored values, and OK saves the changes, keeping enabled flag and notes. */
    @Test
    public void profileEditorLoadsAndSaves() {
        install(A, "Maps");
        // Stored flags: silent 1 and vibrate 0 map to mode position 2, as in the table used by
        // modeAndOrientationMapping.
        Profile stored = profile(A, 0, 1, 0, 2, 3, 4, "my notes");
        stored.setBrightness(40);
        stored.setWifiEnabled(1);
        stored.setKeepAwakeEnabled(1);
        db.addProfile(stored);
        open(true);
        row(A).findViewById(R.id.btnSelect).performClick();
        Dialog d = shownDialog();
        Spinner mode = d.findViewById(R.id.spinnerMode);
        Spinner orientation = d.findViewById(R.id.spinnerOrientation);
        assertEquals(2, mode.getSelectedItemPosition());
        assertEquals(2, orientation.getSelectedItemPosition());
        assertEquals(3, ((SeekBar) d.findViewById(R.id.seekbarVolumeRingtoneValue)).getProgress());
        assertEquals(4, ((SeekBar) d.findViewById(R.id.seekbarVolumeMusicValue)).getProgress());
        assertEquals(40, ((SeekBar) d.findViewById(R.id.seekbarBrightnessValue)).getProgress());
        // The brightness label shows the stored percent with a "%" sign.
        assertEquals("40%", ((TextView) d.findViewById(R.id.tvBrightnessValue)).getText().toString());
        assertTrue(((ToggleButton) d.findViewById(R.id.toggleWifi)).isChecked());
        assertTrue(((ToggleButton) d.findViewById(R.id.toggleKeepAwake)).isChecked());
        assertFalse(((ToggleButton) d.findViewById(R.id.toggleBluetooth)).isChecked());
        // Mode 1 stores silent 1 and vibrate 1. Orientation becomes 3, music becomes 6, and wifi
        // is switched off.
        mode.setSelection(1);
        orientation.setSelection(3);
        ((SeekBar) d.findViewById(R.id.seekbarVolumeMusicValue)).setProgress(6);
        d.findViewById(R.id.toggleWifi).performClick();
        ok(d);
        Profile saved = db.getProfile(A);
        assertEquals(1L, saved.getSilentFlag());
        assertEquals(1L, saved.getVibrateFlag());
        assertEquals(3L, saved.getOrientation());
        assertEquals(6L, saved.getMusicVolume());
        // Untouched fields keep their stored values: ring 3, enabled 0 and the notes.
        assertEquals(3L, saved.getRingVolume());
        assertEquals(0L, saved.wifi);
        assertEquals(0L, saved.isEnabled());
        assertEquals("my notes", saved.getNotes());
        // A count of 2 (default plus A) shows the edit replaced A's record instead of adding a
        // second one.
        assertEquals(2, db.getProfileCount());
    }

    /** Enable toggle persists, edit mode deletes a row, the default row stays, removed apps' rows go. */
    @Test
    public void rowsToggleDeleteAndPrune() {
        install(A, "Maps");
        install(B, "Chat");
        db.addProfile(profile(A, 1, 0, 0, 0, 1, 1, ""));
        db.addProfile(profile(B, 1, 0, 0, 0, 1, 1, ""));
        open(true);
        // A row's enable toggle writes to the database straight away.
        row(A).findViewById(R.id.toggleEnable).performClick();
        assertEquals(0L, db.getProfile(A).isEnabled());
        View defToggle = row(DEF).findViewById(R.id.toggleEnable);
        // The default row's toggle is disabled, and even a direct click leaves the default profile
        // enabled.
        assertFalse(defToggle.isEnabled());
        defToggle.performClick();
        assertEquals(1L, db.getProfile(DEF).isEnabled());
        act.findViewById(R.id.btnEdit).performClick();
        // In edit mode the default row shows a delete button, but it is disabled and removes
        // nothing.
        View defDelete = row(DEF).findViewById(R.id.btnDel);
        assertEquals(View.VISIBLE, defDelete.getVisibility());
        assertFalse(defDelete.isEnabled());
        defDelete.performClick();
        assertNotNull(db.getProfile(DEF));
        row(A).findViewById(R.id.btnDel).performClick();
        assertNull(db.getProfile(A));
        assertNull(row(A));
        // Once B is uninstalled, the pause/resume cycle removes B's profile and row, while the
        // default stays.
        shadowOf(app.getPackageManager()).deletePackage(B);
        ctl.pause().resume();
        assertNull(db.getProfile(B));
        assertNull(row(B));
        assertNotNull(row(DEF));
    }

    /** Rules: mode_array and orientation_array positions map to the stored flags and back, and the mode to the ringer. */
    @Test
    public void modeAndOrientationMapping() {
        install(A, "Maps");
        db.addProfile(profile(A, 1, 0, 0, 0, 1, 1, ""));
        open(true);
        // Indexed by mode position: 0 is silent 0 vibrate 1, 1 is silent 1 vibrate 1, 2 is silent
        // 1 vibrate 0. ringer lists the ringer mode each position produces.
        long[][] flags = {{0, 1}, {1, 1}, {1, 0}};
        int[] ringer = {AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_VIBRATE,
                AudioManager.RINGER_MODE_SILENT};
        // Counting down means every pass picks an orientation different from the one saved before,
        // starting with 3 against the stored 0. The mode runs 0, 2, 1, 0.
        for (int p = 3; p >= 0; p--) {
            row(A).findViewById(R.id.btnSelect).performClick();
            Dialog d = shownDialog();
            ((Spinner) d.findViewById(R.id.spinnerMode)).setSelection(p % 3);
            ((Spinner) d.findViewById(R.id.spinnerOrientation)).setSelection(p);
            ok(d);
            Profile saved = db.getProfile(A);
            assertEquals(flags[p % 3][0], saved.getSilentFlag());
            assertEquals(flags[p % 3][1], saved.getVibrateFlag());
            assertEquals(p, saved.getOrientation());
            // Applying the saved profile sets the ringer mode for its mode position.
            TrafficMonitorService.applyProfile(saved, true);
            assertEquals(ringer[p % 3], audio.getRingerMode());
            row(A).findViewById(R.id.btnSelect).performClick();
            d = shownDialog();
            // Reopening the editor shows the same positions, proving the saved flags map back.
            assertEquals(p % 3, ((Spinner) d.findViewById(R.id.spinnerMode)).getSelectedItemPosition());
            assertEquals(p, ((Spinner) d.findViewById(R.id.spinnerOrientation)).getSelectedItemPosition());
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        }
    }

    /** Rules: Android 9+ brightness percent survives set and get within 1, and 0 and 100 are the ends. */
    @Test
    public void brightnessPercentRoundTrip() {
        // Converting a percent to the stored value and back may round, so each of 0 to 100 is
        // allowed to be off by 1.
        for (int p = 0; p <= 100; p++) {
            AppUtils.setScreenBrightness(app, p);
            assertEquals("percent " + p, p, AppUtils.getBrightnessPercent(app), 1);
        }
        AppUtils.setScreenBrightness(app, 0);
        // The ends are exact: 0% stores 0 and 100% stores 255.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0, AppUtils.getBrightnessPercent(app));
        AppUtils.setScreenBrightness(app, 100);
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(100, AppUtils.getBrightnessPercent(app));
    }

    private void open(boolean indicatorOn) {
        // commit() writes synchronously, so the activity reads the new bindicator value when it
        // starts.
        prefs.edit().putBoolean("bindicator", indicatorOn).commit();
        // Creates TrafficMonitorService before the activity is built.
        Robolectric.buildService(TrafficMonitorService.class).create();
        ctl = Robolectric.buildActivity(TrafficIndicatorActivity.class).setup();
        act = ctl.get();
        // Lets posted work finish, such as filling the rows.
        idle();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setRange(int min, int max) throws Exception {
        ViewGroup layout = act.findViewById(R.id.dateRangeSeekbarLayout);
        RangeSeekBar<Integer> bar = (RangeSeekBar<Integer>) layout.getChildAt(0);
        // The test calls the bar's change listener itself, fetched from the private "listener"
        // field by reflection, with the values the bar now holds, as if the user had dragged the
        // bar.
        Field f = RangeSeekBar.class.getDeclaredField("listener");
        f.setAccessible(true);
        bar.setSelectedMinValue(min);
        bar.setSelectedMaxValue(max);
        ((RangeSeekBar.OnRangeSeekBarChangeListener) f.get(bar)).onRangeSeekBarValuesChanged(bar,
                bar.getSelectedMinValue(), bar.getSelectedMaxValue());
        // The activity's listener saves the start index to starttimerangeindex.
        assertEquals(min, prefs.getInt("starttimerangeindex", -1));
    }

    private Dialog shownDialog() {
        // Idles first so the pending fragment transaction commits and the dialog is showing.
        idle();
        Dialog d = ((DialogFragment) act.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * Clicks the positive button, then idles so a follow-on dialog or row update can run.
     */
    private static void ok(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Linear search by package. It returns null when no row matches, which tests use to check that
     * a row is gone.
     */
    private ProfileRowView row(String pkg) {
        ViewGroup rows = act.findViewById(R.id.appRowsLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((ProfileRowView) rows.getChildAt(i)).packageName.equals(pkg)) {
                return (ProfileRowView) rows.getChildAt(i);
            }
        }
        return null;
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Registers a launcher activity for the package; the picker test finds both installed
        // packages in its list.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    private static Profile profile(String pkg, long enabled, long silent, long vibrate, long orientation,
            long ring, long music, String notes) {
        // Name equals package. Brightness, wifi and other fields not set here keep Profile's
        // defaults.
        Profile p = new Profile();
        p.setProfileName(pkg);
        p.setPackageName(pkg);
        p.setEnabled(enabled);
        p.setSilentFlag(silent);
        p.setVibrateFlag(vibrate);
        p.setOrientation(orientation);
        p.setRingVolume(ring);
        p.setMusicVolume(music);
        p.setNotes(notes);
        return p;
    }
}
