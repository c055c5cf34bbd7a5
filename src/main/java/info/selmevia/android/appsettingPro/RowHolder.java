/*
 * Plain container for a row's title text, icon image and layout views.
 */
package info.selmevia.android.appsettingPro;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RowHolder {
    TextView titleView;
    ImageView iconView;
    LinearLayout rowLayout;
}
