/*
 * Binds a list of BeanResp4HomeRecommend items to adapter_guess_enjoy_view rows. Each row shows a
 * name, a shortened sname, a current price, a struck-through price, a coupon icon and an image
 * loaded in the background. Child views are found once per new row and kept in a ViewHolder stored
 * as the row's tag. Because rows are reused, each bind rewrites every text and the coupon
 * visibility.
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
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeRecommend;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

//猜你喜欢
@SuppressLint("InflateParams")
public class Adapter4GuessEnjoyView extends ArrayAdapter {

	/**
	 * This is the list given to the superclass, and getCount and getView read it directly. Every
	 * element must be a BeanResp4HomeRecommend, or the cast in getView fails.
	 */
	private List                    mList     = null;
	private LayoutInflater          mInflater = null;
	

	public Adapter4GuessEnjoyView(Context context, int viewid, List list) {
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
			convertView = mInflater.inflate(R.layout.adapter_guess_enjoy_view, null);

			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.signView = (ImageView) convertView.findViewById(R.id.Adapter_signView);
			holder.titleView = (TextView) convertView.findViewById(R.id.Adapter_titleView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.price1View = (TextView) convertView.findViewById(R.id.Adapter_price1View);
			holder.price2View = (TextView) convertView.findViewById(R.id.Adapter_price2View);
			holder.couponImgView = (ImageView) convertView.findViewById(R.id.Adapter_couponImgView);
			// Set once when the row is built, since the paint stays with the reused view. setFlags
			// replaces all paint flags, leaving only strike-through and anti-aliasing.
			holder.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4HomeRecommend beanResp = (BeanResp4HomeRecommend) mList.get(position);
		// The item id rides on the title view's tag, apart from the holder kept on the row view.
		holder.titleView.setTag(beanResp.getId());
		
		U4Android.loadText2View(holder.titleView, beanResp.getName());
		String str = beanResp.getSname();
		// Cut to the first 12 characters with no ellipsis, so a 15-character sname shows only its
		// first 12.
		if(str.length()>12){
			str = str.substring(0, 12);
		}
		U4Android.loadText2View(holder.nameView, str);
		U4Android.loadText2View(holder.price1View, "￥" + beanResp.getCprice());
		U4Android.loadText2View(holder.price2View, "￥" + beanResp.getOprice());

		// When the flag is empty, the coupon icon is hidden.
		if (!U4Java.isEmpty(beanResp.getIs_sptredpkg())) {
			// Boolean.valueOf is true only for "true" in any letter case, so any other non-empty
			// text also hides the icon.
			boolean isTredPkg = Boolean.valueOf(beanResp.getIs_sptredpkg());
			if (isTredPkg) {
				holder.couponImgView.setVisibility(View.VISIBLE);
			} else {
				holder.couponImgView.setVisibility(View.GONE);
			}
		} else {
			holder.couponImgView.setVisibility(View.GONE);
		}

		// Integer division: a 1080-pixel-wide screen gives w = 270. Height 0 and first argument 0
		// pass to optQiNiuImgArg unchanged.
		int w = U4Device.widthPixels / 4;
		int h = 0;
		String imgParam = AsyncTask4Image.optQiNiuImgArg(0, w, h);
		new AsyncTask4Image().execute(holder.imageView, beanResp.getLogo(), imgParam);

		return convertView;
	}

	public static class ViewHolder {
		public ImageView imageView    = null;
		public ImageView signView     = null;
		public TextView  titleView    = null;
		public TextView  nameView     = null;
		public TextView  price1View   = null;
		public TextView  price2View   = null;
		public ImageView couponImgView = null;
	}

}
