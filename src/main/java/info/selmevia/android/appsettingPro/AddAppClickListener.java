/*
 * Handles the add-app button. It may refuse because of a profile quota; otherwise it shows a
 * loading toast and opens the app selection dialog. The quota check runs only when isTrial is
 * false. It uses the shared static profileDao, which is created on first use.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.Toast;

class AddAppClickListener implements View.OnClickListener {

    private final TrafficIndicatorActivity activity;

    AddAppClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TrafficIndicatorActivity.isTrial) {
            // The shared DAO is created lazily with the application context, so later clicks and
            // other users of profileDao reuse this one instance.
            if (TrafficIndicatorActivity.profileDao == null) {
                TrafficIndicatorActivity.profileDao =
                        new ProfileDb(TrafficIndicatorActivity.appContext);
            }
            // With 11 or more saved profiles the click ends with the quota toast; with 10 it goes
            // on to the dialog.
            if (TrafficIndicatorActivity.profileDao.getProfileCount() >= 11) {
                Toast.makeText(TrafficIndicatorActivity.appContext,
                        activity.getString(R.string.free_quota_limit_popup), Toast.LENGTH_LONG).show();
                return;
            }
        }
        Toast.makeText(TrafficIndicatorActivity.appContext,
                TrafficIndicatorActivity.appContext.getString(R.string.loading), Toast.LENGTH_SHORT).show();
        final AppSelectDialog dialog = AppSelectDialog.newInstance(activity.getString(R.string.add_dialog_title));
        dialog.show(activity.getFragmentManager(), "dialog");
    }
}
