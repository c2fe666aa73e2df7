/*
 * Lists the salons offering one project and hands the chosen one back to AppointAct. The project
 * ID comes from the PROJECTID extra and is sent in a single request for page 1 with a size of 10.
 * The reply builds a fresh adapter and switches between the list and an empty view. A tap writes
 * the chosen salon into AppointAct's static fields and updates its views directly before closing
 * this screen.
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
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.project.AppointAct;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4PickStore;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4PickStore;

import java.util.List;

/**
 * 选择美容院
 */
public class PickStoreAct extends BaseAct4Mrj {

    /**
     * Project ID from the PROJECTID extra; it is null if the screen was opened without extras.
     */
    String pid;

    @BaseAct.InjectView(id = R.id.PickStore_noDataView)
    LinearLayout noDataView;

    @BaseAct.InjectView(id = R.id.PickStore_listView)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        loadContent4View(R.layout.act_pick_store);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        topRightBtView.removeAllViews();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();

        setTopTitle("选择美容院");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pid = bundle.getString("PROJECTID");
        }

        loadData4View();
    }

    private void noDataNotice(int size) {
        if (size > 0) {
            //有数据
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            //没有数据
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

    /**
     * 加载数据到视图
     */
    private void loadData4View() {
        // Only the first page, of up to 10 salons, is requested; the two null slots are sent as
        // they are.
        String[] reqStrs = new String[]{pid, null, null, "1", "10"};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
                R.string.User_GetProjectBeautySalons, reqStrs);
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "User_GetProjectBeautySalons:" + respData);
            // A null reply or a parse failure throws inside the try and shows the data-error toast
            // rather than the empty view.
            List<BeanResp4PickStore> beanResps = JSON.parseArray(respData, BeanResp4PickStore.class);

            Adapter4PickStore adapter4PickStore = new Adapter4PickStore(mContext, R.layout.adapter_myproject, beanResps);
            listView.setAdapter(adapter4PickStore);
            listView.setOnItemClickListener(onItemClick);

            noDataNotice(beanResps.size());
        } catch (Exception e) {
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LinearLayout rootLayout = (LinearLayout) view;
            LinearLayout layout1 = (LinearLayout) rootLayout.getChildAt(1);
            View textLayout = layout1.getChildAt(0);
            // The row's salon object is stored as the tag on the first child of the row's second
            // child, so this depends on the nesting in adapter_myproject.
            BeanResp4PickStore beanResp4PickStore = (BeanResp4PickStore) textLayout.getTag();

            // Needs AppointAct's static storeView and chooseStoreView to be already set; this
            // listener has no try, so a null one throws here.
            AppointAct.beanResp4PickStore = beanResp4PickStore;
            U4Android.loadText2View(AppointAct.storeView, AppointAct.beanResp4PickStore.getName());
            AppointAct.chooseStoreView.setVisibility(View.GONE);
            // Closes the picker once the selection has been handed over.
            finish();
        }
    };

}
