/*
 * Timer task scheduled by the error path of LicenseRetryCallback; when it fires it logs the
 * failure counter and starts a new license check.
 */
package info.selmevia.android.appsettingPro;

import android.util.Log;

import java.util.TimerTask;

class RetryTask extends TimerTask {
	final LicenseRetryCallback callback;

	RetryTask(LicenseRetryCallback callback){
		this.callback = callback;
	}
	@Override
	public void run() {
		Log.d("appsettingpro", "RETRY->" + String.valueOf(TrafficMonitorService.lastProfileIndex));
		callback.service.initLicenseCheck();
	}
}
