/*
 * Shows the user's red-packet list in a pull-to-refresh list, fetched ten items per page.
 * loadViewContent wires the adapter and pull listener and makes the first request; pulling down
 * clears the list and restarts at page 1, while reaching the end asks for the next page unless a
 * short or empty reply has marked everything loaded. responseDataDeal01 parses the JSON array,
 * appends it to list, the same object given to the adapter, and uses listState to tell the
 * PullDownView which operation has finished.
 */
package com.sellelia.mrjapp.act.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4ExchangeTickets;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4ExchangeTickets;

import java.util.ArrayList;
import java.util.List;

/***
 * @description 红包列表界面  
 */
public class ExchangeTicketsAct extends BaseAct4Mrj {
	
	@BaseAct.InjectView(id=R.id.Exchange_ticketsListView)
	PullDownView pullDownView;
	@BaseAct.InjectView(id=R.id.Exchange_ticketsNoDataView)
	LinearLayout noDataView;
	private ListView listView;
	private Adapter4ExchangeTickets adapter;
	
	/**
	 * Page number sent to the server, counted from 1.
	 */
	private int index4Order = 1;
	private int listState;//0,数据加载所有；1,数据刷新；2，数据加载更多
	/**
	 * Set once a reply has fewer than ten items; onMore then stops requesting until a refresh
	 * resets it.
	 */
	private boolean isLoadedAllData4Order = false;

	List<BeanResp4ExchangeTickets> list = new ArrayList<BeanResp4ExchangeTickets>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        loadContent4View(R.layout.act_exchangetickets);
    }

    /**加载其他试图*/
    @SuppressLint("InflateParams")
	@Override
    public void loadOtherView() {
    	super.loadOtherView();
    	topRightBtView.removeAllViews();
    }

    /**加载内容数据*/
    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("红包列表 ");
        listView = pullDownView.getListView();
    	adapter = new Adapter4ExchangeTickets(mContext, R.layout.adapter_myredpacket, list);
    	listView.setAdapter(adapter);
    	pullDownView.setOnPullDownListener(pullDownListener);
		pullDownView.enableAutoFetchMore(true, 1);
		
		listState = 0;
		load4DateView();
    }
    
    /**加载界面数据*/
    private void load4DateView() {
    	// Arguments are user id, page number and page size 10; that size must match the 10 used in
    	// onMore and responseDataDeal01.
    	String[] reqStrs = {UserInfo.getInstance().getUid(),  "" + index4Order, "10"}; 
    	U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Transaction_GetExchangeTickets, reqStrs);
    }
    
    /**下拉刷新监听类*/
    PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {
		
		@Override
		public void onRefresh() {
			listState = 1;
			// Clearing first keeps the refreshed page 1 from being appended after the old items.
			list.clear();
			adapter.notifyDataSetChanged();
			index4Order = 1;
			isLoadedAllData4Order = false;
			load4DateView();
		}
		
		@Override
		public void onMore() {
			listState = 2;
			if (isLoadedAllData4Order) {
				// Still notified so the load-more indicator stops even though nothing is
				// requested.
				pullDownView.notifyDidMore();
				U4Android.infoToast(mContext, "暂无更多数据！", 0);
			}else {
				// Next page follows from items held: 20 items give 20/10 + 1 = page 3.
				index4Order = list.size()/10 + 1;
				load4DateView();
			}
		}
	};
    
    @Override
    protected void responseDataDeal01(String respData) {
    	super.responseDataDeal01(respData);
    	try {
    		U4Log.e("hl", "Transaction_GetExchangeTickets:" + respData);
    		List<BeanResp4ExchangeTickets> beanResps = JSON.parseArray(respData, BeanResp4ExchangeTickets.class);
			// A null or empty reply ends both the load and the load-more indicators, whichever
			// operation was running.
			if (beanResps == null || beanResps.size() < 1) {
				U4Android.infoToast(mContext, "暂无更多数据！", 0);
				isLoadedAllData4Order = true;
				pullDownView.notifyDidLoad();
				pullDownView.notifyDidMore();
			}else {
				// A page shorter than ten items is taken as the last one.
				if (beanResps.size() != 10) {
					isLoadedAllData4Order = true;
				}
				for (BeanResp4ExchangeTickets beanResp4ExchangeTickets : beanResps) {
					list.add(beanResp4ExchangeTickets);
				}
				adapter.notifyDataSetChanged();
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
				}
			}
		} catch (Exception e) {
			// Any parse or display exception shows a generic error toast instead of updating the
			// list.
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
    	
    }
    
    /**无数据提示*/
    private void noDataNotice(int size) {
		// A positive size shows the list and hides the no-data view; zero does the reverse.
		if (size > 0) {
			pullDownView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}else {
			pullDownView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}
}
