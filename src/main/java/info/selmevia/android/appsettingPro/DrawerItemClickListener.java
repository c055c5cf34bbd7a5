/*
 * Maps a tap on a navigation drawer row to an action on the owning activity. The first three rows
 * scroll to a section of the screen and the fourth shows the demo.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final TrafficIndicatorActivity activity;

    DrawerItemClickListener(TrafficIndicatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id) {
        // Rows are matched by position, so reordering the drawer's items changes which action each
        // one runs; any index above 3 does nothing.
        switch (index) {
        case 0:
            activity.scrollToView(activity.mainLayout);
            break;
        case 1:
            activity.scrollToView(activity.timeRangeLayout);
            break;
        case 2:
            activity.scrollToView(activity.appsLayout);
            break;
        case 3:
            activity.showDemo();
            break;
        default:
            break;
        }
        // The drawer closes after every item, handled or not, but only if a drawer exists.
        if (activity.drawerLayout != null) {
            activity.drawerLayout.closeDrawers();
        }
    }
}
