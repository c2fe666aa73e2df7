/*
 * Scans a QR code from the camera preview. The preview surface's callbacks open and close the
 * camera, and every preview frame is passed to zxing. The first frame that decodes stops the
 * preview and goes to resultDeal. With a store id, the text is sent with the user's uid as a
 * request with code 101, and responseDataDeal01 toasts success and closes the screen. Without a
 * store id, the text is shown in a dialog.
 */
package com.sellelia.mrjapp.act.qrcode;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.request.user.BeanReq4VerifyTicket;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

/**
 * 扫描二维码: the camera's preview frames are read with zxing until one holds a QR code. Opened
 * from VerifyTicketAct with the store id VERIFY_TICKET_BSID, the code is a ticket number and is
 * verified for that store; opened without it, the text is only shown.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends BaseAct4Mrj implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Set when the surface appears, then released and cleared when it goes away.
	 */
	Camera camera;
	/**
	 * Read during setup; decode needs it for the frame's width and height.
	 */
	private Camera.Size previewSize;
	private String bsid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything below uses it for toasts, dialogs or the request.
		mContext = this;
		// null when the extra is absent, which U4Java.isEmpty treats like a blank id.
		bsid = getIntent().getStringExtra("VERIFY_TICKET_BSID");
		// The camera lives as long as the preview surface, which goes away when the screen is left.
		SurfaceView surfaceView = new SurfaceView(this);
		surfaceView.getHolder().addCallback(this);
		baseContentLayout.addView(surfaceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		loadOtherView();
		loadViewContent();
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		// Empties the title bar's right-hand area, so this screen shows nothing there.
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("扫描二维码");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			// Continuous focus is set only where the camera offers it; other cameras keep their
			// default mode.
			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// Taken from parameters where only the focus mode was changed, so it matches the
			// frames the camera sends.
			previewSize = parameters.getPreviewSize();
			// Rotates only what is shown, for a portrait screen. The frame data keeps the sensor's
			// orientation, which the QR reader copes with because codes are read at any rotation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			// Each frame is delivered to onPreviewFrame on the main thread, which opened the
			// camera.
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			U4Android.infoToast(mContext, "无法打开相机!", 0);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// Cleared first so that no frame arrives during or after release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Frames come in the camera's default NV21 format, whose first width*height bytes are the
	 * luminance zxing reads.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		String text = decode(data, previewSize.width, previewSize.height);
		if (text != null) {
			// Stopping here keeps later frames from decoding the same code again and sending a
			// second request.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			resultDeal(text);
		}
	}

	private static String decode(byte[] data, int width, int height) {
		// The crop is the whole frame: left 0, top 0, full width and height, not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}

	private void resultDeal(String text) {
		if (U4Java.isEmpty(bsid)) {
			U4Android.infoDialog(mContext, text);
		} else {
			BeanReq4VerifyTicket beanReq = new BeanReq4VerifyTicket();
			beanReq.setUid(UserInfo.getInstance().getUid());
			beanReq.setBsid(bsid);
			beanReq.setVcode(text);
			// The request body is the bean serialized to JSON with fastjson and passed as the
			// single request string.
			String[] reqStrs = { JSON.toJSONString(beanReq) };
			U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_ClearValidateCode, reqStrs);
		}
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		// Runs after the base handling; finish() closes the scanner and returns to the screen that
		// opened it.
		U4Android.infoToast(mContext, "验证成功!", 0);
		finish();
	}
}
