/*
 * Shows one ticket per row: its remaining and total counts, its amount, its number, its valid span
 * and a range line built from the rule type. Rows with no remaining count turn grey and hide their
 * note. Each row's note can be expanded or collapsed. That state lives in map4ShowItem, keyed by
 * position. The click listener flips the state and calls notifyDataSetChanged, and getView then
 * redraws the note and arrow from the map.
 */
package com.sellelia.mrjapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4ExchangeTickets;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***代金券的适配器*/
public class Adapter4ExchangeTickets extends ArrayAdapter {

	private Context mContext = null;
	private List mList = null;
	private LayoutInflater mInflater = null;

	/**
	 * Maps a row position to 0 for a collapsed note or 1 for an expanded one; positions missing
	 * from the map count as 0.
	 */
	private Map<Integer, Integer> map4ShowItem = new HashMap<Integer, Integer>();

	public Adapter4ExchangeTickets(Context context, int resource, List list) {
		super(context, resource, list);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = list;
		// Seeds a collapsed entry for each element present at construction time.
		for (int i = 0; i < list.size(); i++) {
			map4ShowItem.put(i, 0);
		}
	}

	public static class ViewHolder {
		public TextView amountView;
		public TextView rangeView;
		public TextView ruleTypeView;
		public TextView dataView;
		public LinearLayout noteBtView;
		public TextView noteView;
		public ImageView imgView;
		public TextView scountView;
		public TextView yuanView;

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
			convertView = mInflater.inflate(R.layout.adapter_myredpacket, null);
			holder.amountView = (TextView) convertView.findViewById(R.id.Adapter_amountView);
			holder.rangeView = (TextView) convertView.findViewById(R.id.Adapter_rangeView);
			holder.ruleTypeView = (TextView) convertView.findViewById(R.id.Adapter_ruleTypeView);
			holder.dataView = (TextView) convertView.findViewById(R.id.Adapter_dataView);
			holder.noteBtView = (LinearLayout) convertView.findViewById(R.id.Adapter_noteBtView);
			holder.noteView = (TextView) convertView.findViewById(R.id.Adapter_noteView);
			holder.imgView = (ImageView) convertView.findViewById(R.id.Adapter_imgView);
			holder.scountView = (TextView) convertView.findViewById(R.id.Adapter_scountView);
			holder.yuanView = (TextView) convertView.findViewById(R.id.Adapter_yuanView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BeanResp4ExchangeTickets bean = (BeanResp4ExchangeTickets) mList.get(position);
		String tcount = bean.getTcount();
		String scount = bean.getScount();
		// Both branches set all five colors, so a recycled row never keeps the colors of an
		// earlier row.
		if (Integer.valueOf(scount) == 0 ) {
			holder.rangeView.setTextColor(mContext.getResources().getColor(R.color.theme_gray_text_color));
			holder.ruleTypeView.setTextColor(mContext.getResources().getColor(R.color.theme_gray_text_color));
			holder.amountView.setTextColor(mContext.getResources().getColor(R.color.theme_gray_text_color));
			holder.yuanView.setTextColor(mContext.getResources().getColor(R.color.theme_gray_text_color));
			holder.scountView.setTextColor(mContext.getResources().getColor(R.color.theme_gray_text_color));
		}else{
			holder.rangeView.setTextColor(mContext.getResources().getColor(R.color.theme_black_text_color));
			holder.ruleTypeView.setTextColor(mContext.getResources().getColor(R.color.theme_black_text_color));
			holder.amountView.setTextColor(mContext.getResources().getColor(R.color.theme_pink_text_color));
			holder.yuanView.setTextColor(mContext.getResources().getColor(R.color.theme_pink_text_color));
			holder.scountView.setTextColor(mContext.getResources().getColor(R.color.them_orange_text_color));
		}
		U4Android.loadText2View(holder.scountView, scount + "/" + tcount);
		String amount = bean.getAmount();
		// The amount must contain a dot. For example, "50.00" matches ".00" and becomes "50",
		// while "50.50" stays unchanged.
		if (U4Java.isEqualsStr(amount.substring(amount.indexOf("."), amount.length()), ".00")) {
			amount = amount.substring(0, amount.indexOf(".00"));
		}
		U4Android.loadText2View(holder.amountView, amount);
		U4Android.loadText2View(holder.ruleTypeView, "劵号："+bean.getTicket_no());
		U4Android.loadText2View(holder.dataView, bean.getValidated_sd() + "至" + bean.getValidated_ed());
		// A non-numeric rule type makes parseInt throw NumberFormatException.
		int type = Integer.parseInt(bean.getRule_type());
		String rang = bean.getRange();
		switch (type) {
		case 0:
			U4Android.loadText2View(holder.rangeView, rang+"  全场通用");
			break;
		case 1:
			String meet_amount =bean.getMeet_amount();
			if (U4Java.isEqualsStr(meet_amount.substring(meet_amount.indexOf("."), meet_amount.length()), ".00")) {
				meet_amount = meet_amount.substring(0, meet_amount.indexOf(".00"));
			}
			// With meet_amount "100.00" and an amount already trimmed to "20", the text reads rang
			// followed by "  满100减20".
			U4Android.loadText2View(holder.rangeView, rang+"  满"+meet_amount+"减"+amount);
			break;
		case 2:
			U4Android.loadText2View(holder.rangeView, rang +"  其它类型");
			break;
		}
		// The note button is hidden when the note is empty or when no count remains.
		if (U4Java.isEmpty(bean.getNote())||Integer.valueOf(scount) == 0) {
			holder.noteBtView.setVisibility(View.GONE);
		}else{
			holder.noteBtView.setVisibility(View.VISIBLE);
			U4Android.loadText2View(holder.noteView, bean.getNote());
		}
		Integer tag = map4ShowItem.get(position);
		if (tag == null) {
			tag = 0;
		}
		// The position and the current state are both packed into the button tag as
		// "position&state", so the listener needs no other lookup.
		holder.noteView.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
		holder.imgView.setImageResource(tag == 1 ? R.drawable.red_up : R.drawable.red_down);
		String pt = position + "&" + tag;
		holder.noteBtView.setTag(pt);
		holder.noteBtView.setOnClickListener(onClickNote);
		return convertView;
	}

