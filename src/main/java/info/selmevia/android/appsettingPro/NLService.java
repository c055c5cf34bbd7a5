/*
 * Notification listener that, on devices AppUtils.isOreoDevice accepts, inspects notifications
 * from the "android" package, both new ones and, on connect, those already showing. Alert-window
 * channel notifications, and foreground-service notifications that list at least one app, are
 * snoozed for an hour. Each handled "android" notification is logged and records the check and its
 * time in PermissionState. Static helpers test whether this app holds listener access, open the
 * listener settings screen, start PermissionWaitTask, and disable-then-enable the component so the
 * system rebinds it. The static context is set in onCreate and cleared in onUnbind.
 */
package info.selmevia.android.appsettingPro;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import java.util.Date;
import java.util.Set;

@SuppressLint("NewApi")
public class NLService extends NotificationListenerService
{
    public static boolean active = false;
    /**
     * Holds the service instance between onCreate and onUnbind and is null outside that window, so
     * readers must check it.
     */
    public static Context context;

    public NLService()
    {
        super();
    }
    
    /**
     * AlarmManager.INTERVAL_HOUR is 3,600,000 ms, so a snoozed notification comes back after one
     * hour.
     */
    private static final long SNOOZE_INTERVAL = AlarmManager.INTERVAL_HOUR;


    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d("appsetting", "*** NLService: " + "onCreate");

