/*
 * Lists areas by name, one TextView per row. getView casts each item to BeanResp4Area, shows its
 * name and stores its id as the TextView's tag, so code holding that view can get the id without
 * going back to the list.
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
import com.sellelia.mrjapp.bean.respond.address.BeanResp4Area;

import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4Area extends ArrayAdapter
{
	
	/**
	 * Items must be BeanResp4Area and the list must not be null, as getCount and getView read it
	 * directly.
	 */
	private List				mList		= null;
	private LayoutInflater		mInflater	= null;
	
	@SuppressWarnings("rawtypes")
	public Adapter4Area(final Context context, final int viewResId, final List list)
	{
		super(context, viewResId, list);
		this.mInflater = LayoutInflater.from(context);
		this.mList = list;
	}
	
	@Override
	public int getCount()
	{
		return this.mList.size();
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = this.mInflater.inflate(R.layout.adapter_area, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final BeanResp4Area beanResp = (BeanResp4Area) this.mList.get(position);
		final String id = beanResp.getId();
		final String name = beanResp.getName();
		holder.nameView.setTag(id);
		U4Android.loadText2View(holder.nameView, name);
		return convertView;
	}
	
	public static class ViewHolder
	{
		public TextView		nameView;
	}
	
}
