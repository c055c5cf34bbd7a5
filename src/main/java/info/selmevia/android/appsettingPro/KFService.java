/*
 * Unbound service base class (onBind returns null) whose static helpers other code shares. It
 * provides typed readers over the static preferences field, a screen-on check that caches its
 * PowerManager, an orientation guess from the display size, and the package and class of the front
 * running task. The preferences field has to be assigned before any get*Pref call.
 */
package info.selmevia.android.appsettingPro;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.List;

public class KFService extends Service {
	
	public static SharedPreferences preferences;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * If reading the key throws, for example a ClassCastException when the key holds a string, the
	 * default is returned and also written back as an int. This overwrites the old value, so the
	 * next read succeeds. Example: a key holding "5" as a string yields defaultValue and is then
	 * stored as an int.
	 */
	protected static int getIntPref(String key, int defaultValue)
	{
		int result;
		try
		{
			result = preferences.getInt(key, defaultValue);
		}
        catch (Exception e)
        {
        	result = defaultValue;
        	SharedPreferences.Editor editor = preferences.edit();
        	editor.putInt(key, result);
        	editor.commit();
        }
		
		return result;
	}
	
	/**
	 * Uses the same fallback as getIntPref: a read failure returns the default and writes it back
	 * as a long, replacing whatever value was stored.
	 */
	protected static long getLongPref(String key, long defaultValue)
	{
		long result;
		try
		{
			result = preferences.getLong(key, defaultValue);
		}
        catch (Exception e)
        {
        	result = defaultValue;
        	SharedPreferences.Editor editor = preferences.edit();
        	editor.putLong(key, result);
        	editor.commit();
        }
		
		return result;
	}
	
	/**
	 * Uses the same fallback: a read failure returns the default and stores it under the key as a
	 * string.
	 */
	protected static String getStringPref(String key, String defaultValue)
	{
		String result;
		try
		{
			result = preferences.getString(key, defaultValue);
		}
        catch (Exception e)
        {
        	result = defaultValue;
        	SharedPreferences.Editor editor = preferences.edit();
        	editor.putString(key, result);
        	editor.commit();
        }
		return result;
	}	

	/**
	 * Set on the first isScreenOn call and then reused by every later call, from whichever context
	 * created it.
	 */
	protected static PowerManager powerManager;	  
	
	protected static boolean isScreenOn(Context context)
	{
		if (powerManager == null)
		{
			powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		}
		  
		return powerManager.isScreenOn();
	}	
	
	// get the current screen orientation
	protected static int getOrientation(Context context) {
	    // Compares raw width and height in pixels. A square display, where the two are equal, is
	    // reported as portrait.
	    return context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels ?
	            Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
	}	  	
	
	protected static String getTopActivityName(Context context) {
	    String topActivity = "";
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	          
	    try
	    {
	        // Asks for at most one task, the one in front, and returns it as "package/class". A
	        // SecurityException yields the empty string.
	        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
	        
	        ComponentName componentInfo = runningTaskInfo.get(0).topActivity; 
	        topActivity = componentInfo.getPackageName() + "/" + componentInfo.getClassName();
	        return topActivity;
	    }
	    catch (SecurityException e)
	    {
	    	return topActivity;
	    }
	}   
	
  /**
   * Uses the same fallback as the other readers: when getBoolean throws, the default is returned
   * and stored as a boolean.
   */
  protected static boolean getBooleanPref(String key, boolean defaultValue)
  {
  	Boolean result;
  	try
  	{
  		result = preferences.getBoolean(key, defaultValue);
  	}
      catch (Exception e)
      {
      	result = defaultValue;
      	SharedPreferences.Editor editor = preferences.edit();
      	editor.putBoolean(key, result);
      	editor.commit();
      }
  	
  	return result;
  } 	

}
