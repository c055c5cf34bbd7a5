/*
 * Drives a profile-editing dialog whose widgets mirror one Profile row. onCreateDialog reads the
 * newInstance arguments and inflates the layout. It then runs setupWifiWarning, bindViews, the two
 * spinner setups and loadProfile in that order: bindViews sets slider maximums before loadProfile
 * sets progress, and the spinners need adapters before a selection is applied. The separate slider
 * and toggle listener classes read the package-visible value labels and useAlternateVolumes to
 * keep the text current. Pressing OK runs saveProfile, which rebuilds a Profile from widget state
 * and either updates or adds the stored row; onResume closes the dialog if the app is no longer
 * installed.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Dialog that edits one app's profile, or the shared default profile, and writes it back through
 * ProfileDb when OK is pressed. View fields stay null until onCreateDialog has run.
 */
public class AppSettingDialog extends DialogFragment {

    /**
     * Looked up from the layout and null-checked before use, so a layout without a toolbar still
     * works.
     */
    private Toolbar toolbar;

    private View dialogView;

    private String title;
    /**
     * Starts as the "name" argument, but bindViews replaces it with the app label from
     * getAppTitle, and that label is what saveProfile stores.
     */
    private String profileName;
    /**
     * Key for ProfileDb lookups; the literal "default.profile.all" marks the shared default
     * profile, which gets its own title, a disabled keep-awake toggle and no installed-package
     * check.
     */
    private String packageName;

    private TextView appNameView;
    private ImageView appIconView;
    private Drawable appIconDrawable;

    /**
     * Profile shown on open: the app's own row if one exists, else the default row; if the store
     * returns null, loadProfile leaves every widget untouched.
     */
    private Profile profile;
    /**
     * Created in loadProfile; saveProfile creates one itself if it is still null.
     */
    private ProfileDb profileStore;

    private Spinner modeSpinner;
    private Spinner orientationSpinner;
    /**
     * Warning row kept only for the default profile; updateDefaultWarning detaches it from its
     * parent for app profiles.
     */
    private LinearLayout defaultKeepAwakeWarning;

    private ToggleButton wifiToggle;
    private ToggleButton bluetoothToggle;
    private ToggleButton keepAwakeToggle;
    private ToggleButton autoBrightnessToggle;
    /**
     * Shown only when the AppUtils device check in setupWifiWarning passes, otherwise set to GONE.
     */
    private LinearLayout wifiWarningRow;

    private TextView wifiWarningText;
    private SeekBar ringtoneSeekBar;
    private SeekBar notificationSeekBar;
    private SeekBar musicSeekBar;
    private SeekBar systemSeekBar;
    private SeekBar brightnessSeekBar;

    /**
     * Value labels are package-visible so the slider listener classes can rewrite them on each
     * progress change.
     */
    TextView ringtoneValue;
    TextView notificationValue;
    TextView musicValue;
    TextView systemValue;
    private TextView systemVolumeTitle;
    TextView brightnessValue;
    private TextView notificationDesc;
    private TextView orientationDesc;
    private TextView ringtoneDesc;

    /**
     * Set in onCreateDialog from AppUtils.isAndroidPOrNewer before bindViews runs; when true, the
     * system slider uses the music maximum and the system and notification rows get the call and
     * alarm labels.
     */
    boolean useAlternateVolumes = false;

