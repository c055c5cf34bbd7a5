/*
 * Reruns the dialog's refreshVolumeControls on every check change, so the brightness slider is
 * enabled only while auto brightness is off.
 */
package info.selmevia.android.appsettingPro;

import android.widget.CompoundButton;

class AutoBrightnessToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AppSettingDialog fragment;

    AutoBrightnessToggleListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        fragment.refreshVolumeControls();
    }
}
