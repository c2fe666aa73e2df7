/*
 * Lets a logged-in user send a refund reason for one order. The order id arrives as the ORDERID
 * extra, and the submit button checks the typed reason. The reason is then sent as JSON under
 * request code 101, and the reply handler shows a toast and closes the screen. A user who is not
 * logged in is sent to LoginAct instead.
 */
package com.sellelia.mrjapp.act.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.bean.request.order.BeanReq4ApplyRefund;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

public class ApplyRefundAct extends BaseAct4Mrj {
    /**
     * Stays null if the intent carries no extras, and is then sent unchanged as the order id.
     */
    String orderId;
    @InjectView(id = R.id.ApplyRefund_infoView) EditText infoView;
    @InjectView(id = R.id.ApplyRefund_submitBtView) Button submitBtView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext= this;
        this.loadContent4View(R.layout.act_apply_refund);
    }

    @Override
    public void loadOtherView() { super.loadOtherView();
        topRightBtView.removeAllViews();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        this.setTopTitle("申请退款");
        //获得上一个Activity传过来的参数
        Bundle bundle= this.getIntent().getExtras();
        if(bundle!=null){
            orderId=bundle.getString("ORDERID");
        }
    }

    @Override
    public void setViewListener() {
        super.setViewListener();
        this.submitBtView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ApplyRefund_submitBtView:
                submitBtDeal();
                break;
        }
    }

    /**
     * 退款申请提交
     */
    private void submitBtDeal() {
        // Login is checked on each submit, before any input is read.
        if(!UserInfo.isLogined()){
            U4Android.goToAct(mContext, LoginAct.class, null,false);
        }else{//验证信息
            String info= infoView.getText().toString().trim();
            if(U4Java.isEmpty(info)) { U4Android.infoDialog(mContext, "请输入退款理由!");
            }else if(info.length()>255-1) {
                U4Android.infoDialog(mContext,"退款理由内容太长，不能多余255个字符!");
            }else{//封装请求数据
                BeanReq4ApplyRefund beanReq= new BeanReq4ApplyRefund();
                beanReq.setUid(UserInfo.getInstance().getUid());
                beanReq.setOid(orderId);
                beanReq.setReason(info);
                String reqStr= JSON.toJSONString(beanReq);
                // The request helper takes its arguments as a string array; here the array holds
                // one JSON object with the uid, order id and reason.
                String[] reqStrs= {reqStr};
                //请求数据
                U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Transaction_ApplyRefund, reqStrs);
            }
        }
    }


    @Override
    protected void responseDataDeal01(String respData) {
        // The reply body is only logged and not checked: any reply that reaches this handler shows
        // the toast and closes the screen.
        super.responseDataDeal01(respData);
        U4Log.e("hl", "Transaction_ApplyRefund:"+respData);
        U4Android.infoToast(mContext, "申请已经发送！", 0);
        this.finish();
    }
}
