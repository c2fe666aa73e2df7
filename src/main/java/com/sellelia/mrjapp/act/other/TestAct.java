/*
 * Developer test screen with four buttons. One sends the home-specialities HTTP request, two open
 * the login and QR-scan screens, and one opens the QR generator with fixed text. The HTTP result
 * arrives in responseDataDeal01, which parses it with fastjson into a list of
 * BeanResp4HomeSpecialitie and logs each name. Any failure during parsing shows a toast with the
 * HttpResdDataError message.
 */
package com.sellelia.mrjapp.act.other;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.qrcode.CaptureActivity;
import com.sellelia.mrjapp.act.qrcode.CreateQRCodeAct;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeSpecialitie;
import com.sellelia.mrjapp.utils.U4HttpData;

import java.util.List;

public class TestAct extends BaseAct4Mrj {
	
	/**
	 * Button fields are injected by id from act_test.
	 */
	@BaseAct.InjectView(id = R.id.Main_testHttpBtView)
	private Button httpBtView;
	@BaseAct.InjectView(id = R.id.Main_loginBtView)
	private Button loginBtView;
	@BaseAct.InjectView(id = R.id.Main_qrcodeBtView)
	private Button qrcodeBtView;
	@BaseAct.InjectView(id = R.id.Main_createQRCodeBtView)
	private Button createQRCodeBtView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		this.loadContent4View(R.layout.act_test);
	}
	
	@Override
	public void loadViewContent() {
		super.loadViewContent();
		
	}

	@Override
	public void setViewListener() {
		this.httpBtView.setOnClickListener(this);
		this.loginBtView.setOnClickListener(this);
		this.qrcodeBtView.setOnClickListener(this);
		this.createQRCodeBtView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.Main_testHttpBtView:
			testHttpBtDeal();
			break;
		case R.id.Main_loginBtView:
			U4Android.goToAct(mContext, LoginAct.class, null, false);
			break;
		case R.id.Main_qrcodeBtView:
			U4Android.goToAct(mContext, CaptureActivity.class, null, false);
			break;
		case R.id.Main_createQRCodeBtView:
			String text = "http://qrcode-test.example/";
			Bundle bundle = new Bundle();
			// The text to encode is handed to CreateQRCodeAct in the bundle under the key
			// CREATE_QRCODE_TEXT.
			bundle.putString("CREATE_QRCODE_TEXT", text);
			U4Android.goToAct(mContext, CreateQRCodeAct.class, bundle, false);
			break;
		default:
			break;
		}
	}
	
	/**测试 http 请求
	 */
	private void testHttpBtDeal(){
		
		String[] reqStrs = null;
		// Request code 101 and the Home_GetSpecialities string resource identify the call. reqStrs
		// is null, so no parameters are passed, and waitDialog and handler4Http come from the base
		// class.
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Home_GetSpecialities, reqStrs);
		
	}
	
	/**业务层，响应数据处理 :01 例如 登录，首页数据,  注：http请求的 Act 页面不同时，响应处理的也不同
	 * @param respData
	 */
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "respData:"+respData);
			// The response must be a JSON array. A malformed body, or a null list reaching the
			// loop, throws and ends in the toast below.
			List<BeanResp4HomeSpecialitie> beanResps = JSON.parseArray(respData, BeanResp4HomeSpecialitie.class);
			for (BeanResp4HomeSpecialitie beanResp : beanResps) {
				U4Log.e("hl", "beanResp.name:"+beanResp.getName());
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
		}
	}
	
}
