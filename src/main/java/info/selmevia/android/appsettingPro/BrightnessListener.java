/*
 * Keeps the dialog's brightness label in step with its seek bar. Only progress changes matter, so
 * the touch start and stop callbacks are left empty: the label needs no update at those moments.
 */
package info.selmevia.android.appsettingPro;

import android.widget.SeekBar;

/**
 * Rewrites the brightness label as "progress%" on every change, including calls from loadProfile.
 */
class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    final AppSettingDialog fragment;

    BrightnessListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        fragment.brightnessValue.setText(progress + "%");
    }
}
