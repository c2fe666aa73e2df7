/*
 * Closes an AlertDialog from a timer thread by way of the main thread. DelayCloseController, a
 * TimerTask, posts a Message whose what is its close flag to mainHandler. mainHandler dismisses
 * alertDialog only if it is set and showing.
 */
package com.prilator.android.view.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @description：该类提供一个可自动关闭的AlertDialog视图。
 * 该类中的DelayCloseController会控制AlertDialog的显示时间，到时关闭 .
 */
@SuppressLint("HandlerLeak")
public class Dialog4AutoShut {
	private AlertDialog alertDialog = null;
	
	/** AlertDialog关闭 */
	public final static int CLOSE_ALERTDIALOG = 10;
	
	/** 自定义显示关闭 */
	public final static int CLOSE_SAMPLE_VIEW = 11;
	
	
	private class DelayCloseController extends TimerTask {
		private Timer timer = new Timer();
		/**
		 * Defaults to 0, which mainHandler ignores. setCloseFlags must be called with
		 * CLOSE_ALERTDIALOG or CLOSE_SAMPLE_VIEW before the task runs, or the task closes nothing.
		 */
		private int actionFlags = 0;
		
		public DelayCloseController() {
			
		}
		
		public void setCloseFlags(int flags) {
			this.actionFlags = flags;
		}
		
		@Override
		public void run() {
			Message messageFinish = new Message();
			messageFinish.what = this.actionFlags;
			mainHandler.sendMessage(messageFinish);
		}
	};
	
	private DelayCloseController delayCloseController = new DelayCloseController();
	
	/** 在主线程关闭AlertDialog */
	private Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Both flags lead to the same guarded dismiss.
				case CLOSE_ALERTDIALOG:
					if (alertDialog != null && alertDialog.isShowing()) {
						alertDialog.dismiss();
					}
					break;
				case CLOSE_SAMPLE_VIEW:
					if (alertDialog != null && alertDialog.isShowing()) {
						alertDialog.dismiss();
					}
					break;
				default:
					break;
			}
		}
	};
}
