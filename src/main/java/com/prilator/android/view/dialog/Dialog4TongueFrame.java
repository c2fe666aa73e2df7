/*
 * Wraps a Draw4TongueLayout, built from the anchor view, orientation, content view, colour and
 * frame style, in a no-title dialog that closes on a tap outside it.
 */
package com.prilator.android.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.prilator.android.R;
import com.prilator.android.enume.Orientate;
import com.prilator.android.view.draw.Draw4TongueLayout;

public class Dialog4TongueFrame extends Dialog {

	public Dialog4TongueFrame(Context context, View originView, Orientate orientate , View contentView , int bgColor ,int framestyle) {
		super(context, R.style.NoTitleDialog);
		Draw4TongueLayout draw4TongueLayout = new Draw4TongueLayout(context,originView, orientate , contentView , bgColor , framestyle);
		setContentView(draw4TongueLayout);
		setCanceledOnTouchOutside(true);
		// context must be an Activity, or this cast throws.
		WindowManager wm = ((Activity)context).getWindowManager();
		wm.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
	    // The window is pinned to the top edge, offset 10 down, and the background behind it is
	    // dimmed by 0.75.
	    lp.gravity = Gravity.TOP;
		lp.dimAmount = 0.75f;//去背景遮盖
		lp.alpha = 1.0f;//透明度
		lp.x = 0;//新位置X坐标
		lp.y = 10;//新位置Y坐标
		getWindow().setAttributes(lp);
	}
}
