/*
 * Shows one row per BeanResp4BeautyFaceBody item: logo, shortened name, price, effect text, a
 * promotion sign and a coupon icon. Text and visibility are set again on each bind, so recycled
 * rows never keep another item's state. The logo is fetched by a new AsyncTask4Image started on
 * every getView call, sized to a quarter of the screen width.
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
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.beauty.BeanResp4BeautyFaceBody;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4BeautyFaceBody extends ArrayAdapter
{
	
	/**
	 * Items must be BeanResp4BeautyFaceBody and the list must not be null, as getCount and getView
	 * read it directly.
	 */
	private List				mList		= null;
	private LayoutInflater		mInflater	= null;
	
	@SuppressWarnings("rawtypes")
	public Adapter4BeautyFaceBody(final Context context, final int viewResId, final List mList)
	{
		super(context, viewResId, mList);
		this.mInflater = LayoutInflater.from(context);
		this.mList = mList;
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
			convertView = this.mInflater.inflate(R.layout.adapter_beauty_facebody, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.priceView = (TextView) convertView.findViewById(R.id.Adapter_priceView);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.signImageView = (ImageView) convertView.findViewById(R.id.Adapter_signImageView);
			holder.couponImgView = (ImageView) convertView.findViewById(R.id.Adapter_couponImgView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final BeanResp4BeautyFaceBody beanResp = (BeanResp4BeautyFaceBody) this.mList.get(position);
		
		String name = beanResp.getName();
		// Names longer than 10 characters keep their first 10 plus "...": a 12-character name is
		// shown as 13 characters.
		if (name.length() > 10)
		{
			name = new StringBuilder(name.substring(0, 10)).append("...").toString();
		}
		U4Android.loadText2View(holder.nameView, name);
		// The price text is shown after a currency sign, as the bean returns it.
		U4Android.loadText2View(holder.priceView, "￥" + beanResp.getCur_price());
		U4Android.loadText2View(holder.infoView, beanResp.getEffect());
		
		// Boolean.valueOf is true only for the text "true" in any case; null or any other text
		// gives false, which hides the sign. INVISIBLE keeps the sign's space, so rows line up
		// either way.
		final boolean isProm = Boolean.valueOf(beanResp.getIs_prom());
		if (isProm)
		{
			holder.signImageView.setVisibility(View.VISIBLE);
		} else
		{
			holder.signImageView.setVisibility(View.INVISIBLE);
		}
		
		// The name view carries the item id as tag, so code holding that view can read which item
		// it shows.
		holder.nameView.setTag(beanResp.getId());
		
		// When the flag is empty, the coupon icon is hidden.
		if (!U4Java.isEmpty(beanResp.getIs_sptredpkg()))
		{
			// The same Boolean.valueOf rule applies here, but GONE, unlike the promotion sign,
			// frees the icon's space when it is hidden.
			final boolean isSptredPkg = Boolean.valueOf(beanResp.getIs_sptredpkg());
			if (isSptredPkg)
			{
				holder.couponImgView.setVisibility(View.VISIBLE);
			} else
			{
				holder.couponImgView.setVisibility(View.GONE);
			}
		} else
		{
			holder.couponImgView.setVisibility(View.GONE);
		}
		
		// 加载图片
		final String imgArg = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
		new AsyncTask4Image().execute(holder.imageView, beanResp.getLogo(), imgArg);
		return convertView;
	}
	
	public static class ViewHolder
	{
		public ImageView	imageView;
		public TextView		nameView;
		public TextView		priceView;
		public ImageView	couponImgView;
		public TextView		infoView;
		public ImageView	signImageView;
	}
	
}
