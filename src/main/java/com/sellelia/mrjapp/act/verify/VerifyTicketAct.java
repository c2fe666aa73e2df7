/*
 * Lets a store user pick one of their salons and redeem a ticket code, either typed in or through
 * a QR scan screen. When the view content loads, it fetches the user's salons (request 101) into
 * list4Store, and both the store picker and the verify action need that list to be non-empty. The
 * chosen salon id lives in the static bsid, which this class only reads, and both committing and
 * scanning require it to be set. Verifying posts uid, bsid and code as JSON (request 102), and the
 * reply shows success and clears the input.
 */
package com.sellelia.mrjapp.act.verify;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.sellelia.mrjapp.act.qrcode.CaptureActivity;
import com.sellelia.mrjapp.bean.request.user.BeanReq4VerifyTicket;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreVerifyTicket;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.dialog.Dialog4StoreVerifyTicket;

import java.util.List;

public class VerifyTicketAct extends BaseAct4Mrj{
	
	@BaseAct.InjectView(id = R.id.VerifyTicket_storeBtView)
	LinearLayout storeBtView;
	@BaseAct.InjectView(id = R.id.VerifyTicket_storeView)
	public static TextView storeView;
	@BaseAct.InjectView(id = R.id.VerifyTicket_storeNameView)
	public static TextView storeNameView;

	@BaseAct.InjectView(id = R.id.VerifyTicket_codeView)
	EditText codeView;
	@BaseAct.InjectView(id = R.id.VerifyTicket_qrcodeBtView)
	Button qrcodeBtView;
	@BaseAct.InjectView(id = R.id.VerifyTicket_commitBtView)
	TextView commitBtView;

	
	/**
	 * Salons returned for the current user; null until the first reply arrives.
	 */
	List<BeanResp4StoreVerifyTicket> list4Store;
	/**
	 * Selected salon id, shared statically; this class never assigns it, and an empty value blocks
	 * both verify and scan.
	 */
	public static String bsid=null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		loadContent4View(R.layout.act_verify_ticket);
	}
	
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("券号验证");
		
		loadData4View();
	
	}


	@Override
	public void setViewListener() {
		super.setViewListener();
		storeBtView.setOnClickListener(this);
		commitBtView.setOnClickListener(this);
		qrcodeBtView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.VerifyTicket_storeBtView:
			storeBtDeal();
			break;
		case R.id.VerifyTicket_commitBtView:
			commitBtDeal();
			break;
		case R.id.VerifyTicket_qrcodeBtView:
			qrcodeBtDeal();
			break;
		}
	}

	private void storeBtDeal() {
		// Shows a toast when the salon list is not loaded yet or is empty, and otherwise opens the
		// picker dialog over list4Store.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(list4Store==null || list4Store.size()<1){
					U4Android.infoToast(mContext, "您的美容院尚未入驻系统！", 0);
				}else{
					Dialog4StoreVerifyTicket dialog=new Dialog4StoreVerifyTicket(mContext, list4Store);
					dialog.show();
				}
			}
		});
	}
	
	private void loadData4View() {
		String uid=UserInfo.getInstance().getUid();
		String []reqStrs={uid};
		// The user id is the only parameter, and id 101 ties the reply to responseDataDeal01.
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.BeautySalon_GetShopsByUser, reqStrs);
	}
	
	
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);	
		// Replaces the list wholesale; this method catches no parse error.
		list4Store=JSON.parseArray(respData, BeanResp4StoreVerifyTicket.class);
	}
	
	private void commitBtDeal() {
		String code=codeView.getText().toString();
		if(U4Java.isEmpty(code)){
			U4Android.infoDialog(mContext, "请输入券号！");
		}else{
			loadData4Verify();
		}
	}
	
	private void loadData4Verify() {
		// Checks run in order: salons loaded, then a salon chosen, and only then is the request
		// built.
		if(list4Store==null || list4Store.size()<1){
			U4Android.infoToast(mContext, "您的美容院尚未入住系统！", 0);
		}else{
			if(U4Java.isEmpty(bsid)){
				U4Android.infoToast(mContext, "请选择美容院!", 0);
			}else{
				String code=codeView.getText().toString();
				String userId=UserInfo.getInstance().getUid();
				BeanReq4VerifyTicket beanReq=new BeanReq4VerifyTicket();
				beanReq.setUid(userId);
				beanReq.setBsid(bsid);
				beanReq.setVcode(code);
				// The serialized bean is sent as the single request string.
				String reqStr=JSON.toJSONString(beanReq);
				U4Log.e("hl","reqStr:"+reqStr);
				String []reqStrs={reqStr};
				U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.User_ClearValidateCode, reqStrs);
			}
		}
	}
	
	protected void responseDataDeal02(String respData) {
		super.responseDataDeal02(respData);	
		U4Log.e("hl","User_ClearValidateCode:"+respData);
		// Success is shown and the field cleared for the next ticket; the reply body is only
		// logged.
		U4Android.infoDialog(mContext, "验证成功!");
		codeView.setText("");
	}
	
	
	private void qrcodeBtDeal() {
		// The scan screen receives the salon id under VERIFY_TICKET_BSID, so a salon must be
		// chosen before scanning.
		if(U4Java.isEmpty(bsid)){
			U4Android.infoToast(mContext, "请选择美容院!", 0);
		}else{
			Bundle bundle=new Bundle();
			bundle.putString("VERIFY_TICKET_BSID", bsid);
			U4Android.goToAct(mContext, CaptureActivity.class, bundle, false);
		}
	}
	
}
