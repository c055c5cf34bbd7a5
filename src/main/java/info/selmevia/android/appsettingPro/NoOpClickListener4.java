/*
 * A dialog button listener that does nothing, so pressing its button only closes the dialog.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

final class NoOpClickListener4 implements DialogInterface.OnClickListener {
	@Override
	public void onClick(final DialogInterface dialog, final int which) {

	}
}