	private View.OnClickListener onClickNote = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// For example, the tag "3&0" gives position 3 with the note collapsed, so this click
			// expands it.
			String vtag = v.getTag().toString();
			U4Log.e("hl", "vtag:" + vtag);
			String[] vtags = vtag.split("&");
			int position = Integer.valueOf(vtags[0]);
			U4Log.e("hl", "position:" + position);
			int tag = Integer.valueOf(vtags[1]);
			// This depends on the row layout: the button's grandparent must be a LinearLayout
			// whose child 2 is the note text, and the button's child 0 must be the arrow image, or
			// the casts throw ClassCastException.
			ViewParent l0 = v.getParent();
			LinearLayout l1 = (LinearLayout) l0.getParent();
			TextView note_textview = (TextView) l1.getChildAt(2);
			LinearLayout linearLayout = (LinearLayout) v;
			ImageView img = (ImageView) linearLayout.getChildAt(0);
			String vt = null;
			if (tag == 0) {
				vt = position + "&1";
				note_textview.setVisibility(View.VISIBLE);
				img.setImageResource(R.drawable.red_up);
			} else {
				vt = position + "&0";
				note_textview.setVisibility(View.GONE);
				img.setImageResource(R.drawable.red_down);
			}
			v.setTag(vt);
			int tt = 0;
			if (tag == 0) {
				tt = 1;
			}
			// The map is updated before notifyDataSetChanged, because the rebind reads the map and
			// not the tag set here.
			map4ShowItem.put(position, tt);
			notifyDataSetChanged();
		}
	};
}
