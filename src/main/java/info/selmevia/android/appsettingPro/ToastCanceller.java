/*
 * Runnable that cancels the stored toast whenever it is run.
 */
package info.selmevia.android.appsettingPro;

import android.widget.Toast;

final class ToastCanceller implements Runnable {
	final Toast toast;

	ToastCanceller(final Toast toast) {
		this.toast = toast;
	}

	@Override
	public void run() {
		toast.cancel();
	}
}
