package info.selmevia.android.appsettingPro;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final TrafficIndicatorActivity activity;

    RateAppClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the store page for this package. A missing store app is ignored. askRate is cleared
     * and saved either way.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id="
                + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
        TrafficMonitorService.askRate = false;
        TrafficIndicatorActivity.savePreferences();
    }
}
