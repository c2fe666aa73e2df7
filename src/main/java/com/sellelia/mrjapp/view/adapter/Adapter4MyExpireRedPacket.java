/*
 * Binds a list of expired red-packet beans to rows of the adapter_myredpacket layout, reusing
 * inflated rows through ViewHolder tags. getView formats the amount, the validity range, the
 * expiry time and the rule text, then tags the note toggle with "position&state". The onClickNote
 * listener parses that tag, flips the note's visibility and arrow icon, and writes the new state
 * into map4ShowItem before asking the list to redraw. map4ShowItem is the only state shared
 * between binding and clicking.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyRedPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class Adapter4MyExpireRedPacket extends ArrayAdapter {

	private List mList = null;
	private LayoutInflater mInflater = null;
	private Context mContext = null;
	/**
	 * Note expansion state per list position, where 0 means hidden and 1 means shown. It is filled
	 * with 0 for each item present at construction.
	 */
	private Map<Integer, Integer> map4ShowItem = new HashMap<Integer, Integer>();

	public Adapter4MyExpireRedPacket(Context context, int resource, List list) {
		super(context, resource, list);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = list;
		// Starts every initial position collapsed. getView treats any position missing from the
		// map as 0.
		for (int i = 0; i < list.size(); i++) {
			map4ShowItem.put(i, 0);
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are inflated and looked up only for a new row. A recycled row carries its
		// ViewHolder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.adapter_myredpacket, null);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.Adapter_amountView);
			holder.rangeView = (TextView) convertView
					.findViewById(R.id.Adapter_rangeView);
			holder.ruleTypeView = (TextView) convertView
					.findViewById(R.id.Adapter_ruleTypeView);
			holder.dataView = (TextView) convertView
					.findViewById(R.id.Adapter_dataView);
			holder.noteBtView = (LinearLayout) convertView
					.findViewById(R.id.Adapter_noteBtView);
			holder.noteView = (TextView) convertView
					.findViewById(R.id.Adapter_noteView);
			holder.imgView = (ImageView) convertView
					.findViewById(R.id.Adapter_imgView);
			holder.view = (View) convertView.findViewById(R.id.Adapter_view);
			holder.userView = (LinearLayout) convertView
					.findViewById(R.id.Adapter_userView);
			holder.dtView = (TextView) convertView
					.findViewById(R.id.Adapter_dtView);
			holder.dtStateView = (TextView) convertView
					.findViewById(R.id.Adapter_dtStateView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// These parts of the shared layout are made visible here and given the "过期时间: " label,
		// which marks the row as expired. The mask view is drawn with a software layer.
		holder.view.setVisibility(View.VISIBLE);
		holder.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		holder.userView.setVisibility(View.VISIBLE);
		holder.dtView.setVisibility(View.VISIBLE);
		U4Android.loadText2View(holder.dtStateView, "过期时间: ");
		BeanResp4MyRedPacket bean = (BeanResp4MyRedPacket) mList.get(position);
		// 金额：amount
		String amount = bean.getAmount();
		// Drops a trailing ".00", so "20.00" shows as "20" while "20.50" stays as it is. The
		// amount is expected to contain a '.'.
		if (U4Java.isEqualsStr(
				amount.substring(amount.indexOf("."), amount.length()), ".00")) {
			amount = amount.substring(0, amount.indexOf(".00"));
		}
		U4Android.loadText2View(holder.amountView, amount);
		// 范围
		U4Android.loadText2View(holder.rangeView, bean.getRange());
		// 有效期
		U4Android.loadText2View(holder.dataView, bean.getValidated_sd() + "至"
				+ bean.getValidated_ed());
		// 过期时间
		U4Android.loadText2View(holder.dtView, bean.getExpire_dt());
		// 规则类型
		int type = bean.getRule_type();
		switch (type) {
		// rule_type 0 gets a store-wide label, 1 a spend-threshold label and 2 a generic label.
		// Any other value leaves ruleTypeView with the text a recycled row last showed.
		case 0:
			U4Android.loadText2View(holder.ruleTypeView, "全场通用");
			break;
		case 1:
			// 满meet_amount减amount
			String meet_amount = bean.getMeet_amount();
			// Applies the same ".00" trimming as for the amount, so meet_amount "100.00" with
			// amount "20" gives "满100减20".
			if (U4Java.isEqualsStr(meet_amount.substring(meet_amount
					.indexOf("."), meet_amount.length()), ".00")) {
				meet_amount = meet_amount.substring(0, meet_amount
						.indexOf(".00"));
			}
			U4Android.loadText2View(holder.ruleTypeView, "满" + meet_amount + "减"
					+ amount);
			break;
		case 2:
			U4Android.loadText2View(holder.ruleTypeView, "其它类型");
			break;
		default:
			break;
		}
		// 描述
		if (!U4Java.isEmpty(bean.getNote())) {
			holder.noteBtView.setVisibility(View.VISIBLE);
			U4Android.loadText2View(holder.noteView, bean.getNote());
		} else {
			holder.noteBtView.setVisibility(View.GONE);
			holder.noteView.setVisibility(View.GONE);
		}
		Integer tag = map4ShowItem.get(position);
		if (tag == null) {
			tag = 0;
		}
		// The tag encodes the position and the current state, e.g. "3&0" for row 3 collapsed, so
		// the click handler needs no other lookup.
		String pt = position + "&" + tag;
		holder.noteBtView.setTag(pt);
		holder.noteBtView.setOnClickListener(onClickNote);
		return convertView;
	}

	private View.OnClickListener onClickNote = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String vtag = v.getTag().toString();
			String vtags[] = vtag.split("&");
			int position = Integer.valueOf(vtags[0]);
			int tag = Integer.valueOf(vtags[1]);// 0:隐藏、1:显示
			// Relies on the layout putting the note TextView at child index 2 of the toggle's
			// grandparent, and the arrow ImageView as the toggle's first child.
			LinearLayout pvg = (LinearLayout) v.getParent().getParent();
			TextView noteView = (TextView) pvg.getChildAt(2);
			ImageView imgView = (ImageView) ((LinearLayout) v).getChildAt(0);
			String newTag;
			// State 0 expands the row: it shows the note, switches to the up arrow and stores 1.
			// State 1 does the reverse.
			if (tag == 0) {
				newTag = position + "&1";
				noteView.setVisibility(View.VISIBLE);
				imgView.setImageResource(R.drawable.red_up);
			} else {
				newTag = position + "&0";
				noteView.setVisibility(View.GONE);
				imgView.setImageResource(R.drawable.red_down);
			}
			v.setTag(newTag);
			tag = tag == 0 ? 1 : 0;
			map4ShowItem.put(position, tag);
			// The redraw calls getView again, which rebuilds each toggle's tag from map4ShowItem.
			notifyDataSetChanged();
		}
	};

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		// 红包金额
		public TextView amountView = null;
		// 范围
		public TextView rangeView = null;
		// 规则类型
		public TextView ruleTypeView = null;
		// 有效期
		public TextView dataView = null;
		// 描述
		public LinearLayout noteBtView = null;
		public TextView noteView = null;
		// 描述展开合并
		public ImageView imgView = null;
		// 蒙版
		public View view = null;
		// 信息
		public LinearLayout userView = null;
		// 过期时间
		public TextView dtView = null;
		public TextView dtStateView = null;
	}

}
