/*
 * Gives one row per list element, inflating the layout and caching five child views in a holder.
 * getView never reads mList, so each row shows only what the inflated layout holds.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelia.mrjapp.R;

import java.util.List;

/***
 * 辩论列表的适配器
 */
@SuppressLint("InflateParams") public class Adapter4Debate extends ArrayAdapter {

	private List mList = null;

	/**
	 * The list is kept in mList only so that getCount can report its size.
	 */
	public Adapter4Debate(Context context, int viewResId, List list) {
		super(context, viewResId, list);
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	private LayoutInflater mInflater = null;

	/**
	 * Caches the text, image-strip and meta views so a recycled row skips the findViewById
	 * lookups.
	 */
	public static class ViewHolder {
		public TextView infoView;
		public LinearLayout imagesLayout;

		public TextView nameView;
		public TextView timeView;
		public TextView numView;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when none is recycled, and a reused row is returned unchanged.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_debate, null);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_imagesLayout);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.timeView = (TextView) convertView.findViewById(R.id.Adapter_timeView);
			holder.numView = (TextView) convertView.findViewById(R.id.Adapter_numView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}
}
