/*
 * Binds project beans to rows showing a logo, name, price with a yuan sign, effect text and a
 * coupon icon. Rows are reused through a ViewHolder kept in the tag. The name is passed to
 * loadPartText2View with a limit of 10. The project id is put on the name view's tag so a click
 * handler can find the project.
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
import com.sellelia.mrjapp.bean.respond.project.BeanResp4Project;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

/**
 * 美医项目Adapter
 * 
 */
@SuppressLint("InflateParams")
public class Adapter4Project extends ArrayAdapter {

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
	public Adapter4Project(Context context, int viewResId, List list) {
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

			convertView = mInflater.inflate(R.layout.adapter_project, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.pnameView = (TextView) convertView.findViewById(R.id.Adapter_pnameView);
			holder.priceView = (TextView) convertView.findViewById(R.id.Adapter_priceView);
			holder.effectView = (TextView) convertView.findViewById(R.id.Adapter_effectView);
			// The coupon icon's visibility is set on every branch below, because a recycled row
			// may have shown it for an earlier project.
			holder.couponImgView = (ImageView) convertView.findViewById(R.id.Adapter_couponImgView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BeanResp4Project temp = (BeanResp4Project) mList.get(position);

		U4Android.loadPartText2View(holder.pnameView,temp.getName(),10);
		U4Android.loadText2View(holder.priceView, "￥"+temp.getCur_price());
		U4Android.loadText2View(holder.effectView, temp.getEffect());
		// An empty red-packet flag hides the coupon icon. "true" in any case
		// shows the coupon icon, and any other text hides it.
		if(!U4Java.isEmpty(temp.getIs_sptredpkg())){
			if(Boolean.valueOf(temp.getIs_sptredpkg())){
				holder.couponImgView.setVisibility(View.VISIBLE);
			}else{
				holder.couponImgView.setVisibility(View.GONE);
			}
		}else{
			holder.couponImgView.setVisibility(View.GONE);
		}
		// The logo is requested at most a quarter of the screen wide, by integer division: a 1080
		// px screen gives 270.
		int widthMax = U4Device.widthPixels / 4;
		String arg4Qiniu = AsyncTask4Image.optQiNiuImgArg(0, widthMax, 0);
		new AsyncTask4Image().execute(holder.imageView, temp.getLogo(), arg4Qiniu);
		// The id is set on every bind, so a recycled row never keeps an earlier project's id.
		holder.pnameView.setTag(temp.getId());

		return convertView;
	}

	public static class ViewHolder {
		public ImageView imageView;
		public TextView pnameView;
		public TextView priceView;
		public TextView effectView;
		public ImageView couponImgView;
	}

}
