/*
 * Setup screen that lists the special permissions the app asks for and moves on once they are
 * granted. On create, setupLayout inflates the layout and calls setupViews, which first fills the
 * shared static permission list if it is empty. If every listed item is already granted it
 * launches the main screen right away; otherwise it wires up the list, header, footer, privacy
 * link and next button. Each resume rechecks only the required items to show or hide the next
 * button, redraws the list, and flags a missing overlay grant once one was requested.
 * launchMainActivity starts the monitor service, opens TrafficIndicatorActivity and finishes this
 * screen.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckActivity extends AppCompatActivity
{
    ListView listView;
    private TextView emptyView;
    private View headerView;
    private TextView privacyPolicyView;
    private View footerView;
    private PermissionListAdapter adapter;

    private FloatingActionButton nextButton;

    /**
     * This is the activity itself, assigned when the instance is created and used wherever a
     * Context is needed.
     */
    public Context context = this;

    private boolean checkPending = false;

    /**
     * Read by refreshOverlayState: when this is true and overlay drawing is still not allowed,
     * overlayMissing is set.
     */
    boolean overlayRequested = false;
    boolean overlayMissing = false;
    private boolean setSettingRequired = false;
    private static final int REQUEST_CODE = 10;

    private PermissionItem overlayItem;
    private PermissionItem notificationAccessItem;
    private PermissionItem usageAccessItem;
    private PermissionItem setSettingItem;
    private PermissionItem dndItem;

    /**
     * Static and raw-typed, the list lives for the whole process across activity instances.
     * buildPermissionList therefore fills it only once, while it is still empty, and the items are
     * PermissionItem objects.
     */
    static List permissionItems = new ArrayList();

    /**
     * Checks every listed item, required or not, and returns false at the first one not granted; a
     * key matching none of the branches counts as not granted. An empty list returns true.
     * Example: with [usageAccess, dnd], usage access granted and DND not, it returns false at dnd.
     */
    public static boolean allPermissionsGranted(Context context)
    {
        boolean allPermissionsGranted = false;

        if (permissionItems != null)
        {
            if (permissionItems.size() > 0)
            {
                for (int i = 0; i != permissionItems.size(); i++)
                {
                    PermissionItem permissionItem = (PermissionItem) permissionItems.get(i);

                    if (permissionItem.key.equals("overlay"))
                    {
                        allPermissionsGranted = AppUtils.isOverlayAllowed(context);
                    }
                    else if (permissionItem.key.equals("notificationAccess"))
                    {
                        allPermissionsGranted = NLService.isListenerEnabled(context);
                    }
                    else if (permissionItem.key.equals("usageAccess"))
                    {
                        allPermissionsGranted = AppUtils.hasUsageStatsPermission(context);
                    }
                    else if (permissionItem.key.equals("dnd"))
                    {
                        allPermissionsGranted = AppUtils.isNotificationPolicyGranted(context);
                    }
                    else if (permissionItem.key.equals("setsetting"))
                    {
                        allPermissionsGranted = PermissionUtil.canWriteSettings(context);
                    }
                    else
                    {
                        allPermissionsGranted = false;
                    }

                    if (allPermissionsGranted == false)
                    {
                        return false;
                    }
                }

            }
        }
        else
        {
            return false;
        }

        return true;
    }

    private void setupLayout()
    {
        setContentView(R.layout.activity_permission_check);

        // The action bar can be absent depending on the theme, hence the null check. The launcher
        // icon is used in place of the up arrow.
        if (getSupportActionBar() != null)
        {
            // show the actionbar icon
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_launcher);
        }

        setupViews();
    }

    private void setupViews()
    {
        // The list is built first so the adapter created below sees it. This may call
        // launchMainActivity and finish the activity, but view setup still continues.
        buildPermissionList();

        privacyPolicyView = findViewById(R.id.tvPrivacyPolicy);
        emptyView = findViewById(R.id.emptyView);
        listView = findViewById(R.id.lvPermission);
        listView.setEmptyView(emptyView);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Once a header is added, ListView positions count it as position 0, so the first
        // permission row is at position 1.
        headerView = inflater.inflate(R.layout.permission_check_row_header, null);
        listView.addHeaderView(headerView);

        footerView = inflater.inflate(R.layout.dummy_footer, null);
        // The footer is added with no data and isSelectable false, so tapping it does nothing.
        listView.addFooterView(footerView, null, false);

        privacyPolicyView.setOnClickListener(new LinkClickListener("http://privacy.example/policy", this));

        nextButton = findViewById(R.id.fabNext);
        nextButton.setOnClickListener(new PermissionButtonClickListener(this));

        adapter = new PermissionListAdapter(this, context, R.layout.permission_list_row);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PermissionItemClickListener(this));
    }

    /**
     * Starts the monitor service before opening the main screen. finish() keeps this screen off
     * the back stack. If anything throws, the error is printed and this screen stays open.
     */
    final void launchMainActivity()
    {
        try
        {
            TrafficMonitorService.startMonitorService(context);

            Intent intent = new Intent();
            intent.setClass(context, TrafficIndicatorActivity.class);
            startActivity(intent);

            finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds items in a fixed order: usage access first, then write-settings if enabled, overlay
     * when the target SDK is above 20 and an orientation profile exists, DND on Marshmallow or
     * newer when its settings screen resolves, and notification access on Oreo devices. Because of
     * the empty-list guard, these conditions are checked only once per process.
     */
    private void buildPermissionList()
    {
        if (permissionItems.size() == 0)
        {
            usageAccessItem = new PermissionItem();
            usageAccessItem.key = "usageAccess";
            usageAccessItem.title = getString(R.string.usage_access);
            usageAccessItem.description = getString(R.string.usage_access_desc);
            usageAccessItem.visible = false;
            usageAccessItem.required = true;
            usageAccessItem.preview1Res = 0;

            permissionItems.add(usageAccessItem);

            if (setSettingRequired)
            {
                if (AppUtils.isTargetSdkAbove20(context))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        if (!PermissionUtil.canWriteSettings(context))
                        {
                            setSettingItem = new PermissionItem();
                            setSettingItem.key = "setSetting";
                            setSettingItem.title = getString(R.string.change_system_settings);
                            setSettingItem.description = getString(R.string.change_system_settings_desc);
                            setSettingItem.visible = false;
                            setSettingItem.required = true;
                            setSettingItem.preview1Res = 0;

                            permissionItems.add(setSettingItem);
                        }
                    }
                }
            }

            if (AppUtils.isTargetSdkAbove20(context) && AppUtils.hasOrientationProfile(context))
            {
                overlayItem = new PermissionItem();
                overlayItem.key = "overlay";
                overlayItem.title = getString(R.string.draw_overlay);
                overlayItem.description = getString(R.string.draw_overlay_permission_request);
                overlayItem.visible = false;
                overlayItem.required = true;
                overlayItem.preview1Res = R.drawable.preview_overlay;

                permissionItems.add(overlayItem);
            }

            if (AppUtils.isMarshmallowOrNewer() && canOpenNotificationPolicy())
            {
                dndItem = new PermissionItem();
                dndItem.key = "dnd";
                dndItem.title = getString(R.string.dnd);
                dndItem.description = getString(R.string.dnd_description);
                dndItem.visible = false;
                dndItem.required = true;

                // DND is optional when AppUtils.isMarshmallow reports true and required on later
                // versions.
                if (AppUtils.isMarshmallow()) {
                    dndItem.required = false;
                }

                dndItem.preview1Res = 0;

                permissionItems.add(dndItem);
            }

            if (AppUtils.isOreoDevice())
            {
                notificationAccessItem = new PermissionItem();
                notificationAccessItem.key = "notificationAccess";
                notificationAccessItem.title = getString(R.string.notification_access);
                notificationAccessItem.description = getString(R.string.notification_access_desc);
                notificationAccessItem.visible = false;
                // Notification access is optional, so it does not affect the next button, but
                // allPermissionsGranted still counts it when deciding whether to skip this screen.
                notificationAccessItem.required = false;
                notificationAccessItem.preview1Res = R.drawable.hide_notification_preview;

                permissionItems.add(notificationAccessItem);
            }
        }

        // Skipping this screen needs every item granted, optional ones included, while the next
        // button needs only the required ones. So a user missing only an optional grant still sees
        // this screen but can move on.
        if (allPermissionsGranted(this))
        {
            launchMainActivity();
        }
    }

    /**
     * After an overlay request, if drawing over other apps is still denied, this sets
     * overlayMissing and redraws the list so the rows can reflect it. It does not clear the flag
     * later.
     */
    private void refreshOverlayState()
    {
        if ((overlayRequested == true) && (AppUtils.isOverlayAllowed(this) == false))
        {
            overlayMissing = true;

            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * When all required items are granted the button is enabled, shown and colored teal; otherwise
     * it is disabled and hidden with GONE. In both cases the list is then redrawn so each row
     * reflects its current grant state.
     */
    final void updateNextButton()
    {
        if (permissionItems != null)
        {
            boolean bEnabled = allRequiredGranted();

            if (bEnabled)
            {
                nextButton.setEnabled(true);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setBackgroundColor(Color.parseColor("#018786"));
            }
            else
            {
                nextButton.setEnabled(false);
                nextButton.setVisibility(View.GONE);
                nextButton.setBackgroundColor(Color.GRAY);
            }
        }

        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Below Marshmallow this returns true without any check. From Marshmallow on, it returns true
     * only if some activity handles the DND access settings intent, and an exception yields false.
     */
    final boolean canOpenNotificationPolicy()
    {
        boolean bReturn = false;

        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                if (intent.resolveActivity(getPackageManager()) != null)
                {
                    bReturn = true;
                }
            }
            else
            {
                bReturn = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bReturn;
    }

    /**
     * Like allPermissionsGranted but skips items that are not required, so a list with no required
     * items returns true. Example: with required usageAccess granted and optional
     * notificationAccess not granted, it returns true.
     */
    private boolean allRequiredGranted()
    {
        boolean allRequiredGranted = false;

        if (permissionItems != null)
        {
            if (permissionItems.size() > 0)
            {
                for (int i = 0; i != permissionItems.size(); i++)
                {
                    PermissionItem permissionItem = (PermissionItem) permissionItems.get(i);
                    if (permissionItem.required)
                    {
                        if (permissionItem.key.equals("overlay"))
                        {
                            allRequiredGranted = AppUtils.isOverlayAllowed(context);
                        }
                        else if (permissionItem.key.equals("notificationAccess")) {
                            allRequiredGranted = NLService.isListenerEnabled(context);
                        }
                        else if (permissionItem.key.equals("usageAccess"))
                        {
                            allRequiredGranted = AppUtils.hasUsageStatsPermission(context);
                        }
                        else if (permissionItem.key.equals("dnd"))
                        {
                            allRequiredGranted = AppUtils.isNotificationPolicyGranted(context);
                        }
                        else if (permissionItem.key.equals("setSetting"))
                        {
                            allRequiredGranted = PermissionUtil.canWriteSettings(context);
                        }
                        else
                        {
                            allRequiredGranted = false;
                        }

                        if (allRequiredGranted == false)
                        {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupLayout();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on each return from a settings screen, so a grant made there enables the button
        // before the overlay state is rechecked.
        updateNextButton();
        refreshOverlayState();
    }

}
