/*
 * Positive-button listener that opens this app's system details screen through
 * PermissionUtil.openAppSettings with the context given at construction; any other button is
 * ignored.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.DialogInterface;

final class OpenSettingsListener implements DialogInterface.OnClickListener
{
	final Context context;
	
	OpenSettingsListener(Context context)
	{
		this.context = context;
	}
	
    @Override
    public void onClick(DialogInterface dialog
        , int which)
    {
        if (which != DialogInterface.BUTTON_POSITIVE)
        {
            return;
        }

		PermissionUtil.openAppSettings(context);
    }
}
