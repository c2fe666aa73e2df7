/*
 * Shows a single image full screen from the IMAGEURL extra and closes when the close area is
 * tapped. As a plain Activity it looks up views with findViewById, so onCreate must set the
 * content view before loadView runs.
 */
package com.sellelia.mrjapp.act.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

public class ImageInfoAct extends Activity implements View.OnClickListener{
	
	private LinearLayout closeBtView;
	private ImageView imageView;
	
	String imageUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_imageinfo);
		loadView();
	}
	
	private void loadView(){
		imageView = (ImageView)findViewById(R.id.imageView);
		closeBtView = (LinearLayout)findViewById(R.id.closeBtView);
		loadViewContent();
	}
	
	private void loadViewContent(){
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			imageUrl = bundle.getString("IMAGEURL");
		}
		// A missing bundle or empty url leaves imageView without an image, but the close button
		// still works because setViewListener runs either way.
		if(!U4Java.isEmpty(imageUrl)){
			new AsyncTask4Image().execute(imageView, imageUrl);
		}
		
		setViewListener();
	}
	
	private void setViewListener(){
		closeBtView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closeBtView:
			closeBtDeal();
			break;

		default:
			break;
		}
	}
	
	private void closeBtDeal(){
		finish();
	}

}
