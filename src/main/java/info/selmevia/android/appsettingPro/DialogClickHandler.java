/*
 * Dialog click listener that stores the AppSelectDialog given to its constructor; its onClick
 * takes no action for any button.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class DialogClickHandler implements DialogInterface.OnClickListener {
	final AppSelectDialog owner;

	DialogClickHandler(AppSelectDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Intentionally does nothing; the dialog just closes.
	}
}
