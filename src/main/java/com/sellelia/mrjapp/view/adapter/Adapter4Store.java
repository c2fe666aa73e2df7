/*
 * Shows BeanResp4StoreShop items as adapter_store rows with a shortened name, a shortened
 * description, a distance in metres, a star rating and a logo. Rows are recycled through a
 * ViewHolder held in the view tag. Each bind also tags a view inside the root layout with the shop
 * id and parses the rating for U4Other.starsImagesViewByStar. It then starts a new AsyncTask4Image
 * for the logo with an argument sized by a quarter of the screen width.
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
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShop;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4Store extends ArrayAdapter {
	
	private Context mContext = null;
	private List mList = null;
	private LayoutInflater mInflater = null;

	public Adapter4Store(Context context, int viewResId, List list) {
		super(context, viewResId, list);

		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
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
			convertView = mInflater.inflate(R.layout.adapter_store, null);
			
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_rootLayout);
			
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.starsLayout = (LinearLayout) convertView.findViewById(R.id.View_starsLayout);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.distView = (TextView) convertView.findViewById(R.id.Adapter_distView);
			
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		BeanResp4StoreShop beanResp = (BeanResp4StoreShop) this.mList.get(position);	// 获取Bean对象

		// The second child of rootLayout is taken as a LinearLayout and its first child gets the
		// shop id as tag; this depends on the nesting in adapter_store, and another child order
		// breaks the cast or yields null.
		LinearLayout infoLayout = (LinearLayout) holder.rootLayout.getChildAt(1);
		infoLayout.getChildAt(0).setTag(beanResp.getId());

		// 商铺名称
		String name = beanResp.getName();
		// A name longer than 10 characters is cut to 10 and given "...", so a 14-character name
		// shows 10 characters plus the dots; a null name throws here.
		if (name.length() > 10) name = name.substring(0, 10) + "...";
		U4Android.loadText2View(holder.nameView, name);
				
		// 商铺信息
		String spc = beanResp.getSpc();
		if (!U4Java.isEmpty(spc)) {
			// A description over 42 characters is cut to 42 plus "...", while an empty one is
			// passed on unchanged.
			if (spc.length() > 42 ) spc = spc.substring(0, 42) + "...";
		}
		holder.infoView.setText(spc);
		
		// 商铺距离
		holder.distView.setText(beanResp.getDist() + "m");
		
		U4Android.loadText2View(holder.infoView, spc);
		// The distance is the bean's value followed by "m", e.g. 350 shows as "350m".
		U4Android.loadText2View(holder.distView, beanResp.getDist() + "m");
		
		// 评分等级星星
		float star = Float.valueOf(beanResp.getStar());
		// The parsed rating is kept as the stars layout's tag before the stars are drawn; text
		// that is not a number makes Float.valueOf throw NumberFormatException.
		holder.starsLayout.setTag(star);
		U4Other.starsImagesViewByStar(star, holder.starsLayout);

		// 店铺图片
		String text = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
		// A new task starts on every bind, also when a recycled row is shown again.
		new AsyncTask4Image().execute(holder.imageView, beanResp.getLogo(), text);

		return convertView;
	}
	
	
	/**
	 * Cached row views, kept as the row's tag.
	 */
	public static class ViewHolder {

		public LinearLayout rootLayout;
		
		public ImageView imageView;
		public TextView nameView;
		public LinearLayout starsLayout;			

		public TextView infoView;				// 商铺信息
		public TextView distView;

	
    }

}
