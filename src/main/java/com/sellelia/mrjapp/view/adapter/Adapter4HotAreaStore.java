/*
 * Binds BeanResp4StoreCityArea entries to rows of adapter_nearby_store, each showing Distr_name in
 * a single text view. New rows get a ViewHolder stored as their tag, so recycled rows skip the
 * lookup.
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
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreCityArea;

import java.util.List;

//热门地区专用Adapter
@SuppressLint("InflateParams")
public class Adapter4HotAreaStore extends ArrayAdapter {

	private List               mList          = null;
	private LayoutInflater     mInflater      = null;

	public Adapter4HotAreaStore(Context context, int viewid, List list) {
		super(context, viewid, list);
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		// Counts the list held here, which is also the list given to the superclass.
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_nearby_store, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.Adapter_titleView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4StoreCityArea beanResp = (BeanResp4StoreCityArea) mList.get(position);
		// Distr_id is kept on the title view's tag, apart from the holder on the row. The id
		// therefore moves with whichever item the reused view now shows.
		holder.titleView.setTag(beanResp.getDistr_id());
		U4Android.loadText2View(holder.titleView, beanResp.getDistr_name());
		
		return convertView;
	}

	public static class ViewHolder {
		public TextView  titleView       = null;
	}

}
