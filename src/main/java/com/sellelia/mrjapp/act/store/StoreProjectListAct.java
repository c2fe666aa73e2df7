/*
 * Shows one store's projects in a pull-down list that pages through the server ten items at a
 * time. loadViewContent reads the store id, binds the adapter to list4Order and sends the first
 * request. The refresh and load-more listeners reset or advance the page and call the same
 * loadData4View. Every reply returns through responseDataDeal01, which appends to list4Order,
 * marks the end when a page is short, and uses listState to choose which pull-down notification
 * stops the spinner.
 */
package com.sellelia.mrjapp.act.store;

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
import com.sellelia.mrjapp.act.project.ProjectDetailAct;
import com.sellelia.mrjapp.bean.respond.project.BeanResp4Project;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4Project;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 门店项目列表
 * </pre>
 */
public class StoreProjectListAct extends BaseAct4Mrj{

    @BaseAct.InjectView(id = R.id.ProjectList_listView)
    PullDownView pullDownView;
    @BaseAct.InjectView(id = R.id.ProjectList_noDataView)
    LinearLayout noDataView;
    ListView listView;
    Adapter4Project adapter4Project;
    /**
     * Backing list handed to the adapter by reference; pages are appended here, and its size sets
     * the next page number in onMore.
     */
    List<BeanResp4Project> list4Order=new ArrayList<>();
    private int index4Order=1;
    /**
     * Set when a reply is empty or holds fewer than ten items; onMore then stops without a request
     * until a refresh clears it.
     */
    private boolean isLoadedAllData4Order=false;
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;

        loadContent4View(R.layout.act_store_project_list);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        topRightBtView.removeAllViews();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("项目列表");

        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Stays null when the activity starts without extras, and the value goes into the
            // request unchanged.
            storeId=bundle.getString("STORE_ID");
        }

        // 初始化控件
        listView = pullDownView.getListView();

        // 设置适配器
        adapter4Project=new Adapter4Project(mContext,R.layout.adapter_project,list4Order);
        listView.setAdapter(adapter4Project);
        listView.setOnItemClickListener(onItemClick);
        // 设置下拉监听器
        pullDownView.setOnPullDownListener(pullDownListener);
        // 启用自动加载更多
        pullDownView.enableAutoFetchMore(true, 1);
        // Marks this first request as an initial load, so its reply also switches between the list
        // and the empty view.
        listState=0;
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

    private AdapterView.OnItemClickListener onItemClick=new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            // Reads the project id from the row view, not from list4Order. The row must be a
            // LinearLayout whose child at index 1 is a LinearLayout, and that child's first child
            // must carry the id as a String tag; any other row layout makes these casts throw.
            LinearLayout linearLayout=(LinearLayout)view;
            LinearLayout linearLayout01=(LinearLayout)linearLayout.getChildAt(1);
            View productIdView=linearLayout01.getChildAt(0);
            String id1=(String)productIdView.getTag();
            Bundle bundle=new Bundle();
            bundle.putString("PRODUCTID", id1);
            U4Android.goToAct(mContext, ProjectDetailAct.class, bundle, false);

        }

    };

    private void loadData4View() {
        // The arguments are store id, 1-based page number and page size "10". The size must match
        // the ten used to detect a short page and to compute the next page.
        String[] reqStrs={storeId,""+index4Order,"10"};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Product_GetProjectsByBS, reqStrs);
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "Product_GetProjects:"+respData);
            List<BeanResp4Project> beanResps= JSON.parseArray(respData,BeanResp4Project.class);
            // An empty page may answer either a first load or a load-more, so both spinners are
            // ended. It returns before the switch, so noDataNotice is not reached here.
            if(beanResps==null||beanResps.size()<1){
                U4Android.infoToast(mContext, "暂无更多数据！", 0);
                isLoadedAllData4Order=true;
                pullDownView.notifyDidLoad();
                pullDownView.notifyDidMore();
                return;
            }
            // A page of exactly ten may be followed by more; any other size means the last page
            // has arrived.
            if(beanResps.size()!=10){
                isLoadedAllData4Order=true;
            }

            for (BeanResp4Project beanResp : beanResps) {
                list4Order.add(beanResp);
            }

            adapter4Project.notifyDataSetChanged();


            switch (listState) {
                // 加载
                case 0:
                    pullDownView.notifyDidLoad();
                    // Only the first load chooses between the list and the empty view; refresh and
                    // load-more leave visibility unchanged.
                    noDataNotice(beanResps.size());
                    break;
                // 刷新
                case 1:
                    pullDownView.notifyDidRefresh();
                    break;
                // 加载更多
                case 2:
                    pullDownView.notifyDidMore();
                    break;
                default:
            }

        } catch (Exception e) {
            // Any parse or UI failure in the block lands here and only shows a toast.
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }


    PullDownView.OnPullDownListener pullDownListener=new PullDownView.OnPullDownListener(){

        @Override
        public void onRefresh() {
            listState=1;
            // Clears the rows before the request so old items don't sit under the new first page.
            // It also resets the page and the end flag so load-more works again.
            list4Order.clear();
            adapter4Project.notifyDataSetChanged();
            index4Order=1;
            isLoadedAllData4Order=false;
            loadData4View();
        }

        @Override
        public void onMore() {
            listState=2;
            if(isLoadedAllData4Order){
                pullDownView.notifyDidMore();
                U4Android.infoToast(mContext, "暂无更多数据！", 0);
                return;
            }
            // The page number comes from how many items are held: 20 items give 20/10+1 = 3, the
            // next page to fetch.
            index4Order=list4Order.size()/10+1;
            loadData4View();

        }


    };

    /**
     * 0 for the first load, 1 for refresh, 2 for load-more; set before each request and read when
     * its reply arrives.
     */
    private int listState;

    private void noDataNotice(int size) {
        if(size>0){
            pullDownView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }else{
            pullDownView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

}
