/*
 * Takes a redemption code typed by the user and sends it, with the session user id, as a JSON
 * request for the Transaction__ExchangeRedPkg transaction. The submit button goes through onClick
 * to submitBtAction, which checks the code before loadData4View sends the request under tag 101.
 * The reply arrives in responseDataDeal01, which reports success and closes the screen.
 */
package com.sellelia.mrjapp.act.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.request.mine.BeanReq4ReceiveRedPacket;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

/**
 * 领取红包
 */
public class ReceiveRedPacketAct extends BaseAct4Mrj{
	
	@BaseAct.InjectView(id = R.id.Receive_contentView)
	EditText contentView;
	@BaseAct.InjectView(id = R.id.Receive_submitBtView)
	Button submitBtView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		loadContent4View(R.layout.act_receiveredpacket);
	}
	
	@SuppressLint("InflateParams")
	public void loadOtherView() {
		super.loadOtherView();
		// Clears the top-right slot so this screen shows no action button there.
		topRightBtView.removeAllViews();
	}
	
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("领取红包");
	}
	
	public void setViewListener() {
		super.setViewListener();
		// The activity itself is the listener, so clicks reach onClick below, which dispatches by
		// view id.
		submitBtView.setOnClickListener(this);	
	}
	
	@Override
	public void onClick(View view) {
		// Base class handling runs first, so shared controls it handles keep working.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.Receive_submitBtView:
			submitBtAction();
			break;
		}
	}

	private void submitBtAction(){
		// Trimming means a code made only of spaces counts as empty and gets a toast instead of a
		// request.
		String content = contentView.getText().toString().trim();
		if(U4Java.isEmpty(content)){
			Toast.makeText(mContext, "请输入兑换码!", Toast.LENGTH_SHORT).show();
		}else{
			loadData4View(content);
		}
	}


	private void loadData4View(String content){
		BeanReq4ReceiveRedPacket beanReq = new BeanReq4ReceiveRedPacket();
		beanReq.setUid(UserInfo.getInstance().getUid());
		beanReq.setTicketNo(content);

		String reqStr = JSON.toJSONString(beanReq);
		String[] reqStrs = { reqStr };
		// Tag 101 is what routes the reply to responseDataDeal01; the wait dialog and handler come
		// from the base class.
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
				R.string.Transaction__ExchangeRedPkg, reqStrs);
	}
	
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl","Transaction__ExchangeRedPkg:"+ respData);
			U4Android.infoToast(mContext, "领取成功!", Toast.LENGTH_SHORT);
			// Closing right after the toast returns the user to the screen that opened this one.
			finish();
		} catch (Exception e) {
			U4Android.infoToast(mContext,mContext.getResources().getString(R.string.HttpResdDataError),Toast.LENGTH_SHORT);
		}
	}

	
}
