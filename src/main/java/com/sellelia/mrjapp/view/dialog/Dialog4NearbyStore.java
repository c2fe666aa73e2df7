/*
 * A dialog near the top of the screen offering radius values from 1000 to 10000 in steps of 1000
 * around the location string it was given. Choosing one restarts Fragment4IndexStore's store list
 * with that distance: the item click overwrites the fragment's shared static filters, clears its
 * list, requests shops with index4Store at 1 and closes the dialog. responseDataDeal01 parses a
 * shops response, appends it to the fragment's list and signals the pull-down view according to
 * listState. A tap on the root layout also closes the dialog.
 */
package com.sellelia.mrjapp.view.dialog;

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
import com.sellelia.mrjapp.view.adapter.Adapter4NearbyStore;
import com.sellelia.mrjapp.view.fragment.store.Fragment4IndexStore;

import java.util.ArrayList;
import java.util.List;

public class Dialog4NearbyStore extends Dialog4Base implements View.OnClickListener
{
	private LinearLayout	rootLayout;
	private ListView		listView;
	List<Integer>			list4Radius;
	/**
	 * Location string from the caller, sent unchanged as the position filter.
	 */
	String					mPxy;


	public Dialog4NearbyStore(Context context, String pxy)
	{
		super(context, R.style.NoTitleNoFrameDialog);
		this.mPxy = pxy;

		// initView has to come first because it inflates this.view for setContentView.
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
		p.width = (U4Device.widthPixels);
		// The window spans the screen width and slightly more than half its height; on a screen
		// 1920 pixels tall that is 960 + 38 = 998 pixels.
		p.height = (U4Device.heightPixels * 5 / 10 + U4Device.heightPixels / 50);
		getWindow().setAttributes(p);
		// The top-gravity window is pushed down 1920 / 8 + 1920 / 50 = 278 pixels on a screen 1920
		// pixels tall.
		setPosition(0, U4Device.heightPixels / 8 + U4Device.heightPixels / 50);

	}


	/**
	 * A value of -1 for x or y keeps that coordinate unchanged.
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
		this.view = this.mInflater.inflate(R.layout.dialog_nearby_store, null);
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
		// Ten values in ascending order, so list position 0 is 1000 and position 9 is 10000.
		list4Radius = new ArrayList<Integer>();
		list4Radius.add(1000);
		list4Radius.add(2000);
		list4Radius.add(3000);
		list4Radius.add(4000);
		list4Radius.add(5000);
		list4Radius.add(6000);
		list4Radius.add(7000);
		list4Radius.add(8000);
		list4Radius.add(9000);
		list4Radius.add(10000);
		Adapter4NearbyStore adapter = new Adapter4NearbyStore(mContext, R.layout.adapter_nearby_store, list4Radius);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(this.onItemClick);

		setViewListener();
	}


	private void setViewListener()
	{
		// Clicks on the dialog's root layout go to onClick, which cancels the dialog.
		this.rootLayout.setOnClickListener(this);
	}

	/**
	 * Field initializers run before the constructor body, so this listener is already set when the
	 * constructor's call chain attaches it.
	 */
	private AdapterView.OnItemClickListener	onItemClick	= new AdapterView.OnItemClickListener()
											{
												@Override
												public void onItemClick(AdapterView<?> parent, View view, int position, long id)
												{
													// index4Store is reset to 1 and the list is emptied,
													// so results for the new radius replace the old ones
													// instead of being added after them.
													Fragment4IndexStore.index4Store = 1;

													Fragment4IndexStore.list4Store.clear();
													Fragment4IndexStore.adapter4Store.notifyDataSetChanged();

													// Integer division happens before the float cast, so
													// 3000 / 1000 gives 3, then 3.0f, and distance
													// becomes "3.0".
													String distance = "" + (float) (list4Radius.get(position) / 1000);

													// cid becomes "-1", did null and order "0", while
													// position and distance come from this dialog; aid
													// keeps the fragment's current value.
													Fragment4IndexStore.cid = "-1";
													Fragment4IndexStore.did = null;
													Fragment4IndexStore.position = mPxy;
													Fragment4IndexStore.distance = distance;
													Fragment4IndexStore.order = "0";

													// The request order is cid, did, aid, position,
													// distance, order, index4Store, then the constant
													// 10.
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
			// A null or empty list sets isLoadedAllData4Store and calls both notifyDidLoad and
			// notifyDidMore so the pull-down view stops either pending state; the toast reads "no
			// more data for now".
			if (beanResps == null || beanResps.size() < 1)
			{
				U4Android.infoToast(mContext, "暂无更多数据！", 0);

				Fragment4IndexStore.isLoadedAllData4Store = true;
				Fragment4IndexStore.pullDownView.notifyDidLoad();
				Fragment4IndexStore.pullDownView.notifyDidMore();
				return;
			}

			// Shops are appended to the list that the item click emptied before the request.
			for (BeanResp4StoreShop beanResp : beanResps)
			{
				Fragment4IndexStore.list4Store.add(beanResp);
			}

			Fragment4IndexStore.adapter4Store.notifyDataSetChanged();

			// listState picks which pending state to end: 0 is load, 1 refresh, 2 more; any other
			// value leaves the pull-down view as it is.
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
			// Any exception while parsing or updating the fragment only shows the error-string
			// toast.
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}

}
