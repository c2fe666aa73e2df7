/*
 * Base fragment that runs a fixed setup sequence and routes HTTP results to numbered hooks.
 * onActivityCreated sets mContext and waitDialog, then calls loadView, loadOtherView,
 * loadViewContent and setViewListener in that order. handler4Http receives result messages,
 * cancels the wait dialog, and either toasts the error text or dispatches the response body by
 * msg.what. The InjectView annotation and initFindViewById fill annotated fields with views found
 * by id through reflection.
 */
package com.prilator.android.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.prilator.android.dao.ViewDao;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.view.dialog.WaitDialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

abstract public class Fragment4Base extends Fragment implements ViewDao {

	/**
	 * This stays null until onActivityCreated runs, so hooks must not use it earlier.
	 */
	protected Context mContext = null;
	protected View view;
	protected View otherView;
	protected WaitDialog waitDialog = null;

	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mContext and waitDialog are set before the hooks so that subclasses can rely on both
		// inside loadView and the later calls.
		mContext = getActivity();
		waitDialog = new WaitDialog(getActivity());
		loadView();
		loadOtherView();
		loadViewContent();
		setViewListener();
	}


	/**
	 * The default hooks are empty; a subclass overrides only the ones it needs.
	 */
	@Override
	public void loadOtherView() {}


	@Override
	public void loadViewContent() {}


	@Override
	public void setViewListener() {}


	@Override
	public void onClick(View v) {}
	
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * handleMessage and every responseDataDeal hook run on that thread.
	 */
	protected Handler handler4Http = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is cancelled for every message, error or success, so a sender does not
			// dismiss it itself.
			if(waitDialog != null) waitDialog.cancel();
			Bundle bundle = msg.getData();
			// A missing HTTP_IS_ERROR key reads as false and takes the success path; missing
			// strings come back null, and an error with an empty message is dropped without a
			// toast.
			boolean isError = bundle.getBoolean("HTTP_IS_ERROR");
			String errorMsg = bundle.getString("HTTP_ERROR_MSG");
			String respData = bundle.getString("HTTP_RESP_DATA");
			if(isError){
				if(!U4Java.isEmpty(errorMsg)){
					U4Android.infoToast(mContext, errorMsg, Toast.LENGTH_SHORT);
				}
			}else{
				// For example, what 105 calls responseDataDeal05, while 0 or 113 falls through to
				// responseDataDeal.
				switch(msg.what){
				case 101:
					responseDataDeal01(respData);
					break;
				case 102:
					responseDataDeal02(respData);
					break;
				case 103:
					responseDataDeal03(respData);
					break;
				case 104:
					responseDataDeal04(respData);
					break;
				case 105:
					responseDataDeal05(respData);
					break;
				case 106:
					responseDataDeal06(respData);
					break;
				case 107:
					responseDataDeal07(respData);
					break;
				case 108:
					responseDataDeal08(respData);
					break;
				case 109:
					responseDataDeal09(respData);
					break;
				case 110:
					responseDataDeal10(respData);
					break;
				case 111:
					responseDataDeal11(respData);
					break;
				case 112:
					responseDataDeal12(respData);
					break;
				default:
					responseDataDeal(respData);
					break;
				}
			}
		}
	};
	
	/**
	 * View注解
	 */
	@Target(ElementType.FIELD)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface InjectView {
		/**
		 * The default of -1 is never injected, because initFindViewById only handles ids greater
		 * than zero.
		 */
		int id() default -1;
	}

	/**
	 * getDeclaredFields covers only fields declared on the runtime subclass, not inherited ones.
	 * Views are looked up in the hosting Activity, not in the fragment's own view, so call this
	 * after the Activity has its content. Any exception, such as a detached fragment with a null
	 * activity, is printed and stops the remaining fields from being filled.
	 */
	public static void initFindViewById(Fragment act) {
		try {
			@SuppressWarnings("rawtypes")
			Class clazz = act.getClass();
			Field[] field = clazz.getDeclaredFields();
			for (Field f : field) {
				if (f.isAnnotationPresent(InjectView.class)) {
					InjectView inject = f.getAnnotation(InjectView.class);
					int id = inject.id();
					if (id > 0) {
						f.setAccessible(true);
						// If the id is not found, the field is set to null.
						f.set(act, act.getActivity().findViewById(id));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 服务器返回成功的默认处理（Message.what不在101~112之间时）
	 * @param respData
	 */
	protected void responseDataDeal(String respData){}
	
	/**
	 * 服务器返回成功处理01
	 * @param respData
	 */
	protected void responseDataDeal01(String respData){}
	
	/**
	 * 服务器返回成功处理02
	 * @param respData
	 */
	protected void responseDataDeal02(String respData){}
	
	/**
	 * 服务器返回成功处理03
	 * @param respData
	 */
	protected void responseDataDeal03(String respData){}
	
	/**
	 * 服务器返回成功处理04
	 * @param respData
	 */
	protected void responseDataDeal04(String respData){}
	
	/**
	 * 服务器返回成功处理05
	 * @param respData
	 */
	protected void responseDataDeal05(String respData){}
	
	/**
	 * 服务器返回成功处理06
	 * @param respData
	 */
	protected void responseDataDeal06(String respData){}
	
	/**
	 * 服务器返回成功处理07
	 * @param respData
	 */
	protected void responseDataDeal07(String respData){}
	
	/**
	 * 服务器返回成功处理08
	 * @param respData
	 */
	protected void responseDataDeal08(String respData){}
	
	/**
	 * 服务器返回成功处理09
	 * @param respData
	 */
	protected void responseDataDeal09(String respData){}
	
	/**
	 * 服务器返回成功处理10
	 * @param respData
	 */
	protected void responseDataDeal10(String respData){}
	
	/**
	 * 服务器返回成功处理11
	 * @param respData
	 */
	protected void responseDataDeal11(String respData){}
	
	
	/**
	 * 服务器返回成功处理12
	 * @param respData
	 */
	protected void responseDataDeal12(String respData){}
	
	/**
	 * This is the first hook called from onActivityCreated, before loadOtherView.
	 */
	public abstract void loadView();
	
}
