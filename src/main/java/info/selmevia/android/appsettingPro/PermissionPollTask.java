/*
 * Background loop that posts MSG_UPDATE to PermissionService6.handler every 1.5 seconds until
 * PermissionService6.finished is true, then posts a single MSG_STOP.
 */
package info.selmevia.android.appsettingPro;

class PermissionPollTask implements Runnable
{
	final PermissionService6 service;
	
	PermissionPollTask(PermissionService6 pService)
	{
		super();
		this.service = pService;
	}
	
	@Override
	public void run()
	{
		while (PermissionService6.finished == false)
		{
			PermissionService6.handler.sendEmptyMessage(PermissionService6.MSG_UPDATE);
			// waiting some time
			try
			{
				Thread.sleep(1500);
			}
			catch (InterruptedException e)
			{
				// An interrupt only cuts the current sleep short, and the loop goes on.
				e.printStackTrace();
			}
		}
		
		PermissionService6.handler.sendEmptyMessage(PermissionService6.MSG_STOP);
	}
}
