/*
 * Fetches one beauty news item by the ID extra and shows its title in a TextView and its HTML body
 * in a WebView. loadViewContent reads the ID and sends request 101, and responseDataDeal01 fills
 * both views from the parsed reply.
 */
package com.sellelia.mrjapp.act.science;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.respond.science.BeanResp4BeautyNewsInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.webview.View4WebViewClient;

/**
 * 科学美容：资讯详情
 *
 */
public class ScienceDetailAct extends BaseAct4Mrj {

	@BaseAct.InjectView(id = R.id.Science_titleView)
	TextView titleView;
	@BaseAct.InjectView(id = R.id.Science_webView)
	WebView webView;
	
	String ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_science_detail);
	}
	
	@Override
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("资讯详情");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// If the screen was opened without extras, ID stays null and the request is still sent
			// with that value.
			ID = bundle.getString("ID");
		}
		loadData4View();
	}

	private void loadData4View() {
		String[] reqStrs = new String[] { ID };
		U4Log.e("hl", "ID:"+ID);
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
				R.string.Home_GetBeautyNews, reqStrs); 
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "Home_GetBeautyNews:" + respData);
			BeanResp4BeautyNewsInfo beanResp = JSON.parseObject(
					respData, BeanResp4BeautyNewsInfo.class);
			String title = beanResp.getTitle();
			U4Android.loadText2View(titleView, title);
			String info = beanResp.getFcont();
			// JavaScript and UTF-8 are set before loading, so the HTML body can run its scripts
			// and its text is read as UTF-8.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			webView.loadDataWithBaseURL(null, info, "text/html", "UTF-8", null);
			webView.setWebViewClient(new View4WebViewClient());
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}

	}
}
