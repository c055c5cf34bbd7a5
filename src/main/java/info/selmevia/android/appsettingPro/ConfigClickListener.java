/*
 * Opens the per-app settings dialog when a row's configure button is tapped, passing the row's
 * profile and package names.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.view.View;

class ConfigClickListener implements View.OnClickListener {

    final ProfileRowView row;

    ConfigClickListener(ProfileRowView row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        // This cast requires the row's context to be an Activity.
        ApplicationEx appEx = (ApplicationEx)((Activity) row.context).getApplication();
        AppSettingDialog dialog = AppSettingDialog.newInstance(row.context.getString(R.string.config_dialog_title), row.profileName, row.packageName);

        dialog.show(appEx.getFragmentManager(), "dialog");
    }
}
