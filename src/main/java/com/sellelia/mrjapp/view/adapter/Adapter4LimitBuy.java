/*
 * Binds BeanResp4HomeLimitBuy items to adapter_limit_buy rows. Each row shows a title, sname,
 * current price, struck-through original price, the getExp_count value, a coupon icon and a logo
 * loaded in the background. Child views are found once per new row and kept in a ViewHolder set as
 * its tag. Since rows are reused, each bind writes every text and one of the two coupon states,
 * then tags the title with the item id.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeLimitBuy;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

//limit buy
@SuppressLint("InflateParams")
public class Adapter4LimitBuy extends ArrayAdapter {

	/**
	 * Shared with the superclass. Every element must be a BeanResp4HomeLimitBuy for the cast in
	 * getView.
	 */
	private List                   mList         = null;
	private LayoutInflater         mInflater     = null;

	public Adapter4LimitBuy(Context context, int viewid, List list) {
		super(context, viewid, list);
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_limit_buy, null);

			holder.imageView  = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.titleView  = (TextView) convertView.findViewById(R.id.Adapter_titleView);
			holder.nameView   = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.personNumView = (TextView) convertView.findViewById(R.id.Adapter_personNumView);
			holder.signView    = (ImageView) convertView.findViewById(R.id.Adapter_signView);
			holder.price1View  = (TextView) convertView.findViewById(R.id.Adapter_price1View);
			holder.price2View  = (TextView) convertView.findViewById(R.id.Adapter_price2View);
			holder.couponImgView = (ImageView) convertView.findViewById(R.id.Adapter_couponImgView);
			
			// Set only when the row is created, because the paint stays with the reused view.
			// setFlags replaces all flags with strike-through plus anti-aliasing.
			holder.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4HomeLimitBuy beanResp =  (BeanResp4HomeLimitBuy) mList.get( position );

		U4Android.loadText2View(holder.titleView, beanResp.getName() );
		U4Android.loadText2View(holder.nameView, beanResp.getSname() );
		U4Android.loadText2View(holder.price1View, "￥" + beanResp.getCur_price() );
		U4Android.loadText2View(holder.price2View, "￥" + beanResp.getOri_price() );
		// Prefixing "" turns the count into text, whatever its type.
		U4Android.loadText2View(holder.personNumView, "" + beanResp.getExp_count() );

		// When the flag is empty, the icon is hidden.
		if (!U4Java.isEmpty(beanResp.getIs_sptredpkg())) {
			// True only for "true" ignoring case, so other non-empty text also hides the icon.
			boolean isTredPkg = Boolean.valueOf(beanResp.getIs_sptredpkg());
			if (isTredPkg) {
				holder.couponImgView.setVisibility(View.VISIBLE);
			} else {
				holder.couponImgView.setVisibility(View.GONE);
			}
		} else {
			holder.couponImgView.setVisibility(View.GONE);
		}
		
		// The id sits on the title view while the row view keeps the holder, so the two tags do
		// not overwrite each other.
		holder.titleView.setTag(beanResp.getId());
		// Integer division: a 1080-pixel width gives 270. Height 0 and first argument 0 go to
		// optQiNiuImgArg unchanged.
		int w = U4Device.widthPixels / 4;
		int h = 0;
		String imgParam = AsyncTask4Image.optQiNiuImgArg(0, w, h);
		// A new task runs on every bind, including rebinds of a recycled row.
		new AsyncTask4Image().execute( holder.imageView, beanResp.getLogo(), imgParam );
		
		return convertView;
	}

	public static class ViewHolder {
		public ImageView imageView    = null;
		public TextView  titleView    = null;
		public TextView  nameView     = null;
		public TextView  personNumView = null;
		public ImageView signView     = null;
		public TextView  price1View   = null;
		public TextView  price2View   = null;
		public ImageView couponImgView = null;
	}

}
