/*
 * Add-or-edit form for a delivery address; the mode depends on whether the activity was started
 * with extras. In edit mode the fields are filled from the BeanResp4ReceiveAddress passed in. The
 * region is read from the tag on the static rootAddressView, and tapping its layout opens
 * RootAddressAct. Save checks every field and the login, picks add or modify from the current
 * title text and posts the bean as JSON. Either reply is only logged before the screen closes.
 */
package com.sellelia.mrjapp.act.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.request.address.BeanReq4AddAddress;
import com.sellelia.mrjapp.bean.request.address.BeanReq4EditAddress;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4ReceiveAddress;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

/**
 * <pre>
 * 编辑收货地址
 * </pre>
 */
public class EditAddressAct extends BaseAct4Mrj {


    @BaseAct.InjectView(id = R.id.EditAddress_rootAddressLayout)
    LinearLayout rootAddressLayout;
    @BaseAct.InjectView(id = R.id.EditAddress_rootAddressView)
    public static TextView rootAddressView;
    @BaseAct.InjectView(id = R.id.EditAddress_phoneView)
    EditText phoneView;
    @BaseAct.InjectView(id = R.id.EditAddress_receiverView)
    EditText receiverView;
    @BaseAct.InjectView(id = R.id.EditAddress_addressInfoView)
    EditText addressInfoView;
    /**
     * The address being edited; null in add mode. When modifying, it also supplies the id, default
     * flag and postcode.
     */
    BeanResp4ReceiveAddress beanResp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;

        loadContent4View(R.layout.act_edit_address);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        topRightBtView.removeAllViews();
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_topright_bt, null);
        TextView btView=(TextView)view.findViewById(R.id.View_btView);
        btView.setText("保存");
        // Routed through onClick, which recognises the button by R.id.View_btView.
        btView.setOnClickListener(this);
        topRightBtView.addView(view);
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("添加地址");
        Bundle bundle=getIntent().getExtras();
        // Any extras at all switch to edit mode, and the title set here later decides which
        // request Save sends.
        if(bundle!=null){
            setTopTitle("修改地址");
            beanResp= (BeanResp4ReceiveAddress) bundle.getSerializable("BEANRESP4ADDRESS");
            receiverView.setText(beanResp.getUname());
            phoneView.setText(beanResp.getPhone());
            addressInfoView.setText(beanResp.getAddr());
        }


    }

    @Override
    public void setViewListener() {
        super.setViewListener();
        rootAddressLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.EditAddress_rootAddressLayout:
                rootAddressBtDeal();
                break;
            case R.id.View_btView:
                topRightBtDeal();
                break;
        }

    }

    private void topRightBtDeal() {
        if (U4Android.isEmpty(receiverView)) {
            U4Android.infoDialog(mContext, "接收人是必填项!");
            return;
        }

        if (U4Android.isEmpty(phoneView)) {
            U4Android.infoDialog(mContext, "手机号码是必填项!");
            return;
        }

        if (U4Android.isEmpty(addressInfoView)) {
            U4Android.infoDialog(mContext, "具体地址是必填项!");
            return;
        }

        // The checks run in screen order, so the dialog names the first missing field. The region
        // comes last because it is read from a tag, not from an EditText.
        String tag = rootAddressView.getTag().toString();
        if(U4Java.isEmpty(tag)){
            U4Android.infoDialog(mContext, "请选择省市区");
            return;
        }

        // Login is checked only after the form passes. A logged-out user is sent to LoginAct while
        // this screen keeps the input.
        if(!UserInfo.isLogined()){
            U4Android.goToAct(mContext, LoginAct.class, null, false);
            return;
        }

        // The mode is read from the displayed title, so this text must stay in step with the two
        // setTopTitle calls in loadViewContent.
        if("添加地址".equals(topTitleBtView.getText().toString().trim())){
            addAddressDeal();
        }else
        {
            updateAddressDeal();
        }
    }

    private void addAddressDeal() {
        //uid, uname, phone, distr_id, addr, is_def, postcode
        String uname;
        String phone;
        String distr_id;
        String addr;

        uname = receiverView.getText().toString();
        phone = phoneView.getText().toString();
        String tagIdsStr = rootAddressView.getTag().toString();
        if(U4Java.isEmpty(tagIdsStr)){

            return;
        }

        // Only the last of the three ids is sent as distr_id: a tag of "1-2-3" gives "3". A tag
        // that does not split into exactly three parts sends nothing and shows no message.
        String[] tagIds = tagIdsStr.split("-");
        if(tagIds.length==3){
            distr_id = tagIds[2];
            addr = addressInfoView.getText().toString();

            BeanReq4AddAddress beanReq = new BeanReq4AddAddress();
            beanReq.setUid(UserInfo.getInstance().getUid());
            beanReq.setUname(uname);
            beanReq.setPhone(phone);
            beanReq.setDistr_id(distr_id);
            beanReq.setAddr(addr);
            // New addresses are always sent as not default and with an empty postcode.
            beanReq.setIs_def("false");
            beanReq.setPostcode("");

            String reqJson = JSON.toJSONString(beanReq);
            String[] reqStrs = {reqJson};
            U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_AddReceiveAddress, reqStrs);

        }
    }

    @Override
    protected void responseDataDeal01(String respData) {

            super.responseDataDeal01(respData);
            U4Log.e("hl", "User_AddReceiveAddress:"+respData);
            // The reply body is only logged; this handler then closes the screen.
            finish();


    }

    private void updateAddressDeal() {
        //id,uid, uname, phone, distr_id, addr, is_def, postcode
        String uname;
        String phone;
        String distr_id;
        String addr;

        uname = receiverView.getText().toString();
        phone = phoneView.getText().toString();
        String tagIdsStr = rootAddressView.getTag().toString();
        if(U4Java.isEmpty(tagIdsStr)){

            return;
        }

        String[] tagIds = tagIdsStr.split("-");
        if(tagIds.length==3){
            distr_id = tagIds[2];
            addr = addressInfoView.getText().toString();

            BeanReq4EditAddress beanReq = new BeanReq4EditAddress();
            // Keeps the id, default flag and postcode of the loaded address, so only the name,
            // phone, district and street text change.
            beanReq.setId(beanResp.getId());
            beanReq.setUid(UserInfo.getInstance().getUid());
            beanReq.setUname(uname);
            beanReq.setPhone(phone);
            beanReq.setDistr_id(distr_id);
            beanReq.setAddr(addr);
            beanReq.setIs_def(beanResp.getIs_def());
            beanReq.setPostcode(beanResp.getPostcode());

            String reqJson = JSON.toJSONString(beanReq);
            String[] reqStrs = {reqJson};
            U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.User_ModifyReceiveAddress, reqStrs);

        }
    }

    @Override
    protected void responseDataDeal02(String respData) {

            super.responseDataDeal02(respData);
            U4Log.e("hl", "User_ModifyReceiveAddress:"+respData);
            // As with adding, the modify reply is logged and the screen closes.
            finish();


    }

    private void rootAddressBtDeal() {
        // Opens RootAddressAct with no extras and does not wait for a result.
        U4Android.goToAct(mContext, RootAddressAct.class,null,false);

    }

}
