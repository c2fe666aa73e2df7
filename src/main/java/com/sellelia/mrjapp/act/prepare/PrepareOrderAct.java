/*
 * Builds an order and pays for it. loadViewContent fills the list in one of two ways. With
 * fromActType 0 it uses the stored cart and takes the total from TOTALMONEY. With fromActType 1 it
 * uses a single MODEL4WARE bought at once and takes the total from its cprice. It then shows the
 * total and gathers the project ids. The submit button checks login and user type, builds or
 * reuses the create-order JSON cached in OftenUseVariate, validates it, and sends
 * Transaction_CreateOrder as code 101. That reply triggers Transaction_GetPayCode as code 102. A
 * zero amount goes straight to PayOkAct. Otherwise the Alipay result arrives on handler4ALiPay,
 * which leads to PayOkAct or a failure dialog.
 */
package com.sellelia.mrjapp.act.prepare;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.sellelia.mrjapp.act.mine.OrderListAct;
import com.sellelia.mrjapp.act.project.ProjectDetailAct;
import com.sellelia.mrjapp.act.storage.StorageListAct;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.alipay.PayResult;
import com.sellelia.mrjapp.bean.model.Model4GetRedPackages;
import com.sellelia.mrjapp.bean.model.Model4Storage;
import com.sellelia.mrjapp.bean.model.Model4Ware;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4CreateOrder;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4ReceiveAddress;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4GainPayCode;
import com.sellelia.mrjapp.session.OftenUseVariate;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4ALiPay;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.utils.U4Storage;
import com.sellelia.mrjapp.view.adapter.Adapter4PrepareOrder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("InflateParams")
public class PrepareOrderAct extends BaseAct4Mrj{
	/**
	 * Set in onCreate so other screens can reach this instance.
	 */
	public static PrepareOrderAct act=null;
	public static Model4Ware model4Ware;	// 立即购买的项目
	public static BeanResp4ReceiveAddress beanResp4ReceiveAddress;	// 收货地址列表中选中的地址
	/** 来源类型[0-项目列表购买;1-项目详情购买]*/
	public static int fromActType=0;
	
	@BaseAct.InjectView(id=R.id.PrepareOrder_listView)
	ListView listView;
	Adapter4PrepareOrder adapter4PrepareOrder;
	
	@BaseAct.InjectView(id=R.id.PrepareOrder_redPackBtView)
	LinearLayout redPackBtView;
	@BaseAct.InjectView(id=R.id.PrepareOrder_redPackPriceView)
	public TextView redPackPriceView;
	public TextView payMoneyView;
	public TextView redMoneyView;
	/**
	 * Filled from the extras in loadViewContent; it is also the amount sent to the red-packet
	 * list.
	 */
	public Float totalMoney;	// 未使用红包金额
	public Float payMoney;		// 实际支付[使用红包金额实际支付]
	public Float redPackMoney;	// 使用红包金额
	private BeanResp4CreateOrder beanResp4CreateOrder;
	private String orderId;
	
	/**
	 * Arrays.toString of the item ids, e.g. ids 12 and 15 become "[12, 15]"; this is passed to the
	 * red-packet list.
	 */
	private String pjtIds;
	
