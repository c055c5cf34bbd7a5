package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final AppSelectDialog owner;

    ConfirmClickListener(AppSelectDialog owner) {
        this.owner = owner;
    }

    /**
     * Sets the owner's confirmed flag before opening the config dialog, so any check there already
     * sees true.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.confirmed = true;
        owner.showConfigDialog();
    }
}
