/*
 * Bottom sheet with camera, gallery and cancel buttons. The camera and gallery buttons each create
 * an empty file path, store it in a field of OftenUseVariate, pass it to the matching static
 * method of UserInfoAct and close the sheet. Every constructor stores the context in the static
 * mContext and then runs init, which inflates the layout and stretches the window to full screen
 * width. The context must be an Activity because init casts it to one.
 */
package com.sellelia.mrjapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.user.UserInfoAct;
import com.sellelia.mrjapp.session.OftenUseVariate;
import com.sellelia.mrjapp.utils.U4File;

public class Dialog4Photo extends Dialog implements
		View.OnClickListener {

	/**
	 * Static, so each new dialog overwrites the context left by the one before.
	 */
	public static Context mContext = null;
	private LayoutInflater inflater = null;
	private LinearLayout layout = null;
	private TextView cameraBtView;
	private TextView photoBtView;
	private TextView cancelBtView;
	private int mIndex;

	public Dialog4Photo(Context context) {
		super(context, R.style.NoTitleNoFrameDialog);
		mContext = context;
		init();
	}

	public Dialog4Photo(Context context, int theme) {
		super(context, theme);
		mContext = context;
		init();
	}

	public Dialog4Photo(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
		init();
	}

	private void init() {
		// initView must run first because it creates the layout that setContentView uses.
		initView();
		setContentView(layout);
		setCanceledOnTouchOutside(true);
		WindowManager m = ((Activity) mContext).getWindowManager();
		m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.gravity = Gravity.BOTTOM;
		p.dimAmount = 0.4f;
		p.alpha = 1.0f;
		p.width = U4Device.widthPixels;
		getWindow().setAttributes(p);
	}

	/**
	 * A value of -1 keeps the current coordinate, for example setPosition(-1, 50) moves only y.
	 */
	public void setPosition(int x, int y) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		if ( -1 != x) {
			params.x = x;
		}
		if ( -1 != y) {
			params.y = y;
		}
		getWindow().setAttributes(params);
	}

	private void initView() {
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(R.layout.dialog_photo, null);
		loadView();
	}

	private void loadView() {
		cameraBtView = (TextView) layout.findViewById(R.id.Dialog_cameraBtView);
		photoBtView = (TextView) layout.findViewById(R.id.Dialog_photoBtView);
		cancelBtView = (TextView) layout.findViewById(R.id.Dialog_cancelBtView);
		loadViewContent();
	}

	private void loadViewContent() {
		setViewListener();
	}

	private void setViewListener() {
		cameraBtView.setOnClickListener(this);
		photoBtView.setOnClickListener(this);
		cancelBtView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Dispatches by view id to one handler for each of the three buttons. Any other id is
		// ignored.
		switch (view.getId()) {
		case R.id.Dialog_cameraBtView:
			cameraBtDeal(view);
			break;
		case R.id.Dialog_photoBtView:
			photoBtDeal(view);
			break;
		case R.id.Dialog_cancelBtView:
			cancelBtDeal(view);
			break;
		default:
			break;
		}
	}

	private void cameraBtDeal(View view) {
		TextView textView = (TextView) view;
		// The new path is kept in the shared camera field and also passed to cameraPhoto, so the
		// same path can still be read after this dialog is gone.
		OftenUseVariate.userHeadImgUrl4CameraCache = U4File.createEmptyFileUrl();
		UserInfoAct.cameraPhoto(OftenUseVariate.userHeadImgUrl4CameraCache);
		this.cancel();
	}

	private void photoBtDeal(View view) {
		TextView textView = (TextView) view;
		// Uses its own photo field, so a camera path and a gallery path do not overwrite each
		// other.
		OftenUseVariate.userHeadImgUrl4PhotoCache = U4File.createEmptyFileUrl();
		UserInfoAct.browsePhoto(OftenUseVariate.userHeadImgUrl4PhotoCache);
		this.cancel();
	}


	private void cancelBtDeal(View view) {
		TextView textView = (TextView) view;
		this.cancel();
	}

}
