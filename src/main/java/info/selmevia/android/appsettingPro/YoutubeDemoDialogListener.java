/*
 * Dialog button listener that calls the activity's openYoutubeDemo, whatever button index it
 * receives.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class YoutubeDemoDialogListener implements DialogInterface.OnClickListener {

    private final TrafficIndicatorActivity activity;

    YoutubeDemoDialogListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openYoutubeDemo();
    }
}
