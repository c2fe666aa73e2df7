/*
 * Binds BeanResp4KProduct items to adapter_guest_pack rows with name, current price, effect text,
 * an image loaded in the background, and a sign image shown when is_prom is true. Child views are
 * found once per new row and kept in a ViewHolder on the row's tag. Each bind rewrites every field
 * because rows are reused.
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
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.product.BeanResp4KProduct;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

/**
 * Inflating with a null parent drops the root's XML layout params. This annotation silences the
 * lint warning about that.
 */
@SuppressLint("InflateParams")
public class Adapter4GuestPack extends ArrayAdapter {

	private List               mList          = null;
	private LayoutInflater     mInflater      = null;

	public Adapter4GuestPack(Context context, int viewid, List list) {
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
			convertView = mInflater.inflate(R.layout.adapter_guest_pack, null);

			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.priceView = (TextView) convertView.findViewById(R.id.Adapter_priceView);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.signImageView = (ImageView) convertView.findViewById(R.id.Adapter_signImageView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4KProduct beanResp = (BeanResp4KProduct) mList.get(position);
		// The item id is kept on the name view's tag, separate from the holder on the row view.
		holder.nameView.setTag(beanResp.getId());
		U4Android.loadText2View(holder.nameView, beanResp.getName());
		U4Android.loadText2View(holder.priceView, "￥" + beanResp.getCur_price());
		// Concatenating with "" turns any effect value into text, and a null becomes the string
		// "null".
		U4Android.loadText2View(holder.infoView, "" + beanResp.getEffect());

		// Boolean.valueOf gives true only for "true" in any case; null or any other text gives
		// false.
		boolean flag = Boolean.valueOf(beanResp.getIs_prom());
		if (flag) {
			holder.signImageView.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE, unlike GONE, keeps the sign's space, so the row layout stays the same
			// with or without it.
			holder.signImageView.setVisibility( View.INVISIBLE );
		}

		// For example, a 720-pixel width gives w = 180.
		int w = U4Device.widthPixels / 4;
		int h = 0;
		String imgParam = AsyncTask4Image.optQiNiuImgArg(0, w, h);
		new AsyncTask4Image().execute(holder.imageView, beanResp.getLogo(), imgParam);

		return convertView;
	}

	public static class ViewHolder {
		public ImageView imageView      = null;
		public TextView  nameView       = null;
		public TextView  priceView      = null;
		public TextView  infoView       = null;
		public ImageView signImageView  = null;
	}

}
