/*
 * Shows a static about page, with the title set in loadViewContent and no top-right button.
 */
package com.sellelia.mrjapp.act.other;

import android.os.Bundle;

import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;

/**
 * 关于页面
 *
 */
public class AboutAct extends BaseAct4Mrj{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		loadContent4View(R.layout.act_about);
	}
	
	@Override
	public void loadOtherView() {
		super.loadOtherView();
		// Empties the top-right slot so no action button appears on this page.
		topRightBtView.removeAllViews();
	}
	
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("关于悦颜坊");
	}
	
}
