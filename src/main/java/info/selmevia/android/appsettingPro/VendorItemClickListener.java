/*
 * Handles taps on a list of vendor entries, each a TextBundle of vendor key and action value. It
 * routes Xiaomi and Huawei entries to the matching autostart, protected-apps or MIUI permission
 * screen.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class VendorItemClickListener implements AdapterView.OnItemClickListener {

    private final TrafficIndicatorActivity activity;
    private final ArrayList items;

    VendorItemClickListener(TrafficIndicatorActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The position indexes the list given at construction, which must match the adapter's
            // order; a wrong index or element type throws and is caught below.
            TextBundle bundle = (TextBundle) this.items.get(position);
            if (bundle.key.equals("xiaomi")) {
                if (bundle.value.equals("autostart")) {
                    AutoStartHelper.openAutoStartSettings(TrafficIndicatorActivity.appContext);
                } else if (bundle.value.equals("protected")) {
                    ProtectedAppsHelper.openProtectedAppsSettings(TrafficIndicatorActivity.appContext);
                } else if (bundle.value.equals("system") || bundle.value.equals("wifi")) {
                    AppUtils.openMiuiPermissionEditor(TrafficIndicatorActivity.appContext);
                }
            } else if (bundle.key.equals("huawei")) {
                if (bundle.value.equals("autostart")) {
                    AutoStartHelper.openAutoStartSettings(TrafficIndicatorActivity.appContext);
                } else if (bundle.value.equals("protected")) {
                    ProtectedAppsHelper.openProtectedAppsSettings(TrafficIndicatorActivity.appContext);
                }
            }
        } catch (Exception e) {
            // Every failure, including a null key or value, is only logged.
            e.printStackTrace();
        }
    }
}