	private View.OnClickListener submitBtOnClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A logged-out user is sent to login. A user whose type is not 0 gets a refusal toast.
			// Only type 0 reaches the order request.
			if(!UserInfo.isLogined()){
				U4Android.goToAct(mContext,LoginAct.class,null,false);
			}else if(Integer.valueOf(UserInfo.getInstance().getType())!=0){
				U4Android.infoToast(mContext, "您不是顾客不能提交订单!", Toast.LENGTH_SHORT);
			}else{
				// The JSON is built only when the cache is empty. Later taps resend the cached
				// text until loadViewContent, backBtDeal or the pay-code reply clears it.
				if(U4Java.isEmpty(OftenUseVariate.json4CreateOrder)){
					String json=U4Other.gainJson4CreateOrder();
					OftenUseVariate.json4CreateOrder=json;
				}
				
				U4Log.e("hl", "Transaction_CreateOrder:req:"+OftenUseVariate.json4CreateOrder);
				// Buy-now orders are validated against model4Ware, cart orders against the stored
				// cart. A failed check shows the invite-code toast and sends nothing.
				if(fromActType==1){		// 项目详情的立即购买
					if(!U4Storage.isOkJson4CreateOrder4AtOnceBuy(model4Ware)){
						U4Android.infoToast(mContext, "请输入正确的邀请码!", Toast.LENGTH_SHORT);
						return;
					}
				}else if(!U4Storage.isOkJson4CreateOrder()){
					U4Android.infoToast(mContext, "请输入正确的邀请码!", Toast.LENGTH_SHORT);
					return;
				}
				
				String[] reqStrs={OftenUseVariate.json4CreateOrder};
				U4HttpData.reqHttpData(mContext,waitDialog,handler4Http
										,101, R.string.Transaction_CreateOrder,reqStrs);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=PrepareOrderAct.this;
		act=this;
		loadContent4View(R.layout.act_prepare_order);
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		optBaseContentLayoutParams(1);
		topRightBtView.removeAllViews();
		
		View view=LayoutInflater.from(mContext).inflate(R.layout.bottomview4prepareorder, null);
		
		payMoneyView=(TextView)view.findViewById(R.id.PrepareOrder_payMoneyView);
		TextView submitBtView=(TextView)view.findViewById(R.id.PrepareOrder_submitBtView);
		redMoneyView=(TextView)view.findViewById(R.id.PrepareOrder_redMoneyView);
		
		submitBtView.setOnClickListener(submitBtOnClick);
		
		baseBottomLayout.addView(view);
	}
	
	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("创建订单");
		// Resets shared order state from any earlier order: red-packet id -1, the same value set
		// when a red packet cannot be used, and no cached JSON.
		OftenUseVariate.redpkgId="-1";
		OftenUseVariate.json4CreateOrder="";
		listView.setDivider(null);
		
		ArrayList<Model4Storage> models=null;
		
