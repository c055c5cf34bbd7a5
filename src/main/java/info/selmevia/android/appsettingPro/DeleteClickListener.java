/*
 * Deletes a row's profile when it is tapped, except while the row is updating its views from code.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final ProfileRowView row;

    DeleteClickListener(ProfileRowView row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        if (!row.updating) {
            row.deleteProfile();
        }
    }
}
