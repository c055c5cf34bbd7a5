package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    public TextView nameView;
    public TextView subtitleView;
    public ImageView iconView;

    /**
     * The row layout must contain tvName, tvSubTitle and image. findViewById gives null for any id
     * that is missing.
     */
    public ItemViewHolder(View rowView) {
        nameView = (TextView) rowView.findViewById(R.id.tvName);
        subtitleView = (TextView) rowView.findViewById(R.id.tvSubTitle);
        iconView = (ImageView) rowView.findViewById(R.id.image);
    }
}
