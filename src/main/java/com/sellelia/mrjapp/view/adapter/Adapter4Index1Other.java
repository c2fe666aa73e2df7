/*
 * Binds BeanResp4HomeSpecialityProject items to adapter_index1_other rows. Each row shows a
 * shortened pname, current price, shortened fun text, a coupon icon and a picture loaded in the
 * background. A ViewHolder built once per new row is kept on its tag, and each bind resets the
 * text and coupon visibility. Unlike the other fields, the whole bean is attached as a tag to a
 * view reached through the layout's child order.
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
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeSpecialityProject;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

//竖向类似 热销单品项目
@SuppressLint("InflateParams")
public class Adapter4Index1Other extends ArrayAdapter {

	/**
	 * The list shared with the superclass. Every element must be a BeanResp4HomeSpecialityProject
	 * for the cast in getView.
	 */
	private List                   mList         = null;
	private LayoutInflater         mInflater     = null;

	public Adapter4Index1Other(Context context, int viewid, List list) {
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
			convertView = mInflater.inflate(R.layout.adapter_index1_other, null);

			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_rootLayout);
			holder.imageView  = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView   = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.priceView  = (TextView) convertView.findViewById(R.id.Adapter_priceView);
			holder.infoView   = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.distView   = (TextView) convertView.findViewById(R.id.Adapter_distView);
			holder.couponImgView = (ImageView) convertView.findViewById(R.id.Adapter_couponImgView);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4HomeSpecialityProject beanResp = (BeanResp4HomeSpecialityProject) mList.get(position);
		// Depends on the layout: the root's second child must be a LinearLayout with at least one
		// child. Otherwise the cast fails or getChildAt returns null.
		View tempView = ((LinearLayout)holder.rootLayout.getChildAt(1)).getChildAt(0);
		tempView.setTag(beanResp);
		
		String nameStr = beanResp.getPname();
		// Keeps 10 characters and appends "...", so a 14-character name shows as 13 characters.
		if(nameStr.length() > 10){
			nameStr = nameStr.substring(0, 10) + "...";
		}
		U4Android.loadText2View(holder.nameView, nameStr);
		U4Android.loadText2View(holder.priceView, "￥" + beanResp.getCur_price());
		String funStr = beanResp.getFun();
		// Only text longer than 42 characters is cut, to 38 characters plus "...". A 50-character
		// text becomes 41 characters, while one of exactly 42 is shown whole.
		if(!U4Java.isEmpty(funStr) && funStr.length()>42){
			funStr = funStr.substring(0, 38)+"...";
		}
		U4Android.loadText2View(holder.infoView, funStr);

		// When the flag is empty, the coupon icon is hidden.
		holder.couponImgView.setVisibility(View.GONE);
		if (!U4Java.isEmpty(beanResp.getIs_sptredpkg())) {
			// Boolean.valueOf gives true only for "true" ignoring case.
			boolean isTredPkg = Boolean.valueOf(beanResp.getIs_sptredpkg());
			if (isTredPkg) {
				holder.couponImgView.setVisibility(View.VISIBLE);
			} else {
				holder.couponImgView.setVisibility(View.GONE);
			}
		}
		
		// For example, a 1080-pixel width gives w = 270, with height 0.
		int w = U4Device.widthPixels / 4;
		int h = 0;
		String imgParam = AsyncTask4Image.optQiNiuImgArg(0, w, h);
		new AsyncTask4Image().execute( holder.imageView, beanResp.getPic(), imgParam );

		return convertView;
	}

	public static class ViewHolder {
		public LinearLayout rootLayout = null;
		public ImageView    imageView  = null;
		public TextView     nameView   = null;
		public TextView     priceView  = null;
		public TextView     infoView   = null;
		public TextView     distView   = null;
		public ImageView    couponImgView   = null;
	}

}