		Bundle bundle=getIntent().getExtras();
		// Without extras nothing is set up: there is no adapter, totalMoney stays null and pjtIds
		// stays null.
		if(bundle !=null){
			fromActType=bundle.getInt("DELIVERY_ADDRESS_TYPE");
			if(fromActType==0){	// 订单提交
				totalMoney=bundle.getFloat("TOTALMONEY");
				
				models=U4Storage.gainStoreList();
			}else{	// 立即购买
				model4Ware=(Model4Ware)bundle.getSerializable("MODEL4WARE");
				
				// A missing cprice counts as 0, so the screen shows 0.00.
				if(model4Ware.getCprice() !=null){
					totalMoney=Float.valueOf(model4Ware.getCprice());
				}else{
					totalMoney=0f;
				}
				Model4Storage model4Storage=new Model4Storage();
				model4Storage.setModel4Ware(model4Ware);
				
				models=new ArrayList<Model4Storage>();
				models.add(model4Storage);
			}
			
			adapter4PrepareOrder=new Adapter4PrepareOrder(mContext,R.layout.adapter_prepare_order,models);
			listView.setAdapter(adapter4PrepareOrder);
			
			// "#0.00" gives two decimals and a leading zero, e.g. 5.5 shows as 5.50 and 0.3 as
			// 0.30. Later steps parse this text back into a float.
			DecimalFormat decimalFormat=new DecimalFormat("#0.00");
			String totalMoneyStr=decimalFormat.format(totalMoney);
			payMoneyView.setText(totalMoneyStr);
			
			String[] pjtId=new String[models.size()];
			for(int i=0;i<models.size();i++){
				Model4Ware wareBean=models.get(i).getModel4Ware();
				String id=wareBean.getId();
				pjtId[i]=id;
			}
			pjtIds=Arrays.toString(pjtId);
		}
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
		redPackBtView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.PrepareOrder_redPackBtView:
				redPackBtAction(v);
				break;
			default:
				break;
		}
	}

	@Override
	protected void backBtDeal() {
		// Clearing the cached JSON on back means the next visit builds a fresh one.
		OftenUseVariate.json4CreateOrder="";
		super.backBtDeal();
	}
	
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "Transaction_CreateOrder:"+respData);
			beanResp4CreateOrder=JSON.parseObject(respData, BeanResp4CreateOrder.class);
			orderId=beanResp4CreateOrder.getId();
			
			// Only cart orders clear the stored cart; a buy-now order leaves the cart as it was.
			if(fromActType==0){
				U4Storage.initStore();
			}
			
			// A displayed total of 0.00 skips the success toast, but the pay-code request below
			// still runs.
			if(Float.valueOf(payMoneyView.getText().toString())!=0.0f){
				U4Android.infoToast(mContext, "创建订单成功", Toast.LENGTH_SHORT);
			}
			// The pay code is requested with the uid and the new order id. The red-packet choice
			// then goes back to -1 so it is not reused.
			gainPayCode();
			OftenUseVariate.redpkgId="-1";
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
		}
	}
	
	private void gainPayCode(){
		String uid=UserInfo.getInstance().getUid();
		
		String[] reqStrs={uid,orderId};
		U4HttpData.reqHttpData(mContext,waitDialog,handler4Http
								,102, R.string.Transaction_GetPayCode,reqStrs);
	}
	
	@Override
	protected void responseDataDeal02(String respData) {
		super.responseDataDeal02(respData);
		// Cleared as soon as the pay-code reply arrives, before parsing, so even a bad reply drops
		// the cached order JSON.
		OftenUseVariate.json4CreateOrder="";
		try {
			BeanResp4GainPayCode beanResp=JSON.parseObject(respData, BeanResp4GainPayCode.class);
			String serialNum=beanResp.getCode();
			float money=Float.valueOf(beanResp.getMoney());
			
			// A zero amount needs no payment and takes the success path at once. Any other amount
			// starts payment, with handler4ALiPay receiving the result.
			if(money==0){
				alipayOkDeal();
			}else{
				U4ALiPay.alipayDeal(serialNum,"美容街项目","项目介绍",money,this,handler4ALiPay);
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
		}
	}
	
	private void alipayOkDeal(){
		// Closes the cart and project-detail screens if they are still open. It then opens
		// PayOkAct with the created order under ORDERID.
		if(StorageListAct.act!=null){
			StorageListAct.act.finish();			
		}
		if(ProjectDetailAct.act!=null){
			ProjectDetailAct.act.finish();
		}
		
		Bundle bundle=new Bundle();
		bundle.putSerializable("ORDERID", beanResp4CreateOrder);
		U4Android.goToAct(mContext, PayOkAct.class,bundle,true);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler4ALiPay=new Handler(){
		@Override
		public void handleMessage(Message msg){
			PayResult payResult=new PayResult((String) msg.obj);
            payResult.getResult();
            String resultStatus=payResult.getResultStatus();
            // Status 9000 takes the success path. Every other status shows the failure dialog;
            // 8000 first shows a toast saying the result is still being confirmed.
            if(TextUtils.equals(resultStatus,"9000")){
            	alipayOkDeal();
            }else{
                if(TextUtils.equals(resultStatus,"8000")){
                    Toast.makeText(mContext,"支付结果确认中",0).show();
                }
                alipayNoDeal();
            }
		}
	};
	
	private void alipayNoDeal(){
		AlertDialog.Builder builder=new AlertDialog.Builder(mContext); 
		// The dialog cannot be cancelled, so the user must tap a button. The neutral button opens
		// the order list and the positive one returns home; both close the cart and detail screens
		// first.
		builder.setCancelable(false);
		builder.setTitle("温馨提示");  
		builder.setMessage("支付失败！");
		builder.setNeutralButton("继续支付",  
				new DialogInterface.OnClickListener() {  
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					if(StorageListAct.act!=null){
						StorageListAct.act.finish();			
					}
					if(ProjectDetailAct.act!=null){
						ProjectDetailAct.act.finish();
					}
					U4Android.goToAct(mContext,OrderListAct.class,null,true);
				}
		}); 
		builder.setPositiveButton("返回首页",new DialogInterface.OnClickListener(){  
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					MainAct.isFromStorageList=true;
					if(StorageListAct.act!=null){
						StorageListAct.act.finish();			
					}
					if(ProjectDetailAct.act!=null){
						ProjectDetailAct.act.finish();
					}
					finish();
				}
		}); 
		builder.show();
	}
	
	/** 使用红包。*/
	private void redPackBtAction(View v){
		if(UserInfo.isLogined()){
			String payMoneyStr=payMoneyView.getText().toString().replace("\uffe5", "");
			float payMoneyFl=Float.valueOf(payMoneyStr);
			// A zero payable amount cannot use a red packet: the choice goes back to -1 and the
			// list is not opened.
			if(payMoneyFl==0){
				OftenUseVariate.redpkgId="-1";
				U4Android.infoToast(mContext, "0元项目不能使用红包", Toast.LENGTH_SHORT);
				return;
			}else{
				Model4GetRedPackages bean=new Model4GetRedPackages();
				
				Bundle bundle=new Bundle();
				// The red-packet list gets the total before any discount, together with the pjtIds
				// string.
				bean.setMoney(totalMoney);
				bean.setPjtIds(pjtIds);
				bundle.putSerializable("Model4GetRedPackages", bean);
				U4Android.goToAct(mContext,RedPackListAct.class,bundle);
			}
		}else{
			U4Android.goToAct(mContext, LoginAct.class);
		}
	}
}
