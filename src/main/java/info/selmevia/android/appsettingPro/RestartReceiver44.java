/*
 * On a broadcast, restarts TrafficMonitorService on KitKat and later when the service's started
 * flag is false. It only does so if the "bindicator" preference is on and "exit" is off. Both
 * default to false, so with no saved preferences nothing starts. Exceptions are printed and
 * swallowed.
 */
package info.selmevia.android.appsettingPro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

public class RestartReceiver44 extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TrafficMonitorService.isServiceStarted)
			{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				boolean bindicator = prefs.getBoolean("bindicator", false);
				boolean exit = prefs.getBoolean("exit", false);
				
				if (bindicator == true && exit == false)
				{
					Intent startServiceIntent = new Intent();
					startServiceIntent.setClass(context, TrafficMonitorService.class);
					TrafficMonitorService.startServiceCompat(context, startServiceIntent);
					Log.d("appsetting", "Restart logic 44");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
