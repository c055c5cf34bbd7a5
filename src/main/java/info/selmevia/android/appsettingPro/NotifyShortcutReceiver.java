/*
 * Toggles the traffic indicator on every broadcast it receives. It reloads the
 * TrafficMonitorService preferences, flips the static showIndicator, stores it as "bindicator",
 * stops the service-running state or restarts it, and replaces any pending toast. It also syncs
 * the toggle in TrafficIndicatorActivity when that activity is in the foreground. In both branches
 * it then finishes the indicator activity if ApplicationEx holds one.
 */
package info.selmevia.android.appsettingPro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

public class NotifyShortcutReceiver extends BroadcastReceiver 
{
	private void finishIndicatorActivity()
	{
    	try
    	{
    		// Null when no indicator activity is registered. An exception from finish() is printed
    		// and does not stop the receiver.
    		TrafficIndicatorActivity activity = ApplicationEx.getTrafficIndicatorActivity();
    		
    		if (activity != null)
    		{
    			activity.finish();
    		}
    	}
    	catch (Exception e)	
    	{
    		e.printStackTrace();
    	}		
	}
	
	private void startTrafficMonitor(Context context)
	{
		if (ApplicationEx.trafficMonitorService == null)
		{
			//remove indicator from status bar
			TrafficMonitorService.cancelIndicator(context);	  

			Intent serviceIntent = new Intent();
			serviceIntent.setClass(context, TrafficMonitorService.class);
			TrafficMonitorService.startServiceCompat(context, serviceIntent);		
		}  
	}
	
	/**
	 * Writes the current static value, so it must run after showIndicator is flipped. commit() is
	 * synchronous, and BootReceiver reads the same "bindicator" key from the default preferences.
	 */
	private void saveIndicatorState(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("bindicator", TrafficMonitorService.showIndicator);
		editor.commit();		  		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Log.d("appsetting", "Notifyshortcut");
		  
		  // Must run first so that showIndicator and the time-range checks below reflect the saved
		  // preferences rather than stale static values.
		  TrafficMonitorService.loadPreferences(context);
		  
		  boolean bEnableTimeRange = TrafficMonitorService.isTimeRangeEnabled();
		  // Both values are read once, before the toggle, and are used in whichever branch runs.
		  boolean inTimeRange = TrafficMonitorService.isInTimeRange();
		  
		  if (TrafficMonitorService.showIndicator) 
		  {  
			  TrafficMonitorService.showIndicator = false;
			  saveIndicatorState(context); 
			  TrafficMonitorService.setServiceRunning(false, context);

			  if (TrafficMonitorService.profileToast != null)							
			  {
				TrafficMonitorService.profileToast.cancel();
			  }
			  // Cancelling the previous toast first keeps rapid toggles from queueing up a chain
			  // of messages.
			  TrafficMonitorService.profileToast = Toast.makeText(context, context.getString(R.string.indicator_off), Toast.LENGTH_SHORT);					
			  TrafficMonitorService.profileToast.show(); 
			  
			  // indicatorToggle is used only while the activity reports itself in the foreground.
			  if (TrafficIndicatorActivity.inForeground)  
			  {
				  TrafficIndicatorActivity.indicatorToggle.setChecked(false);
			  }
			  
			  // When turning off, the default profile is applied if no time range is set or the
			  // current time falls inside it. Example: a range is enabled but the time is outside
			  // it, so the profile is left unchanged.
			  if (((bEnableTimeRange == true) && (inTimeRange == true)) || (bEnableTimeRange == false))
			  {
				  TrafficMonitorService.applyDefaultProfile(); 
			  }			  
		  }
		  else  
		  {    
			  TrafficMonitorService.showIndicator = true;
			  saveIndicatorState(context);  
			  // Setting false and then true forces the service-running state to restart with the
			  // indicator now on.
			  TrafficMonitorService.setServiceRunning(false, context);
			  TrafficMonitorService.setServiceRunning(true, context);

			  if (TrafficMonitorService.profileToast != null)							
			  {
				TrafficMonitorService.profileToast.cancel();
			  }
			  
			  String message = context.getString(R.string.indicator_on);
			  
			  // A time range that is set but not active produces a toast saying the indicator is
			  // on but outside its time range.
			  if ((bEnableTimeRange == true) && (inTimeRange == false))
			  {
				  message = context.getString(R.string.indicator_on_but_not_in_time_range);
			  }
			  
			  TrafficMonitorService.profileToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);							
			  TrafficMonitorService.profileToast.show(); 
			  
			  if (TrafficIndicatorActivity.inForeground)  
			  {
				  TrafficIndicatorActivity.indicatorToggle.setChecked(true);
			  }
		  }
		  
		  // Runs in both branches, so each toggle closes the indicator activity if one is
		  // registered.
		  finishIndicatorActivity();		  
	}  
}
