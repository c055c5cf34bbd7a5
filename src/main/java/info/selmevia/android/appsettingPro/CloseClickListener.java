/*
 * Dialog button handler that ends the hosting activity. It ignores both the dialog and the button
 * index, so any button wired to it closes the screen.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

/**
 * Close button of the licence dialog: it finishes LicenseActivity.
 */
class CloseClickListener implements DialogInterface.OnClickListener {
    final LicenseActivity activity;

    CloseClickListener(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
