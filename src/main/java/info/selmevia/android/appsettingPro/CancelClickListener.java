/*
 * Negative-button listener for the profile dialog; it does nothing, so the dialog closes without
 * saveProfile running and nothing is stored.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AppSettingDialog fragment;

    CancelClickListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
