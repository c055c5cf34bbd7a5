/*
 * Launch step with no layout of its own. onCreate clears the "exit" preference, then starts
 * TrafficMonitorService if canRunMonitor passes or opens PermissionCheckActivity otherwise, and
 * finishes itself. From Marshmallow on, canRunMonitor requires usage access, write settings and
 * overlay, plus notification access on Oreo devices only. It passes below Marshmallow or with a
 * null context, and any exception makes it fail.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class StartActivity extends Activity
{
	public static StartActivity instance = null;
	
	public static boolean launched = false;
	
	private SharedPreferences prefs;
	
	private void startMonitoring()
	{
		launched = true;
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor ed = prefs.edit();
		// Clears the exit flag that ScreenReceiver and RestartReceiver44 test before acting;
		// commit writes it synchronously before anything is started.
		ed.putBoolean("exit", false);
		ed.commit();
		
		if (canRunMonitor(this))
		{
			Intent intent = new Intent();
			// Marks this start as user initiated for TrafficMonitorService.
			intent.putExtra("startbyuser", true);
			intent.setClass(this, TrafficMonitorService.class);
			
			TrafficMonitorService.startServiceCompat(this, intent);
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(this, PermissionCheckActivity.class);
			startActivity(intent);
		}
	}

	public static boolean canRunMonitor(Context pContext)
	{
		try
		{
			boolean result = true;
			
			if (pContext == null)
			{
				result = true;
			}
			else
			{
				if (!AppUtils.isMarshmallowOrNewer())
				{
					result = true;
				}
				else
				{
					// All four checks run before any is tested, and the first one failing, in the
					// order below, gives false. For example, a device lacking only overlay fails
					// at the third test.
					boolean overlay = AppUtils.isOverlayAllowed(pContext);
					boolean notificationAccess = NLService.isListenerEnabled(pContext);
					boolean usageAccess = AppUtils.hasUsageStatsPermission(pContext);
					boolean setSetting = PermissionUtil.canWriteSettings(pContext);
					
					if (!usageAccess)
					{
						result = false;
					}
					else if (!setSetting)
					{
						result = false;
					}
					else if (!overlay)
					{
						result = false;
					}
					else if (AppUtils.isOreoDevice() && !notificationAccess)
					{
						result = false;
					}
					else
					{
						result = true;
					}
				}
			}
			
			return result;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		startMonitoring();
		
		finish();
	}
}
