/*
 * Picks between two vendor settings screens for this app and starts the chosen one only when it
 * resolves; otherwise the app details page opens. The Xiaomi screen is told which app to show
 * through the package_name and package_label extras.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the protected apps screen of the device's brand: this app's page in the Xiaomi battery
 * saver, else the Huawei phone manager. Where that screen is missing, this app's details page
 * opens instead.
 */
final class ProtectedAppsHelper {

    static void openProtectedAppsSettings(Context context) {
        Intent intent = new Intent();
        // Every device that fails this test, Huawei or not, tries the Huawei component. On other
        // brands the check below fails and the details page opens.
        if (AppUtils.isXiaomiNonAndroidOne()) {
            intent.setClassName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
            intent.putExtra("package_name", context.getPackageName());
            intent.putExtra("package_label", context.getString(R.string.app_name));
        } else {
            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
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
