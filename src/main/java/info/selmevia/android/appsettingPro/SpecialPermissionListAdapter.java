/*
 * List adapter that shows each TextBundle as a title row with an optional subtitle. The adapter
 * keeps the same list reference it passes to ArrayAdapter, so changes made to that list show after
 * notifyDataSetChanged. Each row view is inflated once and then reused, with its holder stored in
 * the view's tag.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Row adapter over TextBundle items. Views are reused through an ItemViewHolder stored in each
 * row's tag.
 */
class SpecialPermissionListAdapter extends ArrayAdapter<TextBundle> {
    final TrafficIndicatorActivity activity;
    /**
     * The constructor replaces this list, so the initial empty list is never used by a constructed
     * adapter.
     */
    private ArrayList<TextBundle> items = new ArrayList<>();
    private Context context;
    int layoutResource;

    public SpecialPermissionListAdapter(TrafficIndicatorActivity activity,
            Context context, int layoutResource, ArrayList<TextBundle> data) {
        super(context, layoutResource, data);
        this.activity = activity;
        this.context = context;
        this.layoutResource = layoutResource;
        // This may be null. getCount then reports 0, so getView is never asked for a row.
        this.items = data;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ItemViewHolder viewHolder;
        if (rowView == null) {
            // The row is inflated with a null parent, so layout parameters from the row's root
            // element are not applied.
            rowView = View.inflate(this.getContext(), this.layoutResource, null);
            viewHolder = new ItemViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder it was given when it was created.
            viewHolder = (ItemViewHolder) rowView.getTag();
        }
        // position is always below getCount, so the list is non-null here.
        TextBundle item = items.get(position);
        viewHolder.nameView.setText(item.label);

        // summary must be non-null. An empty summary hides the subtitle line.
        if (!item.summary.equals("")) {
            viewHolder.subtitleView.setText(item.summary);
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            // Both text and visibility are reset because a recycled row may still show another
            // item's subtitle.
            viewHolder.subtitleView.setText("");
            viewHolder.subtitleView.setVisibility(View.GONE);
        }

        return rowView;
    }
}
