/*
 * Reacts to screen broadcasts only while TrafficMonitorService reports started and the "exit"
 * preference is off. Screen on resumes the monitor when the license is valid and the indicator is
 * enabled; otherwise it opens LicenseActivity with code 102 if licenseErrorCode is -1, or with
 * code 103. Any other action counts as screen off. Then the default profile is applied inside an
 * enabled time range, and the service is always marked not running.
 */
package info.selmevia.android.appsettingPro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Hashtable;

public class ScreenReceiver extends BroadcastReceiver
{
	private SharedPreferences prefs = null;
	
	/**
	 * A receiver's context is not an activity, hence FLAG_ACTIVITY_NEW_TASK; this launcher and
	 * launchLicenseWarning differ only in licenseCheckCode, 102 here and 103 there.
	 */
	public void launchLicenseCheck(Context context)
	{
		Intent intent = new Intent();
		intent.setClass(context, LicenseActivity.class);
		intent.putExtra("licenseCheckCode", 102);
		intent.putExtra("licenseErrCode", TrafficMonitorService.licenseErrorCode);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
  	public void launchLicenseWarning(Context context)
	{
		Intent intent = new Intent();
		intent.setClass(context, LicenseActivity.class);
		intent.putExtra("licenseCheckCode", 103);
		intent.putExtra("licenseErrCode", TrafficMonitorService.licenseErrorCode);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
  	}
	
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	if (TrafficMonitorService.isServiceStarted == false)
        {
        	return;
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        
        // Refreshes the service's static settings first, so showIndicator and the time range
        // checks below use current values.
        TrafficMonitorService.loadPreferences(context);
        
        boolean exit = prefs.getBoolean("exit", false);
		
		if (exit == false)
		{
			if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
			{
				Log.d("appsetting", "screenon");
				
				if (TrafficMonitorService.isLicenseValid == true)
				{
					if (TrafficMonitorService.showIndicator == true)
					{
						TrafficMonitorService.setServiceRunning(true, context);
					}
				}
				else
				{
					if(TrafficMonitorService.licenseErrorCode == -1)
					{
						launchLicenseCheck(context);
					}
					else
					{
						launchLicenseWarning(context);
					}
				}
			}
			else
			{
				// Every action other than screen on takes this branch.
				Log.d("appsetting", "screenoff");
				boolean isTimeRangeEnabled = TrafficMonitorService.isTimeRangeEnabled();
				boolean isInTimeRange = TrafficMonitorService.isInTimeRange();
				
				// The default profile is applied before the monitor is marked stopped; if applying
				// it fails, the failure is printed and the stop still happens.
				if (TrafficMonitorService.showIndicator && isTimeRangeEnabled 
					&& isInTimeRange)
				{
					Hashtable<String, Profile> profileMap = TrafficMonitorService.getProfileMap();
					
					if (profileMap.containsKey("default.profile.all"))
					{
						Profile profile = profileMap.get("default.profile.all");
						try
						{
							TrafficMonitorService.applyProfile(profile, 
								true);
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}
				
				TrafficMonitorService.setServiceRunning(false, context);
			}
		}

        System.gc();
    }

}
