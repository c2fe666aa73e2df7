/*
 * Shows one city name per row, keeping the city's id in that row's name view tag.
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
import com.sellelia.mrjapp.bean.respond.address.BeanResp4City;

import java.util.List;

/***
 * 城市列表的适配器
 */
@SuppressLint("InflateParams") public class Adapter4City extends ArrayAdapter {

	private List mList = null;

	/**
	 * The list is kept in mList, so getCount and getView read the same list that was handed to the
	 * base class.
	 */
	public Adapter4City(Context context, int viewResId, List list) {
		super(context, viewResId, list);
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	private LayoutInflater mInflater = null;

	/**
	 * Caches the name view so a recycled row skips the findViewById lookup.
	 */
	public static class ViewHolder {
		public TextView nameView;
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
			convertView = mInflater.inflate(R.layout.adapter_city, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BeanResp4City beanResp = (BeanResp4City) mList.get(position);
		String id = beanResp.getId();
		String name = beanResp.getName();
		// The id tag is rewritten on every bind, so a recycled row never carries an earlier city's
		// id.
		holder.nameView.setTag(id);
		U4Android.loadText2View(holder.nameView, name);
		return convertView;
	}
}
