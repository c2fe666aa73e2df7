/*
 * Lists beauty stores as rows with a logo, name, spec text, distance in metres and a star rating.
 * Long names and spec texts are cut and end in "...". The star value is stored on the stars
 * layout, then drawn into it by U4Other.starsImagesViewByStar. The store id is placed on a view
 * found by position in the layout tree, so the row layout must keep that structure.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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
import com.sellelia.mrjapp.bean.respond.store.BeanResp4ProjectStore;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

/**
 * 美院列表Adapter
 * 
 */
@SuppressLint("InflateParams")
public class Adapter4ProjectStore extends ArrayAdapter {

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
	public Adapter4ProjectStore(Context context, int viewResId, List list) {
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

			convertView = mInflater.inflate(R.layout.adapter_project_store, null);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_rootLayout);
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.starsLayout = (LinearLayout) convertView.findViewById(R.id.View_starsLayout);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.distView = (TextView) convertView.findViewById(R.id.Adapter_distView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BeanResp4ProjectStore temp = (BeanResp4ProjectStore) mList.get(position);

		/* tag */
		LinearLayout temp1 = (LinearLayout) holder.rootLayout.getChildAt(1);
		View temp2 = temp1.getChildAt(0);
		temp2.setTag(temp.getId());

		/* 名称 */
		String name = temp.getName();
		// Names longer than 10 characters keep the first 10 plus "...": a 12-character name shows
		// as 13 characters.
		if (!U4Java.isEmpty(name) && name.length() > 10) {
			name = name.substring(0, 10) + "...";
		}
		U4Android.loadText2View(holder.nameView, name);

		/* spc */
		String info = temp.getSpc();
		// Spec text longer than 42 characters keeps 42 plus "...", 45 in all.
		if (!U4Java.isEmpty(info) && info.length() > 42) {
			info = info.substring(0, 42) + "...";
		}
		U4Android.loadText2View(holder.infoView, info);

		/* dist */
		U4Android.loadText2View(holder.distView, temp.getDist()+"m");

		/* stars */
		float star = Float.valueOf(temp.getStar());
		holder.starsLayout.setTag(star);
		U4Other.starsImagesViewByStar(star, holder.starsLayout);
		
		// Logs the logo URL at info level on every bind.
		Log.i("美院列表图片URL", String.valueOf(temp.getLogo()));
		int widthMax = U4Device.widthPixels / 4;
		String arg4Qiniu = AsyncTask4Image.optQiNiuImgArg(0, widthMax, 0);
		new AsyncTask4Image().execute(holder.imageView, temp.getLogo(), arg4Qiniu);
		
		return convertView;
	}

	public static class ViewHolder {
		public LinearLayout rootLayout;
		public ImageView imageView;
		public TextView nameView;
		public LinearLayout starsLayout;
		public TextView infoView;
		public TextView distView;
	}

}