        context = this;
    }

    // This is where you get the notification
    @Override
    public void onNotificationPosted(StatusBarNotification sbn)
    {
        // On other versions posted notifications are ignored entirely. snoozeNotification with a
        // duration and getChannelId both require API 26.
        if (AppUtils.isOreoDevice())
        {
            String packageName = sbn.getPackageName();
            // Notifications from packages whose name contains "selmevia" are not logged, but they
            // are still handled below.
            if (packageName.contains("selmevia") == false)
            {
                Log.d("appsetting", "*** NLService: onNotificationPosted -  " + packageName);
            }

            // handleNotification does its own filtering to the "android" package; the name check
            // above only affects logging.
            handleNotification(sbn);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) 
    {
    	Log.d("appsetting", "*** NLService: " + "onNotificationRemoved");
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        context = null;
        Log.d("appsetting", "*** NLService: onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onListenerConnected()
    {
        super.onListenerConnected();
        // onNotificationPosted fires only for new notifications, so notifications already on
        // screen when the listener binds are handled here.
        scanActiveNotifications();
    }


    @Override
    public void onListenerDisconnected()
    {
        super.onListenerDisconnected();
    }

    private void scanActiveNotifications()
    {
        if (AppUtils.isOreoDevice())
        {
            try
            {
                StatusBarNotification[] activeNotifications = this.getActiveNotifications();

                if (activeNotifications != null)
                {
                    // Each active notification goes through handleNotification, which catches its
                    // own exceptions, so one bad item does not stop the loop. The outer catch
                    // covers getActiveNotifications itself throwing.
                    for (int i = 0; i != activeNotifications.length; i++)
                    {
                        handleNotification(activeNotifications[i]);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void handleNotification(StatusBarNotification sbn)
    {
        try
        {
            Notification n = sbn.getNotification();

            String packageName = sbn.getPackageName();

            // Snoozing runs before logging inside the same try, so an exception while snoozing
            // also skips the log and the PermissionState update.
            if ((n != null) && (packageName != null))
            {
                if (sbn.getPackageName().equals("android"))
                {
                    snoozeAlertNotification(sbn);

                    logRaisedNotification(n, packageName);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void snoozeAlertNotification(StatusBarNotification sbn)
    {
        if (sbn != null)
        {
            Notification n = sbn.getNotification();

            String packageName = sbn.getPackageName();

            if ((n != null) && (packageName.equals("android")))
            {
                String channelId = n.getChannelId();

                if (channelId != null)
                {
                    // This is a prefix match, so any channel whose id starts with this string is
                    // snoozed.
                    if (channelId.startsWith("com.android.server.wm.AlertWindowNotification"))
                    {
                        snoozeNotification(sbn.getKey(), SNOOZE_INTERVAL);
                        Log.d("appsetting", "*** NLService: Snooze notification - " + packageName);
                    }
                    else if (channelId.equals("FOREGROUND_SERVICE"))
                    {
                        // snooze the system notification listing apps running in the foreground
                        if (n.extras != null)
                        {
                            // Only a foreground-service notification carrying a non-empty
                            // "android.foregroundApps" string array is snoozed; one without the
                            // key is left alone.
                            if (n.extras.containsKey("android.foregroundApps"))
                            {
                                String[] foregroundApps = n.extras.getStringArray("android.foregroundApps");

                                if (foregroundApps.length > 0)
                                {
                                    snoozeNotification(sbn.getKey(), SNOOZE_INTERVAL);
                                    Log.d("appsetting", "*** NLService: Snooze notification - " + packageName);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private String getTickerText(StatusBarNotification sbn)
    {
        Notification n = sbn.getNotification();

        if (n != null)
        {
            if (n.tickerText != null)
            {
                return n.tickerText.toString();
            }
        }
        return "";
    }

    private void logRaisedNotification(Notification n, String packageName)
    {
        // getChannelId exists only from API 26, so older builds log without the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Log.d("appsetting", "*** NLService: raiseNotification: " + packageName + " - " + n.getChannelId());
        }
        else
        {
            Log.d("appsetting", "*** NLService: raiseNotification: " + packageName);
        }

        // Records in PermissionState that a system notification reached this listener, together
        // with the time it happened.
        PermissionState.permissionChecked = true;
        PermissionState.lastCheckTime = new Date();
    }

	/**
	 * Starts a PermissionWaitTask with argument 0, but only on Lollipop or newer and with a
	 * non-null context. Exceptions are logged and never reach the caller.
	 */
	public static void showTrafficIndicator(Context context)
	{
    	try
    	{	
	    	if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (context != null)) 
	    	{
	    		PermissionWaitTask task = new PermissionWaitTask(context);  
	    		task.execute(0);         		
	    	}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
        	Log.d("appsetting", "*** Cannot show TrafficIndicatorActivity... " + e.getMessage());
         	
        }
	}	

	/**
	 * Same guards and task as showTrafficIndicator: PermissionWaitTask waits for listener access.
	 */
	public static void awaitListenerAccessForPermissionScreen(Context context)
	{
    	try
    	{	
	    	if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (context != null)) 
	    	{
	    		PermissionWaitTask task = new PermissionWaitTask(context);  
	    		task.execute(0);         		
	    	}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
        	Log.d("appsetting", "*** Cannot show TrafficIndicatorActivity... " + e.getMessage());
         	
        }
	}
	
	/**
	 * Returns true when any enabled listener package contains this app's package name as a
	 * substring, so a longer name such as "a.b.c" also matches "a.b". A null context returns
	 * false.
	 */
	public static boolean isListenerEnabled(Context context)
	{
		boolean bEnabled = false;
		
		if (context != null)
		{
	        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
	        
	        for (String item : packageNames)
	        {
	        	if (item.contains(context.getPackageName()))
	        	{
	        		bEnabled = true;
	        	}
	        }	
		}
		
		return  bEnabled;
	}
	
	public static void openListenerSettings(Context context)
	{
		if (context != null)
		{
			// Opens the system screen where the user grants notification access; isListenerEnabled
			// reflects the grant once it is made.
			Intent listenerSettingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
			context.startActivity(listenerSettingsIntent);
		}
	}	
	
	/**
	 * Disabling and then re-enabling the component with DONT_KILL_APP makes the system drop and
	 * rebind the listener without stopping the process. Both Exceptions and Errors are printed and
	 * swallowed.
	 */
	public static void restartService(Context context)
	{
	    try
	    {
		    if ((AppUtils.isOreoDevice()) && (context != null)) 
		    {
		      Log.d("appsetting", "*** NLService restartNotificationService4Android8() called");
		      ComponentName componentName = new ComponentName(context, NLService.class);
		      
		      PackageManager pm = context.getPackageManager();
		      pm.setComponentEnabledSetting(componentName,
		                                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
		                                    PackageManager.DONT_KILL_APP);
		
		      pm.setComponentEnabledSetting(componentName,
		                                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
		                                    PackageManager.DONT_KILL_APP);
		    }
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    }
	    catch (Error e)
	    {
	    	e.printStackTrace();
	    }
	}	
}
