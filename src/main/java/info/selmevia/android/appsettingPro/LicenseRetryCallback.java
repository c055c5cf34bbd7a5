/*
 * Handles license check results by updating static state on TrafficMonitorService and deciding
 * whether to retry. A pass marks the license valid and resets the failure counter. A denial or
 * error is counted only while the network is connected or connecting. It then either gives up,
 * once the counter exceeds TrafficMonitorService.version, or schedules another initLicenseCheck
 * after pollIntervalMs on a new Timer.
 */
package info.selmevia.android.appsettingPro;

import android.util.Log;

import com.google.android.vending.licensing.LicenseCheckerCallback;

import java.util.Timer;

class LicenseRetryCallback implements LicenseCheckerCallback {
	final TrafficMonitorService service;

	LicenseRetryCallback(TrafficMonitorService service){
		this.service = service;
	}

	@Override
	public void allow(int errorCode) {
		TrafficMonitorService.lastProfileIndex = 0;
		Log.d("appsettingpro", "OK->" + String.valueOf(errorCode));
		TrafficMonitorService.isLicenseValid = true;
	}

	@Override
	public void dontAllow(int errorCode) {
		// While flagR is set, failures are ignored: nothing is counted and no retry is scheduled.
		if (TrafficMonitorService.flagR) return;

		// Offline failures leave the counter unchanged, so retries go on without limit while there
		// is no network. Counting from 0 with version 2, the third counted failure gives up.
		if (AppUtils.isNetworkConnectedOrConnecting(TrafficMonitorService.appContext))
			TrafficMonitorService.lastProfileIndex++;

		Log.d("appsettingpro", "RETRY->" + String.valueOf(errorCode));
		if (TrafficMonitorService.lastProfileIndex > TrafficMonitorService.version) {
			TrafficMonitorService.isLicenseValid = false;
			service.openLicenseActivityGranted();
		} else {
			service.timer = new Timer();
			service.timer.schedule(new ScheduledRetryTask(this),
					TrafficMonitorService.pollIntervalMs);
		}
	}

	@Override
	public void applicationError(int errorCode) {
		if (TrafficMonitorService.flagR) return;
		if (AppUtils.isNetworkConnectedOrConnecting(TrafficMonitorService.appContext))
			TrafficMonitorService.lastProfileIndex++;

		Log.d("appsettingpro", "RETRY->" + String.valueOf(errorCode));
		if (TrafficMonitorService.lastProfileIndex > TrafficMonitorService.version) {
			TrafficMonitorService.licenseErrorCode = errorCode;

			TrafficMonitorService.isLicenseValid = false;
			service.openLicenseActivityDenied();
		} else {
			service.timer = new Timer();
			service.timer.schedule(new RetryTask(this),
					TrafficMonitorService.pollIntervalMs);
		}
	}
}
