/*
 * Positive-button listener that sends the system runtime-permission request for the permissions
 * and request code captured at construction. The activity gets the answer in its permission-result
 * callback under that requestCode. Other buttons do nothing.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestListener implements DialogInterface.OnClickListener
{
    final Activity activity;
	final String[] permissions;
	final int requestCode;
	
	PermissionRequestListener(final Activity activity, final String[] permissions, final int requestCode)
	{
		super();
		this.activity = activity;
		this.permissions = permissions;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which != DialogInterface.BUTTON_POSITIVE)
        {
        	return;
        }
        
        ActivityCompat.requestPermissions(activity,
			permissions,
			requestCode);
	}
}
