/*
 * Shows a paged, pull-to-refresh list of projects, fetched ten at a time, and opens a detail
 * screen for a tapped row. loadViewContent wires up the adapter and the pull listener, then asks
 * for page 1. The first load, refresh and load-more all go through loadData4View, and
 * responseDataDeal01 appends each reply to list4Order, which the adapter displays. listState
 * records which of the three sent the request, so the reply ends the matching PullDownView
 * indicator, and isLoadedAllData4Order stops page requests after a short or empty page.
 */
package com.sellelia.mrjapp.act.project;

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
import com.sellelia.mrjapp.bean.respond.project.BeanResp4Project;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4Project;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAct extends BaseAct4Mrj {
	
	Adapter4Project adapter4Project;
	
	/**
	 * Backing list shared with the adapter; replies append to it and refresh clears it, and each
	 * change is followed by notifyDataSetChanged.
	 */
	List<BeanResp4Project> list4Order = new ArrayList<BeanResp4Project>();
	/**
	 * 1-based page number, sent as the third request value.
	 */
	private int index4Order = 1;
	private boolean isLoadedAllData4Order = false;
	
	/**
	 * 0 = first load, 1 = pull refresh, 2 = load more; responseDataDeal01 reads it to choose which
	 * notify call ends the pull indicator.
	 */
	private int listState;
	
	@BaseAct.InjectView(id = R.id.ProjectList_noDataView)
	LinearLayout noDataView;

	@BaseAct.InjectView(id = R.id.ProjectList_listView)
	PullDownView pullDownView;
	ListView listView;
	
	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			LinearLayout rootLayout = (LinearLayout) view;
			LinearLayout layout1 = (LinearLayout) rootLayout.getChildAt(1);
			// The project id is taken from the tag on the first child of the row's second child,
			// so it depends on how Adapter4Project builds and tags each row.
			String productId = (String) layout1.getChildAt(0).getTag();
			Bundle bundle = new Bundle();
			bundle.putString("PRODUCTID", productId);
			U4Android.goToAct(mContext, ProjectDetailAct.class, bundle, false);
		}
	};

	PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {

		@Override
		public void onRefresh() {
			listState = 1;
			list4Order.clear();
			adapter4Project.notifyDataSetChanged();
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
				// The next page follows from the items already held: 20 items gives page 20 / 10 +
				// 1 = 3.
				index4Order = list4Order.size() / 10 + 1;
				loadData4View();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_project_list);
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("项目精选");
		listView = pullDownView.getListView();
		adapter4Project = new Adapter4Project(mContext,
				R.layout.adapter_project, list4Order);
		listView.setAdapter(adapter4Project);
		listView.setOnItemClickListener(onItemClick);
		pullDownView.setOnPullDownListener(pullDownListener);
		pullDownView.enableAutoFetchMore(true, 1);
		listState = 0;
		loadData4View();
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void loadData4View() {
		// Page size is fixed at 10 here, and the reply handler treats any other count as the last
		// page.
		String[] reqStrs = new String[] { "0", "0", "" + index4Order, "10" };
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
				R.string.Product_GetProjects, reqStrs);
	}

	// 101
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "Product_GetProjects:" + respData);
			List<BeanResp4Project> beanResps = JSON.parseArray(respData,
					BeanResp4Project.class);
			if (beanResps != null && beanResps.size() >= 1) {
				// A page shorter than 10, for example 7 items, marks the list as complete, so
				// onMore stops requesting.
				if (beanResps.size() != 10) {
					isLoadedAllData4Order = true;
				}
				for (BeanResp4Project beanResp : beanResps) {
					list4Order.add(beanResp);
				}
				adapter4Project.notifyDataSetChanged();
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
			} else {
				U4Android.infoToast(mContext, "暂无更多数据！", 0);
				isLoadedAllData4Order = true;
				// Both notify calls are made because this branch does not check listState, so
				// whichever indicator is showing is ended.
				pullDownView.notifyDidLoad();
				pullDownView.notifyDidMore();
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}

	private void noDataNotice(int size) {
		if (size > 0) {
			pullDownView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else {
			pullDownView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}
}
