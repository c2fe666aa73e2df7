/*
 * Gives one row per list element, inflating a layout with an image, a title and an info line.
 * getView never reads mList, so each row shows only the layout's own content.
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

import com.sellelia.mrjapp.R;

import java.util.List;

/***
 * 辩论主题的适配器
 */
@SuppressLint("InflateParams") public class Adapter4DebateType extends ArrayAdapter {

	private List mList = null;

	/**
	 * The list is kept in mList only so that getCount can report its size.
	 */
	public Adapter4DebateType(Context context, int viewResId, List list) {
		super(context, viewResId, list);
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	private LayoutInflater mInflater = null;

	public static class ViewHolder {
		public ImageView imageView;
		public TextView titleView;
		public TextView infoView;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when none is recycled, and its holder is cached in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_debate_type, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.titleView = (TextView) convertView.findViewById(R.id.Adapter_titleView);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}
}
