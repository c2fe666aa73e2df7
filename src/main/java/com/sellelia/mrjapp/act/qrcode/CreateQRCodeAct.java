/*
 * Renders the text passed in the CREATE_QRCODE_TEXT extra as a QR code bitmap in an ImageView and
 * hides the base bottom bar.
 */
package com.sellelia.mrjapp.act.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.utils.U4QRCode;

public class CreateQRCodeAct extends BaseAct4Mrj {
	
	private ImageView imageView = null;
	String text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_createqrcode);
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		Bundle bundle = getIntent().getExtras();
		// Without extras nothing is set up, and the title, bottom bar and image stay untouched.
		if (bundle != null) {
			text = bundle.getString("CREATE_QRCODE_TEXT");
			topTitleBtView.setText("生成二维码");
			baseBottomLayout.setVisibility(View.GONE);
			imageView = (ImageView) findViewById(R.id.CreateQRCode_imageView);
			Bitmap bitmap = U4QRCode.create2DCode2(text);
			// No image is set when U4QRCode.create2DCode2 returns null, so the view keeps its
			// layout default.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}

	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}
}
