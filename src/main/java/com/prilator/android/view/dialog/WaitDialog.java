/*
 * Builds a loading-indicator dialog from the custom_progressbar layout, centred and with no
 * background dimming. Constructing it does not show it: callers show it, and the HTTP handlers in
 * the base classes cancel it.
 */
package com.prilator.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.prilator.android.R;

/**
 * 
 * @description: 异步操作等待的效果 - 背景透明/等待加载效果
 */
public class WaitDialog extends Dialog {
	
	public LayoutInflater inflater = null;
	public View layout_2 = null ;
	public Intent intent = null;
	
	public Context mContext = null;

	public WindowManager.LayoutParams layoutParams = null;

	public WaitDialog(Context context) {
		super(context,R.style.NoTitleNoFrameDialog);
		this.mContext = context;
		initView();
		this.setContentView(layout_2);
		layoutParams = this.getWindow().getAttributes();
		layoutParams.gravity = Gravity.CENTER; // 重力
		layoutParams.dimAmount = 0;  //去背景遮盖
		layoutParams.alpha = 1;  //透明度
		this.getWindow().setAttributes(layoutParams);
	}

	private void initView() {
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so layout parameters declared on the layout's root element
		// are not applied.
		layout_2 = inflater.inflate(R.layout.custom_progressbar, null);
		loadView();
	}

	private void loadView() {

	}
}
