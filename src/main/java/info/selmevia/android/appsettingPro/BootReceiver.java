/*
 * Reacts to its broadcast, which the Javadoc below says is boot, using two booleans from the
 * default preferences. Only when both "bstartonboot" and "bindicator" are true does it clear
 * "exit" and start TrafficMonitorService with an "onboot" extra; in every other case it sets
 * "exit" to true. Any exception is swallowed, so a failure leaves no log.
 */
package info.selmevia.android.appsettingPro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Broadcast receiver started on boot  
 *  
 */
public class BootReceiver extends BroadcastReceiver {
	
	private SharedPreferences prefs;	
	
  @Override
  public void onReceive(Context context, Intent intent) {
	  try
	  {	
		prefs = PreferenceManager.getDefaultSharedPreferences(context);  
		// Both keys default to false, so on a fresh install with nothing saved the else branch
		// runs and writes exit=true.
		boolean bstartonboot = prefs.getBoolean("bstartonboot", false);
		boolean bindicator = prefs.getBoolean("bindicator", false);
		if ((bstartonboot) && (bindicator))
		{
			Log.d("appsetting", "start on boot enabled");
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("exit", false);
			// commit() writes synchronously, so the flag is already stored before the service is
			// started below.
			editor.commit();			

			//Start main service at boot
			Intent serviceIntent = new Intent();
			serviceIntent.putExtra("onboot", true);
			serviceIntent.setClass(context, TrafficMonitorService.class);
			TrafficMonitorService.startServiceCompat(context, serviceIntent);
		}
		else
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("exit", true);
			editor.commit();
			
			Log.d("appsetting", "start on boot disabled");
		}
	  }
	  catch (Exception e)
	  {}
  }  
}
