/*
 * A dialog pinned near the top of the screen that lists areas; choosing one restarts
 * Fragment4IndexStore's store list, filtered by that area's district. The item click rewrites the
 * fragment's shared static filter fields, clears its list, sends the shop request with index4Store
 * at 1 and closes the dialog. responseDataDeal01 parses a shops response, appends it to the
 * fragment's list and tells the fragment's pull-down view which load finished, chosen by
 * listState.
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
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreCityArea;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShop;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4HotAreaStore;
import com.sellelia.mrjapp.view.fragment.store.Fragment4IndexStore;

import java.util.List;

@SuppressLint("InflateParams")
public class Dialog4HotAreaStore extends Dialog4Base implements View.OnClickListener
{
	private LinearLayout							rootLayout;
	private ListView								listView;
	/**
	 * Holds BeanResp4StoreCityArea items, which the item click reads back by position.
	 */
	private List									mList;


	public Dialog4HotAreaStore(Context context, List list)
	{
		super(context, R.style.NoTitleNoFrameDialog);
		this.mList = list;

		// initView must run before setContentView because it is what creates this.view.
		initView();
		setContentView(this.view);
		setCanceledOnTouchOutside(true);

		WindowManager m = ((Activity) mContext).getWindowManager();
		m.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
		p.gravity = Gravity.TOP;
		p.dimAmount = 0.2f;
		p.alpha = 1f;
		// The window is full screen width, and its height is half the screen plus a fiftieth; a
		// screen 1920 pixels tall gives 960 + 38 = 998.
		p.width = (U4Device.widthPixels);
		p.height = (U4Device.heightPixels * 5 / 10 + U4Device.heightPixels / 50);
		getWindow().setAttributes(p);
		// Moves the top-gravity window down by an eighth plus a fiftieth of the height, which is
		// 240 + 38 = 278 on a screen 1920 pixels tall.
		setPosition(0, U4Device.heightPixels / 8 + U4Device.heightPixels / 50);

	}


	/**
	 * Passing -1 for either coordinate leaves that coordinate as it is.
	 */
	public void setPosition(int x, int y)
	{
		WindowManager.LayoutParams a = getWindow().getAttributes();
		if (-1 != x)
		{
			a.x = x;
		}
		if (-1 != y)
		{
			a.y = y;
		}
		getWindow().setAttributes(a);
	}


	private void initView()
	{
		this.view = this.mInflater.inflate(R.layout.dialog_hotarea_store, null);
		loadView();
	}


	private void loadView()
	{
		this.rootLayout = (LinearLayout) this.view.findViewById(R.id.Dialog_rootLayout);
		this.listView = (ListView) this.view.findViewById(R.id.Dialog_listView);

		loadViewContent();
	}


	@SuppressWarnings("unchecked")
	private void loadViewContent()
	{
		Adapter4HotAreaStore adapter = new Adapter4HotAreaStore(mContext, R.layout.adapter_nearby_store, this.mList);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(this.onItemClick);

		setViewListener();
	}


	private void setViewListener()
	{
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor's call chain reaches loadViewContent.
	 */
	private AdapterView.OnItemClickListener	onItemClick	= new AdapterView.OnItemClickListener()
											{
												@Override
												public void onItemClick(AdapterView<?> parent, View view, int position, long id)
												{
													BeanResp4StoreCityArea beanresp = (BeanResp4StoreCityArea) mList.get(position);

													// index4Store goes back to 1 and the list is
													// cleared, so the area's shops replace the old
													// results instead of being appended to them.
													Fragment4IndexStore.index4Store = 1;

													Fragment4IndexStore.list4Store.clear();
													Fragment4IndexStore.adapter4Store.notifyDataSetChanged();

													// The shared filters are reset to fixed values, with
													// did taken from the chosen area; aid is left as the
													// fragment holds it.
													Fragment4IndexStore.cid = "-1";
													Fragment4IndexStore.did = beanresp.getDistr_id();
													Fragment4IndexStore.position = null;
													Fragment4IndexStore.distance = null;
													Fragment4IndexStore.order = "0";

													// The parameters go in this order: cid, did, aid,
													// position, distance, order, index4Store, then the
													// constant 10.
													String[] reqStrs1 = new String[] { Fragment4IndexStore.cid, Fragment4IndexStore.did, Fragment4IndexStore.aid, Fragment4IndexStore.position, Fragment4IndexStore.distance, Fragment4IndexStore.order,
															Fragment4IndexStore.index4Store + "", 10 + "" };
													loadData4ShopsByDilog(reqStrs1);

													cancel();
												}
											};


	@Override
	public void onClick(View v)
	{
		cancel();
	}


	private void loadData4ShopsByDilog(String[] reqStrs)
	{
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.BeautySalon_GetShops, reqStrs);
	}


	@Override
	protected void responseDataDeal01(String respData)
	{
		super.responseDataDeal01(respData);

		try
		{
			U4Log.e("hl", "BeautySalon_GetShops:" + respData);

			List<BeanResp4StoreShop> beanResps = JSON.parseArray(respData, BeanResp4StoreShop.class);
			// An empty or null result marks the fragment's data as fully loaded and calls both
			// notifyDidLoad and notifyDidMore so the pull-down view leaves whichever loading state
			// it is in; the toast reads "no more data for now".
			if (beanResps == null || beanResps.size() < 1)
			{
				U4Android.infoToast(mContext, "暂无更多数据！", 0);

				Fragment4IndexStore.isLoadedAllData4Store = true;
				Fragment4IndexStore.pullDownView.notifyDidLoad();
				Fragment4IndexStore.pullDownView.notifyDidMore();
				return;
			}

			// Results are appended; the item click's earlier clear is what makes this a fresh
			// list.
			for (BeanResp4StoreShop beanResp : beanResps)
			{
				Fragment4IndexStore.list4Store.add(beanResp);
			}

			Fragment4IndexStore.adapter4Store.notifyDataSetChanged();

			// A listState of 0, 1 or 2 ends an initial load, a refresh or a load-more; any other
			// value notifies nothing.
			switch (Fragment4IndexStore.listState)
			{
			case 0:
				Fragment4IndexStore.pullDownView.notifyDidLoad();
				break;
			case 1:
				Fragment4IndexStore.pullDownView.notifyDidRefresh();
				break;
			case 2:
				Fragment4IndexStore.pullDownView.notifyDidMore();
				break;
			}
		} catch (Exception e)
		{
			// Any exception here, such as malformed JSON, only shows the error-string toast.
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}

}
