/*
 * Any exception from opening the screen skips both the hint toast and the wait call. It is logged
 * and shown as a long error toast instead.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Opens the usage-access settings, then shows a hint toast, then calls awaitUsageAccessForStart.
 */
class UsageAccessDialogListener implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    UsageAccessDialogListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            this.activity.startActivity(intent);
            Toast.makeText(TrafficIndicatorActivity.appContext,
                    TrafficIndicatorActivity.appContext.getString(R.string.enable_usage_statistics),
                    Toast.LENGTH_LONG).show();
            // Reached only after startActivity and the hint toast both succeeded.
            TrafficMonitorService.awaitUsageAccessForStart();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(TrafficIndicatorActivity.appContext,
                    "Cannot start usage access dialog", Toast.LENGTH_LONG).show();
        }
    }
}
