package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the protected apps screen of the Huawei phone manager. Where that screen is missing, this
 * app's details page opens instead.
 */
final class ProtectedAppsHelper {

    static void openProtectedAppsSettings(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        if (AppUtils.hasActivityFor(context, intent)) {
            context.startActivity(intent);
        } else {
            AppUtils.openAppDetails(context, context.getPackageName());
        }
    }
}
