/*
 * Binds a list of Model4DialogShare items to rows of the adapter_share layout, showing each item's
 * icon and name. getView reuses a recycled row when the list view passes one, reading its cached
 * ViewHolder from the row tag, and inflates a new row only when there is none.
 */
package com.sellelia.mrjapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.model.Model4DialogShare;

import java.util.List;

public class Adapter4Share extends ArrayAdapter<Integer>{

	private Context mContext;
	private List mList;
	private LayoutInflater mInflater;
	

	public Adapter4Share(Context context, int viewResId, List list) {
		super(context, viewResId, list);
		
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Reads the size of the list given to the constructor at each call, so a change made to
		// that list shows once the list view is told to refresh.
		return this.mList.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_share, null);
			
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			
			// The holder is kept as the row's tag so a recycled row skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Items are cast to Model4DialogShare, so the list must hold only that type even though
		// the adapter is typed by Integer; getLog feeds setImageResource and so must be a drawable
		// resource id.
		Model4DialogShare bean = (Model4DialogShare) this.mList.get(position);
		
		// 对象赋值
		holder.imageView.setImageResource(bean.getLog());
		holder.nameView.setText(bean.getName());
		
		return convertView;
	}
	
	public static class ViewHolder {  
		
		public ImageView imageView;
		public TextView nameView;
       
    }

}
