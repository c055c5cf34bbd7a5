package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.view.View;

/**
 * On click, shows a message dialog with the stored title and message, an OK button, and the
 * message in messageTextSize sp.
 */
final class DialogShowClickListener implements View.OnClickListener {

	final Context context;
	final String title;
	final String message;
	final int messageTextSize;

	DialogShowClickListener(final Context context,
	                        final String title,
	                        final String message,
	                        final int messageTextSize) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.messageTextSize = messageTextSize;
	}

	@Override
	public void onClick(final View view) {
		// The OK button's listener has no action of its own.
		AppUtils.showMessageDialog(this.context,
				this.title,
				this.message,
				context.getString(R.string.ok),
				new NoOpClickListener3(this),
				messageTextSize);
	}
}
