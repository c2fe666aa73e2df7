/*
 * Shows the payment-success screen for the order that PrepareOrderAct passes in under ORDERID. If
 * that order's can_share flag parses as true, it shows the red-packet share area and sends a share
 * request with code 101. responseDataDeal01 handles the reply: it fills model4Share, using fixed
 * defaults for empty fields, then opens a share dialog or a question dialog. Three buttons go
 * home, to the order list or to the project list. Tapping the share area reopens sharing with the
 * stored model4Share.
 */
package com.sellelia.mrjapp.act.prepare;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.mine.MyProjectListAct;
import com.sellelia.mrjapp.act.mine.OrderListAct;
import com.sellelia.mrjapp.bean.model.Model4Share;
import com.sellelia.mrjapp.bean.request.user.BeanReq4RedPackageShare;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4CreateOrder;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4RedPackageShare;
import com.sellelia.mrjapp.help.H4Share;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.dialog.Dialog4RedQuestions;
import com.sellelia.mrjapp.view.dialog.Dialog4SendRedPack;
import com.sellelia.mrjapp.view.dialog.Dialog4Share;

public class PayOkAct extends BaseAct4Mrj{
	@BaseAct.InjectView(id=R.id.PayOk_bt0View)
	TextView bt0View;
	@BaseAct.InjectView(id=R.id.PayOk_bt1View)
	TextView bt1View;
	@BaseAct.InjectView(id=R.id.PayOk_bt2View)
	TextView bt2View;
	
	@BaseAct.InjectView(id=R.id.PayOk_shareRedView)
	LinearLayout shareRedView;

	/**
	 * Stays false unless the extras hold an order whose can_share text is "true" in any letter
	 * case, as Boolean.valueOf parses it.
	 */
	private boolean canShare;
	private String orderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=PayOkAct.this;
		loadContent4View(R.layout.act_payok);
	}
	
	@Override
	public void loadOtherView() {
		super.loadOtherView();
		optBaseContentLayoutParams(1);
		topRightBtView.removeAllViews();
	}
	
	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("支付成功");
		
		Bundle bundle=getIntent().getExtras();
		if(bundle !=null){
			// The key is named ORDERID but holds the whole BeanResp4CreateOrder that
			// PrepareOrderAct.alipayOkDeal puts there.
			BeanResp4CreateOrder bean=(BeanResp4CreateOrder) bundle.getSerializable("ORDERID");
			orderId=bean.getId();
			canShare=Boolean.valueOf(bean.getCan_share());
		}
		if(canShare){
			shareRedView.setVisibility(View.VISIBLE);
			// The share request runs only when sharing is allowed; otherwise model4Share stays
			// unset.
			loadHttp4Data();
		}else{
			shareRedView.setVisibility(View.GONE);
		}
	}
	
	private void loadHttp4Data(){
		final BeanReq4RedPackageShare beanReq=new BeanReq4RedPackageShare();
		beanReq.setUid(UserInfo.getInstance().getUid());
		// The rule code Order and the order id tie the red packet to this payment.
		beanReq.setRule_code("Order");
		beanReq.setOrderId(orderId);
		
		String reqStr=JSON.toJSONString(beanReq);
		String[] reqStrs={reqStr};
		// Code 101 routes the reply to responseDataDeal01.
		U4HttpData.reqHttpData(mContext,waitDialog,handler4Http
								,101,R.string.Transaction_CreateRedPackageShare,reqStrs);
	}
	
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "Transaction_CreateRedPackageShare:"+respData);
			BeanResp4RedPackageShare beanResp=JSON.parseObject(respData, BeanResp4RedPackageShare.class);
			// Every empty reply field falls back to a fixed value, so the share model always has a
			// title, summary, image and link.
			model4Share=new Model4Share();
			if(!U4Java.isEmpty(beanResp.getTitle())){
				model4Share.setTitle(beanResp.getTitle());
			}else{
				model4Share.setTitle("美容街活动大放送");
			}
			if(!U4Java.isEmpty(beanResp.getContent())){
				model4Share.setSummary(beanResp.getContent());
			}else{
				model4Share.setSummary("美容街活动内容内容内容内容内容内容内容内容内容内容内容内容内容内容内容内容内容内容内容内容内容内容");
			}
			if(!U4Java.isEmpty(beanResp.getImg_url())){
				model4Share.setImageUrl(beanResp.getImg_url());
			}else{
				model4Share.setImageUrl("http://img3.hao123.com/data/1_7f9594903104490149107de987337b9b_510");
			}
			if(!U4Java.isEmpty(beanResp.getShared_url())){
				model4Share.setTargetUrl(beanResp.getShared_url());
			}else{
				model4Share.setTargetUrl("http://www.shop.example");
			}
			H4Share h4Share=new H4Share(mContext,model4Share);
			// 没有红包-分享
			if(beanResp.getQid() == -1){
				new Dialog4SendRedPack(mContext,h4Share.getDao4Share()).show();
			}else{ // 有红包-答题
				new Dialog4RedQuestions(mContext,beanResp,h4Share.getDao4Share()).show();
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
		bt0View.setOnClickListener(this);
		bt1View.setOnClickListener(this);
		bt2View.setOnClickListener(this);
		
		shareRedView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.PayOk_bt0View:
				bt0Action();
				break;
			case R.id.PayOk_bt1View:
				bt1Action();
				break;
			case R.id.PayOk_bt2View:
				bt2Action();
				break;
			case R.id.PayOk_shareRedView:
				bt3Action();
				break;
		}
	}
	
	/** 返回首页。*/
	private void bt0Action(){
		// Sets MainAct's static flag before closing, so MainAct can tell the user came back from
		// here.
		MainAct.isFromStorageList=true;
		finish();
	}
	
	/** 查看订单。*/
	private void bt1Action(){
		U4Android.goToAct(mContext, OrderListAct.class, null,true);
	}
	
	/** 查看我的项目。*/
	private void bt2Action(){
		U4Android.goToAct(mContext, MyProjectListAct.class, null,true);
	}
	
	/** 领取红包-分享。*/
	private Model4Share model4Share;
	/**
	 * Reuses the model built in responseDataDeal01, so sharing carries the server's fields or
	 * their defaults.
	 */
	private void bt3Action(){
		H4Share h4Share=new H4Share(mContext,model4Share);
		new Dialog4Share(mContext,h4Share.getDao4Share()).show();
	}
}
