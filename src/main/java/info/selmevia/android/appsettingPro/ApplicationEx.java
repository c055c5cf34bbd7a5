/*
 * Holds state shared across the whole app. Static fields refer to the running indicator activity,
 * the traffic monitor service and the permission service; other components read them and check for
 * null, as NotifyShortcutReceiver does before starting the monitor. Each instance also holds an
 * untyped item list and a fragment manager. When the process is created on a device that
 * AppUtils.isOreoDevice accepts, NLService.restartService toggles the notification-listener
 * component.
 */
package info.selmevia.android.appsettingPro;

import android.app.Application;
import android.app.FragmentManager;

import java.util.ArrayList;

public class ApplicationEx extends Application
{
    private ArrayList items;

    /**
     * The field is public and also reachable through the static accessors below.
     * NotifyShortcutReceiver reads it through the getter and finishes the activity; it stays null
     * until something registers an activity.
     */
    public static TrafficIndicatorActivity trafficIndicatorActivity = null;

    public static void setTrafficIndicatorActivity(TrafficIndicatorActivity ti) {
        trafficIndicatorActivity = ti;
    }

    public static TrafficIndicatorActivity getTrafficIndicatorActivity() {
        return trafficIndicatorActivity;
    }

    private FragmentManager fragmentManager;
    public static TrafficMonitorService trafficMonitorService = null;
    public static PermissionService6 permissionService = null;

    public ArrayList getItems()
    {
        return items;
    }

    public void setFragmentManager(FragmentManager fragmentManager)
    {
        this.fragmentManager = fragmentManager;
    }

    public void setItems(ArrayList items)
    {
        this.items = items;
    }

    public FragmentManager getFragmentManager()
    {
        return fragmentManager;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        if (AppUtils.isOreoDevice())
        {
            // restartService disables and then re-enables the listener component, which makes the
            // system bind the listener again for this new process.
            NLService.restartService(this);
        }
    }

}