    /**
     * Stores the three values as fragment arguments under "title", "name" and "packageName", the
     * keys onCreateDialog reads back, so they survive the fragment being recreated.
     */
    public static AppSettingDialog newInstance(String title, String profileName,
                                               String packageName) {
        AppSettingDialog frag = new AppSettingDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("name", profileName);
        args.putString("packageName", packageName);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Precondition: bindViews and both spinner setups have run, since every widget here is
     * dereferenced. The app's own profile is preferred; otherwise the default row is shown, so a
     * new app starts from the default's values. Toggles count as on only for an exact stored 1,
     * the value toFlag writes.
     */
    private void loadProfile(String packageName) {
        profileStore = new ProfileDb(getActivity());
        boolean hasProfile = profileStore.hasProfile(packageName);
        if (hasProfile) {
            profile = profileStore.getProfile(packageName);
        } else {
            profile = profileStore.getProfile("default.profile.all");
        }

        if (profile != null) {
            // orientation
            orientationSpinner.setSelection((int) profile.getOrientation());

            // mode
            boolean isSilent = TrafficMonitorService.isFlagOn(profile.getSilentFlag());
            boolean isVibration = TrafficMonitorService.isFlagOn(profile.getVibrateFlag());

            // Mode positions match saveProfile's switch: silent plus vibrate gives 1, and silent
            // alone gives 2. Every other combination, including neither flag set, gives 0, which
            // saveProfile writes back as vibrate on and silent off.
            if (isSilent && isVibration) {
                modeSpinner.setSelection(1);
            } else if ((!isVibration) && isSilent) {
                modeSpinner.setSelection(2);
            } else {
                modeSpinner.setSelection(0);
            }

            // keep awake
            keepAwakeToggle.setChecked((profile.keepAwake == 1L));

            // wifi
            wifiToggle.setChecked((profile.wifi == 1L));

            // bluetooth
            bluetoothToggle.setChecked((profile.bluetooth == 1L));

            // auto brightness
            autoBrightnessToggle.setChecked((profile.autoBrightness == 1L));

            // Each maximum was already set in bindViews, and the listeners attached there also
            // fire on these setProgress calls, rewriting the same labels.
            ringtoneSeekBar.setProgress((int) profile.getRingVolume());
            notificationSeekBar.setProgress((int) profile.getNotificationVolume());
            musicSeekBar.setProgress((int) profile.getMusicVolume());
            systemSeekBar.setProgress((int) profile.getSystemVolume());
            brightnessSeekBar.setProgress((int) profile.getBrightness());

            // Labels show the value over the device maximum; for example, ring volume 5 with a
            // maximum of 7 reads "5/7", and brightness 60 reads "60%".
            brightnessValue.setText(profile.getBrightness() + "%");
            ringtoneValue.setText(profile.getRingVolume() + "/" + AppUtils.getRingMaxVolume(getActivity()));
            notificationValue.setText(profile.getNotificationVolume() + "/" + AppUtils.getNotificationMaxVolume(getActivity()));
            musicValue.setText(profile.getMusicVolume() + "/" + AppUtils.getMusicMaxVolume(getActivity()));

            // The denominator follows the system slider maximum chosen in bindViews, which is the
            // music maximum when useAlternateVolumes is set.
            if (useAlternateVolumes) {
                systemValue.setText(profile.getSystemVolume() + "/" + AppUtils.getMusicMaxVolume(getActivity()));
            } else {
                systemValue.setText(profile.getSystemVolume() + "/" + AppUtils.getSystemMaxVolume(getActivity()));
            }
        }
    }

    /**
     * Swaps the four toggles to a bundled holo background only on API 19 exactly; any exception is
     * printed, so styling cannot abort dialog creation.
     */
    private void applyToggleStyle() {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                autoBrightnessToggle.setBackgroundResource(R.drawable.btn_toggle_holo_light);
                keepAwakeToggle.setBackgroundResource(R.drawable.btn_toggle_holo_light);
                wifiToggle.setBackgroundResource(R.drawable.btn_toggle_holo_light);
                bluetoothToggle.setBackgroundResource(R.drawable.btn_toggle_holo_light);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at the end of bindViews and again by AutoBrightnessToggleListener on each
     * auto-brightness change; the brightness slider is usable only while auto brightness is off.
     */
    final void refreshVolumeControls() {
        boolean autoBrightness = autoBrightnessToggle.isChecked();
        brightnessSeekBar.setEnabled(!autoBrightness);

        // When the static isTrial flag is false, the ringtone and notification sliders and the
        // orientation spinner are disabled, and their labels get a " [PRO]" suffix.
        if (!TrafficIndicatorActivity.isTrial) {
            notificationSeekBar.setEnabled(false);
            ringtoneSeekBar.setEnabled(false);

            notificationDesc =  dialogView.findViewById(R.id.tvVolumeNotificationDesc);
            notificationDesc.setText(getActivity().getString(R.string.volume_notification) + " [PRO]");

            if (useAlternateVolumes) {
                // Alarm value will be adjusted
                notificationDesc.setText(getActivity().getString(R.string.volume_alarm_value) + " [PRO]");
            }

            ringtoneDesc =  dialogView.findViewById(R.id.tvVolumeRingtoneDesc);
            ringtoneDesc.setText(getActivity().getString(R.string.volume_ringtone) + " [PRO]");
            orientationDesc = dialogView.findViewById(R.id.tvOrientation);
            orientationDesc.setText(getActivity().getString(R.string.orientation) + " [PRO]");
            // On the first call from bindViews, the orientation spinner is not yet set up, so the
            // null check skips it; later calls from the toggle listener reach it.
            if (orientationSpinner != null) {
                orientationSpinner.setEnabled(false);
            }
        }

        // Runs after the block above, so with useAlternateVolumes the notification label always
        // ends as the plain alarm text, without the suffix.
        if (useAlternateVolumes) {
            notificationDesc = dialogView.findViewById(R.id.tvVolumeNotificationDesc);
            notificationDesc.setText(getActivity().getString(R.string.volume_alarm_value));
        }
    }

    /**
     * Encodes a toggle as 1 or 0, the form loadProfile compares against 1.
     */
    public int toFlag(ToggleButton tb) {
        if (tb.isChecked()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Precondition: dialogView is inflated and packageName and useAlternateVolumes are set, as
     * onCreateDialog arranges; packageName must not be null, since getAppTitle and the subtitle
     * branch call equals on it.
     */
    public void bindViews() {
        appIconDrawable = getAppIcon();
        profileName = getAppTitle();
        appNameView = dialogView.findViewById(R.id.tvAppName);
        appNameView.setText(profileName);
        appIconView = dialogView.findViewById(R.id.ivImage);
        // Falls back to the bundled default icon if getAppIcon returned null.
        if (appIconDrawable != null) {
            appIconView.setImageDrawable(appIconDrawable);
        } else {
            appIconView.setImageResource(R.drawable.ic_default_app);
        }

        toolbar = dialogView.findViewById(R.id.toolbar);

        keepAwakeToggle = dialogView.findViewById(R.id.toggleKeepAwake);

        wifiToggle = dialogView.findViewById(R.id.toggleWifi);
        bluetoothToggle = dialogView.findViewById(R.id.toggleBluetooth);
        autoBrightnessToggle = dialogView.findViewById(R.id.toggleAutoBrightness);

        defaultKeepAwakeWarning = dialogView.findViewById(R.id.layoutDefaultKeepAwakeWarning);

        ringtoneSeekBar = dialogView.findViewById(R.id.seekbarVolumeRingtoneValue);
        notificationSeekBar = dialogView.findViewById(R.id.seekbarVolumeNotificationValue);
        musicSeekBar = dialogView.findViewById(R.id.seekbarVolumeMusicValue);
        systemSeekBar = dialogView.findViewById(R.id.seekbarVolumeSystemValue);
        brightnessSeekBar = dialogView.findViewById(R.id.seekbarBrightnessValue);

        ringtoneValue = dialogView
                .findViewById(R.id.tvVolumeRingtoneValue);
        notificationValue = dialogView
                .findViewById(R.id.tvVolumeNotificationValue);
        systemVolumeTitle = dialogView.findViewById(R.id.tvVolumeSystemValueTitle);

        if (useAlternateVolumes) {
            systemVolumeTitle.setText(getString(R.string.volume_call_value));
        }

        brightnessValue = dialogView
                .findViewById(R.id.tvBrightnessValue);

        systemValue = dialogView
                .findViewById(R.id.tvVolumeSystemValue);

        musicValue = dialogView
                .findViewById(R.id.tvVolumeMusicValue);


        // The system slider first gets the system maximum, then the music maximum when
        // useAlternateVolumes is set, which is the same choice the labels in loadProfile and
        // SystemVolumeListener make.
        ringtoneSeekBar.setMax(AppUtils.getRingMaxVolume(getActivity()));
        notificationSeekBar.setMax(AppUtils.getNotificationMaxVolume(getActivity()));
        systemSeekBar.setMax(AppUtils.getSystemMaxVolume(getActivity()));
        if (useAlternateVolumes) {
            systemSeekBar.setMax(AppUtils.getMusicMaxVolume(getActivity()));
        }

        musicSeekBar.setMax(AppUtils.getMusicMaxVolume(getActivity()));

        // Listeners are attached before loadProfile runs, so its setProgress calls also trigger
        // these label updates.
        systemSeekBar.setOnSeekBarChangeListener(new SystemVolumeListener(this));
        musicSeekBar.setOnSeekBarChangeListener(new MusicVolumeListener(this));
        ringtoneSeekBar.setOnSeekBarChangeListener(new RingtoneVolumeListener(this));
        notificationSeekBar.setOnSeekBarChangeListener(new NotificationVolumeListener(this));
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessListener(this));

        autoBrightnessToggle.setOnCheckedChangeListener(new AutoBrightnessToggleListener(this));

        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.profile));

            // The default profile gets the all-apps subtitle; any other package gets its label
            // through getAppTitle, which is empty if the package is not found.
            if (packageName.equals("default.profile.all")) {
                toolbar.setSubtitle(getString(R.string.all_apps));
            } else {
                toolbar.setSubtitle(getString(R.string.settings_for, getAppTitle()));
            }
        }

        applyToggleStyle();

        refreshVolumeControls();
    }

