/*
 * A background task that waits for the notification listener permission and then brings up
 * PermissionCheckActivity. doInBackground runs pollPermissionInBackground, which on Lollipop or
 * newer checks NLService.isListenerEnabled every 800 ms. onPostExecute passes the null result to
 * launchPermissionCheckActivity. That method sets NLService.active and starts the activity only if
 * the final check succeeded. The worker thread writes permissionGranted and retryCount, and they
 * are read after the work finishes.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

final class PermissionWaitTask extends
		AsyncTask {

	final Context context;
	public boolean permissionGranted = false;
	public int retryCount = 0;
	
	PermissionWaitTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		
	}
	
	/**
	 * Polls until the notification listener is enabled or the retry limit is reached.
	 * @param params
	 * @return
	 */
	protected Void pollPermissionInBackground(Integer... params) {
		try{
			// Below Lollipop, no polling happens. permissionGranted stays false, so nothing is
			// launched afterwards.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				int loop = 1;
				while (loop != 0) {
					permissionGranted = NLService.isListenerEnabled(context);
					// if not, wait 800ms and check it again
					if (!permissionGranted) {
						Thread.sleep(800);
						retryCount++;

						// Polling stops once retryCount passes 180. That is 181 failed checks,
						// each followed by an 800 ms sleep, or about 145 s before giving up.
						if (retryCount <= 180) {
							// keep polling, up to 180 retries
						} else {
							loop = 0;
						}
					} else {
						loop = 0;
					}
				}

				

			}
		}catch(Exception e){
			// An interrupted sleep or a failing check ends polling, leaving permissionGranted at
			// its last value.
			e.printStackTrace();
		}
		
		return null;
	}

	protected void launchPermissionCheckActivity(Void result) {
		super.onPostExecute(result);

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21
				
				if(permissionGranted){
					// has permission, enable it
					NLService.active = true;
					
					if (context != null) {
						Intent permissionCheckActivity = new Intent();
						permissionCheckActivity.setClass(context, PermissionCheckActivity.class);
						// FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an
						// activity. CLEAR_TOP reuses an existing PermissionCheckActivity in that
						// task instead of stacking another one on top.
						permissionCheckActivity.addFlags(	 Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(permissionCheckActivity);
					}
	
					System.gc();
					
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();

			Log.d("appsetting", "***** Cannot show MainActivity (i)... "
							+ e.getMessage());

		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return pollPermissionInBackground();

		
	}

	@Override
	protected void onPostExecute(Object result) {
		// The cast is valid because the background step always returns null.
		launchPermissionCheckActivity((Void) result);

	}


}
