/*
 * Lists the user's skin test records from the server, ten per page, with pull to refresh and load
 * more. listState records which load is in progress (0 first load, 1 refresh, 2 more), so
 * responseDataDeal01 can tell the PullDownView which operation finished. Each page is appended to
 * list4Order, which backs the adapter. An empty page, or one not exactly ten long, marks all data
 * as loaded, after which onMore only shows a notice.
 */
package com.sellelia.mrjapp.act.skin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.respond.skin.BeanResp4SkinRecord;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4SkinRecord;

import java.util.ArrayList;
import java.util.List;

public class SkinRecordListAct extends BaseAct4Mrj {
	@BaseAct.InjectView(id = R.id.SkinRecordList_listView)
	PullDownView pullDownView;
	@BaseAct.InjectView(id = R.id.SkinRecordList_noDataView)
	LinearLayout noDataView;

	ListView listView;
	Adapter4SkinRecord adapter4Order;
	List<BeanResp4SkinRecord> list4Order = new ArrayList<BeanResp4SkinRecord>();
	private int index4Order = 1;
	private boolean isLoadedAllData4Order = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_skin_record_list);

	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("皮肤测试记录");

		listView = pullDownView.getListView();
		adapter4Order = new Adapter4SkinRecord(mContext, R.layout.adapter_skin_record, list4Order);
		listView.setAdapter(adapter4Order);
		listView.setOnItemClickListener(onItemClick);

		pullDownView.setOnPullDownListener(pullDownListener);
		pullDownView.enableAutoFetchMore(true, 1);

		// 首页数据加载
		listState = 0;
		loadData4View();

	}

	/**
	 * Called only after the first load, choosing between the list and the empty placeholder.
	 */
	private void noDataNotice(int size) {
		if (size > 0) {
			listView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	};

	private int listState;

	PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {

		@Override
		public void onRefresh() {
			// A refresh clears the list and the end-of-data flag and starts again from page 1.
			listState = 1;
			list4Order.clear();
			adapter4Order.notifyDataSetChanged();
			index4Order = 1;
			isLoadedAllData4Order = false;
			loadData4View();
		}

		@Override
		public void onMore() {
			listState = 2;
			if (isLoadedAllData4Order) {
				pullDownView.notifyDidMore();
				U4Android.infoToast(mContext, "暂无更多数据！", 0);
			} else {
				// The next page is derived from the count. For example, 20 records gives 20/10+1 =
				// 3.
				index4Order = list4Order.size()/10+1;
				loadData4View();
			}
		}
	};

	private void loadData4View() {
		String uid = UserInfo.getInstance().getUid();
		// The page size "10" must match the size check in responseDataDeal01.
		String[] reqStrs = { uid, index4Order+"", "10" };
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Home_GetSkinTests, reqStrs);
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "Home_GetSkinTests:" + respData);
			List<BeanResp4SkinRecord> beanResps = JSON.parseArray(respData, BeanResp4SkinRecord.class);
			// A null or empty reply ends paging and notifies both the load and the more
			// operations, whichever was in progress.
			if (beanResps == null || beanResps.size() < 1) {
				U4Android.infoToast(mContext, "暂无更多数据！", 0);
				isLoadedAllData4Order = true;
				pullDownView.notifyDidLoad();
				pullDownView.notifyDidMore();
				return;
			}
			// A short page, for example 7 records, is taken as the last one.
			if (beanResps.size() != 10) {
				isLoadedAllData4Order = true;
			}
			// 添加数据
			for (BeanResp4SkinRecord beanResp : beanResps) {
				list4Order.add(beanResp);
			}

			adapter4Order.notifyDataSetChanged();

			switch (listState) {
			case 0:
				pullDownView.notifyDidLoad();
				noDataNotice(beanResps.size());
				break;
			case 1:
				pullDownView.notifyDidRefresh();
				break;
			case 2:
				pullDownView.notifyDidMore();
				break;

			default:
				break;
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}

}
