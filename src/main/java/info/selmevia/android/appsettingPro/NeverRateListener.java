/*
 * Dialog button handler for turning off the rating request for good. loadPreferences reads askRate
 * back from the "baskrate" key, so once false is saved the request stays off on later starts.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class NeverRateListener implements DialogInterface.OnClickListener {
    final TrafficIndicatorActivity activity;

    NeverRateListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears askRate and saves it without opening the store.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        TrafficMonitorService.askRate = false;
        TrafficIndicatorActivity.savePreferences();
    }
}
