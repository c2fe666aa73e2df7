/*
 * Shows the cart items held by U4Storage in a list, with a bottom bar holding the total and a buy
 * button that opens the order-preparation screen with that total. The current instance, the bottom
 * bar, its total view and the empty-state view are kept in static fields, so the public static
 * noDataNotice and other screens can reach them. loadViewContent depends on loadOtherView having
 * set view and totalMoneyView first, because it fills the total and toggles visibility through
 * them.
 */
package com.sellelia.mrjapp.act.storage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.prepare.PrepareOrderAct;
import com.sellelia.mrjapp.act.project.ProjectDetailAct;
import com.sellelia.mrjapp.act.store.StoreDetailAct;
import com.sellelia.mrjapp.bean.model.Model4Storage;
import com.sellelia.mrjapp.utils.U4Storage;
import com.sellelia.mrjapp.view.adapter.Adapter4Storage;

import java.util.ArrayList;

/**
 * 购物车页面
 */
@SuppressLint("InflateParams")
public class StorageListAct extends BaseAct4Mrj {

    /**
     * Set in onCreate to the running instance so other screens can reach it.
     */
    public static StorageListAct act;

    @BaseAct.InjectView(id = R.id.StorageList_listView)
    ListView listView;

    @BaseAct.InjectView(id = R.id.StorageList_noDataView)
    public static LinearLayout noDataView;

    public static View view;

    public static TextView totalMoneyView;

    @BaseAct.InjectView(id = R.id.storage_walk)
    TextView storageWalkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        act = this;
        loadContent4View(R.layout.act_storage_list);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        optBaseContentLayoutParams(1);
        topRightBtView.removeAllViews();
        // The bottom bar is inflated with no parent and then added to baseBottomLayout;
        // noDataNotice hides it when the cart is empty, so the buy button is not offered then.
        view = LayoutInflater.from(mContext).inflate(R.layout.bottomview4storagelist, null);
        baseBottomLayout.addView(view);
        totalMoneyView = (TextView) view.findViewById(R.id.StoreList_totalMoneyView);
        TextView buyBtView = (TextView) view.findViewById(R.id.StoreList_buyBtView);
        buyBtView.setOnClickListener(buyBtOnClick);
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("购物车");
        listView.setDivider(null);
        ArrayList<Model4Storage> ms = U4Storage.gainStoreList();
        Adapter4Storage adapter4Storage = new Adapter4Storage(mContext, R.layout.adapter_store, ms);
        listView.setAdapter(adapter4Storage);
        adapter4Storage.notifyDataSetChanged();
        // Writes the total into totalMoneyView; the buy handler later reads this same text back as
        // the amount.
        U4Storage.computeTotalMoney(totalMoneyView);
        noDataNotice(ms.size());
        storageWalkView.setOnClickListener(toStorageWalkClick);
    }

    private View.OnClickListener toStorageWalkClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Flags MainAct that control came from the cart, then closes any open project and
            // store detail screens along with this one.
            MainAct.isFromStorageList = true;
            if (ProjectDetailAct.act != null) ProjectDetailAct.act.finish();
            if (StoreDetailAct.sdt != null) StoreDetailAct.sdt.finish();
            finish();
        }
    };

    /**
     * When size is above zero, shows the bottom bar and hides the empty notice; zero or a negative
     * size does the reverse.
     */
    public static void noDataNotice(int size) {
        if (size > 0) {
            view.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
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
        switch (v.getId()) {
            case R.id.Base_topRightBtView:
                topRightBtDeal();
                break;
        }
    }

    private void topRightBtDeal() {
        finish();
    }

    private View.OnClickListener buyBtOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The total view's text must parse as a float, or Float.valueOf throws
            // NumberFormatException; the amount is passed on with address type 0.
            Float totalMoney = Float.valueOf(totalMoneyView.getText().toString());
            Bundle bundle = new Bundle();
            bundle.putInt("DELIVERY_ADDRESS_TYPE", 0);
            bundle.putFloat("TOTALMONEY", totalMoney);

            U4Android.goToAct(mContext, PrepareOrderAct.class, bundle, false);
        }
    };
}
