/*
 * Fixes the platform's horizontal progress bar style in code, so layouts that declare this view
 * need no style attribute. Only the XML two-argument constructor exists.
 */
package com.sellelia.mrjapp.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 皮肤检测进度条: a horizontal bar from 0 to 100. SkinGaugeAct sets the progress from a worker
 * thread, which ProgressBar allows.
 */
public class ProgressBar4Skin extends ProgressBar {

	public ProgressBar4Skin(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		setMax(100);
	}
}
