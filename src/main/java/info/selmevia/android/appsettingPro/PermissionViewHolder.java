package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views so findViewById runs once per inflated row, not on every bind.
 */
class PermissionViewHolder
{
	public TextView titleView;
	
	public TextView descriptionView;
	
	public TextView description2View;
	
	public TextView numberView;
		
	public ImageView imageView;
	
	public ImageView preview1View;
	
	public ImageView preview2View;

	public PermissionViewHolder(View view)
	{
		titleView = (TextView)view.findViewById(R.id.tvTitle);
		
		descriptionView = (TextView)view.findViewById(R.id.tvDescription);
		
		description2View = (TextView)view.findViewById(R.id.tvDescription2);
		
		numberView = (TextView)view.findViewById(R.id.tvNumber);
		
		imageView = (ImageView)view.findViewById(R.id.image);
		
		preview1View = (ImageView)view.findViewById(R.id.preview1);
		
		preview2View = (ImageView)view.findViewById(R.id.preview2);
	}
}
