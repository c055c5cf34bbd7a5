/*
 * Rewrites the dialog's system value label on each slider change. The denominator follows the same
 * choice bindViews made for the slider's maximum: the music maximum when useAlternateVolumes is
 * set, otherwise the system maximum.
 */
package info.selmevia.android.appsettingPro;

import android.widget.SeekBar;

class SystemVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final AppSettingDialog fragment;

    SystemVolumeListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fragment.useAlternateVolumes) {
            fragment.systemValue.setText(progress + "/" + AppUtils.getMusicMaxVolume(fragment.getActivity()));
        } else {
            fragment.systemValue.setText(progress + "/" + AppUtils.getSystemMaxVolume(fragment.getActivity()));
        }
    }
}
