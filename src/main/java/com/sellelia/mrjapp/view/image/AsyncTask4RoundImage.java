/*
 * Rounds the bitmap in onPostExecute, on the main thread, before passing it on to AsyncTask4Image;
 * a failed load still reaches the parent as null.
 */
package com.sellelia.mrjapp.view.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * AsyncTask4Image for avatars: the loaded picture is cut to a circle over its shorter side.
 */
public class AsyncTask4RoundImage extends AsyncTask4Image {

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap == null ? null : toRound(bitmap));
	}

	private static Bitmap toRound(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		Canvas canvas = new Canvas(round);
		// The shader paints the source at its own coordinates, so shifting the canvas by half the
		// excess centres the crop. For a 200x100 bitmap, size is 100 and the shift is -50 on x.
		// The circle centred at (100, 50) with radius 50 then lands at (50, 50) in the 100x100
		// result.
		canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
		return round;
	}
}
