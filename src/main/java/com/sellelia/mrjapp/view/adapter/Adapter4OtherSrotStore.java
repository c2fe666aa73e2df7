/*
 * Binds each string of the list to one row inflated from the given layout, which must contain a
 * TextView with id Adapter_titleView; the text is set through U4Android.loadText2View.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.R;

import java.util.List;

//其它排序专用Adapter: one row per sort name
@SuppressLint("InflateParams")
public class Adapter4OtherSrotStore extends ArrayAdapter<String> {

	private List<String>       mList          = null;
	private LayoutInflater     mInflater      = null;
	private int                mViewId;

	public Adapter4OtherSrotStore(Context context, int viewid, List<String> list) {
		super(context, viewid, list);
		mInflater = LayoutInflater.from(context);
		mList = list;
		mViewId = viewid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row reuses the holder kept in its tag, so findViewById runs only when a row
		// is first inflated.
		if (null == convertView) {
			holder = new ViewHolder();
			// Inflated without a parent, so the layout_ attributes on the layout's root are
			// ignored.
			convertView = mInflater.inflate(mViewId, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.Adapter_titleView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Indexes mList directly, so position must be below the list's size when the row is bound.
		U4Android.loadText2View(holder.titleView, mList.get(position));
		return convertView;
	}

	public static class ViewHolder {
		public TextView  titleView       = null;
	}

}
