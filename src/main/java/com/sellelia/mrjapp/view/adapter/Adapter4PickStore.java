/*
 * Binds each store bean in the list to a row showing the store's logo, name and address. Inflated
 * rows are reused through a ViewHolder kept in the row's tag. The inflater and list come from the
 * base adapter, and getCount reports the list size so every entry gets a row. Each bound row
 * carries its bean on the name view's tag, so a click handler can read the chosen store back from
 * the row.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.view.adapter.Adapter4BaseArray;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4PickStore;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

/**
 * 门店选择列表的 adapter
 * 
 */
@SuppressLint("InflateParams")
public class Adapter4PickStore extends Adapter4BaseArray {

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
	public Adapter4PickStore(Context context, int viewResId, List list) {
		super(context, viewResId, list);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views are looked up once and cached in a new holder. A recycled row gets its
		// holder back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_pickstore, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.addressView = (TextView) convertView.findViewById(R.id.Adapter_addressView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4PickStore temp = (BeanResp4PickStore) mList.get(position);
		
		U4Android.loadText2View(holder.nameView, temp.getName());
		U4Android.loadText2View(holder.addressView, temp.getAddress());
		// The bean is set again on every bind, because a recycled row would otherwise still carry
		// the previous store.
		holder.nameView.setTag(temp);
		
		// The logo is requested at most a quarter of the screen wide, by integer division: a 1080
		// px screen gives 270.
		int widthMax = U4Device.widthPixels / 4;
		String arg4Qiniu = AsyncTask4Image.optQiNiuImgArg(0, widthMax, 0);
		new AsyncTask4Image().execute(holder.imageView, temp.getLogo(), arg4Qiniu);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView imageView;
		public TextView nameView;
		public TextView addressView;
	}

}
