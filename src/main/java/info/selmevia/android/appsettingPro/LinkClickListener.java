/*
 * Click handler that opens one fixed address with an ACTION_VIEW intent. The address and the
 * context are captured at construction, so each listener serves exactly one link.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Ignores the clicked view and opens the address in a browser.
 */
class LinkClickListener implements View.OnClickListener {
    final String url;
    final Context context;

    LinkClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
