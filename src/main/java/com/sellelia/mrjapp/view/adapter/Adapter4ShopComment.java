/*
 * Fills adapter_shop_comment rows from BeanResp4ShopComment items with the user name, the comment
 * text, a star rating and the user's avatar. Rows are recycled through a ViewHolder stored as the
 * view tag. The rating is parsed from the bean, stored on the stars layout and handed to
 * U4Other.starsImagesViewByStar. The avatar goes to a new AsyncTask4Image on every bind, with an
 * argument sized by a quarter of U4Device.widthPixels.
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
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4ShopComment;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

/**
 * Rows are inflated without a parent view, so the lint warning for that is suppressed.
 */
@SuppressLint("InflateParams")
public class Adapter4ShopComment extends ArrayAdapter {
	
	private List mList = null;
	private LayoutInflater mInflater = null;

	public Adapter4ShopComment(Context context, int viewResId, List list) {
		super(context, viewResId, list);

		this.mInflater = LayoutInflater.from(context);
		this.mList = list;
	}

	@Override
	public int getCount() {
		return this.mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			 holder = new ViewHolder();
			 convertView = mInflater.inflate(R.layout.adapter_shop_comment, null);
			 
			 holder.userImgView = 		(ImageView) convertView.findViewById(R.id.Adapter_userImgView);
			 holder.userNameView = 		(TextView) convertView.findViewById(R.id.Adapter_userNameView);
			 holder.starsLayout =	 	(LinearLayout) convertView.findViewById(R.id.View_starsLayout);
			 holder.deliverInfoView = 	(TextView) convertView.findViewById(R.id.Adapter_deliverInfoView);

			 convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 获取Bean对象
		BeanResp4ShopComment beanResp = (BeanResp4ShopComment) this.mList.get(position);
		
		U4Android.loadText2View(holder.userNameView, beanResp.getUser());
		// 评分等级星星
		float star = Float.valueOf(beanResp.getStar());
		
		// The parsed rating is set as the layout's tag before the stars are drawn; if getStar
		// yields text that is not a number, Float.valueOf throws NumberFormatException and the row
		// is not built.
		holder.starsLayout.setTag(star);
		U4Other.starsImagesViewByStar(star, holder.starsLayout);
		
		U4Android.loadText2View(holder.deliverInfoView, beanResp.getContent());
		
		// The argument uses a quarter of the screen width in pixels, e.g. 270 for a
		// 1080-pixel-wide screen, and a new task starts on every bind, also when a recycled row is
		// shown again.
		String text = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
		new AsyncTask4Image().execute(holder.userImgView, beanResp.getUlogo(), text);
		
		return convertView;
	}

	
	/**
	 * Caches a row's child views so that a recycled row skips findViewById.
	 */
	public static class ViewHolder { 
		
		public ImageView userImgView;
		public TextView userNameView;
		public LinearLayout starsLayout;
		public TextView deliverInfoView;
		public TextView replyInfoView;
		public LinearLayout replyLayout;

	}

}
