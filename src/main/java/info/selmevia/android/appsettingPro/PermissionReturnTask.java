/*
 * Waits in the background for notification policy access, then opens PermissionCheckActivity.
 * doInBackground polls AppUtils.isNotificationPolicyGranted on a worker thread and leaves the
 * outcome in policyAccessGranted. onPostExecute reads that field on the main thread to decide
 * whether to start the activity.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

final class PermissionReturnTask extends AsyncTask<Integer, Integer, Void> {
	public boolean policyAccessGranted = false;
	public int pollCount = 0;

	final Context context;

	PermissionReturnTask(final Context context) {
		super();
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.d("appsetting", "*** startReturnMainActivityLogic_canDrawOverlay..." + policyAccessGranted);
	}

	@Override
	protected Void doInBackground(final Integer... params) {
		return waitForPolicyAccess(params);
	}

	protected Void waitForPolicyAccess(final Integer... params) {
		try {
			// Below Android M the loop is skipped, so policyAccessGranted stays false and no
			// activity is launched.
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				// Poll every 300 ms until granted or 2000 retries have passed
				while (true) {
					this.policyAccessGranted = AppUtils.isNotificationPolicyGranted(context);
					Log.d("appsetting", "*** checking..." + this.policyAccessGranted);
					if (this.policyAccessGranted) {
						break;
					}
					Thread.sleep(300);
					pollCount++;
					if (pollCount > 2000) {
						break;
					}
				}
			}
		} catch (Exception e) {
			// An interrupted sleep ends the wait here with access still false.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		launchActivityIfGranted(result);
	}

	protected void launchActivityIfGranted(final Void result) {
		super.onPostExecute(result);
		try {
			if ( Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && this.policyAccessGranted ) {
				if ( context != null ) {
					final Intent intent = new Intent();
					intent.setClass(context, PermissionCheckActivity.class);
					// NEW_TASK lets a non-Activity context start the activity; CLEAR_TOP brings an
					// existing instance forward by finishing the activities above it.
					intent.addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP |
									Intent.FLAG_ACTIVITY_NEW_TASK
					);
					context.startActivity(intent);
				}
				System.gc();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("appsetting", "***** Cannot show MainActivity (i)... " + e.getMessage());
		}
	}
}
