package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class NotificationCenterPromoListener implements DialogInterface.OnClickListener {
    final TrafficIndicatorActivity activity;

    NotificationCenterPromoListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is cancelled whether or not the store opens. If opening fails, a short toast is
     * shown.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        try {
            Uri uri = Uri.parse("market://details?id=info.selmevia.android.notificationCenter");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Cannot open Google Play",
                    Toast.LENGTH_SHORT).show();
        }
        dialog.cancel();
    }
}
