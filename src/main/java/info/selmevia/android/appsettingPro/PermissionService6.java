/*
 * From Marshmallow on, polls until overlay permission is granted and then starts
 * TrafficMonitorService. onCreate publishes itself in static fields and starts a
 * PermissionPollTask thread only while overlay is still missing; otherwise it stops at once. The
 * thread posts to the static ServiceHandler, which starts the monitor and sets finished. The
 * thread then sends MSG_STOP and the handler stops this service.
 */
package info.selmevia.android.appsettingPro;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

public class PermissionService6 extends Service
{
	protected static final int MSG_UPDATE = 0;
	protected static final int MSG_STOP = 1;
	
	public static Context appContext = null;
	
	/**
	 * Bound to the main looper when the class loads, so handler work runs on the UI thread
	 * whichever thread posts to it.
	 */
	public static Handler handler = new ServiceHandler(Looper.getMainLooper());
	
	private static Thread worker = null;
	
	/**
	 * Loop flag read by PermissionPollTask and set by ServiceHandler; onCreate resets it to false.
	 */
	static boolean finished = false;
	
	/**
	 * Interrupting the worker only cuts its sleep short; the thread keeps looping until finished
	 * is set.
	 */
	public static void stopThread()
	{
		try
		{
			if (worker != null)
			{
				worker.interrupt();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
	
  	public static void start(Context pContext)
  	{
  		Intent intent = new Intent();
  		intent.setClass(pContext, PermissionService6.class);
  		// On API 26 and later this returns before startService, so from there on the service is
  		// never started through this method.
  		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
  		{
  			return;
  		}
  		pContext.startService(intent);
  	}
	
	private void startThread()
	{
		// Interrupts any earlier worker before its reference is replaced.
		stopThread();

		worker = new Thread(new PermissionPollTask(this));
		worker.start();
    }
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		// Published statically so ServiceHandler can start the monitor and stop this service from
		// the main thread.
		appContext = this;
		finished = false;
		
		ApplicationEx.permissionService = this;
		
        Log.d("netmon", "Permission Service 6 started");
        
		if (AppUtils.isMarshmallowOrNewer() && !AppUtils.isOverlayAllowed(appContext))
		{
			startThread();
		}
		else
		{
			stopSelf();
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// START_STICKY asks the system to recreate the service after it is killed; onCreate then
		// runs the overlay check again.
		return Service.START_STICKY;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		stopThread();
		
		Log.d("netmon", "stop permissionService6");
	}
}
