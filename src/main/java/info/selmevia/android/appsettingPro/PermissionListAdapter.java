/*
 * Draws the permission checklist. Every getView call reruns a live system check, picked by the
 * item's key, and switches the row between a granted look and a not-granted look with optional
 * preview images. Rows are recycled through a PermissionViewHolder kept in the view tag. The
 * activity's overlayMissing flag can then replace the second description line of the overlay row.
 */
package info.selmevia.android.appsettingPro;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * One row per PermissionItem in the static PermissionCheckActivity.permissionItems list, showing whether
 * that permission is granted.
 */
class PermissionListAdapter extends ArrayAdapter
{
	final PermissionCheckActivity activity;
	int layoutResId;
	Context context;

	public PermissionListAdapter(PermissionCheckActivity pActivity, Context context, int layoutResourceId)
	{
		super(context, layoutResourceId, PermissionCheckActivity.permissionItems);
		
		this.activity = pActivity;
		this.context = context;
		layoutResId = layoutResourceId;
	}
	
	/**
	 * Reads the static list on every call, so items added or removed show up on the next refresh;
	 * a null list gives zero rows.
	 */
	@Override
	public int getCount()
	{
		int result = 0;
		
		if (PermissionCheckActivity.permissionItems == null)
		{
			result = 0;
		}
		else
		{
			result = PermissionCheckActivity.permissionItems.size();
		}
		
		return result;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;

		PermissionViewHolder viewHolder;

		// New rows store their holder as the view tag and recycled rows reuse it. That is why
		// every branch below sets text, color and visibility explicitly: a recycled granted row
		// would otherwise keep its hidden previews.
		if (convertView == null)
		{
			row = View.inflate(getContext(), layoutResId, null);
			viewHolder = new PermissionViewHolder(row);
			row.setTag(viewHolder);
		}
		else
		{
			viewHolder = (PermissionViewHolder)row.getTag();
		}

		PermissionItem item = (PermissionItem)PermissionCheckActivity.permissionItems.get(position);
		// Row numbers start at one: position 0 shows "1".
		viewHolder.numberView.setText((position+1)+"");
		viewHolder.titleView.setText(item.title);
		viewHolder.descriptionView.setText(item.description);
		
		String key = item.key;
		// Each key maps to one live system check; an unknown key always shows as not granted.
		boolean isPermissionGranted = false;
		
		if (key.equals("overlay"))
		{
			isPermissionGranted = AppUtils.isOverlayAllowed(context);
		}
		else if (key.equals("notificationAccess"))
		{
			isPermissionGranted = NLService.isListenerEnabled(context);
		}
		else if (key.equals("usageAccess"))
		{
			// Also refreshes TrafficMonitorService.hasUsageAccess as a side effect of drawing this row.
			TrafficMonitorService.hasUsageAccess = AppUtils.hasUsageStatsPermission(context);
			isPermissionGranted = TrafficMonitorService.hasUsageAccess;
		}
		else if (key.equals("setSetting"))
		{
			// Below API 23 this row is shown as not granted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				isPermissionGranted = PermissionUtil.canWriteSettings(context);
			}
			else
			{
				isPermissionGranted = false;
			}
		}
		else if (key.equals("dnd"))
		{
			isPermissionGranted = AppUtils.isNotificationPolicyGranted(context);
		}
		else
		{
			isPermissionGranted = false;
		}
		
		if (isPermissionGranted)
		{
			viewHolder.descriptionView.setText(activity.getString(R.string.granted));
			viewHolder.imageView.setImageResource(R.drawable.ic_permission_check_ok);
			viewHolder.description2View.setVisibility(View.GONE);
			viewHolder.preview1View.setVisibility(View.GONE);
			viewHolder.preview2View.setVisibility(View.GONE);
			viewHolder.descriptionView.setTextColor((Color.LTGRAY));
		}
		else
		{
			viewHolder.descriptionView.setText(item.description);
			viewHolder.descriptionView.setTextColor((Color.LTGRAY));
			viewHolder.imageView.setImageResource(R.drawable.ic_permission_check_next);
			viewHolder.description2View.setVisibility(View.VISIBLE);

			// A preview id of 0 or less hides that preview image.
			if(item.preview1Res > 0)
			{
				viewHolder.preview1View.setImageResource(item.preview1Res);
				viewHolder.preview1View.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.preview1View.setVisibility(View.GONE);
			}
			if(item.preview2Res > 0)
			{
				viewHolder.preview2View.setImageResource(item.preview2Res);
				viewHolder.preview2View.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.preview2View.setVisibility(View.GONE);
			}
		}
		
		// Required or optional is set after the granted branch, so the second line always gets its
		// text and color even while it is hidden.
		if (item.required)
		{
			viewHolder.description2View.setText(context.getString(R.string.required));
			viewHolder.description2View.setTextColor(Color.RED);
		}
		else
		{
			viewHolder.description2View.setText(context.getString(R.string.optional_recommended));
			viewHolder.description2View.setTextColor(Color.BLUE);
		}
		
		// While the activity reports overlayMissing, the overlay row's second line becomes a red
		// restart warning and replaces the text set just above.
		if(activity.overlayMissing)
		{
			if (key.equals("overlay"))
			{
				viewHolder.description2View.setText(context.getString(R.string.restart_overlay_warning));
				viewHolder.description2View.setTextColor(Color.RED);
			}
		}

		return row;
	}
}
