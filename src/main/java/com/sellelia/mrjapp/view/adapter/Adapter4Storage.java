/*
 * Shows Model4Storage entries, each wrapping a Model4Ware with a count, as adapter_storage rows
 * with name, price, count and logo plus subtract, increase and delete buttons. All buttons share
 * one click listener and carry their row's model as tag, so the handlers find the item from the
 * clicked view. The handlers change counts or remove entries matched by ware id and type, update
 * U4Storage and the session list under "MODEL4WARELIST", then call notifyViewData. That call
 * recomputes the total money on StorageListAct, refreshes the list and passes the stored list's
 * size to StorageListAct.noDataNotice.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.sellelia.mrjapp.act.storage.StorageListAct;
import com.sellelia.mrjapp.bean.model.Model4Storage;
import com.sellelia.mrjapp.bean.model.Model4Ware;
import com.sellelia.mrjapp.session.Session;
import com.sellelia.mrjapp.utils.U4Storage;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4Storage extends ArrayAdapter {
	
	/**
	 * Kept for building the delete confirmation dialog, which needs this context.
	 */
	private Context mContext = null;
	private List mList = null;
	private LayoutInflater mInflater = null;
	
	/**
     * 点击事件监听器
     */
	private View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Dispatches by the clicked view's id; a click from any other view does nothing.
			switch (v.getId()) {
			// 减少按钮
			case R.id.Adapter_subtractBtView:	subtractBtDeal(v);	break;
			// 增加按钮
			case R.id.Adapter_increaseBtView:	increaseBtDeal(v);	break;
			// 删除按钮
			case R.id.Adapter_deleteBtView:		deleteDialog(v);	break;
				
			}
		}
	};

	public Adapter4Storage(Context context, int viewResId, List list) {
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
			convertView = mInflater.inflate(R.layout.adapter_storage, null);
			holder = new ViewHolder();
			
			// 获取ID 控件	
			holder.rootLayout = 		(LinearLayout) convertView.findViewById(R.id.Adapter_rootLayout);
			
			holder.imageView = 			(ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = 	 		(TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.price1SignView =  	(TextView) convertView.findViewById(R.id.Adapter_price1SignView);
			holder.price1View = 		(TextView) convertView.findViewById(R.id.Adapter_price1View);
			
			holder.subtractBtView = 	(ImageView) convertView.findViewById(R.id.Adapter_subtractBtView);
			holder.carteNumView = 		(TextView) convertView.findViewById(R.id.Adapter_carteNumView);
			holder.increaseBtView = 	(ImageView) convertView.findViewById(R.id.Adapter_increaseBtView);
			holder.deleteBtView = 		(ImageView) convertView.findViewById(R.id.Adapter_deleteBtView);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 获取购物车商品
		Model4Storage model = (Model4Storage) this.mList.get(position);
		// Each item must be a Model4Storage with a non-null ware, since the ware's fields are read
		// below.
		Model4Ware bean = model.getModel4Ware();
		
		holder.carteNumView.setText("" + model.getTotal());
		
		String name = bean.getName();
		holder.price1View.setText(bean.getCprice());
		
		U4Android.loadText2View(holder.carteNumView, "" + model.getTotal());
		U4Android.loadText2View(holder.nameView, name);
		U4Android.loadText2View(holder.price1View, bean.getCprice());

		// 设置按钮TAG
		holder.subtractBtView.setTag(model);
		// Tags are set again on every bind, so a recycled row's buttons point to the model it now
		// shows and not to the one it showed before.
		holder.increaseBtView.setTag(model);
		holder.deleteBtView.setTag(model);
		
		// 注册按钮监听器
		holder.subtractBtView.setOnClickListener(onClick);
		// One listener object serves all rows; it tells the buttons apart by view id and the items
		// by tag.
		holder.increaseBtView.setOnClickListener(onClick);
		holder.deleteBtView.setOnClickListener(onClick);

		// 获取 Log图片路径
		if (bean.getLogo() != null) {
			// Only a ware with a logo starts an image task, with an argument sized by a quarter of
			// the screen width.
			String text = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
			new AsyncTask4Image().execute(holder.imageView, bean.getLogo(), text);
		}

		return convertView;
	}
	
	
	/**
	 * 删除对话框
	 */
	private void deleteDialog(final View v) {
		
		// Deletion runs only from the negative button's handler; the positive button's handler is
		// empty, so that choice just closes the dialog.
		new AlertDialog.Builder(mContext)
				.setTitle("温馨提示")
				.setMessage("您确定要删除吗？")
				.setIcon(android.R.drawable.ic_menu_help)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) { }
				})
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								deleteBtDeal(v);
							}
				}).show();
	}
	
	// 减少按钮处理
	private void subtractBtDeal(View v) {
		// A count above 1 drops by one and one unit is taken out of U4Storage; a count of 1 or
		// less removes the entry at once, without the dialog. E.g. a count of 3 becomes 2, while a
		// count of 1 removes the row.
		Model4Storage model4Storage = (Model4Storage) v.getTag();
		
		if (model4Storage.getTotal() > 1) {
			String id = model4Storage.getModel4Ware().getId();
			String type = model4Storage.getModel4Ware().getType();
			// The loop stops at the first entry with the same id and type and lowers the tapped
			// model's count. These handlers cast mList to ArrayList, so the constructor's list
			// must be an ArrayList of Model4Storage.
			for (Model4Storage model : (ArrayList<Model4Storage>) this.mList) {
				String id4Temp = model.getModel4Ware().getId();
				String type4Temp = model.getModel4Ware().getType();
				if (id.equals(id4Temp) && type.equals(type4Temp)) {
					int total = model4Storage.getTotal() - 1;
					model4Storage.setTotal(total);
					break;
				}
			}
			
			// 处理仓库
			U4Storage.takeOutStore(model4Storage.getModel4Ware());
			
			notifyViewData();
		} else
			deleteBtDeal(v);
	}
	
	// 增加按钮处理
	private void increaseBtDeal(View v) {
		Model4Storage model4Storage = (Model4Storage) v.getTag();
		
		String id = model4Storage.getModel4Ware().getId();
		String type = model4Storage.getModel4Ware().getType();
		// Every entry sharing the tapped ware's id and type gets one more, not only the tapped
		// one; one unit is then put into U4Storage.
		for (Model4Storage model : (ArrayList<Model4Storage>) this.mList) {
			String id4Temp = model.getModel4Ware().getId();
			String type4Temp = model.getModel4Ware().getType();
			if (id.equals(id4Temp) && type.equals(type4Temp)) {
				int total = model.getTotal() + 1;
				model.setTotal(total);
			}
		}
		
		// 处理仓库
		U4Storage.putInStore(model4Storage.getModel4Ware());
		
		notifyViewData();
	}
	
	// 删除按钮处理
	private void deleteBtDeal(View v) {
		Model4Storage model4Storage = (Model4Storage) v.getTag();
		
		// Matching entries are gathered first and removed after the loop, because removing from
		// mList while iterating it would throw ConcurrentModificationException.
		ArrayList<Model4Storage> ms4del = new ArrayList<Model4Storage>();
		
		String id =  model4Storage.getModel4Ware().getId();
		String type = model4Storage.getModel4Ware().getType();
		for (Model4Storage model : (ArrayList<Model4Storage>) this.mList) {
			String id4Temp = model.getModel4Ware().getId();
			String type4Temp = model.getModel4Ware().getType();
			if (id.equals(id4Temp) && type.equals(type4Temp)) {
				ms4del.add(model);
			}
		}
		
		// 删除
		this.mList.removeAll(ms4del);
					
		// 删除集合范围中
		ArrayList<Model4Ware> bs = Session.getSessionArrayList("MODEL4WARELIST");
		
		// The same id and type match is applied to the session ware list, and the shortened list
		// is written back under the same key.
		ArrayList<Model4Ware> bs4del = new ArrayList<Model4Ware>();
		for (Model4Ware model : bs) {
			String id4Temp = model.getId();
			String type4Temp = model.getType();
			if (id.equals(id4Temp) && type.equals(type4Temp)) {
				bs4del.add(model);
			}
		}
		bs.removeAll(bs4del);
		Session.putSessionArrayList("MODEL4WARELIST", bs);
		
		// notifyViewData reads StorageListAct.totalMoneyView and calls
		// StorageListAct.noDataNotice, so that activity's static state must be set up before any
		// button here is used.
		notifyViewData();
	}
	
	// 刷新视图数据
	private void notifyViewData() {
		
		// 计算全部总金额
		U4Storage.computeTotalMoney(StorageListAct.totalMoneyView);
		
		// 提示数据框更新
        this.notifyDataSetChanged();
        
        // 无数据提示
        StorageListAct.noDataNotice(U4Storage.gainStoreList().size());
        
	}

	
	/**
	 * Cached row views, kept as the row's tag.
	 */
	public static class ViewHolder { 

		public LinearLayout rootLayout;
		
		public ImageView imageView;
		public TextView nameView;
		public TextView price1SignView;
		public TextView price1View;
		
		public ImageView subtractBtView;
		public TextView carteNumView;
		public ImageView increaseBtView;
		public ImageView deleteBtView;
		
    }

}
