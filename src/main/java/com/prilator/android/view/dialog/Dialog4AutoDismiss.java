/*
 * Shows a frameless dialog as soon as it is constructed and closes it after roughly showTime
 * seconds. The constructor shows the window and posts a message. handleMessage then starts a
 * daemon Timer that fires once a second. Each tick moves to the Activity's UI thread, decrements
 * mShowTime, and cancels both the timer and the dialog once the count reaches zero.
 */
package com.prilator.android.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.prilator.android.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @description: 自定义DIALOG，可自动关闭
 */
public class Dialog4AutoDismiss extends Dialog {

	private Context mContext ;
	private int mShowTime ;

	private Timer timer = null;

	@SuppressLint("HandlerLeak") private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			timer = new Timer(true);
			timer.schedule(new ControlBtTimerTask(), 1000,1000);
		}
	};

	private Dialog4AutoDismiss dialog = this;

	public Dialog4AutoDismiss(Context context, int layoutId, String info, int direction, int width, int height, int showTime){
		super(context, R.style.NoTitleNoFrameDialog);
		mContext = context;
		mShowTime = showTime ;
		// A layoutId of 0 selects the built-in text layout and fills its text view with info; with
		// any other layout, info is ignored.
		boolean useTextLayout = (0==layoutId);
		if(useTextLayout){
			layoutId = R.layout.dialog_auto_dismiss_text ;
		}
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layoutView = inflater.inflate(layoutId, null);
		if(useTextLayout){
			TextView textView = (TextView)layoutView.findViewById(R.id.Dialog_infoView);
			textView.setText(info);
		}
		setContentView(layoutView);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// direction is used directly as the window gravity, and width and height as the window
		// size.
		layoutParams.gravity = direction; // 重力
		layoutParams.dimAmount = 0;// 去背景遮盖
		layoutParams.alpha = 1;// 透明度
		layoutParams.width = width;// 窗口的宽
		layoutParams.height = height;// 窗口的高
		getWindow().setAttributes(layoutParams);
		this.show();
		Message message = handler.obtainMessage();
		handler.sendMessage(message);
	}
	
	class ControlBtTimerTask extends TimerTask {
		@Override
		public void run() {
			((Activity)mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mShowTime -- ;
					if (mShowTime <= 0) {
						timer.cancel();
						dialog.cancel();
					}
				}
			});
		}
	}
}
