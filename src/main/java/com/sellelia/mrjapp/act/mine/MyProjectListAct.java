/*
 * Shows the signed-in user's projects in a pull-down list, fetched ten rows per page through the
 * User_GetMyProjects request. loadViewContent wires the adapter and pull listener, then starts the
 * first load through loadData4View. responseDataDeal01 parses the JSON reply, appends its rows and
 * ends whichever pull action listState records. The row list, page index and all-loaded flag are
 * shared between the pull callbacks and the response handler, so a refresh resets all three before
 * reloading. Tapping a row opens MyProjectDetailAct with that row's project id.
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
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProject;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4MyProject;

import java.util.ArrayList;
import java.util.List;

public class MyProjectListAct extends BaseAct4Mrj {

    /**
     * Static handle to the running screen, assigned in onCreate.
     */
    public static MyProjectListAct act;

    @BaseAct.InjectView(id = R.id.MyProject_listView)
    PullDownView pullDownView;
    @BaseAct.InjectView(id = R.id.MyProject_noDataView)
    LinearLayout noDataView;
    ListView listView;
    Adapter4MyProject adapter4Order;
    List<BeanResp4MyProject> list4Order = new ArrayList<>();
    /**
     * One-based page number sent as the second request parameter.
     */
    private int index4Order = 1;
    /**
     * Set once a reply brings fewer than ten rows or none; it stops onMore from sending further
     * requests until a refresh clears it.
     */
    private boolean isLoadedAllData4Order = false;
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The item bean is stored as the tag of the first child of the fourth column
            LinearLayout lineLayout = (LinearLayout) view;
            LinearLayout layout = (LinearLayout) lineLayout.getChildAt(3);
            BeanResp4MyProject beanResp = (BeanResp4MyProject) layout.getChildAt(0).getTag();
            String orderId = beanResp.getMyPid();
            Bundle bundle = new Bundle();
            // The detail screen receives the project id under the key "ORDERID".
            bundle.putString("ORDERID", orderId);
            U4Android.goToAct(mContext, MyProjectDetailAct.class, bundle, false);
        }
    };
    /**
     * 0 for the first load, 1 for a refresh, 2 for loading more; the response handler uses it to
     * choose which PullDownView completion call to make.
     */
    private int listState;
    PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {
        @Override
        public void onRefresh() {
            listState = 1;
            // The old rows are cleared and the adapter notified before the request, so stale rows
            // are not shown while page 1 reloads.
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
                // The next page follows from the rows held, e.g. 20 rows gives 20 / 10 + 1 = 3. A
                // count that is not a multiple of ten means a short page arrived, which already
                // set isLoadedAllData4Order, so this branch is not reached then.
                index4Order = list4Order.size() / 10 + 1;
                loadData4View();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        act = this;
        this.loadContent4View(R.layout.act_myproject_list);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        // Leaves the title bar's right-hand button area empty on this screen.
        topRightBtView.removeAllViews();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();

        setTopTitle("我的项目");

        listView = pullDownView.getListView();
        adapter4Order = new Adapter4MyProject(mContext, R.layout.adapter_myproject, list4Order);
        listView.setAdapter(adapter4Order);
        listView.setOnItemClickListener(onItemClick);

        pullDownView.setOnPullDownListener(pullDownListener);
        pullDownView.enableAutoFetchMore(true, 1);

        listState = 0;
        loadData4View();

    }

    /**
     * Shows the list when size is positive, otherwise hides it and shows the empty-state view.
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
    public void onClick(View view) {
        super.onClick(view);
    }

    private void loadData4View() {

        String uid = UserInfo.getInstance().getUid();

        // Parameters in order: user id, page index, page size 10 (the same ten used by onMore and
        // the short-page check), then a fixed "-1".
        String[] reqStrs = {
                uid,
                "" + index4Order,
                "10",
                "-1"
        };
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
                R.string.User_GetMyProjects, reqStrs);
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "User_GetMyProjects:" + respData);
            List<BeanResp4MyProject> beanResps = JSON.parseArray(respData,
                    BeanResp4MyProject.class);
            // An empty or null reply ends both the load and load-more indicators and marks
            // everything loaded.
            if (beanResps == null || beanResps.size() < 1) {
                U4Android.infoToast(mContext, "暂无更多数据！", 0);
                isLoadedAllData4Order = true;
                pullDownView.notifyDidLoad();
                pullDownView.notifyDidMore();
            } else {
                // A page of any size other than ten is treated as the last one; e.g. 7 rows sets
                // the flag.
                if (beanResps.size() != 10) {
                    isLoadedAllData4Order = true;
                }
                for (BeanResp4MyProject beanResp : beanResps) {
                    list4Order.add(beanResp);
                }
                adapter4Order.notifyDataSetChanged();
                // Only the first load (state 0) updates the list versus empty-view visibility.
                switch (listState) {
                    case 0: {
                        pullDownView.notifyDidLoad();
                        noDataNotice(beanResps.size());
                        break;
                    }
                    case 1: {
                        pullDownView.notifyDidRefresh();
                        break;
                    }
                    case 2: {
                        pullDownView.notifyDidMore();
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or adding rows is reported with the HttpResdDataError
            // string.
            U4Android.infoToast(mContext,
                    mContext.getResources().getString(R.string.HttpResdDataError),
                    0);
        }
    }
}
