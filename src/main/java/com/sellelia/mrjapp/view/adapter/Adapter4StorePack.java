/*
 * Shows BeanResp4YProduct items as adapter_store_pack rows with a name, an effect text, a
 * promotion badge and a product logo. Rows are recycled through a ViewHolder kept as the view tag.
 * Each bind stores the product id on the name view's tag and sets the badge from the is_prom
 * value. It then starts a new AsyncTask4Image for the logo with an argument sized by a quarter of
 * the screen width.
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
import com.sellelia.mrjapp.bean.respond.product.BeanResp4YProduct;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4StorePack extends ArrayAdapter {
	
	private List mList = null;
	private LayoutInflater mInflater = null;

	public Adapter4StorePack(Context context, int viewResId, List list) {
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
			convertView = mInflater.inflate(R.layout.adapter_store_pack, null);
			
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.priceView = (TextView) convertView.findViewById(R.id.Adapter_priceView);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.signImageView = (ImageView) convertView.findViewById(R.id.Adapter_signImageView);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		BeanResp4YProduct beanResp = (BeanResp4YProduct) this.mList.get(position);	// 获取商品对象
		
		
		U4Android.loadText2View(holder.nameView, beanResp.getName());				// 商品名称
		// Concatenating with "" turns the effect into text, so a null effect shows as "null".
		U4Android.loadText2View(holder.infoView, "" + beanResp.getEffect());		// 好处
		
		// 是否打折
		boolean isProm = Boolean.valueOf(beanResp.getIs_prom());
		// Only a value that Boolean.valueOf reads as true shows the badge; otherwise it is made
		// INVISIBLE, which keeps its space in the row, unlike GONE.
		if (isProm) 
			holder.signImageView.setVisibility(View.VISIBLE);
		else 
			holder.signImageView.setVisibility(View.INVISIBLE);
		
		// 商品ID
		holder.nameView.setTag(beanResp.getId());
		
		// 处理产品图片
		String text = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
		// A new task starts on every bind, also when a recycled row is shown again.
		new AsyncTask4Image().execute(holder.imageView, beanResp.getLogo(), text);

		return convertView;
	}
	
	
	/**
	 * Cached row views, kept as the row's tag.
	 */
	public static class ViewHolder { 

		public ImageView imageView;
		public TextView nameView;			
		public TextView priceView;		
		public TextView infoView;		
		public ImageView signImageView;					

    }

}
