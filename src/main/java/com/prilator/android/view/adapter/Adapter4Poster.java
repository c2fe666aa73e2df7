/*
 * Extends the banner adapter so that showing a page can start a download first. instantiateItem
 * checks the page's entry and, for a String with no image yet, fetches it off the main thread with
 * an AsyncTask. It then lets the base class add the view. imgUrls and imageViews must line up by
 * position.
 */
package com.prilator.android.view.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilator.android.view.image.ImageGetFromHttp;

import java.util.List;

/**
 * Pages of View4Poster: one ImageView per entry of imgUrls. An ImageView of a String entry gets
 * its bitmap downloaded from that URL when its page is first shown; Integer entries already carry
 * their drawable.
 */
public class Adapter4Poster extends Adapter4BannerLayout {

	private List imgUrls;
	private List<ImageView> imageViews;

	public Adapter4Poster(List imgUrls, List<ImageView> imageViews) {
		super(null, imageViews);
		this.imgUrls = imgUrls;
		this.imageViews = imageViews;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final ImageView imageView = imageViews.get(position);
		Object url = imgUrls.get(position);
		// The drawable check skips pages already filled, so a page that is destroyed and shown
		// again isn't fetched twice.
		if (url instanceof String && imageView.getDrawable() == null) {
			new AsyncTask<String, Void, Bitmap>() {
				@Override
				protected Bitmap doInBackground(String... params) {
					return ImageGetFromHttp.downloadBitmap(params[0]);
				}

				@Override
				protected void onPostExecute(Bitmap bitmap) {
					// A failed download (null) leaves the page as it was, and it is tried again
					// the next time the page is created.
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}.execute((String) url);
		}
		return super.instantiateItem(container, position);
	}
}
