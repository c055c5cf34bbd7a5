/*
 * Rewrites the dialog's notification value label on each slider change as progress over AppUtils'
 * notification maximum, the same maximum bindViews gave the slider, so 3 of 7 reads "3/7".
 */
package info.selmevia.android.appsettingPro;

import android.widget.SeekBar;

class NotificationVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final AppSettingDialog fragment;

    NotificationVolumeListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        fragment.notificationValue.setText(progress + "/" + AppUtils.getNotificationMaxVolume(fragment.getActivity()));
    }
}
