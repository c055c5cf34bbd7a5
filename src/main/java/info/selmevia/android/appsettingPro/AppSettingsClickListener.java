/*
 * A dialog button listener that opens the system app-details screen for the package of the context
 * it was given.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.DialogInterface;

final class AppSettingsClickListener implements DialogInterface.OnClickListener {
	final Context context;

	AppSettingsClickListener(Context context) {
		this.context = context;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.openAppDetails(context, context.getPackageName());
	}

}
