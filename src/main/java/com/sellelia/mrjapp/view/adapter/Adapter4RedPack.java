/*
 * Shows each red packet as a row with its amount, range text, usage rule and validity period.
 * Amounts ending in ".00" are shown as whole numbers. The numeric rule type picks the rule text,
 * and the bean is kept on the price view's tag.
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
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4RedPack;

import java.util.List;

/**
 * 我的红包Adapter
 * 
 */
@SuppressLint("InflateParams")
public class Adapter4RedPack extends ArrayAdapter {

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
	public Adapter4RedPack(Context context, int viewResId, List list) {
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

			convertView = mInflater.inflate(R.layout.adapter_redpack, null);
			holder.priceView = (TextView) convertView.findViewById(R.id.Adapter_priceView);
			holder.typeView = (TextView) convertView.findViewById(R.id.Adapter_typeView);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.dateView = (TextView) convertView.findViewById(R.id.Adapter_dateView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BeanResp4RedPack temp = (BeanResp4RedPack) mList.get(position);

		String price = temp.getAmount();// 红包金额
		// The amount must contain a decimal point; otherwise indexOf returns -1 and substring
		// throws. "20.00" gives ".00" and is shown as "20", while "20.50" stays as it is.
		String strTemp = price.substring(price.indexOf("."), price.length());
		if (U4Java.isEqualsStr(strTemp, ".00")) {
			price = price.substring(0, price.indexOf(".00"));
		}

		/* 价格 */
		U4Android.loadText2View(holder.priceView, price);

		/* 类型 */
		U4Android.loadText2View(holder.typeView, temp.getRange());

		// 使用条件
		String rule_type = temp.getRule_type();
		// parseInt throws on non-numeric text. Rule types outside 0 to 2 match no case, so no rule
		// text is set.
		int type = Integer.parseInt(rule_type);
		switch (type) {
		case 0:// 无限使用
			U4Android.loadText2View(holder.infoView, "无限使用");
			break;
		case 1:// 满额减
			String meet_amount = temp.getMeet_amount();
			// Trimmed like the amount, so a minimum of "100.00" with an amount of "20.00" reads
			// "满100减20". The amount used is the one already trimmed above.
			String strTemp1 = meet_amount.substring(meet_amount.indexOf("."), meet_amount.length());
			if (U4Java.isEqualsStr(strTemp1, ".00")) {
				meet_amount = meet_amount.substring(0, meet_amount.indexOf(".00"));
			}
			U4Android.loadText2View(holder.infoView, "满" + meet_amount + "减" + price);
			break;
		case 2:// 其它类型
			U4Android.loadText2View(holder.infoView, "其它类型");
			break;
		}

		/* 有效期 */
		U4Android.loadText2View(holder.dateView, temp.getValidated_sd() + "至" + temp.getValidated_ed());

		// The bean is set on every bind so a click handler reads this row's packet, not one from a
		// recycled row.
		holder.priceView.setTag(temp);

		return convertView;
	}

	public static class ViewHolder {
		public TextView priceView;
		public TextView typeView;
		public TextView infoView;
		public TextView dateView;
	}

}
