/*
 * Runs the main settings screen for profiles of device settings, each keyed by a package name, and
 * keeps it in step with TrafficMonitorService. It loads stored settings into that service's static
 * fields, shows them on toggles and a range seek bar, and builds one row per profile from
 * ProfileDb. It writes the fields back on pause. The lifecycle ties it together: onCreate builds
 * the views only when the service has started, and otherwise onResume finishes the screen and
 * starts the service. onResume also prunes profiles of uninstalled packages, refreshes per-brand
 * warnings and walks a permission chain of uninstall prompt, usage access and write settings. Much
 * state lives in static fields, so static helpers such as refreshSwitches and savePreferences only
 * work after onCreate has set appContext and initToggles has found the views.
 */
package info.selmevia.android.appsettingPro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

/**
 * onItemClick, required by the interface, has an empty body; drawer clicks go through
 * DrawerItemClickListener instead. One live instance is recorded in mainActivity and in
 * ApplicationEx, and onDestroy clears both.
 */
public class TrafficIndicatorActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener {
    public static final boolean DEBUG = false;
    public static final String LOG_PREFIX = "appsetting";
    public static final String PACKAGE_NAME = "info.selmevia.android.appsettingPro";
    public static final String OLD_PACKAGE_NAME = "info.selmevia.android.appsetting";
    public static final String CLASS_TAG = "TrafficIndicatorActivity";
    /**
     * Read by setControlsEnabled: while true the free-limit footer text is removed, and when false
     * the two notify toggles are kept disabled.
     */
    public static boolean isTrial = true;
    protected static final int DEFAULT_FLAG = 1;
    /**
     * Static so other classes can reach the toggle; it points into the current layout and is
     * replaced each time initToggles runs.
     */
    public static ToggleButton indicatorToggle;
    /**
     * Maps package name to icon Drawable; loadHomeAndLauncherApps replaces the whole table on each
     * call.
     */
    public static Hashtable appIcons;
    /**
     * Set true by exitApp and exitAndStop, and reset to false at the start of onResume.
     */
    public static boolean exiting;
    /**
     * Records whether the last checkUninstallFree call found its package installed and showed
     * DIALOG_UNINSTALL.
     */
    public static boolean uninstallPromptShown;
    /**
     * True between onResume and onPause, but only set or cleared while the service has started.
     */
    public static boolean inForeground;
    public static boolean debugMode;
    /**
     * True from onResume until onPause or onDestroy, whether or not the service is running.
     */
    public static boolean visible;
    /**
     * Set to this activity in onCreate, so dialogs and static helpers built from it use an
     * activity context; static methods that read it fail before onCreate has run.
     */
    static Context appContext;
    private static final int REQUEST_OVERLAY = 1001;
    /**
     * Request code for the invite intent from inviteFriends; onActivityResult only hands it to
     * super.
     */
    private static final int REQUEST_INVITE = 1002;
    private static final int REQUEST_WRITE_SETTINGS = 0;
    /**
     * Passed to showDialog by checkUninstallFree and matched in onCreateDialog(int, Bundle).
     */
    private static final int DIALOG_UNINSTALL = 3;
    static ImageButton addButton;
    static ImageButton editButton;
    /**
     * Several methods reassign this to the default SharedPreferences; the get*Pref helpers read
     * whatever instance was stored last, so loadPreferences sets it before reading.
     */
    private static SharedPreferences prefs;
    static TextView initMessageView;
    private static TextView dndMessageView;
    private static LinearLayout dndLayout;
    /**
     * Created lazily by any method that finds it null, and set back to null by clearCache on every
     * pause.
     */
    static ProfileDb profileDao;
    /**
     * The live instance, so that finishMainActivity can close the screen from static code.
     */
    private static Activity mainActivity;
    private static Boolean appReady = true;
    private ArrayList homeApps;
    private ArrayList launcherApps;
    private PackageManager packageManager;
    private ToggleButton startOnBootToggle;
    private ToggleButton notifyShortcutToggle;
    private ToggleButton notifyToggle;
    private LinearLayout footerLayout;
    private TextView freeLimitText;
    private ToggleButton applyProfileToggle;
    private TextView hideNotifyText;
    private TableRow hideNotifyRow;
    private TextView hideNotifyLabel;
    TableLayout mainLayout;
    TableLayout appsLayout;
    DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private ToggleButton timeRangeToggle;
    private TextView timeRangeStatusText;
    private RangeSeekBar<Integer> timeRangeSeekBar;
    TableLayout timeRangeLayout;
    private ApplicationEx app;
    /**
     * ProfileRowView objects built by loadAppRows. It is null after clearCache, and every loop
     * over it checks for that first.
     */
    private ArrayList appRows;
    private LinearLayout appRowsLayout;
    /**
     * The write-settings dialog shown last; it is dismissed before a new one opens, so at most one
     * is on screen.
     */
    private DialogInterface currentDialogInterface;
    public String lastMessage = "";
    public Dialog currentDialog = null;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    /**
     * Brand flags refreshed by updateVendorWarnings and read by the show*Warnings methods.
     */
    private boolean isGoogle = false;
    private boolean isSony = false;
    private boolean isXiaomi = false;
    private boolean isHuawei = false;
    private boolean isSamsung = false;

    /**
     * Builds the usage-access prompt around an image picked by the lang_res string, with
     * UsageAccessDialogListener handling the button.
     */
    private void showUsageAccessDialog() {
        String txtTitle = appContext.getString(R.string.access_usage_statistics);
        String txtMessage = "\n" + appContext.getString(R.string.enable_usage_statistics);
        String txtOK = appContext.getString(R.string.go);

        UsageAccessDialogListener dialogListener = new UsageAccessDialogListener(this);

        View view = LayoutInflater.from(appContext)
                .inflate(R.layout.access_dialog, null);

        {
            ImageView image = view.findViewById(R.id.image);
            int drawableId;
            String strResId = appContext.getString(R.string.lang_res);
            // Any lang_res value other than en, tw, cn or ja falls back to the en image, so every
            // locale gets a picture.
            if (strResId.equals("en")) {
                drawableId = R.drawable.access5_en;
            } else if (strResId.equals("tw")) {
                drawableId = R.drawable.access5_tw;
            } else if (strResId.equals("cn")) {
                drawableId = R.drawable.access5_cn;
            } else if (strResId.equals("ja")) {
                drawableId = R.drawable.access5_jp;
            } else {
                drawableId = R.drawable.access5_en;
            }

            image.setImageResource(drawableId);
        }

        AppUtils.showViewDialog(appContext, txtTitle, txtMessage, txtOK,
                dialogListener, 16, view);
    }

    /**
     * Reads the service's static started flag; onCreate, onPause and onResume all branch on it.
     */
    private boolean isServiceEnabled() {
        return TrafficMonitorService.isServiceStarted;
    }

    /**
     * Order matters. initToggles sets the content view that every later findViewById depends on.
     * loadAppRows calls setControlsEnabled before initTimeRange has created the time-range views,
     * which is why that method guards timeRangeToggle against null. The rate reminder is checked
     * only when no notification warning was shown, so the two dialogs do not stack.
     */
    private void initViews() {
        initToggles();
        loadAppRows();
        initHideNotification();
        refreshViews();
        initTimeRange();
        updateVendorWarnings();
        applyToggleBackgrounds();
        showUnsupportedWarning();
        initDrawer();

        if(!NotificationAccessHelper.showNotificationWarningIfNeeded(appContext)) {
            checkRateReminder();
        }
    }

    /**
     * Adds a seek bar built in code to the placeholder layout. Its selected values are the start
     * and end indices that syncPrefsToViews copies from the service and updateTimeRangeStatus uses
     * as positions in hourArray.
     */
    private void initTimeRange() {
        timeRangeToggle = findViewById(R.id.toggleTimeRange);
        timeRangeStatusText = findViewById(R.id.tvTimeRangeStatus);

        timeRangeSeekBar = new RangeSeekBar<>(this);
        // Positions 0 through 48 are selectable, both ends included, so there are 49 in all.
        timeRangeSeekBar.setRangeValues(0, 48);

        // add RangeSeekBar to pre-defined layout
        LinearLayout layout = findViewById(R.id.dateRangeSeekbarLayout);
        layout.addView(timeRangeSeekBar);

        timeRangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBarChangeListener(this));

