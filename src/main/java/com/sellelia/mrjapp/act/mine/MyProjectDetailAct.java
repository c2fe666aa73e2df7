/*
 * Shows one of the user's projects with its verification codes. loadViewContent takes the order id
 * from the "ORDERID" extra. onResume then requests the project each time the screen comes to the
 * front, so the data refreshes after the user returns from another screen. The reply fills the
 * name, store, price, date, logo and code list. Tapping a code with status 0 opens its QR code
 * screen.
 */
package com.sellelia.mrjapp.act.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct.InjectView;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.qrcode.CreateQRCodeAct;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProjectInfo;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProjectInfoVcode;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4MyProjectInfoVcode;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

public class MyProjectDetailAct extends BaseAct4Mrj{
	
	@InjectView(id = R.id.MyProjectInfo_imageView) ImageView imageView;
	@InjectView(id = R.id.MyProjectInfo_pnameView) TextView pnameView;
	@InjectView(id = R.id.MyProjectInfo_priceView) TextView priceView;
	@InjectView(id = R.id.MyProjectInfo_snameView) TextView snameView;
	@InjectView(id = R.id.MyProjectInfo_pdataView) TextView pdataView;
	@InjectView(id = R.id.MyProjectInfo_listView) ListView listView;

	/**
	 * Order id from the "ORDERID" extra. It stays null when the intent has no extras, yet it is
	 * still sent as the request's second argument.
	 */
	String orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		loadContent4View(R.layout.act_myproject_detail);
	}
	
	@Override
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
	}
	
	@Override
	public void loadViewContent() {	
		super.loadViewContent();
		setTopTitle("我的项目详情");
		Bundle bundle = getIntent().getExtras();
		if(bundle !=null){
			orderId = bundle.getString("ORDERID");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadData4View();
	}
	
	private void loadData4View(){
		String uid = UserInfo.getInstance().getUid();
		// Sends the user id and then the order id, under request code 101.
		String[] reqStrs=new String[]{uid,orderId};
		U4Log.e("hl","orderId:"+ orderId);
		U4HttpData.reqHttpData(mContext,waitDialog,handler4Http,101,R.string.User_GetMyProject, reqStrs);
	}
	
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "User_GetMyProject:"+respData);
			BeanResp4MyProjectInfo beanResp = JSON.parseObject(respData, BeanResp4MyProjectInfo.class);
			U4Android.loadText2View(pnameView, beanResp.getPname());
			U4Android.loadText2View(snameView,"("+beanResp.getSname()+")");
			U4Android.loadText2View(priceView,"单价:"+beanResp.getPrice()+"元");
			U4Android.loadText2View(pdataView, beanResp.getDate());
			new AsyncTask4Image().execute(imageView,beanResp.getPlogo());
			List<BeanResp4MyProjectInfoVcode> vcodes = beanResp.getVcodes();
			Adapter4MyProjectInfoVcode adapter4MyProjectInfoVcode = new
					Adapter4MyProjectInfoVcode(mContext, R.layout.adapter_myprojectinfo_vcode, vcodes);
			listView.setAdapter(adapter4MyProjectInfoVcode);
			listView.setOnItemClickListener(onItem4VCode);
			adapter4MyProjectInfoVcode.notifyDataSetChanged();
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError),0);
		}
	}
	//详细内容
	private AdapterView.OnItemClickListener onItem4VCode = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Reads the row's data object through the same view path as the list in
			// MyAppointDetailAct: root layout, first child layout, first TextView, then its tag.
			// Only status 0 opens the QR code screen with the code as its text.
			LinearLayout rootLayout = (LinearLayout)view;
			LinearLayout layout1 = (LinearLayout) rootLayout.getChildAt(0);
			TextView textView = (TextView)layout1.getChildAt(0);
			BeanResp4MyProjectInfoVcode beanResp = (BeanResp4MyProjectInfoVcode) textView.getTag();
			int status =Integer.valueOf(beanResp.getStatus());
			if(status == 0){
				String vcode =beanResp.getCode(); 
				Bundle bundle = new Bundle();
				bundle.putString("CREATE_QRCODE_TEXT", vcode);
				U4Android.goToAct(mContext, CreateQRCodeAct.class, bundle,false);
			}
		}
	};

}