    private void onViewsBound() {

    }

    /**
     * Called when dialog is dismissed
     */
    private void onDialogDismissed() {

    }

    /**
     * For the default profile, the keep-awake toggle is disabled and the warning stays visible.
     * For any other value, including null, the warning is detached from its parent so it takes no
     * space; the parent must be a ViewGroup for the cast.
     */
    private void updateDefaultWarning() {
        if (packageName != null && packageName.equals("default.profile.all")) {
            keepAwakeToggle.setEnabled(false);
        } else {
            if (defaultKeepAwakeWarning != null) {
                ((ViewGroup) defaultKeepAwakeWarning.getParent()).removeView(
                        defaultKeepAwakeWarning
                );
            }
        }
    }

    /**
     * Returns the default profile's name string for the default key, otherwise the installed app's
     * label; a package that cannot be found prints the exception and yields an empty string.
     */
    private String getAppTitle() {
        if (packageName.equals("default.profile.all")) {
            return getActivity().getString(R.string.default_profile_name);
        }

        try {
            ApplicationInfo info = getActivity().getPackageManager().getApplicationInfo(packageName, 0);
            return getActivity().getPackageManager().getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Any package the PackageManager cannot resolve gets the bundled default icon instead of an
     * exception reaching the caller.
     */
    private Drawable getAppIcon() {
        try {
            ApplicationInfo info = getActivity().getPackageManager().getApplicationInfo(packageName, 0);
            return getActivity().getPackageManager().getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return getResources().getDrawable(R.drawable.ic_default_app);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments come from newInstance; without them, getArguments() is null and these
        // reads fail.
        title = getArguments().getString("title");
        profileName = getArguments().getString("name");
        packageName = getArguments().getString("packageName");

        dialogView = getActivity().getLayoutInflater().inflate(
                R.layout.setting_app_view, null);

        // Must be set before bindViews, which reads it for slider maximums and labels.
        useAlternateVolumes = AppUtils.isAndroidPOrNewer();

        setupWifiWarning();
        bindViews();

        // Both spinners need their adapters before loadProfile selects positions in them.
        setupOrientationSpinner();
        setupModeSpinner();
        loadProfile(packageName);

        updateDefaultWarning();

        // OK saves through SaveClickListener; Cancel's listener does nothing, so closing the
        // dialog is its only effect.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setPositiveButton(getActivity().getString(R.string.ok),
                        new SaveClickListener(this))
                .setNegativeButton(getActivity().getString(R.string.cancel),
                        new CancelClickListener(this)).create();

        return dialog;
    }

    /**
     * Shows the wifi warning row only when the AppUtils device check passes, fills it with two
     * joined warning strings, and makes a tap open this app's details page.
     */
    private void setupWifiWarning() {
        if (dialogView == null) {
            return;
        }

        wifiWarningRow = dialogView.findViewById(R.id.miWifiWarningRow);
        wifiWarningText = dialogView.findViewById(R.id.tvWifiWarning);

        if (AppUtils.isXiaomiNonAndroidOne()) {
            wifiWarningRow.setVisibility(View.VISIBLE);
        } else {
            wifiWarningRow.setVisibility(View.GONE);
        }

        // Every "4. " in the second string is removed; for example, "4. Open settings" becomes
        // "Open settings".
        String msg = getString(R.string.wifi_update_warning) +
                "\n" + getString(R.string.wifi_update_warning_mi).replace("4. ", "");

        wifiWarningText.setText(msg);

        wifiWarningRow.setOnClickListener(new WifiWarningClickListener(this));
    }

    /**
     * Spinner positions are the mode codes 0, 1 and 2 that loadProfile selects and saveProfile's
     * switch reads, so the entry order of mode_array must match them.
     */
    private void setupModeSpinner() {
        String[] array = getResources().getStringArray(R.array.mode_array);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner = dialogView.findViewById(R.id.spinnerMode);
        modeSpinner.setAdapter(adapter);
    }

    /**
     * The selected position is stored directly as the profile's orientation value, and loadProfile
     * uses that value back as the position.
     */
    private void setupOrientationSpinner() {
        String[] array = getResources().getStringArray(R.array.orientation_array);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orientationSpinner = dialogView.findViewById(R.id.spinnerOrientation);
        orientationSpinner.setAdapter(adapter);
    }

    /**
     * Builds a fresh Profile from widget state: enabled set to 1 and empty notes by default,
     * orientation as the spinner position, toggles as 1 or 0, and slider progress as volumes and
     * brightness.
     */
    public void saveProfile() {
        if (profileStore == null) {
            profileStore = new ProfileDb(getActivity());
        }
        int orientation = orientationSpinner.getSelectedItemPosition();
        int mode = modeSpinner.getSelectedItemPosition();
        Profile newProfile =  new Profile();
        newProfile.setProfileName(this.profileName);
        newProfile.setPackageName(this.packageName);
        newProfile.setEnabled(1L);
        newProfile.setNotes("");
        newProfile.setOrientation(orientation);

        newProfile.setWifiEnabled(toFlag(wifiToggle));
        newProfile.setBluetoothEnabled(toFlag(bluetoothToggle));
        // Position 0 means vibrate only, 1 means silent with vibrate, and 2 or any other position
        // means silent without vibrate.
        switch (mode) {
            case 0:
                newProfile.setSilentFlag(0L);
                newProfile.setVibrateFlag(1L);
                break;
            case 1:
                newProfile.setSilentFlag(1L);
                newProfile.setVibrateFlag(1L);
                break;
            default:
                newProfile.setSilentFlag(1L);
                newProfile.setVibrateFlag(0L);
                break;
        }

        newProfile.setKeepAwakeEnabled(toFlag(keepAwakeToggle));
        newProfile.setAutoBrightnessEnabled(toFlag(autoBrightnessToggle));

        newProfile.setRingVolume(ringtoneSeekBar.getProgress());
        newProfile.setNotificationVolume(notificationSeekBar.getProgress());

        newProfile.setBrightness(brightnessSeekBar.getProgress());

        newProfile.setMusicVolume(musicSeekBar.getProgress());
        newProfile.setSystemVolume(systemSeekBar.getProgress());

        // For an existing row, the stored enabled flag, notes and id are kept, so only the edited
        // fields change; if the index lookup returns -1, a new row is added instead.
        boolean hasProfile = profileStore.hasProfile(packageName);
        if (hasProfile) {
            int id = profileStore.getProfileIndex(packageName);
            if (id != -1) {
                Profile oldProfile = profileStore.getProfileAt(id);
                newProfile.setEnabled(oldProfile.isEnabled());
                newProfile.setNotes(oldProfile.getNotes());
                newProfile.setId(id);
                profileStore.updateProfile(newProfile);
            } else {
                profileStore.addProfile(newProfile);
            }

        } else {
            profileStore.addProfile(newProfile);
        }
    }

    /**
     * Closes the dialog when an app profile's package is no longer installed; the default profile
     * is never dismissed here.
     */
    private void checkPackageInstalled() {
        Log.d("packagename", packageName);
        if (packageName != null && !packageName.equals("default.profile.all") &&
                !AppUtils.isPackageInstalled(packageName, getActivity())) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        onDialogDismissed();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning after the app was uninstalled elsewhere closes the
        // dialog.
        checkPackageInstalled();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is resized only when the AppUtils Marshmallow-or-newer check passes.
        if (AppUtils.isMarshmallowOrNewer()) {
            fitDialogWindow();
        }
    }

    /**
     * Makes the dialog fill the screen with a white background only for landscape phones.
     * Portrait, tablets, a detached fragment, or a missing dialog or window return early, and
     * exceptions are printed, leaving the default size.
     */
    private void fitDialogWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        try {
            if (AppUtils.isPortrait(activity) || AppUtils.isTablet(activity)) {
                return;
            }

            //get the Dialog
            Dialog dialog = getDialog();
            if (dialog == null) {
                return;
            }

            //get the window
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            //set the layout of the window
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
