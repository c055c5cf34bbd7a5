/*
 * A click listener that forwards a click on any view to launchMainActivity on the
 * PermissionCheckActivity it was built with.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

class PermissionButtonClickListener implements View.OnClickListener {
    final PermissionCheckActivity activity;

    PermissionButtonClickListener(PermissionCheckActivity permissionCheckActivity) {
        this.activity = permissionCheckActivity;
    }

    @Override
    public void onClick(View v) {

        activity.launchMainActivity();

    }
}
