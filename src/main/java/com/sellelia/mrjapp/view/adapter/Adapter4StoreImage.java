/*
 * Shows a list of image address strings as adapter_store_image rows, one image per row. Each bind
 * reuses a recycled row through the ViewHolder in its tag. It then hands the row's image view, the
 * address and an argument built from a quarter of U4Device.widthPixels to a new AsyncTask4Image.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4StoreImage extends ArrayAdapter {
	
	private List mList = null;
	private LayoutInflater mInflater = null;

	public Adapter4StoreImage(Context context, int viewResId, List list) {
		super(context, viewResId, list);

		this.mInflater = LayoutInflater.from(context);
		this.mList = list;
	}

	@Override
	public int getCount() {
		return this.mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_store_image, null);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_rootLayout);
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Items are cast to String, so the list must hold only strings.
		String imageUrl = (String) this.mList.get(position);	// 获取图片地址
		
		String text = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
		// A new task starts on every bind, also when a recycled row is shown again.
		new AsyncTask4Image().execute(holder.imageView, imageUrl, text);

		return convertView;
	}
	
	
	/**
	 * Cached row views, kept as the row's tag.
	 */
	public static class ViewHolder {

		public LinearLayout rootLayout;
		public ImageView imageView;
	
    }

}
