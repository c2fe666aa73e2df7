/*
 * Lists answer options, each as an icon and a text, and highlights the one at selectedPosition.
 * setSelectedPosition only stores the index; the highlight changes the next time the list rebinds
 * its rows, for example after notifyDataSetChanged. Items must be BeanResp4Opts, since getView
 * casts each one.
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
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Opts;

import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4Answer extends ArrayAdapter
{
	
	private List				mList				= null;
	private LayoutInflater		mInflater			= null;
	/**
	 * -1 matches no row, so nothing is highlighted until a position is set.
	 */
	private int					selectedPosition	= -1;										// 选中的位置
	
	@SuppressWarnings("rawtypes")
	public Adapter4Answer(final Context context, final int viewResId, final List list)
	{
		super(context, viewResId, list);
		this.mInflater = LayoutInflater.from(context);
		this.mList = list;
	}
	
	public void setSelectedPosition(final int position)
	{
		this.selectedPosition = position;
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
			convertView = this.mInflater.inflate(R.layout.adapter_answer, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.Adapter_iconView);
			holder.descView = (TextView) convertView.findViewById(R.id.Adapter_descView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final BeanResp4Opts bean = (BeanResp4Opts) this.mList.get(position);
		// Besides the text, the icon's parent view gets the option bean as tag, so code holding
		// that view can read the option it shows.
		U4Android.loadText2View(holder.descView, bean.getOpt_desc());
		((View) holder.iconView.getParent()).setTag(bean);
		
		// Both branches set selected, pressed and background, because a recycled row may still
		// show the state of the row it last held.
		if (this.selectedPosition == position)
		{
			holder.iconView.setSelected(true);
			holder.iconView.setPressed(true);
			holder.iconView.setBackgroundResource(R.drawable.answer_icon1);
		} else
		{
			holder.iconView.setSelected(false);
			holder.iconView.setPressed(false);
			holder.iconView.setBackgroundResource(R.drawable.answer_icon0);
		}
		return convertView;
	}
	
	public static class ViewHolder
	{
		public ImageView	iconView;
		public TextView		descView;
	}
	
}
