/*
 * Rewrites the dialog's ringtone value label on each slider change as progress over AppUtils' ring
 * maximum, matching the slider's maximum, so 5 of 7 reads "5/7".
 */
package info.selmevia.android.appsettingPro;

import android.widget.SeekBar;

class RingtoneVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final AppSettingDialog fragment;

    RingtoneVolumeListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        fragment.ringtoneValue.setText(progress + "/" + AppUtils.getRingMaxVolume(fragment.getActivity()));
    }
}
