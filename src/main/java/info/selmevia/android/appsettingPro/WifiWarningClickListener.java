/*
 * Opens this app's own details page through AppUtils when the dialog's wifi warning row is tapped;
 * it returns early if the fragment is detached and prints any exception.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

class WifiWarningClickListener implements View.OnClickListener {
    final AppSettingDialog fragment;

    WifiWarningClickListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.getActivity() == null) {
                return;
            }

            AppUtils.openAppDetails(fragment.getActivity(), fragment.getActivity().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
