/*
 * Lets a user request a verification code by phone number or email, then checks the typed code
 * before moving on to set or reset a password. registType, read from the launching intent, picks
 * the title, the type value sent with the request, and the password screen that follows. A
 * successful send stores the returned code under VERIFY_CODE in local storage, which nextBtDeal
 * later reads back for comparison. The same reply starts a one-second Timer that counts
 * surplusTime down from intervalTime and shows the remaining wait on the send button.
 */
package com.sellelia.mrjapp.act.user;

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
import com.sellelia.mrjapp.bean.respond.user.BeanResp4SMS;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Other;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyCodeAct extends BaseAct4Mrj {
	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static VerifyCodeAct act = null;
	
	@BaseAct.InjectView(id = R.id.VerifyCode_closeBtView)
	LinearLayout closeBtView;
	@BaseAct.InjectView(id = R.id.VerifyCode_usernameView)
	EditText usernameView;
	@BaseAct.InjectView(id = R.id.VerifyCode_gainVerifyCodeBtView)
	TextView gainVerifyCodeBtView;
	@BaseAct.InjectView(id = R.id.VerifyCode_verifyCodeView)
	EditText verifyCodeView;
	@BaseAct.InjectView(id = R.id.VerifyCode_nextBtView)
	Button nextBtView;

	@BaseAct.InjectView(id = R.id.VerifyCode_loginBtView)
	TextView loginBtView;
	

	/**
	 * 0 means registration and any other value means password recovery; it stays 0 when the intent
	 * carries no extras.
	 */
	int registType;

	/**
	 * Seconds left before another code may be requested; 0 while idle.
	 */
	private int surplusTime=0;
	/**
	 * Cooldown length in seconds, decremented once per timer tick.
	 */
	private final int intervalTime=120;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		act=this;
		loadContent4View(R.layout.act_verify_code);
		
	}
	
	public void loadOtherView() {
		super.loadOtherView();
		// Empties the header's top-right slot so this screen shows no button there.
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		optBaseContentLayoutParams(0);
		
		// Without extras, registType keeps its default of 0 and no title is set.
		Bundle bundle= this.getIntent().getExtras();
		if(bundle!=null){
			registType=bundle.getInt("REGIST_TYPE");
			if(registType==0)
				setTopTitle("注册");
			else
				setTopTitle("找回密码");
		}
	
	}


	@Override
	public void setViewListener() {
		super.setViewListener();
		closeBtView.setOnClickListener(this);
		gainVerifyCodeBtView.setOnClickListener(this);
		nextBtView.setOnClickListener(this);
		loginBtView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.VerifyCode_closeBtView:
			closeBtDeal();
			break;
		case R.id.VerifyCode_gainVerifyCodeBtView:
			gainVerifyCodeBtDeal();
			break;
		case R.id.VerifyCode_nextBtView:
			nextBtDeal();
			break;
		case R.id.VerifyCode_loginBtView:
			loginBtDeal();
			break;
		}
	}

	private void closeBtDeal() {
		this.finish();
	}
	
	
	/**
	 * Validates the input, then sends by email or SMS according to its format; the two format
	 * checks are independent ifs, not an else chain.
	 */
	private void gainVerifyCodeBtDeal() {
		String username=usernameView.getText().toString();
		if(U4Java.isEmpty(username)){
			U4Android.infoDialog(mContext, "手机号或邮箱为必填项");
		}else if(!U4Other.isEmail(username) && !U4Other.isPhone(username)){
			U4Android.infoDialog(mContext, "手机号或邮箱格式错误!");
		}else{
			// Only more than one second of remaining cooldown blocks a resend: a surplusTime of 50
			// shows the toast, while 1 or 0 lets a new request go out.
			if(surplusTime>1){
				U4Android.infoToast(mContext, "两分钟内不能重复点击", 1);
			}else{
				if(U4Other.isEmail(username) ){
					loadHttpData4SendEmail(username);
				}
				if(U4Other.isPhone(username)){
					loadHttpData4SendSms(username);
				}
			}
		}
	}
	
	
	private void loginBtDeal() {
		this.finish();
	}

	
	private void loadHttpData4SendSms(String mobile) {
		// Type "0" is sent for registration and "2" for recovery, as the second request parameter.
		String type="0";
		if(registType!=0)
			type="2";
		
		String []reqStrs={mobile,type};
		// Request id 101 ties the reply to responseDataDeal01.
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_GetSMSToken, reqStrs);
	}
	
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);	
		try {
			U4Log.e("hl","User_GetSMSToken response received");
			// A parse failure, or a null bean that makes getCode throw, lands in the catch and
			// shows the generic data-error toast.
			BeanResp4SMS beanResp=JSON.parseObject(respData, BeanResp4SMS.class);
			String verifyCode=beanResp.getCode();
			// The code is stored before it is checked, so an empty reply overwrites any earlier
			// stored code.
			U4Android.write4string("VERIFY_CODE", verifyCode, mContext); 
			if(!U4Java.isEmpty(verifyCode)){
				U4Android.infoToast(mContext, "验证码发送成功", 1);
				// Starts the cooldown: the first tick comes one second after scheduling and then
				// one per second, on a daemon timer thread.
				surplusTime=intervalTime;
				timer=new Timer(true);
				timer.schedule(new ControlBtTimerTask(), 1000, 1000);
			}else{
				// No code came back, so the button returns to its initial label and the cooldown
				// is cleared.
				gainVerifyCodeBtView.setText("发送验证码");
				gainVerifyCodeBtView.setEnabled(true);
				surplusTime=0;
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}
	
	
	/**
	 * Compares the typed code with the one stored by the last successful send and, on a match,
	 * passes the username and code to the next screen.
	 */
	private void nextBtDeal() {
		String username=usernameView.getText().toString();
		if(U4Java.isEmpty(username)){
			U4Android.infoDialog(mContext, "手机号或邮箱为必填项");
		}else{
			String verifyCode=verifyCodeView.getText().toString();
			if(U4Java.isEmpty(verifyCode)){
				U4Android.infoDialog(mContext, "验证码为必填项");
			}else{
				String verify_code=U4Android.read4string("VERIFY_CODE", mContext);
				if(verify_code.equals(verifyCode)){
					Bundle bundle= new Bundle();
					bundle.putString("MOBILE", username);
					bundle.putString("VERIFY_CODE", verifyCode);
					// Registration continues to RegistPwdAct and recovery to ResetPwdAct.
					if(registType==0)
						U4Android.goToAct(mContext, RegistPwdAct.class, bundle, false);
					else
						U4Android.goToAct(mContext, ResetPwdAct.class, bundle, false);
				}else{
					U4Android.infoDialog(mContext, "验证码不匹配");
				}
				
			}
		}
		
	}
	
	private void loadHttpData4SendEmail(String email) {
		String type="0";
		if(registType!=0)
			type="2";
		
		String []reqStrs={email,type};
		// Same as the SMS path except for the endpoint and request id 102, which ties the reply to
		// responseDataDeal02.
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.User_GetEmailToken, reqStrs);
	}
	
	/**
	 * Mirrors responseDataDeal01 for the email reply, including storing the code and starting the
	 * countdown.
	 */
	protected void responseDataDeal02(String respData) {
		super.responseDataDeal02(respData);	
		try {
			U4Log.e("hl","User_GetEmailToken response received");
			BeanResp4SMS beanResp=JSON.parseObject(respData, BeanResp4SMS.class);
			String verifyCode=beanResp.getCode();
			U4Android.write4string("VERIFY_CODE", verifyCode, mContext); 
			if(!U4Java.isEmpty(verifyCode)){
				U4Android.infoToast(mContext, "验证码发送成功", 1);
				surplusTime=intervalTime;
				timer=new Timer(true);
				timer.schedule(new ControlBtTimerTask(), 1000, 1000);
			}else{
				gainVerifyCodeBtView.setText("发送验证码");
				gainVerifyCodeBtView.setEnabled(true);
				surplusTime=0;
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}

	/**
	 * Holds the running countdown so onDestroy and the tick task can cancel it; stays null until a
	 * code is sent.
	 */
	private Timer timer=null;

	@Override
	protected void onDestroy() {
		// Cancelling here stops further ticks from updating views after the activity is gone.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	// Counts the resend button down once per second
	class ControlBtTimerTask extends TimerTask{
		@Override
		public void run() {
			// Timer ticks run off the UI thread, so the view update is posted to the UI thread.
			VerifyCodeAct.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Starting from 120, the label reads 119 after the first tick; at 0 the timer
					// is cancelled and the label switches to the resend text.
					surplusTime=surplusTime-1;
					gainVerifyCodeBtView.setText(surplusTime+"秒后可点");
					if(surplusTime<=0){
						timer.cancel();
						gainVerifyCodeBtView.setText("重新发送验证码");
					}
				}
			});
		}
	}
	
	
	
}
