/*
 * Lists the stores the server returns for the project id passed in as PROJECTID, ten per page, in
 * a pull-down list that supports refresh and load-more. listState records which action started the
 * current request (0 first load, 1 refresh, 2 more), so the shared response handler can tell
 * pullDownView which operation finished. list4Order is the adapter's backing list; it grows with
 * each page and is cleared only on refresh. Tapping a row opens the store detail screen with the
 * id stored in that row's view tag.
 */
package com.sellelia.mrjapp.act.store;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4ProjectStore;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4ProjectStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持某项目的美容院列表
 */
public class ProjectStoreListAct extends BaseAct4Mrj {

    @BaseAct.InjectView(id = R.id.ProjectStoreList_listView)
    PullDownView pullDownView;

    ListView listView;

    @BaseAct.InjectView(id = R.id.ProjectStoreList_noDataView)
    LinearLayout noDataView;

    Adapter4ProjectStore adapter4ProjectStore;

    List<BeanResp4ProjectStore> list4Order = new ArrayList<>();

    private String projectId;

    private int listState;

    /**
     * One-based page number sent with each request.
     */
    private int index4Order = 1;

    /**
     * Set once a page comes back empty or with other than ten items; after that, load-more only
     * shows a toast.
     */
    private boolean isLoadedAllData4Order = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        loadContent4View(R.layout.act_project_store_list);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        topRightBtView.removeAllViews();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("美容院列表");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) projectId = bundle.getString("PROJECTID");
        listView = pullDownView.getListView();
        adapter4ProjectStore = new Adapter4ProjectStore(mContext, R.layout.adapter_project_store, list4Order);
        listView.setAdapter(adapter4ProjectStore);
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

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // Relies on the row layout built from adapter_project_store: the store id is the tag
            // on the first child of the row's second child, so changing that layout breaks this
            // lookup.
            LinearLayout linearLayout = (LinearLayout) view;
            LinearLayout tempLayout = (LinearLayout) linearLayout.getChildAt(1);
            String storeId = (String) tempLayout.getChildAt(0).getTag();

            Bundle bundle = new Bundle();
            bundle.putString("ID", storeId);
            U4Android.goToAct(mContext, StoreDetailAct.class, bundle, false);
        }
    };

    PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {
        @Override
        public void onRefresh() {
            listState = 1;
            // Clears and redraws the list before the request, so the refreshed first page is not
            // appended to the old rows.
            list4Order.clear();
            adapter4ProjectStore.notifyDataSetChanged();
            index4Order = 1;
            isLoadedAllData4Order = false;
            loadData4View();
        }

        @Override
        public void onMore() {
            listState = 2;
            if (isLoadedAllData4Order) {
                pullDownView.notifyDidMore();
                U4Android.infoToast(mContext, "暂无更多数据！", Toast.LENGTH_SHORT);
            } else {
                // The page index comes from the rows already held, e.g. 20 rows gives 20/10+1 = 3;
                // with 23 rows the list is already marked all-loaded, so this branch is not
                // reached.
                index4Order = list4Order.size() / 10 + 1;
                loadData4View();
            }
        }
    };

    private void loadData4View() {
        // Slots 0 and 1 are left null; slot 2 holds the project id, slot 3 the page number and
        // slot 4 the page size of 10.
        String[] reqStrs = new String[5];
        reqStrs[2] = projectId;
        reqStrs[3] = "" + index4Order;
        reqStrs[4] = "10";
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_GetProjectBeautySalons, reqStrs);
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);

        try {
            U4Log.e("hl", "Product_GetProjects:" + respData);
            List<BeanResp4ProjectStore> beanResps = JSON.parseArray(respData, BeanResp4ProjectStore.class);
            // A null or empty page ends paging and notifies both load and more, so whichever
            // spinner is showing stops.
            if (beanResps == null || beanResps.size() < 1) {
                U4Android.infoToast(mContext, "暂无更多数据！", Toast.LENGTH_SHORT);
                isLoadedAllData4Order = true;
                pullDownView.notifyDidLoad();
                pullDownView.notifyDidMore();
                return;
            }

            // Any page size other than ten, e.g. 7, is treated as the last page.
            if (beanResps.size() != 10) isLoadedAllData4Order = true;

            for (BeanResp4ProjectStore beanResp : beanResps) {
                list4Order.add(beanResp);
            }
            adapter4ProjectStore.notifyDataSetChanged();
            switch (listState) {
                case 0:
                    pullDownView.notifyDidLoad();
                    // Only the first load updates the empty-state view, using this page's count.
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
            // Failures while parsing or handling the response only show an error toast.
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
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
