/*
 * Toggles the app list between normal mode and delete mode. The shared editMode flag is flipped
 * before the rows are refreshed. The static header views are then set to match the new mode, and
 * the header text is updated last.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

/**
 * Flips the static editMode flag, then sets the edit icon, add button and help text to match
 * the new value.
 */
class EditModeClickListener implements View.OnClickListener {

    private final TrafficIndicatorActivity activity;

    EditModeClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrafficMonitorService.editMode = !TrafficMonitorService.editMode;
        // This runs after the flip, so the refresh sees the new editMode value.
        this.activity.refreshAppRows();
        // The view is looked up again on every click, so the static field always points at this
        // activity's view.
        TrafficIndicatorActivity.initMessageView = this.activity.findViewById(R.id.tvInitMessage);
        // When true, the edit button shows the done icon and the add button is hidden. When false,
        // both are restored.
        if (TrafficMonitorService.editMode) {
            // editButton and addButton are static fields of the activity. They must be assigned
            // before any click, or these calls throw NullPointerException.
            TrafficIndicatorActivity.editButton.setImageResource(R.drawable.ic_action_done);
            TrafficIndicatorActivity.addButton.setVisibility(View.GONE);
            TrafficIndicatorActivity.initMessageView.setText(
                    this.activity.getString(R.string.delete_help));
        } else {
            TrafficIndicatorActivity.editButton.setImageResource(R.drawable.ic_action_minus);
            TrafficIndicatorActivity.addButton.setVisibility(View.VISIBLE);
            TrafficIndicatorActivity.initMessageView.setText(
                    this.activity.getString(R.string.app_setting_help));
        }
        // This runs last, after every header view has been set for the new mode.
        TrafficIndicatorActivity.updateHeaderText(this.activity);
    }
}
