/*
 * Does nothing on click, so a Cancel button wired to it only closes the dialog.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{
	NoOpClickListener()
	{
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
