/*
 * Shows the logged-in user's delivery addresses, either for managing them or, when opened with
 * DELIVERY_ADDRESS_TYPE 1, for picking one for an order. Every onResume requests the list again,
 * and responseDataDeal01 builds a new adapter from the reply, so changes made in EditAddressAct
 * show up on return. Both the inline add button and the top-right add button open EditAddressAct
 * with no extras. The static fromActType set here is read by Adapter4ReceiveAddress to decide
 * whether tapping a row hands the address back.
 */
package com.sellelia.mrjapp.act.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4ReceiveAddress;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4ReceiveAddress;

import java.util.List;

public class DeliveryAddressAct extends BaseAct4Mrj {
    @BaseAct.InjectView(id = R.id.DeliveryAddress_listView)
    ListView listView;

    @BaseAct.InjectView(id = R.id.DeliveryAddress_noDataView)
    LinearLayout noDataView;

    @BaseAct.InjectView(id = R.id.DeliveryAddress_addDataView)
    Button addDataView;

    /**
     * Static, so it outlives this instance and is shared with the adapter; it changes only when a
     * launch carries extras, so a launch without extras keeps the earlier value.
     */
    public static int fromActType = 0;    //该act是从哪个act过来的的标记     1：是从订单活动中过来的

    /** Set once this screen has sent a guest to login. */
    private boolean loginAsked = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        loadContent4View(R.layout.act_delivery_address);
    }

    @Override
    @SuppressLint("InflateParams")
    public void loadOtherView() {
        super.loadOtherView();
        topRightBtView.removeAllViews();
        // Replaces whatever is in the top-right slot with a single text button; its id View_btView
        // is what onClick matches.
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_topright_bt, null);
        TextView btView=(TextView)view.findViewById(R.id.View_btView);
        btView.setText("添加");
        btView.setOnClickListener(this);
        topRightBtView.addView(view);
    }


    @Override
    public void loadViewContent() {
        super.loadViewContent();

        Bundle bundle=this.getIntent().getExtras();
        if(bundle!=null){
            // getInt yields 0 when the key is absent, which selects the manage title below.
            fromActType= bundle.getInt("DELIVERY_ADDRESS_TYPE");
        }

        if(fromActType==1){
            setTopTitle("选择收货地址");
        }else{
            setTopTitle("管理收货地址");
        }
    }

    @Override
    public void setViewListener() {
        super.setViewListener();
        addDataView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.DeliveryAddress_addDataView:  //添加收货按钮点击效果
                U4Android.goToAct(mContext, EditAddressAct.class, null, false);
                break;
            // Both add buttons open the editor with no bundle, unlike the adapter's edit button,
            // which passes the address to edit.
            case R.id.View_btView:                  //添加按钮
                U4Android.goToAct(mContext, EditAddressAct.class, null, false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after EditAddressAct or LoginAct returns.
        loadData4View();
    }

    /**
     * 功能描述：
     *      加载用户所有地址数据
     **/
    private void loadData4View(){
        // A guest is sent to login instead. The list loads once the user returns logged in and
        // onResume runs again; a guest who comes back without logging in leaves the list.
        if(!UserInfo.isLogined()){
            if(loginAsked){
                finish();
            }else{
                loginAsked=true;
                U4Android.goToAct(mContext, LoginAct.class, null, false);
            }
        }else{
            String[] reqStrs = new String[]{UserInfo.getInstance().getUid()};
            // Sends the user id as the only parameter, with request code 101.
            U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_GetReceiveAddress, reqStrs);
        }
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("dev","User_GetReceiveAddress:"+respData);
            // A null result and an empty array both take the no-data branch; malformed JSON throws
            // and ends in the toast below, leaving the views as they were.
            List<BeanResp4ReceiveAddress> beanResps= JSON.parseArray(respData, BeanResp4ReceiveAddress.class);
            if(beanResps!=null&&beanResps.size()>0){
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The top-right add button is hidden while the list is empty and shown again once
                // addresses arrive.
                topRightBtView.setVisibility(View.VISIBLE);
                // A new adapter is built for each reply, so it holds the latest response;
                // deletions inside the adapter change only its own list until the next reload.
                Adapter4ReceiveAddress adapter4ReceiveAddress=new Adapter4ReceiveAddress(mContext,R.layout.adapter_receive_address,beanResps);
                listView.setAdapter(adapter4ReceiveAddress);
                adapter4ReceiveAddress.notifyDataSetChanged();
            }else{
                noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                topRightBtView.setVisibility(View.GONE);
            }
        }catch(Exception e){
            U4Android.infoToast(mContext,mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
        }
    }
}
