/*
 * Checks both directions of the app's QR code handling with ZXing. CreateQRCodeAct must draw a
 * code that decodes back to the text passed in its intent. CaptureActivity must decode a code
 * painted into a raw camera preview frame. The first test reads the shown bitmap's pixels and
 * decodes them. The second opens the camera through surfaceCreated, builds a frame of the camera's
 * preview size, hands it to the preview callback and checks the message of the dialog that
 * follows.
 */
package com.sellelia.mrjapp.act.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.QRCodeReader;
import com.sellelia.mrjapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {

	@Test
	public void createQRCodeActShowsCodeOfText() throws Exception {
		// The extra key must match the one CreateQRCodeAct reads, and the same text is expected
		// back from the decoder below.
		Intent intent = new Intent().putExtra("CREATE_QRCODE_TEXT", "V20240501");
		CreateQRCodeAct act = Robolectric.buildActivity(CreateQRCodeAct.class, intent).setup().get();
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) act.findViewById(R.id.CreateQRCode_imageView)).getDrawable()).getBitmap();
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		// getPixels fills w*h ARGB ints row by row with stride w, the layout RGBLuminanceSource
		// expects; HybridBinarizer then turns that luminance into black and white modules for the
		// reader.
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
		assertEquals("V20240501", new QRCodeReader().decode(image).getText());
	}

	/** A camera frame (NV21: luminance plane first) holding a QR code gives its text. */
	@Test
	@SuppressWarnings("deprecation")
	public void captureActivityReadsCodeFromCameraFrame() throws Exception {
		CaptureActivity act = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// surfaceCreated is called by hand because no real surface exists; it must run first,
		// since it sets act.camera, whose preview size is read next.
		act.surfaceCreated(new SurfaceView(act).getHolder());
		Camera.Size size = act.camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode("http://qrcode-test.example/", BarcodeFormat.QR_CODE, 400, 400);
		// NV21 is a full-size luminance plane followed by a half-size chroma plane, so a 640x480
		// preview needs 640*480*3/2 = 460800 bytes; filling with 255 makes the whole luminance
		// plane white.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		for (int y = 0; y < 400; y++) {
			for (int x = 0; x < 400; x++) {
				// Only the luminance plane is written: each 400-pixel code row goes to offset
				// y*width, so the preview must be at least 400 pixels wide and high. Dark modules
				// become 0 and light ones 255.
				frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
			}
		}

		// The assertion right after relies on the callback having decoded the frame and shown the
		// dialog by the time this call returns.
		shadowOf(act.camera).invokePreviewCallback(frame);

		assertEquals("http://qrcode-test.example/", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
