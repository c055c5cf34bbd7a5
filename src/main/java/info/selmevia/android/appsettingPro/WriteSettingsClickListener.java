package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Calls awaitWriteSettingsForMainScreen, then opens the MIUI permission editor. A failure to open it
 * becomes a short toast.
 */
class WriteSettingsClickListener implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    WriteSettingsClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This runs before the attempt, so it happens even when the editor fails to open.
        TrafficMonitorService.awaitWriteSettingsForMainScreen();
        try {
            AppUtils.openMiuiPermissionEditor(TrafficIndicatorActivity.appContext);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this.activity, "Cannot open write system settings",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
