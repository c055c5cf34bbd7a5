/*
 * Click listener that ignores every click.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
