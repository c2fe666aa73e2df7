/*
 * Shows a list of five sort choices pinned near the top of the screen for the store list. Choosing
 * a row resets the paging and filter values kept in static fields of Fragment4IndexStore, builds a
 * shop query from those fields, sends it and closes the dialog. The responseDataDeal01 override
 * reads the reply as a JSON array of shops, appends them to the fragment's shared list and its
 * adapter, and tells the fragment's pull-down view which load has finished.
 */
package com.sellelia.mrjapp.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.dialog.Dialog4Base;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShop;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4OtherSrotStore;
import com.sellelia.mrjapp.view.fragment.store.Fragment4IndexStore;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class Dialog4OtherSortStore extends Dialog4Base implements
		View.OnClickListener {

	private LinearLayout rootLayout;
	private ListView listView;

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Every choice starts a fresh query: page 1, an emptied list so new results replace
			// the old ones, cid "-1" and no did.
			Fragment4IndexStore.index4Store = 1;
			Fragment4IndexStore.list4Store.clear();
			Fragment4IndexStore.adapter4Store.notifyDataSetChanged();
			Fragment4IndexStore.cid = "-1";
			Fragment4IndexStore.did = null;
			
			// 离我最近：按当前位置的距离排序
			if(position == 4){
				// The nearest row sends the location given to the constructor, distance "1" and
				// order "0".
				Fragment4IndexStore.position = mPxy;
				Fragment4IndexStore.distance = "1";
				Fragment4IndexStore.order = "0";
			}else{
				// Other rows send their row index as the order code; for example, the third row
				// sends "2". Position and distance are cleared so that no distance filter is sent.
				Fragment4IndexStore.order = ""+position;
				Fragment4IndexStore.position = null;
				Fragment4IndexStore.distance = null;
			}
			
			// The parameters are read by position: cid, did, aid, position, distance, order, page
			// number, and a page size of 10. aid is taken from the fragment unchanged.
			String[] reqStrs = { Fragment4IndexStore.cid, Fragment4IndexStore.did, Fragment4IndexStore.aid, Fragment4IndexStore.position, Fragment4IndexStore.distance, Fragment4IndexStore.order, ""+Fragment4IndexStore.index4Store, "10" };
			loadData4ShopsByDilog(reqStrs);
			
			cancel();
		}
	};
	
	/**
	 * Location text passed in by the caller; only the nearest row uses it.
	 */
	String mPxy;

	public Dialog4OtherSortStore(Context context, String pxy) {
		super(context, R.style.NoTitleNoFrameDialog);
		this.mPxy = pxy;
		initView();
		setContentView(view);
		setCanceledOnTouchOutside(true);
		WindowManager m = ((Activity) mContext).getWindowManager();
		m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.gravity = Gravity.TOP;
		p.dimAmount = 0.2f;
		p.alpha = 1.0f;
		p.width = U4Device.widthPixels;
		// Full screen width and a third of its height. With gravity TOP the y offset set below is
		// measured from the top, for example 1920 / 8 + 1920 / 50 = 240 + 38 = 278 px.
		p.height = U4Device.heightPixels / 3;
		getWindow().setAttributes(p);
		setPosition(0, U4Device.heightPixels / 8 + U4Device.heightPixels / 50);
	}
	
	

	/**
	 * A value of -1 leaves that coordinate as it is, so setPosition(-1, 100) changes only y.
	 */
	public void setPosition(int x, int y) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		if (-1 != x) {
			params.x = x;
		}
		if (-1 != y) {
			params.y = y;
		}
		getWindow().setAttributes(params);
	}

	private void initView() {
		view = mInflater.inflate(R.layout.dialog_othesort_store, null);
		loadView();
	}

	private void loadView() {
		rootLayout = (LinearLayout) view.findViewById(R.id.Dialog_rootLayout);
		listView = (ListView) view.findViewById(R.id.Dialog_listView);
		loadViewContent();
	}

	private void loadViewContent() {
		List<String> list = new ArrayList<String>();
		// The order of the labels matters: each row's index is the order code sent, and index 4 is
		// the nearest row.
		list.add("默认排序");
		list.add("效果最好");
		list.add("环境最好");
		list.add("服务最好");
		list.add("离我最近");
		Adapter4OtherSrotStore adapter4OtherSrotStore = new Adapter4OtherSrotStore(
				mContext, R.layout.adapter_other_stor_store, list);
		listView.setAdapter(adapter4OtherSrotStore);
		listView.setOnItemClickListener(onItemClick);
		setViewListener();
	}

	private void setViewListener() {

	}

	@Override
	public void onClick(View view) {
		cancel();
	}
	
	private void loadData4ShopsByDilog(String[] reqStrs) {
		// Request tag 101 for the shop-list call. It uses the waitDialog and handler4Http
		// inherited from the base class.
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
				R.string.BeautySalon_GetShops, reqStrs);
	}
	
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "BeautySalon_GetShops:" + respData);
			List<BeanResp4StoreShop> beanResps = JSON.parseArray(respData,
					BeanResp4StoreShop.class);
			// A non-empty array is appended after the rows already in the fragment's list.
			if (null != beanResps && beanResps.size() >= 1) {
				for (BeanResp4StoreShop beanResp : beanResps) {
					Fragment4IndexStore.list4Store.add(beanResp);
				}
				Fragment4IndexStore.adapter4Store.notifyDataSetChanged();
				// listState picks the pull-down callback: 0 means load, 1 means refresh and 2
				// means more. Any other value sends no callback.
				switch (Fragment4IndexStore.listState) {
				case 0:
					Fragment4IndexStore.pullDownView.notifyDidLoad();
					break;
				case 1:
					Fragment4IndexStore.pullDownView.notifyDidRefresh();
					break;
				case 2:
					Fragment4IndexStore.pullDownView.notifyDidMore();
					break;
				default:
					break;
				}
			} else {
				// A null or empty result marks all data as loaded and ends both the load state and
				// the more state.
				U4Android.infoToast(mContext, "暂无更多数据！", 0);
				Fragment4IndexStore.isLoadedAllData4Store = true;
				Fragment4IndexStore.pullDownView.notifyDidLoad();
				Fragment4IndexStore.pullDownView.notifyDidMore();
			}
		} catch (Exception e) {
			// A parse failure shows only the generic error toast.
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}
	
}
