/*
 * Base Dialog for subclasses that handle HTTP results. The constructors store the context, a
 * LayoutInflater and a WaitDialog, and handler4Http receives each result as a Message. Every
 * message cancels the wait dialog. The handler then either toasts a non-empty error or routes the
 * response body by msg.what: codes 101 to 112 go to responseDataDeal01 to responseDataDeal12,
 * which do nothing unless overridden. Other codes reach responseDataDeal, which shows a notice
 * dialog.
 */
package com.prilator.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.prilator.android.R;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;

/**
 * @description: 添加一些适用于通用操作的公共配置项，如wait等
 */
public class Dialog4Base extends Dialog {

	protected Context mContext = null;
	protected LayoutInflater mInflater = null;
	/**
	 * Never assigned in this class, so it stays null unless a subclass sets it.
	 */
	protected View view = null;

	protected  WaitDialog waitDialog = null;

	public Dialog4Base(Context context){
		// The one-argument form applies the frameless, no-title style; the other uses the caller's
		// theme.
		super(context,R.style.NoTitleNoFrameDialog);
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		waitDialog = new WaitDialog(context);
	}

	public Dialog4Base(Context context, int themeResId) {
		super(context, themeResId);
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		waitDialog = new WaitDialog(context);
	}

	/**
	 * This field initializer runs while the object is being constructed, so the Handler binds to
	 * the looper of the constructing thread, and that thread must have one.
	 */
	protected Handler handler4Http = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(null != waitDialog){
				waitDialog.cancel();
			}
			Bundle bundle = msg.getData();
			// Absent keys read as false or null, so a message lacking HTTP_IS_ERROR counts as a
			// success.
			boolean isError = bundle.getBoolean("HTTP_IS_ERROR");
			String errorMsg = bundle.getString("HTTP_ERROR_MSG");
			String respData = bundle.getString("HTTP_RESP_DATA");

			if (isError) {
				if(!U4Java.isEmpty(errorMsg)){
					// Unlike the handler in Adapter4BaseArray, this one toasts identical
					// consecutive errors every time.
					U4Android.infoToast(mContext,errorMsg,Toast.LENGTH_SHORT);
				}
			} else {
				switch (msg.what) {
					case 101 :

						responseDataDeal01(respData);
						break;

					case 102 :

						responseDataDeal02(respData);
						break;

					case 103 :

						responseDataDeal03(respData);
						break;

					case 104 :

						responseDataDeal04(respData);
						break;

					case 105 :

						responseDataDeal05(respData);
						break;

					case 106 :

						responseDataDeal06(respData);
						break;
					case 107 :

						responseDataDeal07(respData);
						break;
					case 108 :

						responseDataDeal08(respData);
						break;
					case 109 :

						responseDataDeal09(respData);
						break;
					case 110 :

						responseDataDeal10(respData);
						break;
					case 111 :

						responseDataDeal11(respData);
						break;
					case 112 :

						responseDataDeal12(respData);
						break;
					default :

						responseDataDeal(respData);
						break;
				}
			}

		};
	};

	protected void responseDataDeal(String respData){
		U4Android.infoDialog(mContext,"请求whatMsg-x 无对应的响应方法responseDataDeal-x");
	}

	protected void responseDataDeal01(String respData){
	}

	protected void responseDataDeal02(String respData){
	}
	
	protected void responseDataDeal03(String respData){
	}
	
	protected void responseDataDeal04(String respData){
	}
	
	protected void responseDataDeal05(String respData){
	}
	
	protected void responseDataDeal06(String respData){
	}
	
	protected void responseDataDeal07(String respData){
	}
	
	protected void responseDataDeal08(String respData){
	}
	
	protected void responseDataDeal09(String respData){
	}
	
	protected void responseDataDeal10(String respData){
	}
	
	protected void responseDataDeal11(String respData){
	}
	
	protected void responseDataDeal12(String respData){
	}
}
