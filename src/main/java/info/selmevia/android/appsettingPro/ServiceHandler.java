/*
 * Runs on the main looper for PermissionService6 and turns its worker thread's messages into
 * actions: MSG_UPDATE starts TrafficMonitorService once overlay is allowed, and MSG_STOP stops the
 * permission service. It relies on the static appContext and ApplicationEx.permissionService set
 * in PermissionService6.onCreate.
 */
package info.selmevia.android.appsettingPro;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler
{
	ServiceHandler(Looper pLooper)
	{
		super(pLooper);
	}

	/**
	 * Stops the instance registered in ApplicationEx; nothing happens if none is registered.
	 */
	private void stopService()
	{
		if (ApplicationEx.permissionService != null)
		{
			ApplicationEx.permissionService.stopSelf();
		}
	}

	/**
	 * Acts only when appContext is set and overlay is now allowed; otherwise the message is
	 * ignored and the next poll 1.5 seconds later tries again.
	 */
	private void startMonitorService()
	{
		if (PermissionService6.appContext != null
				&& AppUtils.isOverlayAllowed(PermissionService6.appContext))
		{
			TrafficMonitorService.cancelPermissionNotification(PermissionService6.appContext);
			Intent intent = new Intent();
	        intent.setClass(PermissionService6.appContext
	        	, TrafficMonitorService.class);
	        
	        TrafficMonitorService.startServiceCompat(PermissionService6.appContext, 
	        	intent);
	        
	        // Ends PermissionPollTask's loop after its current sleep, and the loop then sends
	        // MSG_STOP.
	        PermissionService6.finished = true;
		}
	}
	
	/**
	 * Handle the application messages.
	 */
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{
			case PermissionService6.MSG_UPDATE:
				startMonitorService();
				break;
			case PermissionService6.MSG_STOP:
				stopService();
				break;
		}
	}
}
