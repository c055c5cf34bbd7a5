/*
 * Timer task scheduled by LicenseRetryCallback after a denial; it logs the failure counter and
 * calls initLicenseCheck again on the service.
 */
package info.selmevia.android.appsettingPro;

import android.util.Log;

import java.util.TimerTask;

class ScheduledRetryTask extends TimerTask {
	final LicenseRetryCallback callback;

	ScheduledRetryTask(LicenseRetryCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		Log.d("appsettingpro", "SCH RETRY->" + String.valueOf(TrafficMonitorService.lastProfileIndex));
		callback.service.initLicenseCheck();
	}
}
