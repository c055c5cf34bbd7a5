package info.selmevia.android.appsettingPro;

import android.view.View;

/**
 * Opens the default-profile explanation when the underlined name of the default row is tapped.
 */
class DefaultProfileClickListener implements View.OnClickListener {

    final ProfileRowView row;

    DefaultProfileClickListener(ProfileRowView row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        row.showDefaultProfileDialog();
    }
}
