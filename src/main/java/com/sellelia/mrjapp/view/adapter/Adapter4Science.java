/*
 * Shows beauty news items. The first row uses the large layout1 with a picture and title; every
 * other row uses layout0 with a thumbnail, title and summary. Both layouts live in one inflated
 * row, and visibility is flipped on every bind because a recycled row may last have been shown at
 * another position. Rows are reused through a ViewHolder kept in the tag, and each item's id goes
 * on the title view's tag.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.science.BeanResp4BeautyNews;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

/**
 * 美容资讯列表的 adapter，第一项以大图显示
 * 
 */
@SuppressLint("InflateParams")
public class Adapter4Science extends ArrayAdapter {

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
	public Adapter4Science(Context context, int viewResId, List list) {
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
			convertView = mInflater.inflate(R.layout.adapter_science, null);
			holder.layout0 = (LinearLayout) convertView.findViewById(R.id.Adapter_layout0);
			holder.layout1 = (FrameLayout) convertView.findViewById(R.id.Adapter_layout1);
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.titleView = (TextView) convertView.findViewById(R.id.Adapter_titleView);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.image1View = (ImageView) convertView.findViewById(R.id.Adapter_image1View);
			holder.title1View = (TextView) convertView.findViewById(R.id.Adapter_title1View);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4BeautyNews temp = (BeanResp4BeautyNews) mList.get(position);

		String title = "";
		// A missing title becomes an empty string, so neither title view is given null.
		if (!U4Java.isEmpty(temp.getTitle())) {
			title = temp.getTitle();
		}
		String info = temp.getScont();
		if (U4Java.isEmpty(info)) {
			info = "";
		}
		// Summaries longer than 42 characters keep only 41 plus "...": 50 characters become 44.
		// Exactly 42 characters stay whole.
		if (info.length() > 42) {
			info = info.substring(0, 41) + "...";
		}
		/* tag */
		holder.titleView.setTag(temp.getId());

		if (position == 0) {
			holder.layout0.setVisibility(View.GONE);
			holder.layout1.setVisibility(View.VISIBLE);
			/* 顶部标题 */
			U4Android.loadText2View(holder.title1View, title);
			AsyncTask4Image task4Image = new AsyncTask4Image();
			// The large picture is loaded without a size argument, unlike the thumbnails.
			task4Image.execute(holder.image1View, temp.getPic());
		} else {
			holder.layout0.setVisibility(View.VISIBLE);
			holder.layout1.setVisibility(View.GONE);
			/* 内容 */
			U4Android.loadText2View(holder.titleView, title);
			U4Android.loadText2View(holder.infoView, info);
			// Thumbnails are requested at most a quarter of the screen wide, by integer division:
			// a 1080 px screen gives 270.
			int widthMax = U4Device.widthPixels / 4;
			String arg4Qiniu = AsyncTask4Image.optQiNiuImgArg(0, widthMax, 0);
			AsyncTask4Image task4Image = new AsyncTask4Image();
			task4Image.execute(holder.imageView, temp.getPic(), arg4Qiniu);
		}

		return convertView;
	}

	public static class ViewHolder {
		public LinearLayout layout0;
		public FrameLayout layout1;
		public ImageView imageView;
		public TextView titleView;
		public TextView infoView;
		public ImageView image1View;
		public TextView title1View;
	}

}
