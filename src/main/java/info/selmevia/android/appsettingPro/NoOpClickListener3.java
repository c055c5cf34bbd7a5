/*
 * Dialog button listener whose click handler does nothing; it keeps a reference to the
 * DialogShowClickListener that created it.
 */
package info.selmevia.android.appsettingPro;

import android.content.DialogInterface;

class NoOpClickListener3 implements DialogInterface.OnClickListener {
	final DialogShowClickListener parent;
	NoOpClickListener3(DialogShowClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// do nothing
	}
}
