/*
 * Keeps the dialog's music label in step with its slider: each progress change, whether from the
 * user or from setProgress, rewrites it as progress over the music maximum, so 8 of 15 shows
 * "8/15".
 */
package info.selmevia.android.appsettingPro;

import android.widget.SeekBar;

class MusicVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final AppSettingDialog fragment;

    MusicVolumeListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        fragment.musicValue.setText(progress + "/" + AppUtils.getMusicMaxVolume(fragment.getActivity()));
    }
}