        timeRangeToggle.setOnCheckedChangeListener(new TimeRangeToggleListener(this));
    }

    /**
     * While the range is enabled it shows one of three messages: red error text if the start and
     * end labels are equal, blue when the current time is inside the range, and red when it is
     * outside. When the range is disabled the label is cleared and hidden. The label is looked up
     * again each call, so this works when setControlsEnabled calls it before initTimeRange has
     * run.
     */
    private void updateTimeRangeStatus() {
        // hourArray is filled lazily into the service's static field, so the first caller loads it
        // for every later reader.
        if (TrafficMonitorService.hourArray == null) {
            TrafficMonitorService.hourArray = appContext.getResources().getStringArray(R.array.hourArray);
        }
        timeRangeStatusText = findViewById(R.id.tvTimeRangeStatus);
        if (TrafficMonitorService.timeRangeEnabled) {
            // Labels are compared rather than indices: start and end both at index 4 give equal
            // labels and the error text.
            if (TrafficMonitorService.hourArray[TrafficMonitorService.startTimeRangeIndex].equals(
                    TrafficMonitorService.hourArray[TrafficMonitorService.endTimeRangeIndex])) {
                timeRangeStatusText.setText(appContext.getString(R.string.start_end_error));
                timeRangeStatusText.setTextColor(Color.RED);
            } else if (TrafficMonitorService.isInTimeRange()) {
                timeRangeStatusText.setText(appContext.getString(R.string.start_end_within));
                timeRangeStatusText.setTextColor(Color.BLUE);
            } else {
                timeRangeStatusText.setText(appContext.getString(R.string.start_end_not_within));
                timeRangeStatusText.setTextColor(Color.RED);
            }
            timeRangeStatusText.setVisibility(View.VISIBLE);
        } else {
            timeRangeStatusText.setText("");
            timeRangeStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * From Ice Cream Sandwich on, this fills the drawer from sectionTitleArray, wires the drawer
     * toggle, swaps the action bar for a custom title view and sets the recents entry. Older
     * versions only lock the drawer closed and leave drawerToggle null, which
     * onConfigurationChanged, onPostCreate and onOptionsItemSelected all check for.
     */
    @SuppressLint("NewApi")
    private void initDrawer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mainLayout = findViewById(R.id.mainLayout);
            appsLayout = findViewById(R.id.appsLayout);
            timeRangeLayout = findViewById(R.id.timeRangeLayout);

            String[] sectionArray = appContext.getResources().getStringArray(R.array.sectionTitleArray);
            ArrayList<String> sectionList = new ArrayList<>(Arrays.asList(sectionArray));

            drawerLayout = findViewById(R.id.drawer_layout);
            drawerList = findViewById(R.id.drawer);
            // Each entry of sectionTitleArray becomes one drawer row; DrawerItemClickListener
            // receives the clicked position.
            drawerList.setAdapter(new ArrayAdapter(appContext, R.layout.drawer_row, sectionList));

            drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
            drawerToggle = new DrawerToggleListener(
                    this, this, drawerLayout,
                    R.string.drawer_open,
                    R.string.drawer_close);

            // Registering the toggle as a drawer listener lets it follow opening and closing;
            // syncState in onPostCreate then matches the icon to the drawer.
            drawerLayout.addDrawerListener(drawerToggle);

            // DISPLAY_HOME_AS_UP shows the home control whose presses
            // drawerToggle.onOptionsItemSelected handles.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                    | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_USE_LOGO);
            LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View customToolbarView = li.inflate(R.layout.custom_titlebar, null);
            getSupportActionBar().setCustomView(customToolbarView);

            setTaskDescriptionColor();
        } else {
            drawerLayout = findViewById(R.id.drawer_layout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Only from Marshmallow on, sets the recent-apps entry to the app name, launcher icon and a
     * fixed dark colour. Any exception, such as a failed decode, is printed and ignored.
     */
    @SuppressLint("NewApi")
    private void setTaskDescriptionColor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Bitmap icon =
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_lite);

                ActivityManager.TaskDescription recentAppDescription =
                        new ActivityManager.TaskDescription(
                                getString(R.string.app_name),
                                icon,
                                Color.parseColor("#363636"));

                setTaskDescription(recentAppDescription);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the rate dialog when askRate is set and daysBetween returns at least 7. A
     * first-install time of -1 means it could not be read, and the check is skipped. It runs on
     * each initViews, so the prompt returns as long as askRate stays true.
     */
    private void checkRateReminder() {
        try {
            if (TrafficMonitorService.askRate) {
                long firstInstallMillis = AppUtils.getFirstInstallTime(appContext);
                if (firstInstallMillis != -1) {
                    Calendar today = Calendar.getInstance();
                    Calendar firstInstall = Calendar.getInstance();
                    firstInstall.setTimeInMillis(firstInstallMillis);

                    long days = AppUtils.daysBetween(today.getTime(), firstInstall.getTime());
                    if (days >= 7) {
                        showRateDialog();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Yes goes to RateAppClickListener and the never-show button to NeverRateListener.
     */
    private void showRateDialog() {
        String title = appContext.getString(R.string.rate);
        String message = appContext.getString(R.string.do_you_rate);
        String textYes = appContext.getString(R.string.yes);
        String textNever = appContext.getString(R.string.never_show);

        RateAppClickListener rateListener = new RateAppClickListener(this);
        NeverRateListener noListener = new NeverRateListener(this);

        AppUtils.showTwoButtonDialog(appContext, title, message, textYes, textNever, rateListener, noListener);
    }

    /**
     * When the service has set isPackageWarning, this swaps the main table for the unsupported
     * table, turns showIndicator off in the service's static field and disables the controls. The
     * new showIndicator value is only stored when savePreferences next runs, for example in
     * onPause.
     */
    private void showUnsupportedWarning() {
        if (TrafficMonitorService.isPackageWarning) {
            // show the package warning
            LinearLayout unsupportedRow =
                    findViewById(R.id.packageWarningForL);

            unsupportedRow.setVisibility(View.VISIBLE);

            // hide main TableLayout
            TableLayout mainTableLayout =
                    findViewById(R.id.mainLayout);
            mainTableLayout.setVisibility(View.GONE);

            TableLayout unsupportTableLayout =
                    findViewById(R.id.unsupportTableLayout);
            unsupportTableLayout.setVisibility(View.VISIBLE);

            TrafficMonitorService.showIndicator = false;
            setControlsEnabled(TrafficMonitorService.showIndicator);

            Button btnUninstall = findViewById(R.id.btnUninstall);

            btnUninstall.setOnClickListener(new UninstallClickListener(this));
        }
    }

    /**
     * Only on KitKat exactly (API 19) do the six toggles get the holo light background. All six
     * must already exist, so this runs after initToggles and initTimeRange.
     */
    private void applyToggleBackgrounds() {
        try {
            boolean applyCustom = android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT;
            if (applyCustom) {
                int backgroundResource = R.drawable.btn_toggle_holo_light;
                indicatorToggle.setBackgroundResource(backgroundResource);
                applyProfileToggle.setBackgroundResource(backgroundResource);
                notifyToggle.setBackgroundResource(backgroundResource);
                notifyShortcutToggle.setBackgroundResource(backgroundResource);
                startOnBootToggle.setBackgroundResource(backgroundResource);
                timeRangeToggle.setBackgroundResource(backgroundResource);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the notification link by version. Only API 18 fits the first branch (above 17 and
     * below 19) and gets the blank-notification link. API 19 and newer get the hide-notification
     * link. Older versions leave hideNotifyText null with no listener.
     */
    private void initHideNotification() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            hideNotifyText = findViewById(R.id.tvHideNotification);
            hideNotifyText.setText(appContext.getText(R.string.blank_notification));
            AppUtils.applyUnderline(hideNotifyText);

            hideNotifyText.setOnClickListener(new BlankNotificationClickListener(this));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hideNotifyText = findViewById(R.id.tvHideNotification);
            hideNotifyText.setText(appContext.getText(R.string.hide_notification));
            AppUtils.applyUnderline(hideNotifyText);

            hideNotifyText.setOnClickListener(new HideNotificationClickListener(this));
        }
    }

    /**
     * A dialog that can't be cancelled; its neutral button opens the app's own settings page
     * through OpenOwnAppPageListener. An extra paragraph is added when AppUtils.isSamsungDevice
     * returns true.
     */
    final void showNotificationWarning() {
        String content = getString(R.string.notification_warning_44);
        if (AppUtils.isSamsungDevice()) {
            content += "\n\n" + getString(R.string.notification_warning_samsung5);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setTitle(getString(R.string.hide_notification))
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogCancelListener(this))
                .setNeutralButton(getString(R.string.app_info), new OpenOwnAppPageListener(this));
        builder.create().show();
    }

    /**
     * Same layout as showNotificationWarning, with a visit button handled by
     * NotificationCenterPromoListener.
     */
    final void showBlankNotificationWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setTitle(getString(R.string.blank_notification))
                .setMessage(getString(R.string.notification_warning))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogDismissListener(this))
                .setNeutralButton(getString(R.string.visit),
                        new NotificationCenterPromoListener(this));
        builder.create().show();
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
    }

    /**
     * Called from refreshAll; it rebuilds every row from the database through loadAppRows.
     */
    private void refreshAppList() {
        loadAppRows();
    }

    /**
     * Rebuilds the rows from the database on every call, and removeAllViews keeps rows from piling
     * up across reloads. enabled, sortOrder and status are narrowed to int. An exception leaves the
     * layout as far as it got.
     */
    private void loadAppRows() {
        try {

            appRows = null;
            appRows = new ArrayList();  // Instantiate the list
            // Created here on demand because clearCache nulls it on every pause.
            if (profileDao == null) {
                profileDao = new ProfileDb(appContext);
            }
            List<Profile> profileList = profileDao.getAllProfiles();

            // A null list leaves appRows empty, so the layout is cleared and shows no rows.
            if (profileList != null) {
                for (int i = 0; i != profileList.size(); i++) {
                    Profile t = profileList.get(i);
                    ProfileRowView newRow = new ProfileRowView(this,
                            t.name,
                            t.packageName,
                            (int) t.isEnabled(),
                            (int) t.sortOrder,
                            (int) t.status);
                    appRows.add(newRow);
                }
            }

            appRowsLayout = findViewById(R.id.appRowsLayout);
            appRowsLayout.removeAllViews();

            // Rows are added in the order getAllProfiles returned them.
            for (int i = 0; i != appRows.size(); i++) {
                appRowsLayout.addView((ProfileRowView) appRows.get(i));
            }

            // Rows start in the state that matches showIndicator. On the first initViews call
            // timeRangeToggle is still null at this point, and setControlsEnabled skips it.
            setControlsEnabled(TrafficMonitorService.showIndicator);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Disables the add and edit buttons and every row at once. DelayedCheckRunnable is then posted
     * to run 500 ms later, and the controls stay off until a later call such as setControlsEnabled
     * turns them back on.
     */
    private void refreshViews() {
        disableAddEdit();
        refreshAfterDelay();
    }

    /**
     * Asks each existing row to redraw its buttons; it does nothing while appRows is null after
     * clearCache.
     */
    final void refreshAppRows() {
        if (appRows != null) {
            for (int i = 0; i != appRows.size(); i++) {
                ((ProfileRowView) appRows.get(i)).refreshButtons();
            }
        }
    }

    /**
     * Calls setContentView, so it must run before any findViewById, and it replaces every view
     * found before. Listeners are attached before loadPreferences calls setChecked through
     * syncPrefsToViews. A CompoundButton fires its listener when setChecked changes its state, so
     * loading preferences can trigger these listeners. It ends by making sure a default profile
     * exists before loadAppRows reads the database.
     */
    private void initToggles()  {
        setContentView(R.layout.main);
        addButton = findViewById(R.id.btnAdd);
        addButton.setOnClickListener(new AddAppClickListener(this));
        editButton = findViewById(R.id.btnEdit);
        editButton.setOnClickListener(new EditModeClickListener(this));
        initMessageView = findViewById(R.id.tvInitMessage);
        initMessageView.setText(getString(R.string.init_message));
        dndMessageView = findViewById(R.id.tvDndMessage);
        dndLayout = findViewById(R.id.dndLayout);
        updateHeaderText(this);
        indicatorToggle = findViewById(R.id.toggleIndicator);
        indicatorToggle.setOnCheckedChangeListener(new IndicatorToggleListener(this));

        notifyToggle = findViewById(R.id.toggleNotify);
        notifyToggle.setOnCheckedChangeListener(new NotificationToggleListener(this));
        notifyShortcutToggle = findViewById(R.id.toggleNotifyShortcut);
        notifyShortcutToggle.setOnCheckedChangeListener(new NotifyShortcutToggleListener(this));
        startOnBootToggle = findViewById(R.id.toggleStartOnBoot);
        startOnBootToggle.setOnCheckedChangeListener(new StartOnBootToggleListener(this));
        applyProfileToggle = findViewById(R.id.toggleApplyProfileMessage);
        applyProfileToggle.setOnCheckedChangeListener(new ApplyProfileToastToggleListener(this));

        ensureDefaultProfile();
    }

    /**
     * Asks for the draw-over-apps permission only when it is missing and at least one orientation
     * profile exists; errors are printed and otherwise ignored.
     */
    private void checkOverlayPermission() {
        try {
            boolean hasOverlayPermission = AppUtils.isOverlayAllowed(appContext);
            if(!hasOverlayPermission) {
                boolean hasOrientationProfile = AppUtils.hasOrientationProfile(appContext);
                if(hasOrientationProfile) {
                    showOverlayPermissionDialog();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting puts the scroll behind the work already queued for the view, including its layout
     * pass.
     */
    private void scrollToTop() {
        try {
            final ScrollView mainScrollView = findViewById(R.id.mainScrollview);
            mainScrollView.post(new ScrollToTopRunnable(this, mainScrollView));
        } catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * OK goes to OverlayPermissionDialogListener; the cancel button's listener is
     * NoOpDialogListener2.
     */
    private void showOverlayPermissionDialog() {
        String title = getString(R.string.permission_request);
        String message = getString(R.string.draw_overlay_permission_request).replace("\u2022 ", ""); // remove bullet sign
        String positiveLabel = getString(R.string.ok);
        String negativeLabel = getString(R.string.cancel);

        OverlayPermissionDialogListener positiveListener = new OverlayPermissionDialogListener(this);
        NoOpDialogListener2 negativeListener = new NoOpDialogListener2(this);

        AppUtils.showTwoButtonDialog(appContext, title, message, positiveLabel, negativeLabel,
                positiveListener, negativeListener);
    }

    /**
     * Interrupts the service's monitor thread if one exists; the toast shows only in debugMode.
     * The reference is copied to a final local first, so the null check and the interrupt act on
     * the same thread even if the static field changes in between.
     */
    private void onDestroyCleanup() {
        if (debugMode) {
            Toast.makeText(appContext, "activity on destory", Toast.LENGTH_SHORT).show();
        }

        final Thread monitorThread = TrafficMonitorService.monitorThread;
        if (monitorThread != null) {
            monitorThread.interrupt();
        }
    }

    /**
     * Builds the permission rows per brand. On other devices dataList stays empty and emptyView is
     * shown. Each row's value and key travel with dataList to VendorItemClickListener.
     */
    final void showSpecialPermissionDialog() {
        try {
            ArrayList<TextBundle> dataList = new ArrayList<>();

            String diagTitle = getString(R.string.special_permission);
            if (AppUtils.isXiaomiNonAndroidOne()) {
                diagTitle = diagTitle + " (" + getString(R.string.brand_xiaomi) + ")";

                TextBundle bundle = new TextBundle();
                bundle.label = getString(R.string.special_autostart);
                bundle.value = "autostart";
                bundle.key = "xiaomi";
                bundle.summary = getString(R.string.special_autostart_subtitle_xiaomi);
                dataList.add(bundle);

                bundle = new TextBundle();
                bundle.label = getString(R.string.special_protected_process);
                bundle.value = "protected";
                bundle.key = "xiaomi";
                bundle.summary = getString(R.string.special_protected_subtitle_xiaomi);
                dataList.add(bundle);

                bundle = new TextBundle();
                bundle.label = getString(R.string.write_settings_title);
                bundle.value = "system";
                bundle.key = "xiaomi";
                dataList.add(bundle);

                bundle = new TextBundle();
                bundle.label = getString(R.string.wifi_update_warning);
                bundle.value = "wifi";
                bundle.key = "xiaomi";
                dataList.add(bundle);
            } else if (AppUtils.isHuaweiDevice()) {
                diagTitle = diagTitle + " (" + getString(R.string.brand_huawei) + ")";

                TextBundle bundle = new TextBundle();
                bundle.label = getString(R.string.special_autostart);
                bundle.value = "autostart";
                bundle.key = "huawei";
                dataList.add(bundle);

                bundle = new TextBundle();
                bundle.label = getString(R.string.special_protected_process);
                bundle.value = "protected";
                bundle.key = "huawei";
                dataList.add(bundle);
            }

            View view = LayoutInflater.from(appContext)
                    .inflate(R.layout.special_permission_dialog, null);

            ListView listView = view.findViewById(R.id.lvPermission);
            TextView emptyView = view.findViewById(R.id.emptyView);

            listView.setEmptyView(emptyView);
            SpecialPermissionListAdapter customAdapter =
                    new SpecialPermissionListAdapter(
                            this,
                            appContext,
                            R.layout.special_permission_list_row,
                            dataList);
            listView.setAdapter(customAdapter);
            // The listener gets the same list the adapter displays, so a clicked position maps
            // straight to its TextBundle.
            listView.setOnItemClickListener(new VendorItemClickListener(this, dataList));

            String txtPositive = appContext.getString(R.string.ok);
            String txtNegative = appContext.getString(R.string.cancel);

            NoOpDialogListener3 pListener = new NoOpDialogListener3(this);
            NoOpDialogListener4 nListener = new NoOpDialogListener4(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
            builder.setTitle(diagTitle);
            builder.setView(view);
            builder.setCancelable(false);
            builder.setPositiveButton(txtPositive, pListener);
            // show() creates the dialog, displays it and returns it, so the message view can be
            // adjusted after it is on screen.
            AlertDialog alertDialog = builder.show();

            try
            {
                // The resize has its own try; the dialog is already showing, so a failure here
                // only leaves the default text size.
                TextView messageText = alertDialog.findViewById(android.R.id.message);
                messageText.setTextSize(16);
            } catch(Exception ex) { ex.printStackTrace(); }
        } catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * OK goes to ExitAppDialogListener and cancel to ActivityDialogIgnoreListener. Nothing appears
     * when appContext is null.
     */
    private void showExitConfirm() {
        if (appContext != null) {
            String txtTitle = appContext.getString(R.string.confirm_exit_title);
            String txtMessage = appContext.getString(R.string.confirm_exit);

            String txtOK = appContext.getString(R.string.ok);
            String txtCancel = appContext.getString(R.string.cancel);

            ExitAppDialogListener okListener = new ExitAppDialogListener(this);
            ActivityDialogIgnoreListener noListener = new ActivityDialogIgnoreListener(this);

            AppUtils.showTwoButtonDialog(appContext, txtTitle, txtMessage, txtOK, txtCancel, okListener, noListener);
        }
    }

    /**
     * Ends the whole app: it sets exiting, stores exit=true, turns monitoring off, removes the
     * indicator, stops the monitor thread and the service, and finally kills its own process.
     */
    final void exitApp() {
        try {

            exiting = true;

            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("exit", true);
            // commit writes synchronously, so the flag is on disk before killProcess ends the
            // process; apply could still be pending at that point.
            editor.commit();

            // Monitoring is switched off and the indicator cancelled before the thread and service
            // are stopped.
            TrafficMonitorService.setMonitoringEnabled(false, appContext);
            TrafficMonitorService.cancelIndicator(appContext);
            TrafficMonitorService.stopMonitorThread();

            TrafficMonitorService.stopSelfService(appContext);
            int pid = android.os.Process.myPid();
            // Nothing after this call runs in this process.
            android.os.Process.killProcess(pid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored int, or defaultValue when the key is absent. SharedPreferences throws
     * ClassCastException when the key holds another type. In that case the key is overwritten with
     * defaultValue, which is then returned. prefs must be set before the call.
     */
    private int getIntPref(String key, int defaultValue) {
        int ret = defaultValue;
        try {
            ret = prefs.getInt(key, defaultValue);
        } catch(Exception ex) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, defaultValue);
            editor.commit();
        }
        return ret;
    }

    /**
     * Same recovery as getIntPref, for long values.
     */
    private long getLongPref(String key, long defaultValue) {
        long ret = defaultValue;
        try {
            ret = prefs.getLong(key, defaultValue);
        } catch(Exception ex) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, defaultValue);
            editor.commit();
        }
        return ret;
    }

    /**
     * Same recovery as getIntPref, for String values.
     */
    private String getStringPref(String key, String defaultValue) {
        String ret = defaultValue;
        try {
            ret = prefs.getString(key, defaultValue);
        } catch(Exception ex) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, defaultValue);
            editor.commit();
        }
        return ret;
    }

    /**
     * Logs this process's total PSS in megabytes at debug level. getTotalPss reports kilobytes and
     * the integer division truncates, so 51,700 KB logs as 50MB.
     */
    public static void logMemory(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

        int pid = android.os.Process.myPid();

        int[] pids = new int[] {pid};

        // Fetch memory details for this process
        Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(pids);

        Debug.MemoryInfo pidMemoryInfo = memoryInfoArray[0];

        Log.d(TrafficIndicatorActivity.LOG_PREFIX,
                " pidMemoryInfo.getTotalPss(): "
                        + (pidMemoryInfo.getTotalPss() /1024) + "MB\n");

    }

    /**
     * ScrollToViewRunnable gets both the target view and the scroll view, and runs after the
     * scroll view's queued work.
     */
    void scrollToView(final View v) {
        final ScrollView mainScrollView = findViewById(R.id.mainScrollview);
        mainScrollView.post(new ScrollToViewRunnable(this, v, mainScrollView));
    }

    /**
     * Selects the first position whose item id equals id, by a linear scan; if nothing matches,
     * the selection is left unchanged. The spinner's adapter must be a SimpleCursorAdapter, or the
     * cast throws ClassCastException.
     */
    public static void selectSpinnerItemById(Spinner spinner, long id) {
        SimpleCursorAdapter adapter = (SimpleCursorAdapter) spinner.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItemId(position) == id) {
                spinner.setSelection(position);
                return;
            }
        }
    }

    /**
     * The service's flag is set first because savePreferences and setControlsEnabled both read it.
     * The service is then started or stopped to match, and turning the indicator off also applies
     * the default profile.
     */
    void setIndicatorEnabled(boolean enabled) {
        TrafficMonitorService.showIndicator = enabled;
        savePreferences();  // to update showIndicator
        setControlsEnabled(enabled);

        TrafficMonitorService.setServiceRunning(
                TrafficMonitorService.showIndicator, appContext);

        if(!TrafficMonitorService.showIndicator) {
            TrafficMonitorService.applyDefaultProfile();
        }

    }

    /**
     * Same recovery as getIntPref, for boolean values.
     */
    private boolean getBoolPref(String key, boolean defaultValue) {
        boolean ret = defaultValue;
        try {
            ret = prefs.getBoolean(key, defaultValue);
        } catch(Exception ex) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, defaultValue);
            editor.commit();
        }
        return ret;
    }

    /**
     * Opens PermissionCheckActivity; a failure to start it is printed.
     */
    private void openPermissionCheck() {
        try {
            Intent intent = new Intent();
            intent.setClass(this, PermissionCheckActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the market link first and, when no activity handles it (ActivityNotFoundException),
     * opens the same store listing on the web.
     */
    private void openUsageAnalyzerStore() {
        Uri uri = Uri.parse("market://details?id=" + "info.selmevia.usageanalyzer");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "info.selmevia.usageanalyzer")));
        }
    }

    /**
     * Same market-then-web fallback as openUsageAnalyzerStore, for a different listing.
     */
    private void openDataMonitorStore() {
        Uri uri = Uri.parse("market://details?id=" + "info.selmevia.datamonitor");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "info.selmevia.datamonitor")));
        }
    }

    /**
     * Same market-then-web fallback as openUsageAnalyzerStore, for a different listing.
     */
    private void openCpuMonitorStore() {
        Uri uri = Uri.parse("market://details?id=" + "info.selmevia.cpumonitor");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "info.selmevia.cpumonitor")));
        }
    }

    /**
     * The shared store link is built from OLD_PACKAGE_NAME, not from this build's own package
     * name.
     */
    private void shareThisApp() {
        try {
            if (appContext != null) {
                shareApp(appContext, OLD_PACKAGE_NAME);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends plain text through a chooser, with the store link placed after two newlines. A null
     * context does nothing, and any exception, such as a failed startActivity, is printed and
     * swallowed.
     */
    public static void shareApp(Context context, String packageName) {
        if (context != null) {
            try {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareTitle = context.getString(R.string.share_title);
                String shareBody = context.getString(R.string.share_message) + "\n\n"
                        + "https://play.google.com/store/apps/details?id=" + packageName;
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitle);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.invite_friends)));
            } catch(Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * Uses the App Invite intent only when Google Play services report SUCCESS and some activity
     * can handle the intent. In every other case, including an exception, it falls back to
     * shareApp with the same OLD_PACKAGE_NAME link.
     */
    private void inviteFriends() {
        if (appContext != null) {
            try {

                GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
                int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);

                if(resultCode == ConnectionResult.SUCCESS) {
                    Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.share_title))
                            .setMessage(getString(R.string.share_message))
                            .setDeepLink(Uri.parse("https://play.google.com/store/apps/details?id=" + OLD_PACKAGE_NAME))
                            .setCallToActionText(
                                    appContext.getString(R.string.open))
                            .build();
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, REQUEST_INVITE);
                    } else {
                        shareApp(appContext, OLD_PACKAGE_NAME);
                    }
                } else { //Services not available
                    shareApp(appContext, OLD_PACKAGE_NAME);
                }
            } catch(Exception e) {
                e.printStackTrace();
                shareApp(appContext, OLD_PACKAGE_NAME);
            }
        }
    }

    /**
     * Opens the store listing only if AppUtils.hasActivityFor finds a handler. Unlike the other
     * store links it has no web fallback, so without a market app nothing opens.
     */
    private void openRulebotStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + "info.selmevia.autotask");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            boolean canOpenMarket = AppUtils.hasActivityFor(this, intent);
            if (canOpenMarket) {
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From Marshmallow on, opens the overlay-permission screen scoped to this package, started as
     * a new task.
     */
    private void openOverlaySettings() {
        if (AppUtils.isMarshmallowOrNewer()) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Like exitApp, but it stops the service with stopService and finishes this activity instead
     * of killing the process, and it does not stop the monitor thread directly.
     */
    private void exitAndStop() {
        exiting = true;

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("exit", true);
        editor.commit();

        TrafficMonitorService.setMonitoringEnabled(false, appContext);
        TrafficMonitorService.cancelIndicator(appContext);
        stopMonitorService();
        finish();
    }

    private void stopMonitorService() {
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(appContext, TrafficMonitorService.class);

        stopService(serviceIntent);
    }

    /**
     * On Android P and newer a confirm dialog comes first, and its OK goes through
     * YoutubeDemoDialogListener; older versions open the demo video right away.
     */
    final void showDemo() {
        if (AppUtils.isAndroidPOrNewer()) {
            AppUtils.showTwoButtonDialog(this,
                    getString(R.string.youtube_demo),
                    getString(R.string.youtube_demo_desc),
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    new YoutubeDemoDialogListener(this),
                    new DialogNoopListener(this));
        } else {
            openYoutubeDemo();
        }
    }

    private void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    /**
     * Opens this build's own store page through the market scheme. With no market app the
     * ActivityNotFoundException is swallowed and nothing opens.
     */
    private void rateApp() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares the same text as shareApp through AppUtils.shareText, also linking to
     * OLD_PACKAGE_NAME.
     */
    private void shareAppDefault() {
        AppUtils.shareText(appContext,
                getString(R.string.share_title),
                getString(R.string.share_message)
                        + "\n\n" + "https://play.google.com/store/apps/details?id="
                        + OLD_PACKAGE_NAME
        );
    }
    private void openOtherApps() {
        AppUtils.openDeveloperPage(appContext);
    }

    /**
     * Hands BackgroundLoadRunnable to the UI thread. The Handler is created on the calling thread,
     * which is the main thread when onResume calls this.
     */
    private void refreshOnUi() {
        try {
            runOnUiThread(new BackgroundLoadRunnable(this, new Handler()));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies each stored setting into the matching static field of TrafficMonitorService. The
     * field's current value is the default, so a missing key keeps it. The keys match those in
     * savePreferences one for one. Afterwards the values are pushed into the views and the
     * controls are enabled to match.
     */
    private void loadPreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        {
            TrafficMonitorService.isFirstRun =
                    getBoolPref("bfirstrun", TrafficMonitorService.isFirstRun);

            TrafficMonitorService.showIndicator =
                    getBoolPref("bindicator", TrafficMonitorService.showIndicator);

            TrafficMonitorService.showNotify =
                    getBoolPref("bshownotify", TrafficMonitorService.showNotify);

            TrafficMonitorService.startOnBoot =
                    getBoolPref("bstartonboot", TrafficMonitorService.startOnBoot);

            TrafficMonitorService.notifyShortcut =
                    getBoolPref("bnotifyshortcut", TrafficMonitorService.notifyShortcut);

            TrafficMonitorService.showApplyProfileToast =
                    getBoolPref("bshowapplyprofile", TrafficMonitorService.showApplyProfileToast);
            TrafficMonitorService.askRate =
                    getBoolPref("baskrate", TrafficMonitorService.askRate);
            TrafficMonitorService.timeRangeEnabled =
                    getBoolPref("btimerange", TrafficMonitorService.timeRangeEnabled);
            TrafficMonitorService.startTimeRangeIndex =
                    getIntPref("starttimerangeindex", TrafficMonitorService.startTimeRangeIndex);
            TrafficMonitorService.endTimeRangeIndex =
                    getIntPref("endtimerangeindex", TrafficMonitorService.endTimeRangeIndex);

        }
        // Needs initToggles and initTimeRange to have run first, or the toggles and seek bar are
        // still null.
        syncPrefsToViews();
        setControlsEnabled(TrafficMonitorService.showIndicator);
    }

    /**
     * Disables every row but leaves the add and edit buttons alone.
     */
    private void disableAppRows() {
        if (appRows != null) {
            for (int i = 0; i != appRows.size(); i++) {
                ((ProfileRowView) appRows.get(i)).setRowEnabled(false);
            }
        }
    }

    /**
     * Re-enables rows only as far as showIndicator allows; with the indicator off they stay
     * disabled.
     */
    final void enableAppRows() {
        if (appRows != null) {
            for (int i = 0; i != appRows.size(); i++) {
                ((ProfileRowView) appRows.get(i)).setRowEnabled(
                        TrafficMonitorService.showIndicator);
            }
        }
    }

    /**
     * Builds appIcons from every home and launcher activity, keyed by package name. Home
     * activities are scanned first, and dupes lets only the first occurrence of each package in.
     */
    private void loadHomeAndLauncherApps() {
        // Shared by both loops, so a package found in the home list is skipped in the launcher
        // list.
        Hashtable<String, Boolean> dupes = new Hashtable<>();
        appIcons = new Hashtable<>();

        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        Intent homeIntent = new Intent(Intent.ACTION_MAIN, null);
        homeIntent.addCategory(Intent.CATEGORY_HOME);

        packageManager = appContext.getPackageManager();
        homeApps = (ArrayList) packageManager.queryIntentActivities(homeIntent, 0);
        launcherApps = (ArrayList) packageManager.queryIntentActivities(launcherIntent, 0);

        for(ResolveInfo app : (ArrayList<ResolveInfo>)homeApps) {
            String pkgName = app.activityInfo.applicationInfo.packageName;

            // The contains check drops PACKAGE_NAME as well as OLD_PACKAGE_NAME, since
            // "info.selmevia.android.appsettingPro" contains "info.selmevia.android.appsetting".
            if(!dupes.containsKey(pkgName)
                    && !pkgName.contains(TrafficIndicatorActivity.OLD_PACKAGE_NAME)) {
                String appName = app.activityInfo.applicationInfo.
                        loadLabel(packageManager).toString();

                Drawable icon = app.activityInfo.applicationInfo.loadIcon(packageManager);
                dupes.put(pkgName, true);
                appIcons.put(pkgName, icon);
            }
        }

        for (ResolveInfo app : (ArrayList<ResolveInfo>)launcherApps) {
            String pkgName = app.activityInfo.applicationInfo.packageName;

            if (!dupes.containsKey(pkgName)
                    && !pkgName.contains(TrafficIndicatorActivity.OLD_PACKAGE_NAME)) {
                String appName = app.activityInfo.applicationInfo.
                        loadLabel(packageManager).toString();

                Drawable icon = app.activityInfo.applicationInfo.loadIcon(packageManager);
                dupes.put(pkgName, true);
                appIcons.put(pkgName, icon);
            }
        }

        // Only appIcons outlives the call; the two query results are dropped.
        homeApps = null;
        launcherApps = null;
    }

    /**
     * The isXiaomi branch shows its own row and returns. Otherwise the warning block appears only
     * on Jelly Bean or newer, and only when both isGoogle and isSony
     * are false. Devices outside the three checked brands get showGenericWarning and return. For
     * the three brands, each show method checks its own flag, so only the matching one fills the
     * shared row. This runs from initViews and again on every resume.
     */
    private void updateVendorWarnings() {
        try {
            // All five flags are read again on each call, so every later check in this method uses
            // the current results.
            isSony = AppUtils.isSonyDevice();
            isGoogle = AppUtils.isGoogleDevice();
            isXiaomi = AppUtils.isXiaomiNonAndroidOne();
            isHuawei = AppUtils.isHuaweiDevice();
            isSamsung = AppUtils.isSamsungDevice();

            if (isXiaomi) {
                // Xiaomi
                LinearLayout xiaomiSpecialWarningRow = findViewById(R.id.xiaomiSpecialWarningRow);
                if (xiaomiSpecialWarningRow != null) {
                    xiaomiSpecialWarningRow.setVisibility(View.VISIBLE);
                }

                Button btn = findViewById(R.id.btnXiaomiSpecialPermission);
                btn.setOnClickListener(new SpecialPermissionClickListener(this));
                return;
            }

            // Example: with isHuawei true, and isGoogle and isSony false, on API 16 or newer,
            // otherBrand is false. The three show calls run; only showHuaweiWarnings has its flag
            // set, so it alone fills the shared row.
            boolean showMessage = !isGoogle && !isSony;
            boolean otherBrand = !isXiaomi && !isHuawei && !isSamsung;

            if (showMessage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (otherBrand) {
                    showGenericWarning();
                    return;
                }
                showXiaomiMoreWarnings();
                showHuaweiWarnings();
                showSamsungWarnings();
            } else {
                // Reached when isGoogle or isSony is true, or on a version older than Jelly Bean;
                // the shared warning row is hidden.
                LinearLayout xiaomiWarningRow = findViewById(R.id.xiaomiWarningRow);
                if (xiaomiWarningRow != null) {
                    xiaomiWarningRow.setVisibility(View.GONE);
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the shared warning row with the generic texts and hides all three warning lines, so
     * only the attention line shows. ToggleVisibilityClickListener on that line toggles the hidden
     * lines. warningText3 gets no text here and keeps what the layout gives it.
     */
    private void showGenericWarning() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                LinearLayout warningRow = findViewById(R.id.xiaomiWarningRow);
                TextView attentionText = findViewById(R.id.tvXiaomiAttention);
                TextView longRunningWarningText = findViewById(R.id.tvXiaomiWarning);
                TextView warningText2 = findViewById(R.id.tvXiaomiWarning2);
                TextView warningText3 = findViewById(R.id.tvXiaomiWarning3);

                attentionText.setTextColor(Color.BLACK);
                longRunningWarningText.setTextColor(Color.GRAY);
                warningText2.setTextColor(Color.GRAY);
                warningText3.setTextColor(Color.GRAY);

                warningRow.setVisibility(View.VISIBLE);

                String attention = appContext.getString(R.string.attention_ge);
                String warning = appContext.getString(R.string.long_running_warning_ge);
                String warning2 = appContext.getString(R.string.autostart_warning_ge);
                attentionText.setText(attention);
                longRunningWarningText.setText(warning);
                warningText2.setText(warning2);
                longRunningWarningText.setVisibility(View.GONE);
                warningText3.setVisibility(View.GONE);
                warningText2.setVisibility(View.GONE);

                attentionText.setOnClickListener(new ToggleVisibilityClickListener(this, warningText2, longRunningWarningText, warningText3));

                updateGenericAttention();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Appends " ..." to the attention text while warningText2 is hidden and drops it once that
     * line is visible. For example, a collapsed row reads as the attention_ge text followed by "
     * ...". Both views are found again on each call, so a click listener can call this after
     * toggling, and the attention view is returned.
     */
    final TextView updateGenericAttention() {
        TextView attentionText = findViewById(R.id.tvXiaomiAttention);
        TextView warningText2 = findViewById(R.id.tvXiaomiWarning2);

        String attentionExtra = warningText2.getVisibility() == View.VISIBLE ? "" : " ...";

        attentionText.setText(appContext.getString(R.string.attention_ge)
                + attentionExtra);

        return attentionText;
    }

    /**
     * Shows the first warning line and the more image, and keeps the other three lines collapsed
     * until VisibilityToggleClickListener expands them. A tap on the attention text is passed on
     * to the image through ImageClickForwarder. Each warning line gets a listener that opens a
     * settings target.
     */
    private void showXiaomiMoreWarnings() {
        try {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN
                    && isXiaomi) {
                LinearLayout warningRow = findViewById(R.id.xiaomiWarningRow);
                TextView attentionText = findViewById(R.id.tvXiaomiAttention);
                TextView longRunningWarningText = findViewById(R.id.tvXiaomiWarning);
                TextView warningText2 = findViewById(R.id.tvXiaomiWarning2);
                TextView warningText3 = findViewById(R.id.tvXiaomiWarning3);
                TextView warningText4 = findViewById(R.id.tvXiaomiWarning4);
                ImageView warningTextMore = findViewById(R.id.tvXiaomiMore);

                warningRow.setVisibility(View.VISIBLE);
                warningTextMore.setVisibility(View.VISIBLE);
                longRunningWarningText.setVisibility(View.VISIBLE);
                warningText2.setVisibility(View.GONE);
                warningText3.setVisibility(View.GONE);
                warningText4.setVisibility(View.GONE);

                longRunningWarningText.setOnClickListener(
                        new PackageIntentClickListener1(this));

                warningText2.setOnClickListener(
                            new PackageIntentClickListener2(this));

                warningTextMore.setOnClickListener(
                        new VisibilityToggleClickListener(this, warningText3,
                                longRunningWarningText, warningText2,
                                warningText4, warningTextMore));

                attentionText.setOnClickListener(
                        new ImageClickForwarder(this, warningTextMore));
                longRunningWarningText.setOnClickListener(
                        new PackageIntentClickListener3(this));
                warningText2.setOnClickListener(
                        new PackageIntentClickListener4(this));
                warningText3.setOnClickListener(
                        new PackageIntentClickListener5(this));
                warningText4.setOnClickListener(
                        new OpenAppInfoClickListener(this));
            }
        } catch(Exception ex) { ex.printStackTrace(); }
    }



    /**
     * Reuses the shared row with the _hw strings. The first line is visible, lines two and three
     * stay collapsed behind the more image, and the attention text passes its clicks to that image
     * through ImageClickForwarder2. Each line gets its own action listener.
     */
    private void showHuaweiWarnings() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN
                    && isHuawei) {
                LinearLayout warningRow = findViewById(R.id.xiaomiWarningRow);
                TextView attentionText = findViewById(R.id.tvXiaomiAttention);
                TextView warningText1 = findViewById(R.id.tvXiaomiWarning);
                TextView warningText2 = findViewById(R.id.tvXiaomiWarning2);
                TextView warningText3 = findViewById(R.id.tvXiaomiWarning3);
                ImageView warningTextMore = findViewById(R.id.tvXiaomiMore);

                warningRow.setVisibility(View.VISIBLE);

                String attention = appContext.getString(R.string.attention_hw);
                attentionText.setText(attention);

                String warning1 = appContext.getString(R.string.hw_warning);
                warningText1.setText(warning1);

                String warning2 = appContext.getString(R.string.long_running_warning_hw);
                warningText2.setText(warning2);

                String warning3 = appContext.getString(R.string.autostart_warning_hw);
                warningText3.setText(warning3);

                warningTextMore.setVisibility(View.VISIBLE);
                warningText1.setVisibility(View.VISIBLE);
                warningText2.setVisibility(View.GONE);
                warningText3.setVisibility(View.GONE);

                warningText1.setOnClickListener(
                        new StaticActionClickListener1(this));

                warningText2.setOnClickListener(
                        new StaticActionClickListener2(this));

                warningText3.setOnClickListener(new SettingsActionClickListener(this));

                warningTextMore.setOnClickListener(
                        new VisibilityToggleClickListener2(this, warningText3,
                                warningText1, warningText2, warningTextMore));

                attentionText.setOnClickListener(
                        new ImageClickForwarder2(this, warningTextMore));
            }
        } catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Sets the _sy attention text and first warning and collapses the next two lines. Unlike the
     * other variants it attaches no click listeners, so the lines keep any listeners they already
     * had.
     */
    private void showSamsungWarnings() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN
                    && isSamsung) {
                LinearLayout warningRow = findViewById(R.id.xiaomiWarningRow);
                TextView attentionText = findViewById(R.id.tvXiaomiAttention);
                TextView warningText1 = findViewById(R.id.tvXiaomiWarning);
                TextView warningText2 = findViewById(R.id.tvXiaomiWarning2);
                TextView warningText3 = findViewById(R.id.tvXiaomiWarning3);

                warningRow.setVisibility(View.VISIBLE);

                String attention = appContext.getString(R.string.attention_sy);
                attentionText.setText(attention);

                String warning1 = appContext.getString(R.string.long_running_warning_sy);
                warningText1.setText(warning1);

                warningText2.setVisibility(View.GONE);
                warningText3.setVisibility(View.GONE);
            }
        } catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Static refresh callable without an instance. It uses the static add and edit buttons, so
     * initToggles must have run or it throws NullPointerException; it then rewrites the header.
     */
    public static void refreshSwitches(Context context) {
        addButton.setEnabled(TrafficMonitorService.showIndicator);
        editButton.setEnabled(TrafficMonitorService.showIndicator);

        updateHeaderText(context);
    }

    // enable or disable the controls on UI
    void setControlsEnabled(boolean enabled) {
        notifyToggle.setEnabled(enabled);

        startOnBootToggle.setEnabled(enabled);
        notifyShortcutToggle.setEnabled(enabled);
        addButton.setEnabled(enabled);
        editButton.setEnabled(enabled);

        applyProfileToggle.setEnabled(enabled);
        // The profile-toast toggle stays disabled on Lollipop and newer, or in legacyMode,
        // whatever enabled says.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                || TrafficMonitorService.legacyMode) {

            applyProfileToggle.setEnabled(false);
        }

        // Null during the first initViews, because loadAppRows calls this before initTimeRange.
        // timeRangeSeekBar is created in that same method, so one check covers both.
        if (timeRangeToggle != null) {
            timeRangeToggle.setEnabled(enabled);

            // The seek bar is usable only when the controls are on and the time-range feature is
            // enabled.
            if (enabled) {
                timeRangeSeekBar.setEnabled(TrafficMonitorService.timeRangeEnabled);
            } else {
                timeRangeSeekBar.setEnabled(false);
            }
        }
        // The status text is refreshed on every call, whether the controls end up enabled or not.
        updateTimeRangeStatus();

        if (enabled) {
            if (appRows != null) {
                for (int i = 0; i != appRows.size(); i++) {
                    ((ProfileRowView) appRows.get(i)).setRowEnabled(true);
                }
            }
        } else {
            if (appRows != null) {
                for (int i = 0; i != appRows.size(); i++) {
                    ((ProfileRowView) appRows.get(i)).setRowEnabled(false);
                }
            }
        }

        // With isTrial false the two notify toggles are forced off again after being set above;
        // with isTrial true the free-limit text is removed from the footer instead.
        if (!isTrial) {

            notifyToggle.setEnabled(false);

            notifyShortcutToggle.setEnabled(false);

        } else {

            footerLayout = (LinearLayout) findViewById(R.id.layoutFooter);
            freeLimitText = (TextView) findViewById(R.id.tvFreeLimit);
            footerLayout.removeView(freeLimitText);

        }
    }

    /**
     * Resets the header to the plain init message, then picks a more specific text. With
     * hasChannelSupport it shows the delete help and returns, skipping the do-not-disturb part.
     * From Marshmallow on it asks for the draw-over-apps permission when an orientation profile
     * exists and the permission is missing, and shows the help lines otherwise. It needs the
     * static views from initToggles; any exception is printed.
     */
    static void updateHeaderText(Context context) {
        try {
            if (context != null && initMessageView != null) {
                String point = context.getString(R.string.point_prefix);
                initMessageView.setText(point + " " + context.getString(R.string.init_message));
                AppUtils.applyPlainTextFlags(initMessageView);
                initMessageView.setCompoundDrawables(null, null, null, null);
                // Replaces any click listener set by an earlier call; only the overlay branch
                // below installs OverlayPermissionClickListener.
                initMessageView.setOnClickListener(new NoOpClickListener2());

                if (TrafficMonitorService.hasChannelSupport) {
                    initMessageView.setText(context.getString(R.string.delete_help));
                    return;
                }

                if (AppUtils.isMarshmallowOrNewer()) {
                    boolean allowed = AppUtils.isOverlayAllowed(context);
                    boolean hasOrientationProfile = AppUtils.hasOrientationProfile(context);
                    // Example: allowed false with an orientation profile gives true; with no
                    // orientation profile it is false whatever allowed is.
                    boolean showOverlayWarning = hasOrientationProfile ? !allowed : false;
                    if (showOverlayWarning) {
                        String addHelp =
                                context.getString(R.string.please_grant_permission_draw_over_apps);
                        initMessageView.setText(addHelp);
                        AppUtils.applyUnderline(initMessageView);
                        initMessageView.setOnClickListener(new OverlayPermissionClickListener(context));
                    } else {
                        String addHelp =
                                point + " " + context.getString(R.string.app_setting_help)
                                + "\n\n" + point + " "
                                + context.getString(R.string.draw_over_apps_permission_desc);

                        initMessageView.setText(addHelp);
                    }
                } else {
                    String addHelp =
                            point + " " + context.getString(R.string.app_setting_help);
                    initMessageView.setText(addHelp);
                }

                if (context != null) {
                    // updates dnd
                    boolean grantDnd = AppUtils.isNotificationPolicyGranted(context);
                    // The do-not-disturb row shows only while notification policy access is not
                    // granted.
                    if (!grantDnd) {
                        dndLayout.setVisibility(View.VISIBLE);
                    } else {
                        dndLayout.setVisibility(View.GONE);
                    }

                    String dndText = context.getString(R.string.dnd_description);
                    dndMessageView.setText(dndText);

                    AppUtils.applyUnderline(dndMessageView);

                    dndMessageView.setOnClickListener(new NotificationPolicyClickListener(context));
                }
            }
        } catch(Exception ex) { ex.printStackTrace(); }

    }

    /**
     * Writes every setting from TrafficMonitorService's static fields under the keys that
     * loadPreferences reads, and commits synchronously. Being static, it relies on appContext and
     * so only works after onCreate.
     */
    public static void savePreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("bfirstrun", TrafficMonitorService.isFirstRun);
        editor.putBoolean("bindicator", TrafficMonitorService.showIndicator);

        editor.putBoolean("bshownotify", TrafficMonitorService.showNotify);
        editor.putBoolean("bstartonboot", TrafficMonitorService.startOnBoot);
        editor.putBoolean("bnotifyshortcut", TrafficMonitorService.notifyShortcut);
        editor.putBoolean("bshowapplyprofile", TrafficMonitorService.showApplyProfileToast);
        editor.putBoolean("baskrate", TrafficMonitorService.askRate);
        editor.putBoolean("btimerange", TrafficMonitorService.timeRangeEnabled);
        editor.putInt("starttimerangeindex", TrafficMonitorService.startTimeRangeIndex);
        editor.putInt("endtimerangeindex", TrafficMonitorService.endTimeRangeIndex);
        editor.commit();
    }

    /**
     * Static, so it relies on initToggles having found both buttons.
     */
    public static void disableAddEdit() {
        addButton.setEnabled(false);
        editButton.setEnabled(false);
    }

    /**
     * Creates the fallback profile only when the table is empty. Its settings come from the
     * device's current volumes, ringer mode, bluetooth and auto-brightness state. Its package name
     * default.profile.all marks it, and removeUnsupportedProfiles skips that name when pruning.
     */
    public static void ensureDefaultProfile() {
        if (profileDao == null) {
            profileDao = new ProfileDb(appContext);
        }
        int count = profileDao.getProfileCount();
        if (count == 0) {
            Profile defProfile = new Profile();
            defProfile.setProfileName(appContext.getString(R.string.default_profile_name));

            defProfile.setPackageName("default.profile.all");

            // Fixed values: enabled 1, vibrate 0, wifi 0, auto-rotate 1, mobile data 0; the rest
            // are read from the device when the profile is created.
            defProfile.setEnabled(1L);
            defProfile.setVibrateFlag(0L);
            defProfile.setRingVolume(AppUtils.getRingVolume(appContext));
            defProfile.setNotificationVolume(AppUtils.getNotificationVolume(appContext));

            // only set the brightness when it can be read
            int brightnessPercent = AppUtils.getBrightnessPercent(appContext);
            if (brightnessPercent != -1) {
                defProfile.setBrightness(brightnessPercent);
            }

            defProfile.setSystemVolume(AppUtils.getSystemVolume(appContext));
            defProfile.setMusicVolume(AppUtils.getMusicVolume(appContext));
            defProfile.setWifiEnabled(0L);
            defProfile.setAutoRotate(1L);
            defProfile.setBluetoothEnabled(AppUtils.getBluetoothState(appContext));
            defProfile.setMobileDataState(0L);

            defProfile.setSilentFlag(AppUtils.getRingerModeState(appContext));

            defProfile.setNotes("");

            defProfile.setAutoBrightnessEnabled(AppUtils.isAutoBrightnessEnabled(appContext));

            profileDao.addProfile(defProfile);
        }
    }

    /**
     * Pushes the full profile list from the database into the service, so it sees rows added or
     * deleted from this screen.
     */
    public static void syncProfiles() {
        if (profileDao == null) {
            profileDao = new ProfileDb(appContext);
        }
        List<Profile> profiles = profileDao.getAllProfiles();
        TrafficMonitorService.setProfileList(profiles);
    }

    /**
     * Finishes the stored instance once; mainActivity is set to null, so a second call does
     * nothing.
     */
    public static void finishMainActivity() {
        try {
            if (mainActivity != null && !mainActivity.isFinishing()) {
                mainActivity.finish();
                mainActivity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a long Snackbar only when the indicator is on, the time range is enabled and the
     * current time is outside it.
     */
    private void checkNotInTimeRange() {
        boolean enabled = TrafficMonitorService.isTimeRangeEnabled();
        boolean inTimeRange = TrafficMonitorService.isInTimeRange();

        boolean showIndicator = TrafficMonitorService.showIndicator;
        if (showIndicator && enabled && !inTimeRange) {
            final ScrollView mainScrollView = findViewById(R.id.mainScrollview);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(appContext.getString(R.string.not_in_time_range));

            Snackbar.make(mainScrollView, stringBuilder,
                    Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Registers this activity and its fragment manager with the application object; onDestroy
     * removes the registration.
     */
    private void initApplication() {
        app = (ApplicationEx) getApplication();
        app.setFragmentManager(getFragmentManager());
        ApplicationEx.setTrafficIndicatorActivity(this);
    }

    /**
     * From Lollipop on: if the usage-access settings screen exists but permission is missing, it
     * asks and stops. If that screen does not exist, it says so and stops. Only when usage access
     * is in place, or on older versions, does it go on to checkWriteSettings, so at most one of
     * these dialogs appears per resume.
     */
    private void checkUsageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            boolean hasUsageSetting = AppUtils.hasActivityFor(this, intent);
            if(hasUsageSetting) {
                boolean hasUsageStatsPermission = AppUtils.hasUsageStatsPermission(this);
                if (!hasUsageStatsPermission) {
                    showUsageAccessDialog();
                    return;
                }
            }
            else {
                showUsageNotSupported();
                return;
            }
        }

        checkWriteSettings();
    }

    /**
     * A one-button notice that the usage-access settings screen is not available on this device.
     */
    private void showUsageNotSupported() {
        String title = getString(R.string.access_usage_statistics);
        String message = getString(R.string.access_usage_statistics_not_supported);
        String positiveLabel = getString(R.string.ok);
        DialogInterface.OnClickListener positiveClickListener = new NoOpDialogListener5(this);
        DialogInterface.OnClickListener negativeClickListener = new NoOpDialogListener6(this);
        AppUtils.showMessageDialog(this, title, message, positiveLabel, positiveClickListener, 16);
    }

    /**
     * Acts only from Marshmallow on and only while Settings.System.canWrite is false. Devices
     * where isXiaomiNonAndroidOne is true get the variant with a language-specific diagram.
     */
    private void checkWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                if (AppUtils.isXiaomiNonAndroidOne()) {
                    showWriteSettingsXiaomi();
                } else {
                    showWriteSettings();
                }
            }
        }
    }

    /**
     * Closes any write-settings dialog still open and shows a new one with a diagram picked by
     * lang_res. For values other than en, cn and tw no image is set, and the layout's own drawable
     * stays.
     */
    private void showWriteSettingsXiaomi() {
        if (currentDialogInterface != null) {
            currentDialogInterface.dismiss();
        }

        String txtTitle = appContext.getString(R.string.write_settings_title);
        String txtContinue = appContext.getString(R.string.go);
        DialogInterface.OnClickListener dialogListener = new WriteSettingsClickListener(this);

        View diagramView = LayoutInflater.from(appContext)
                .inflate(R.layout.write_system_setting_diagram_xiaomi, null);

        {
            ImageView image = diagramView.findViewById(R.id.image);
            int drawableId;
            String strResId = getString(R.string.lang_res);
            if (strResId.equals("en")) {
                drawableId = R.drawable.other_settings_en;
                image.setImageResource(drawableId);
            } else if (strResId.equals("cn")) {
                drawableId = R.drawable.other_settings_sc;
                image.setImageResource(drawableId);
            } else if (strResId.equals("tw")) {
                drawableId = R.drawable.other_settings_tw;
                image.setImageResource(drawableId);
            }
        }

        currentDialogInterface = AppUtils.showCustomDialog(appContext, txtTitle, txtContinue, dialogListener, diagramView);
    }

    /**
     * Same as showWriteSettingsXiaomi, with the generic diagram and WriteSettingsDialogListener.
     */
    private void showWriteSettings() {
        if (currentDialogInterface != null) {
            currentDialogInterface.dismiss();
        }

        String txtTitle = appContext.getString(R.string.write_settings_title);
        String txtContinue = appContext.getString(R.string.go);
        DialogInterface.OnClickListener diagramListener = new WriteSettingsDialogListener(this);

        View diagramView = LayoutInflater.from(appContext)
                .inflate(R.layout.write_system_setting_diagram, null);

        currentDialogInterface = AppUtils.showCustomDialog(appContext, txtTitle, txtContinue, diagramListener, diagramView);
    }


    /**
     * Reloads the rows, pushes profiles to the service, then rechecks overlay permission, which
     * checkOverlayPermission requests only when an orientation profile exists.
     */
    public void refreshAll() {
        refreshAppList();

        syncProfiles();

        checkOverlayPermission();
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /**
     * Opens the demo video URL in whatever handles ACTION_VIEW; if nothing can, the exception is
     * printed.
     */
    public void openYoutubeDemo() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://www.youtube.com/watch?v=v0kM7XUyEz8"));

            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Nulling profileDao makes the next database use create a fresh ProfileDb.
     */
    public void clearCache() {
        appRows = null;
        profileDao = null;
        // Only a hint; the dropped rows and database helper are reclaimed whenever the collector
        // runs.
        System.gc();
    }

    public void openWriteSettings() {
        try {
            // REQUEST_WRITE_SETTINGS (0) serves as the request code, and onActivityResult only forwards it to
            // super.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS), REQUEST_WRITE_SETTINGS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every toggle and the seek bar from the service's fields. setChecked fires each toggle's
     * listener when its state changes, so this can run IndicatorToggleListener and the others. The
     * seek bar's values are the start and end indices.
     */
    public void syncPrefsToViews() {
        startOnBootToggle.setChecked(TrafficMonitorService.startOnBoot);
        notifyShortcutToggle.setChecked(TrafficMonitorService.notifyShortcut);
        notifyToggle.setChecked(TrafficMonitorService.showNotify);
        indicatorToggle.setChecked(TrafficMonitorService.showIndicator);
        applyProfileToggle.setChecked(TrafficMonitorService.showApplyProfileToast);
        timeRangeToggle.setChecked(TrafficMonitorService.timeRangeEnabled);
        timeRangeSeekBar.setSelectedMinValue(TrafficMonitorService.startTimeRangeIndex);
        timeRangeSeekBar.setSelectedMaxValue(TrafficMonitorService.endTimeRangeIndex);
    }

    /**
     * Returns false and shows DIALOG_UNINSTALL when a package with the same name as
     * OLD_PACKAGE_NAME is installed; onResume then skips checkUsageAccess. Otherwise it returns
     * true. It runs on every resume, so the dialog comes back each time while that package stays
     * installed.
     */
    public boolean checkUninstallFree() {
        final String toPackageName = "info.selmevia.android.appsetting";
        boolean appInstalled = AppUtils.isPackageInstalled(toPackageName, this);
        if (appInstalled) {
            uninstallPromptShown = true;
            showDialog(DIALOG_UNINSTALL);
            return false;
        } else {
            uninstallPromptShown = false;
            return true;
        }
    }

    /**
     * Rows are disabled at once, and DelayedCheckRunnable runs 500 ms later on a Handler for the
     * calling thread. An exception while posting is silently dropped.
     */
    public void refreshAfterDelay() {
        disableAppRows();
        try {
            Handler handler = new Handler();
            handler.postDelayed(new DelayedCheckRunnable(this), 500);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes from the database every profile whose package is no longer installed, except
     * default.profile.all. It then pushes the list to the service and rebuilds the rows. The loop
     * walks the list fetched beforehand, so deleting database rows does not shift its indices.
     */
    public void removeUnsupportedProfiles() {
        if (profileDao == null) {
            profileDao = new ProfileDb(appContext);
        }
        List<Profile> list = profileDao.getAllProfiles();

        if (list != null) {
            // remove packages that is not installed
            for (int i = 0; i != list.size(); i++) {
                Profile t = list.get(i);
                // The default profile's package name matches no installed app, so it is never
                // checked or deleted.
                if (!t.packageName.equals("default.profile.all")) {

                    boolean isInstalled = AppUtils.isPackageInstalled(t.packageName, this);

                    if (!isInstalled) {
                        profileDao.deleteProfile(t);
                    }
                }
            }
        }

        syncProfiles();

        loadAppRows();
    }

    /**
     * Locks the screen to its current orientation and uses the display rotation to tell normal
     * from reverse. Portrait with rotation 90 or 180 gives REVERSE_PORTRAIT, otherwise PORTRAIT.
     * Landscape with rotation 180 or 270 gives REVERSE_LANDSCAPE. Landscape with rotation 0 or 90
     * reaches default, because the break sits inside the if, and gets LANDSCAPE, as does any other
     * orientation value.
     */
    public void lockOrientation() {
        int rotation = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();

        int tempOrientation = appContext.getResources().getConfiguration().orientation;
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        switch (tempOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_270) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_90) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                }
            default:
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
        }
        setRequestedOrientation(orientation);
    }

    /**
     * Hands every result, including REQUEST_INVITE and REQUEST_WRITE_SETTINGS, to super without
     * handling it here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The drawer toggle needs the new configuration to keep its icon in step; the gc call is only
     * a hint.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
        System.gc();
    }

    /**
     * appContext and mainActivity are set first because initViews and the static helpers read
     * them. Views are built only when the service has started; otherwise no layout is set, and
     * onResume finishes the activity and starts the service.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this;

        mainActivity = this;

        initApplication();
        AppUtils.setStatusBarColor(this, Color.BLACK);

        AppUtils.disablePermanentMenuKey(appContext);

        if (isServiceEnabled()) {
            initViews();

            // Applies the stored indicator state to the service before the controls are set to
            // match.
            TrafficMonitorService.setMonitoringEnabled(
                    TrafficMonitorService.showIndicator, appContext);

            setControlsEnabled(TrafficMonitorService.showIndicator);
        }
    }


    /**
     * Id 0 builds an upgrade dialog; yes goes to GooglePlayDialogListener and no to
     * CancelDialogListener. Any other id goes to the framework.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.upgrade_pro_title))
                        .setMessage(getString(R.string.upgrade_pro_desc))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes),
                                new GooglePlayDialogListener(this))
                        .setNegativeButton(getString(R.string.no),
                                new CancelDialogListener(this));

                return builder.create();
            default:
                break;
        }
        return super.onCreateDialog(id);
    }

    /**
     * showDialog(int) reaches this two-argument form first. The framework's default then calls
     * onCreateDialog(int), so ids not matched here still reach the method above.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            case DIALOG_UNINSTALL:
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.uninstall_free_title))
                        .setMessage(getString(R.string.uninstall_free_desc))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes),
                                new UninstallDialogListener(this))
                        .setNegativeButton(getString(R.string.no),
                                new DismissDialogListener(this));

                return builder.create();
            default:
                break;
        }
        return super.onCreateDialog(id, args);
    }

    /**
     * Hides the rate item when isPackageWarning is set, and shows the special-permission item with
     * a brand suffix only on the two checked device kinds. It always hides the four items that
     * open other store listings. The permission-check visibility set here is recomputed by
     * onPrepareOptionsMenu before each display.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.optionmenu, menu);
        if(TrafficMonitorService.isPackageWarning) {
            MenuItem rateItem = menu.findItem(R.id.miRate);
            rateItem.setVisible(false);
        }

        MenuItem miCpuMonitor = menu.findItem(R.id.miCpuMonitor);
        MenuItem miDataMonitor = menu.findItem(R.id.miDataMonitor);
        MenuItem miUsageAnalyzer = menu.findItem(R.id.miUsageAnalyzer);
        MenuItem miOther = menu.findItem(R.id.miOther);
        MenuItem miPermissionCheck = menu.findItem(R.id.miPermissionCheck);
        MenuItem miSpecialPermission = menu.findItem(R.id.miSpecialPermission);

        if (AppUtils.isXiaomiNonAndroidOne()) {
            miSpecialPermission.setTitle(getString(R.string.special_permission)
                    + " (" + getString(R.string.brand_xiaomi) + ")");
            miSpecialPermission.setVisible(true);
        } else if (AppUtils.isHuaweiDevice()) {
            miSpecialPermission.setTitle(getString(R.string.special_permission)
                    + " (" + getString(R.string.brand_huawei) + ")");
            miSpecialPermission.setVisible(true);
        }
        miCpuMonitor.setVisible(false);
        miDataMonitor.setVisible(false);
        miUsageAnalyzer.setVisible(false);
        miOther.setVisible(false);

        if (AppUtils.isMarshmallowOrNewer()) {
            miPermissionCheck.setVisible(true);
        } else {
            miPermissionCheck.setVisible(false);
        }
        return true;
    }

    /**
     * super runs first; then the monitor thread is interrupted and the static references to this
     * instance are cleared, so they do not outlive it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyCleanup();

        ApplicationEx.setTrafficIndicatorActivity(null);
        TrafficIndicatorActivity.visible = false;
        mainActivity = null;
    }

    /**
     * Back first moves the whole task to the background, and the event is then still passed on to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The drawer toggle gets the first chance, so the home button opens or closes the drawer
     * before the menu switch is consulted.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.miShare:
                shareThisApp();
                return true;
            case R.id.miRate:
                rateApp();
                return true;
            case R.id.action_exit:
                showExitConfirm();
                return true;
            case R.id.miDemo:
                showDemo();
                return true;
            case R.id.miAbout:
                openAbout();
                return true;
            case R.id.miRulebot:
                openRulebotStore();
                return true;
            case R.id.miOther:
                openOtherApps();
                return true;
            case R.id.miCpuMonitor:
                openCpuMonitorStore();
                return true;
            case R.id.miDataMonitor:
                openDataMonitorStore();
                return true;
            case R.id.miUsageAnalyzer:
                openUsageAnalyzerStore();
                return true;
            case R.id.miDebugOverlayPermission:
                openOverlaySettings();
                return true;
            case R.id.miSpecialPermission:
                showSpecialPermissionDialog();
                return true;
            case R.id.miPermissionCheck:
                openPermissionCheck();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Saves settings only when the service has started, then always pushes profiles to the service
     * and drops appRows and profileDao through clearCache. Row loops that run before the next
     * loadAppRows see null and do nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(isServiceEnabled()) {
            savePreferences();

            inForeground = false;
        }

        syncProfiles();

        clearCache();

        TrafficIndicatorActivity.visible = false;
    }

    /**
     * syncState after restoration makes the drawer icon match whether the drawer is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Runs before every display of the menu, overriding onCreateOptionsMenu: the permission-check
     * item shows only on Marshmallow or newer while PermissionCheckActivity.allPermissionsGranted
     * returns false.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem miPermissionCheck = menu.findItem(R.id.miPermissionCheck);
        if (AppUtils.isMarshmallowOrNewer() &&
                !PermissionCheckActivity.allPermissionsGranted(appContext)) {
            miPermissionCheck.setVisible(true);
        } else {
            miPermissionCheck.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Marks the screen visible and clears exiting. It commits exit=false and bfirstrun=false
     * before loadPreferences, so isFirstRun reads back as false. When the service has not started,
     * the activity finishes and starts the service with startbyuser, and the rest of the method
     * still runs. super.onResume is called last.
     */
    @Override
    protected void onResume() {
        TrafficIndicatorActivity.exiting = false;
        TrafficIndicatorActivity.visible = true;

        TrafficMonitorService.isFirstRun = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("exit", false);
        editor.putBoolean("bfirstrun", false);
        editor.commit();

        if (isServiceEnabled()) {

            // loadPreferences needs the views from initViews, which onCreate only built under this
            // same condition.
            loadPreferences();

            inForeground = true;

            checkNotInTimeRange();
        } else {
            finish();

            Intent i = new Intent();
            i.setClass(this, TrafficMonitorService.class);
            i.putExtra("startbyuser", true);
            TrafficMonitorService.startServiceCompat(this, i);
        }

        // Runs on each resume, so profiles of packages removed in the meantime are pruned and the
        // rows rebuilt; after clearCache this also creates profileDao again.
        removeUnsupportedProfiles();

        refreshOnUi();

        updateVendorWarnings();

        // The usage-access and write-settings checks run only when the uninstall prompt was not
        // shown.
        if (checkUninstallFree()) {
            checkUsageAccess();
        }

        super.onResume();
    }
}
