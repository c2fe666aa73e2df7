/*
 * Shows each province's name in a single-text row and puts the province id on that text view's
 * tag, so a selection handler can read which province was picked. Rows are reused through a
 * ViewHolder kept in the row's tag.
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
import com.sellelia.mrjapp.bean.respond.address.BeanResp4Province;

import java.util.List;

/**
 * 地址模块的省adapter
 * 
 */
@SuppressLint("InflateParams")
public class Adapter4Province extends ArrayAdapter {

	private List mList = null;
	private LayoutInflater mInflater = null;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param viewResId
	 *            布局
	 * @param list
	 *            list
	 */
	public Adapter4Province(Context context, int viewResId, List list) {
		super(context, viewResId, list);
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_province, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4Province temp = (BeanResp4Province) mList.get(position);

		String id = temp.getId();
		String name = temp.getName();

		// The id is set on every bind, because a recycled row would otherwise carry the previous
		// province's id.
		holder.nameView.setTag(id);
		U4Android.loadText2View(holder.nameView, name);

		return convertView;
	}

	public static class ViewHolder {
		public TextView nameView;
	}

}
