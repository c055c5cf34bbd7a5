/*
 * Turns a toggle change into a saved enabled state for its row: it sets the flag, redraws the row,
 * then saves, ignoring changes made from code and changes on the default row.
 */
package info.selmevia.android.appsettingPro;

import android.widget.CompoundButton;

class ProfileCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ProfileRowView row;

    ProfileCheckListener(ProfileRowView row) {
        this.row = row;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!row.updating && !row.packageName.equals("default.profile.all")) {
            row.enabled = isChecked;
            row.updateView();
            row.saveEnabledState();
        }
    }
}
