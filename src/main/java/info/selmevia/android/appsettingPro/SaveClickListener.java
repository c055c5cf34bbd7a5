/*
 * OK-button listener that saves through saveProfile, then calls refreshAll on the host; if the
 * host is detached or not a TrafficIndicatorActivity, the exception is printed and the save still
 * stands.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class SaveClickListener implements DialogInterface.OnClickListener {
    final AppSettingDialog fragment;

    SaveClickListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.saveProfile();
        try {
            TrafficIndicatorActivity activity = (TrafficIndicatorActivity) fragment.getActivity();
            activity.refreshAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
