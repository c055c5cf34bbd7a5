/*
 * Applies a new time range chosen on a range seek bar. It stores both ends in the service's shared
 * static fields, saves preferences, re-applies the indicator setting and refreshes the
 * notification.
 */
package info.selmevia.android.appsettingPro;

import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

class RangeSeekBarChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
    final TrafficIndicatorActivity activity;

    RangeSeekBarChangeListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    public void onRangeChanged(RangeSeekBar rangeSeekBar, Integer minValue, Integer maxValue) {
        TrafficMonitorService.startTimeRangeIndex = minValue;
        TrafficMonitorService.endTimeRangeIndex = maxValue;
        TrafficIndicatorActivity.savePreferences();
        activity.setIndicatorEnabled(TrafficMonitorService.showIndicator);
        TrafficMonitorService.refreshNotificationByVersion(false, TrafficIndicatorActivity.appContext);
    }

    /**
     * The library passes untyped values; the casts assume the bar was built with Integer bounds
     * and throw ClassCastException otherwise.
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, Object minValue, Object maxValue) {
        onRangeChanged(rangeSeekBar, (Integer) minValue, (Integer) maxValue);
    }
}
