/*
 * Holds the seven views of one permission row, looked up once by id, so PermissionListAdapter can
 * reuse them when the row is recycled.
 */
package info.selmevia.android.appsettingPro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PermissionViewHolder
{
	public TextView titleView;
	
	public TextView descriptionView;
	
	public TextView description2View;
	
	public TextView numberView;
		
	public ImageView imageView;
	
	public ImageView preview1View;
	
	public ImageView preview2View;

	/**
	 * The row layout must contain all seven ids; a missing id leaves its field null.
	 */
	public PermissionViewHolder(View view)
	{
		titleView = view.findViewById(R.id.tvTitle);
		
		descriptionView = view.findViewById(R.id.tvDescription);
		
		description2View = view.findViewById(R.id.tvDescription2);
		
		numberView = view.findViewById(R.id.tvNumber);
		
		imageView = view.findViewById(R.id.image);
		
		preview1View = view.findViewById(R.id.preview1);
		
		preview2View = view.findViewById(R.id.preview2);
	}
}
