/*
 * Shell of the photo-cropping screen: it loads act_photo_cut, empties the top bar's right button
 * area and sets the title 裁剪照片, with no listeners beyond those of the base class.
 */
package com.sellelia.mrjapp.act.other;

import android.os.Bundle;
import android.view.View;

import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;

public class PhotoCutAct extends BaseAct4Mrj {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		this.loadContent4View(R.layout.act_photo_cut);
	}
	
	@Override
	public void loadOtherView(){
		super.loadOtherView();
		
		this.topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		this.setTopTitle("裁剪照片");
		
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	
	
	
}
