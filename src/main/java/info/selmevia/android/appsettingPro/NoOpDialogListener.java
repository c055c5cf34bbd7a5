/*
 * A dialog button listener with an empty handler, for buttons that need a listener but take no
 * action.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final ProfileRowView row;

    NoOpDialogListener(ProfileRowView row) {
        this.row = row;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
