/*
 * Shows each store verify-ticket bean as a list row that holds only its name, reusing recycled row
 * views through a ViewHolder kept in the row's tag.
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
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreVerifyTicket;

import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4StoreVerifyTicket extends ArrayAdapter
{
	/**
	 * This is the same list reference handed to ArrayAdapter; getCount and getView read it
	 * directly, so edits to it appear after notifyDataSetChanged.
	 */
	private List								mList			= null;
	private LayoutInflater						mInflater		= null;


	public Adapter4StoreVerifyTicket(Context context, int resource, List objects)
	{
		super(context, resource, objects);
		this.mInflater = LayoutInflater.from(context);
		this.mList = objects;
	}


	@Override
	public int getCount()
	{
		return this.mList.size();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		// A null convertView means there is no row to recycle, so one is inflated and its name
		// view is cached in a holder; later binds then skip findViewById.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = this.mInflater.inflate(R.layout.adapter_store_verify_ticket, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4StoreVerifyTicket beanResp = (BeanResp4StoreVerifyTicket) mList.get(position);
		// Attaches the row's bean to the name view so code holding that view can read back which
		// item it shows.
		holder.nameView.setTag(beanResp);

		U4Android.loadText2View(holder.nameView, beanResp.getName());

		return convertView;
	}


	public static class ViewHolder
	{
		public TextView			nameView;

	}

}
