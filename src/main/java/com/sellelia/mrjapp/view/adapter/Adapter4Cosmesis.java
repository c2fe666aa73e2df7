/*
 * Shows a list of project entries as rows, each holding an icon and a title; only the title comes
 * from the list element.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.model.Model4Cosmesis;

import java.util.List;

/***
 * 店铺美容项目表示适配器
 */
@SuppressLint("InflateParams") public class Adapter4Cosmesis extends ArrayAdapter {

	private List mList = null;

	/**
	 * The list is kept in mList, so getCount and getView read the same list that was handed to the
	 * base class.
	 */
	public Adapter4Cosmesis(Context context, int viewResId, List list) {
		super(context, viewResId, list);
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	private LayoutInflater mInflater = null;

	/**
	 * Caches the icon and title views so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {
		public ImageView imageView;
		public TextView titleView;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_cosmesis, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.titleView = (TextView) convertView.findViewById(R.id.Adapter_titleView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Model4Cosmesis model = (Model4Cosmesis) mList.get(position);
		// Every row gets the same launcher icon whatever the model holds, and only the title
		// changes between rows.
		holder.imageView.setImageResource(R.drawable.ic_launcher);
		U4Android.loadText2View(holder.titleView, model.getTitle());
		return convertView;
	}
}
