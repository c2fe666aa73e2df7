/*
 * Base ArrayAdapter whose handler4Http receives HTTP results as Messages. Each message first
 * cancels the wait dialog. The handler then either toasts the error text or routes the response
 * body by msg.what to an overridable hook. Codes 101 to 112 reach responseDataDeal01 to
 * responseDataDeal12, which do nothing unless a subclass overrides them; any other code reaches
 * responseDataDeal, which shows a notice dialog. The Handler is created during construction, so it
 * runs on the looper of the thread that builds the adapter.
 */
package com.prilator.android.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.view.dialog.WaitDialog;

import java.util.List;

public class Adapter4BaseArray extends ArrayAdapter {

	protected List mList;
	protected LayoutInflater mInflater;
	protected Context mContext;

	protected  WaitDialog waitDialog = null;
	/**
	 * Holds the last error text received, and an error equal to it is not toasted again. It is
	 * overwritten on every error message, even an empty one, and success messages leave it
	 * unchanged. Example: errors "timeout", "timeout" give one toast; "timeout", "", "timeout"
	 * give two.
	 */
	protected  String httpRespErrorMsg = ""; // 避免错误提示弹窗连续出现

	@SuppressLint("HandlerLeak") protected Handler handler4Http = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(null != waitDialog){
				waitDialog.cancel();
			}
			Bundle bundle = msg.getData();
			// Missing keys read as false or null, so a message without HTTP_IS_ERROR is handled as
			// a success and its body may be null.
			boolean isError = bundle.getBoolean("HTTP_IS_ERROR");
			String errorMsg = bundle.getString("HTTP_ERROR_MSG");
			String respData = bundle.getString("HTTP_RESP_DATA");

			if (isError) {
				if(!U4Java.isEmpty(errorMsg)){
					if(!errorMsg.equals(httpRespErrorMsg)){
						U4Android.infoToast(mContext,errorMsg,Toast.LENGTH_SHORT);
					}
				}
				httpRespErrorMsg = errorMsg;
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

	public Adapter4BaseArray(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.mList = objects;
		// The wait dialog is built but not shown here; handler4Http only cancels it when a result
		// arrives.
		waitDialog = new WaitDialog(context);
	}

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
