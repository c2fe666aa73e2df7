/*
 * Collects free-text feedback and sends it with the session user id as a User_Feedback request.
 * Two controls submit: the in-page button through the activity's onClick and a top-right text
 * button through submitOnClick, and both end in submitBtDeal. A logged-out user is sent to
 * LoginAct; otherwise the trimmed text is checked for emptiness and length before the request goes
 * out under tag 101. EditChangedListener recolors the top-right button as the text changes and
 * uses btView, so loadOtherView must have run before typing starts.
 */
package com.sellelia.mrjapp.act.other;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.bean.request.other.BeanReq4Feedback;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

/**
 * 意见反馈
 */
public class FeedbackAct extends BaseAct4Mrj{
	
	@BaseAct.InjectView(id = R.id.Feedback_infoView)
	EditText infoView;
	@BaseAct.InjectView(id = R.id.Feedback_submitBtView)
	Button submitBtView;
	
	/**
	 * Kept as a field so EditChangedListener can recolor it after it is created in loadOtherView.
	 */
	private TextView btView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		loadContent4View(R.layout.act_feedback);
	}
	
	@SuppressLint("ResourceAsColor")
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_topright_bt, null);
		btView = (TextView) view.findViewById(R.id.View_btView);
		// Starts in the feed color, the same color the watcher uses while the text is empty.
		btView.setTextColor(mContext.getResources().getColor(R.color.feed));
		btView.setText("提交");
		btView.setBackgroundColor(Color.TRANSPARENT);
		btView.setOnClickListener(submitOnClick);
		topRightBtView.addView(view);
	}
	
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("意见反馈");
		// Registered here, after the injected infoView exists, so every edit updates the button
		// color.
		infoView.addTextChangedListener(new EditChangedListener());
	}
	
	public void setViewListener() {
		super.setViewListener();
		submitBtView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.Feedback_submitBtView:
			submitBtDeal();
			break;
		}
	}

	private View.OnClickListener submitOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			submitBtDeal();
		}
	};
	
	private void submitBtDeal(){
		// Login is checked before the text, so a logged-out user goes to LoginAct even when the
		// box is empty.
		if(!UserInfo.isLogined()){
			U4Android.goToAct(mContext, LoginAct.class, null, false);
		}else{
			String info = infoView.getText().toString().trim();
			if(U4Java.isEmpty(info)){
				U4Android.infoDialog(mContext, "请输入反馈信息!");
			}else if(info.length()>254){
				U4Android.infoDialog(mContext,"反馈内容太长，不能多余255个字符!");
			}else{
				BeanReq4Feedback beanReq = new BeanReq4Feedback();
				beanReq.setUid(UserInfo.getInstance().getUid());
				beanReq.setContent(info);
				
				String reqStr = JSON.toJSONString(beanReq);
				String[] reqStrs = { reqStr };
				U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_Feedback, reqStrs);
			}
		}
	}
	
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		U4Log.e("hl", "User_Feedback:"+ respData);
		U4Android.infoToast(mContext, "反馈成功，感谢您的宝贵意见！", Toast.LENGTH_SHORT);
		// Closes the screen once the reply arrives; the toast is the only confirmation the user
		// sees.
		finish();
	}
	
	class EditChangedListener implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			// Resets to the idle color before each edit; onTextChanged and afterTextChanged then
			// set the final color.
			btView.setTextColor(mContext.getResources().getColor(R.color.feed));
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// Reads the whole trimmed text of infoView rather than s, so input of only spaces
			// keeps the feed color and any other text switches to result_text.
			String info = infoView.getText().toString().trim();
			if(U4Java.isEmpty(info)){
				btView.setTextColor(mContext.getResources().getColor(R.color.feed));
			}else{
				btView.setTextColor(mContext.getResources().getColor(R.color.result_text));
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			String info = infoView.getText().toString().trim();
			if(U4Java.isEmpty(info)){
				btView.setTextColor(mContext.getResources().getColor(R.color.feed));
			}else{
				btView.setTextColor(mContext.getResources().getColor(R.color.result_text));
			}
		}
		
	}
	
}
