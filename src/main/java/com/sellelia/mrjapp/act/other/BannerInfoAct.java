/*
 * Shows a promotional web page described by a serialized advertisement bean and lets the user
 * share it. loadViewContent reads the bean from the intent extras and fills title, summary,
 * imageUrl and targetUrl, using fixed fallbacks for empty fields. The share button packs those
 * four fields into a Model4Share for H4Share. Each onResume loads targetUrl into the WebView; for
 * a logged-in user it first appends an active parameter holding the user's id and name as JSON,
 * XXTEA-encrypted, Base64-encoded and URL-encoded.
 */
package com.sellelia.mrjapp.act.other;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.model.Model4Share;
import com.sellelia.mrjapp.bean.request.user.BeanReq4UserActive;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeAdvertisement;
import com.sellelia.mrjapp.help.H4Share;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.view.webview.View4WebViewClient;
import com.solrinix.sdk.core.XXTEA;

import java.net.URLEncoder;

import org.bouncycastle.util.encoders.Base64;

/**
 * 宣传信息
 *
 */
@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class BannerInfoAct extends BaseAct4Mrj{

	@BaseAct.InjectView(id = R.id.BannerInfo_webView)
	WebView webView;

	// These share fields stay null when no bean or no link_url is passed; then loadData4View loads
	// nothing and sharing passes nulls to Model4Share.
	String title;
	String summary;
	String imageUrl;
	String targetUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		loadContent4View(R.layout.act_bannerinfo);
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
		// Inflates the shared top-right button layout and relabels it as the share button.
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_topright_bt, null);
		TextView btView = (TextView)view.findViewById(R.id.View_btView);
		btView.setText("分享");
		btView.setOnClickListener(submitOnClick);
		topRightBtView.addView(view);
	}

	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("宣传信息");
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			BeanResp4HomeAdvertisement beanResp4HomeAdvertisement = (BeanResp4HomeAdvertisement)bundle.getSerializable("BEANRESP4HOMEADVERTISEMENT");
			// The whole fill is skipped when link_url is null, so the default heading set above
			// stays.
			if(beanResp4HomeAdvertisement != null && beanResp4HomeAdvertisement.getLink_url() != null){
				// The bean's title replaces the heading before the empty check, so an empty title
				// is passed to setTopTitle as it is.
				setTopTitle(beanResp4HomeAdvertisement.getTitle());

				if(U4Java.isEmpty(beanResp4HomeAdvertisement.getTitle())){
					title = "悦颜坊活动大放送";
				}else{
					title = beanResp4HomeAdvertisement.getTitle();
				}

				if(U4Java.isEmpty(beanResp4HomeAdvertisement.getContent())){
					summary = "悦颜坊活动内容内容";
				}else{
					summary = beanResp4HomeAdvertisement.getContent();
				}

				if(U4Java.isEmpty(beanResp4HomeAdvertisement.getShare_pic_url())){
					imageUrl = "http://img3.hao123.com/data/1_7f9594903104490149107de987337b9b_510";
				}else{
					imageUrl = beanResp4HomeAdvertisement.getShare_pic_url();
				}

				// link_url is already known non-null here, so this fallback applies only when
				// U4Java.isEmpty counts it as empty.
				if(U4Java.isEmpty(beanResp4HomeAdvertisement.getLink_url())){
					targetUrl = "http://www.beautyshop.example";
				}else{
					targetUrl = beanResp4HomeAdvertisement.getLink_url();
				}

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here instead of in onCreate reloads the page each time the screen returns to
		// front, so a login made meanwhile adds the active parameter on the next load.
		loadData4View();
	}

	private View.OnClickListener submitOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Model4Share model4Share = new Model4Share();
			model4Share.setTitle(title);
			model4Share.setSummary(summary);
			model4Share.setImageUrl(imageUrl);
			model4Share.setTargetUrl(targetUrl);

			H4Share h4Share = new H4Share(mContext,model4Share);
			h4Share.getDialog4Share().show();
		}
	};

	private void loadData4View(){
		// A local copy keeps targetUrl free of the encrypted parameter, so the share dialog always
		// gets the plain link.
		String linkUrl = targetUrl;
		if(!U4Java.isEmpty(linkUrl)){
			if(UserInfo.isLogined()){
				linkUrl = joinActiveEncrypt(linkUrl);
			}
			U4Log.e("hl","linkUrl:"+linkUrl);
			webView.getSettings().setJavaScriptEnabled(true); //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.getSettings().setDomStorageEnabled(true);//设置dom storage
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setAppCacheEnabled(true);

			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setSupportZoom(true); //支持缩放
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setBlockNetworkImage(false);
			// These setters run only on API 11 and up; file URLs are barred from reading other
			// files or content from other origins.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				webView.getSettings().setAllowContentAccess(true);
				webView.getSettings().setAllowFileAccess(true);
				webView.getSettings().setAllowFileAccessFromFileURLs(false);
				webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			}
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
			webView.getSettings().setUseWideViewPort(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setHorizontalScrollbarOverlay(true);
			webView.setHorizontalScrollBarEnabled(true);
			webView.requestFocus();

			webView.setWebViewClient(new View4WebViewClient());
			webView.loadUrl(linkUrl);
		}
	}

	/**
	 * 当用户登录后，加入用户基本信息
	 */
	private String joinActiveEncrypt(String value){
		// Any exception leaves value unchanged, so the plain link is returned and loaded without
		// the active parameter.
		try {
			/************用户基本信息*****************/
			BeanReq4UserActive beanReq = new BeanReq4UserActive();
			beanReq.setUserId(UserInfo.getInstance().getUid());
			beanReq.setUserName(UserInfo.getInstance().getUname());

			String beanJsonStr = JSON.toJSONString(beanReq);

			/************加密*****************/
			String key4Active = "ACTIVE_KEY_PLACEHOLDER";
			byte[] encryptBytes = XXTEA.encrypt(beanJsonStr.getBytes("UTF-8"),
					key4Active.getBytes("UTF-8"));

			Base64 base64 = new Base64();
			String encryptJsonStr = new String(base64.encode(encryptBytes),"UTF-8");

			/************加入url*****************/
			StringBuffer sb4Url = new StringBuffer();
			sb4Url.append(value);
			// Picks the separator from the existing query: "page" becomes "page?active=…" while
			// "page?x=1" becomes "page?x=1&active=…".
			if(value.contains("?")){
				sb4Url.append("&");
			}else{
				sb4Url.append("?");
			}
			sb4Url.append("active=");
			// Base64 output can contain '+', '/' and '=', which a query string would misread
			// unless encoded.
			String url4Active = URLEncoder.encode(encryptJsonStr, "UTF-8");
			U4Log.e("hl","url4Active:"+url4Active);
			sb4Url.append(url4Active);
			value = sb4Url.toString();
		} catch (Exception e) {
		}
		return value;
	}

}
