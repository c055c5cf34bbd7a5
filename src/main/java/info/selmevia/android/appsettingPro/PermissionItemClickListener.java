/*
 * Handles taps on the permission list of PermissionCheckActivity. It maps the tapped row to an
 * entry of the shared static permissionItems list. Based on the entry's key, it opens the matching
 * system settings screen and calls the NLService or TrafficMonitorService await method for that
 * permission. After the key is handled, updateNextButton lets the activity refresh its next
 * button.
 */
package info.selmevia.android.appsettingPro;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

class PermissionItemClickListener implements AdapterView.OnItemClickListener {
    final PermissionCheckActivity activity;

    PermissionItemClickListener(PermissionCheckActivity permissionCheckActivity) {
        this.activity = permissionCheckActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {

        try {

            // Header rows are counted in position but are not in permissionItems, so they are
            // subtracted. With one header, tapping position 3 reads item 2.
            position -= activity.listView.getHeaderViewsCount();

            PermissionItem item = (PermissionItem) PermissionCheckActivity.permissionItems.get(position);

            if (item.key.equals("overlay")) {

                // The overlay settings open only while overlay is not yet allowed. Tapping an
                // overlay item that is already granted just refreshes the button.
                if (!AppUtils.isOverlayAllowed(activity.context)) {
                    Intent intent = new Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                            .parse("package:"
                                    + activity.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);

                    // Records on the activity that the overlay settings screen was opened.
                    activity.overlayRequested = true;

                    TrafficMonitorService.awaitOverlayForPermissionScreen(activity
                            .getApplicationContext());
                }
            } else if (item.key.equals("notificationAccess")) {

                NLService.openListenerSettings(activity.context);

                NLService.awaitListenerAccessForPermissionScreen(activity
                        .getApplicationContext());

            } else if (item.key.equals("usageAccess")) {

                // open manually
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                activity.startActivity(intent);

                TrafficMonitorService.awaitUsageAccessForPermissionScreen(
                        activity.getApplicationContext());
            } else if (item.key.equals("setSetting")) {

            } else if (item.key.equals("dnd")) {

                // The dnd screen opens only on Marshmallow or newer, only while policy access is
                // not granted, and only if the activity reports it can open that screen.
                if (AppUtils.isMarshmallowOrNewer()) {

                    if (!AppUtils.isNotificationPolicyGranted(activity.context)
                            && activity.canOpenNotificationPolicy()) {
                        Intent intent = new Intent(
                                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        activity.startActivity(intent);

                        TrafficMonitorService.awaitPolicyAccessForPermissionScreen(
                                 activity.getApplicationContext());
                    }

                }
            }

            activity.updateNextButton();

        } catch (Exception e) {
            // Any exception, for example from an out-of-range position, is printed and skips
            // updateNextButton.
            e.printStackTrace();

        }
    }
}
