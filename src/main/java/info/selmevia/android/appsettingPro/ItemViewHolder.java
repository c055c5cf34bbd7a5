/*
 * Caches the name, subtitle and icon views of one list row, found by id once in the constructor
 * from the given row view.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    public TextView nameView;
    public TextView subtitleView;
    public ImageView iconView;

    public ItemViewHolder(View rowView) {
        nameView = rowView.findViewById(R.id.tvName);
        subtitleView = rowView.findViewById(R.id.tvSubTitle);
        iconView = rowView.findViewById(R.id.image);
    }
}
