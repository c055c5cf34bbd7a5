/*
 * Extends the action bar drawer toggle so that opening or closing the drawer also resets the
 * action bar title to the activity's title and rebuilds the options menu.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class DrawerToggleListener extends ActionBarDrawerToggle {
    final TrafficIndicatorActivity activity;

    DrawerToggleListener(TrafficIndicatorActivity activity, Activity activityRef,
            DrawerLayout layout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activityRef, layout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.getSupportActionBar().setTitle(activity.getTitle());
        // Invalidating makes the framework call the activity's options-menu callbacks again, so
        // the menu is rebuilt for the drawer's new state.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Both directions set the same title, so the title shown does not depend on whether the
        // drawer is open.
        activity.getSupportActionBar().setTitle(activity.getTitle());
        activity.invalidateOptionsMenu();
    }
}
