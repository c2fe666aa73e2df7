/*
 * Shows the signed-in user's orders in a pull-to-refresh list, loaded ten per page. listState
 * records whether a load was the first one, a pull refresh or a load-more, so the reply handler
 * ends the matching indicator. A reply shorter than ten rows sets isLoadedAllData4Order, and later
 * load-more calls then stop requesting. list4Order is public and the instance is published in the
 * static act field, which lets OrderDetailAct change an order's status or finish this screen;
 * onResume redraws the list to show such edits.
 */
package com.sellelia.mrjapp.act.mine;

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
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4Order;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderListAct extends BaseAct4Mrj {
    Adapter4Order adapter4Order;
    /**
     * Set to the latest instance in onCreate; OrderDetailAct reads it only when it is non-null.
     */
    public static OrderListAct act = null;

    @BaseAct.InjectView(id = R.id.Order_noDataView)
    LinearLayout noDataView;
    /**
     * Backs the adapter directly, so any change needs notifyDataSetChanged before it shows.
     */
    public List<BeanResp4Order> list4Order = new ArrayList<BeanResp4Order>();
    private boolean isLoadedAllData4Order = false;
    /**
     * 0 means the first load, 1 a refresh and 2 a load-more; the value picks which PullDownView
     * notify call ends the load.
     */
    private int listState;
    ListView listView;
    @BaseAct.InjectView(id = R.id.Order_listView)
    PullDownView pullDownView;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int index4Order = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        act = this;


        loadContent4View(R.layout.act_order_list);

    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        topRightBtView.removeAllViews();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();

        setTopTitle("我的订单");

        listView = pullDownView.getListView();
        adapter4Order = new Adapter4Order(mContext, R.layout.adapter_order, list4Order);
        listView.setAdapter(adapter4Order);
        listView.setOnItemClickListener(onItemClick);

        pullDownView.setOnPullDownListener(pullDownListener);
        pullDownView.enableAutoFetchMore(true, 1);

        listState = 0;

        loadData4View();
    }

    private void noDataNotice(int size) {
        if (size > 0) {
            //有数据
            pullDownView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            //没有数据
            pullDownView.setVisibility(View.GONE);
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

    /**
     * 加载数据到视图
     */
    private void loadData4View() {
        String uid = UserInfo.getInstance().getUid();
        // Request arguments are the user ID, the page number as a string, and a page size of 10.
        String[] reqStrs = new String[]{uid, index4Order + "", "10"};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
                R.string.User_GetMyOrders, reqStrs);
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "User_GetMyOrders:" + respData);
            List<BeanResp4Order> beanResps = JSON.parseArray(respData, BeanResp4Order.class);

            if (beanResps != null && beanResps.size() >= 1) {
                // A full page of 10 may have more rows behind it, while anything shorter marks the
                // end; for example, a reply of 7 rows sets the flag at once.
                if (beanResps.size() != 10) {
                    isLoadedAllData4Order = true;
                }
                for (BeanResp4Order beanResp : beanResps) {
                    list4Order.add(beanResp);
                }
                adapter4Order.notifyDataSetChanged();
            } else {
                //暂无更多数据
                U4Android.infoToast(mContext, "暂无更多数据！", 0);
                // An empty or null reply ends both the load and load-more indicators and returns
                // before the listState switch.
                isLoadedAllData4Order = true;
                pullDownView.notifyDidLoad();
                pullDownView.notifyDidMore();
                return;
            }

            switch (listState) {
                case 0:
                    pullDownView.notifyDidLoad();
                    // Only the first load switches between the list and the empty view.
                    noDataNotice(beanResps.size());
                    break;
                case 1:
                    pullDownView.notifyDidRefresh();
                    break;
                case 2:
                    pullDownView.notifyDidMore();
                    break;
            }

        } catch (Exception e) {
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            U4Log.e("hl", "---onItemClick---");
            LinearLayout rootLayout = (LinearLayout) view;
            LinearLayout layout1 = (LinearLayout) rootLayout.getChildAt(1);
            // The order ID is read from the tag on the first child of the row's second child, so
            // this depends on the nesting in adapter_order. It is passed as ORDERID, the key
            // OrderDetailAct reads.
            String orderId = (String) layout1.getChildAt(0).getTag();
            Bundle bundle = new Bundle();
            bundle.putString("ORDERID", orderId);
            U4Android.goToAct(mContext, OrderDetailAct.class, bundle, false);
        }
    };

    PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {

        @Override
        public void onRefresh() {
            listState = 1;
            // A refresh drops all rows and restarts from page 1 with the end flag cleared.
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
                // The next page is derived from the rows held; for example, 20 rows gives page 3.
                // A row count that is not a multiple of 10 only follows a short reply, which has
                // already set the end flag, so that case never reaches this line.
                index4Order = list4Order.size() / 10 + 1;
                loadData4View();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on each return to this screen, so status changes that OrderDetailAct made in
        // list4Order appear.
        OrderListAct.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter4Order.notifyDataSetChanged();
            }
        });
    }
}
