/*
 * Spinner adapter that shows each package as its app label and icon and greys out packages that
 * already have a saved profile. The dialog fragment supplies the package list, the saved profiles
 * and the activity used for lookups. getView and getDropDownView share one row builder. Rows are
 * reused through a holder stored in the view's tag.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ImageSpinnerAdapter extends ArrayAdapter {

    /**
     * Owning dialog; its packageNames, savedProfiles and activity are read on every row build and
     * every enabled check.
     */
    private final AppSelectDialog fragment;
    private LayoutInflater inflater;

    public ImageSpinnerAdapter(AppSelectDialog fragment, Context appContext, int resource,
                               List packageNames) {
        super(appContext, resource, packageNames);
        this.fragment = fragment;
        this.inflater = this.fragment.getActivity().getLayoutInflater();
    }

    /**
     * Reads from the fragment's packageNames list rather than the adapter's own copy, so both
     * lists must keep the same order and length.
     */
    private String getSpinnerItem(int position) {
        return (String) this.fragment.packageNames.get(position);
    }

    /**
     * Disabled rows get a light grey background with grey text; enabled rows get a transparent
     * background with black text.
     */
    private void applyItemColors(int position, RowHolder holder) {
        if (this.isEnabled(position)) {
            holder.rowLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.titleView.setTextColor(Color.BLACK);
        } else {
            holder.rowLayout.setBackgroundColor(Color.LTGRAY);
            holder.titleView.setTextColor(Color.GRAY);
        }
    }

    /**
     * A new row is inflated only when convertView is null; a recycled row reuses the holder in its
     * tag, so label, icon and colours must all be set again every time.
     */
    public View buildView(int position, View convertView, ViewGroup parent) {
        RowHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.image_spinner_view, null);
            holder = new RowHolder();
            holder.titleView = convertView.findViewById(R.id.text);
            holder.iconView = convertView.findViewById(R.id.image);
            holder.rowLayout = convertView.findViewById(R.id.bg);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // Label and icon are looked up from the package name each time a row is bound.
        String pkg = getSpinnerItem(position);
        String title = AppUtils.getAppLabel(this.fragment.activity, pkg);
        Drawable icon = AppUtils.getAppIcon(this.fragment.activity, pkg);

        holder.titleView.setText(title);
        holder.iconView.setImageDrawable(icon);
        this.applyItemColors(position, holder);
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes list views call isEnabled for each row instead of treating every
        // row as selectable.
        return false;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.buildView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.buildView(position, convertView, parent);
    }

    @Override
    public boolean isEnabled(int position) {
        // A package already present as a key in savedProfiles is disabled, so the same app cannot
        // be picked twice.
        String pkg = getSpinnerItem(position);
        return !this.fragment.savedProfiles.containsKey(pkg);
    }
}
