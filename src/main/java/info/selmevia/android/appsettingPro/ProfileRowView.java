/*
 * Builds one list row for an app profile: it inflates the row layout, looks up the app's label and
 * icon, and wires a toggle, a configure button and a delete button to small listener classes that
 * call back into it. The package name default.profile.all marks the default row, whose delete
 * button and toggle stay disabled and whose name opens an explanation dialog. The updating flag is
 * raised whenever views are changed from code, so the toggle listener does not save those changes.
 * A static edit-mode flag on TrafficMonitorService decides which buttons are visible.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class ProfileRowView extends LinearLayout {

    private TextView nameText;
    private ImageView iconView;
    private Button deleteButton;
    private Button selectButton;
    private ToggleButton enableToggle;

    public String label;
    public String packageName;
    public String profileName;

    private Drawable appIcon;
    private boolean highlighted = false;
    private ProfileDb profileStore;

    public boolean enabled = false;
    public boolean starred = false;
    public boolean marked = false;

    // set while views are being updated from code, so the listeners ignore the changes
    boolean updating = false;
    /**
     * Read by the listeners; ConfigClickListener casts it to Activity, so the configure button
     * fails for rows built from a context that is not an Activity.
     */
    Context context;

    /**
     * Each int flag is true only when it equals 1, so 0, 2 and -1 all give false. A null or empty
     * apkPackgeName skips the icon and label lookup.
     */
    public ProfileRowView(Context context, String label, String apkPackgeName, int enabled, int starred, int marked) {
        super(context);

        this.context = context;
        this.label = label;
        this.packageName = apkPackgeName;

        this.enabled = enabled == 1;
        this.starred = starred == 1;
        this.marked = marked == 1;

        // initViews must run first because it assigns enableToggle, which applyToggleBackground
        // uses.
        initViews(context);
        applyToggleBackground();
    }

    private void initViews(Context context) {
        // This is raised before the listeners are attached and the toggle is set, so the
        // setChecked call in updateView below does not reach saveEnabledState.
        updating = true;

        LayoutInflater mInflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.profile_row_view, this, true);

        nameText = findViewById(R.id.tvName);
        // Shows the passed label first; if the package lookup succeeds, label is replaced and
        // updateView below redraws the name with the app's own label.
        nameText.setText(label);

        iconView = findViewById(R.id.image);

        deleteButton = findViewById(R.id.btnDel);
        selectButton = findViewById(R.id.btnSelect);
        enableToggle = findViewById(R.id.toggleEnable);

        enableToggle.setOnCheckedChangeListener(new ProfileCheckListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        selectButton.setOnClickListener(new ConfigClickListener(this));

        // The default row gets a fixed icon and can be neither switched off nor deleted.
        if (packageName != null && packageName.equals("default.profile.all")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_default_app);
            iconView.setImageDrawable(drawable);

            deleteButton.setEnabled(false);
            enableToggle.setEnabled(false);

        }
        else if (packageName != null && !packageName.equals("")) {
            // The fallback icon is set before the lookup, so a package that is not installed still
            // shows an icon.
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_default_app);
            iconView.setImageDrawable(drawable);

            // Disabled here, but setEditMode below enables it again when edit mode is on.
            deleteButton.setEnabled(false);

            PackageManager packMgr = null;
            ApplicationInfo appInfo = null;

            try {
                packMgr = this.context.getPackageManager();
                appInfo = packMgr.getApplicationInfo(packageName, 0);
                label = packMgr.getApplicationLabel(appInfo).toString();
                appIcon = packMgr.getApplicationIcon(appInfo);

                iconView.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                // When the package is not found, the passed label and the fallback icon are kept.
                e.printStackTrace();
            }
        }

        // Applies the current global edit mode, so a newly built row matches the rows already on
        // screen.
        setEditMode(TrafficMonitorService.editMode);
        updateView();
        updating = false;
    }

    private void applyToggleBackground() {
        try {

            // The alternate toggle background is applied only on API level 19.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                enableToggle.setBackgroundResource(R.drawable.btn_toggle_holo_light);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showDefaultProfileDialog() {
        String title = this.context.getString(R.string.default_profile_name);
        String msg = this.context.getString(R.string.default_profile_desc);
        String buttonStr = this.context.getString(R.string.ok);

        DialogInterface.OnClickListener buttonListener =
                new NoOpDialogListener(this);

        AppUtils.showMessageDialog(context, title, msg, buttonStr, buttonListener, 16);
    }

    /**
     * Only records the flag; this class changes no view for it.
     */
    public void setHighlighted(boolean val) {
        highlighted = val;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Hides all three controls; a later setEditMode or refreshButtons call makes the current
     * mode's controls visible again.
     */
    public void hideControls() {
        selectButton.setVisibility(View.GONE);
        enableToggle.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Edit mode shows only the delete button. Normal mode shows only the configure button and the
     * toggle. For the default row, delete and the toggle stay disabled in both modes. Each call on
     * the default row sets the underline click listener on the name again.
     */
    public void setEditMode(boolean val) {
        if (val) {
            selectButton.setVisibility(GONE);
            enableToggle.setVisibility(GONE);
            deleteButton.setVisibility(VISIBLE);

            if (packageName !=null && packageName.equals("default.profile.all")) {
                deleteButton.setEnabled(false);
            }
            else {
                deleteButton.setEnabled(true);
            }
        }
        else {
            selectButton.setVisibility(VISIBLE);
            enableToggle.setVisibility(VISIBLE);
            deleteButton.setVisibility(GONE);
        }

        if (packageName !=null && packageName.equals("default.profile.all")) {
            enableToggle.setEnabled(false);
        }

        if (packageName.equals("default.profile.all")) {
            AppUtils.setUnderlineClickListener(nameText, new DefaultProfileClickListener(this));
        }
    }

    public void refresh() {
        refreshButtons();
    }

    /**
     * When enabled is true, the configure button follows the toggle: a checked toggle keeps it
     * enabled and an unchecked one disables it, while the default row's toggle stays disabled.
     * When enabled is false, the toggle and the configure button are both disabled.
     */
    public void setRowEnabled(boolean enabled) {
        updating = true;
        enableToggle.setEnabled(enabled);
        selectButton.setEnabled(enabled);

        if (enabled) {
            if (enableToggle.isChecked()) {
                selectButton.setEnabled(true);
            }
            else {
                selectButton.setEnabled(false);
            }


            if (packageName.equals("default.profile.all")) {
                enableToggle.setEnabled(false);
            }
        }
        updating = false;
    }

    public void refreshButtons() {
        setEditMode(TrafficMonitorService.editMode);
    }

    public void updateView() {
        // CompoundButton notifies its listener only when the checked state changes, so when
        // ProfileCheckListener calls this with enabled already equal to isChecked, no second
        // callback occurs.
        enableToggle.setChecked(this.enabled);
        selectButton.setEnabled(this.enabled);
        // The suffixes are added in order, so the label Maps on a row that is both starred and
        // marked becomes Maps * #.
        if (starred) {
            nameText.setText(label + " *");
        }
        else {
            nameText.setText(label);
        }

        if (marked) {
            nameText.setText(nameText.getText() + " #");
        }
    }

    public void saveEnabledState() {
        // The store is created on the first save or delete and reused after that.
        if (profileStore==null) {
            profileStore = new ProfileDb(context);
        }
        // Rows with a null or empty package name are never saved.
        if (packageName != null && !packageName.equals("")) {
            profileStore.setProfileEnabled(packageName, enabled);
        }
    }

    public void deleteProfile() {

        // The default row and rows without a package name are never deleted.
        if (packageName != null && !packageName.equals("") && !packageName.equals("default.profile.all")) {
            if (profileStore==null) {
                profileStore = new ProfileDb(context);
            }
            Profile profile = profileStore.getProfile(packageName);
            // The row removes itself from its parent only after the store delete, and it must be
            // attached to a ViewGroup or the cast fails.
            profileStore.deleteProfile(profile);
            ((ViewGroup)getParent()).removeView(this);
        }

    }
}
