/*
 * Picks a vendor settings screen for this app's auto-start permission and starts it only when it
 * resolves. On brands other than Huawei the Xiaomi component is tried, and where it is absent the
 * app details page opens.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the auto-start screen of the device's brand: the Huawei start-up manager, else the Xiaomi
 * security centre. Where that screen is missing, this app's details page opens instead.
 */
final class AutoStartHelper {

    static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        if (AppUtils.isHuaweiDevice()) {
            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else {
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        }
        // This check comes first because starting an explicit component that is not installed
        // throws ActivityNotFoundException.
        if (AppUtils.hasActivityFor(context, intent)) {
            context.startActivity(intent);
        } else {
            AppUtils.openAppDetails(context, context.getPackageName());
        }
    }
}
