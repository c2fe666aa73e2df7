/*
 * Banner view that pages through images loaded from URLs, with a row of dot indicators and
 * optional timed auto-play. initView inflates the layout, creates one ImageView per URL, starts an
 * async load for each, and wires a ViewPager adapter and a page listener that updates the dots.
 * bannerStartPlay schedules a TimerTask that computes the next page index and posts it to handler,
 * which sets the ViewPager item on the handler's thread. Each bitmap is fetched through getBitmap,
 * which tries the memory cache, then the file cache, then HTTP.
 */
package com.prilator.android.view.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilator.android.R;
import com.prilator.android.view.adapter.Adapter4BannerLayout;
import com.prilator.android.view.image.ImageFileCache;
import com.prilator.android.view.image.ImageGetFromHttp;
import com.prilator.android.view.image.ImageMemoryCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ViewConstructor")
@SuppressWarnings("deprecation")
public class Layout4Banner extends FrameLayout{

	private Timer bannerTimer;
	/**
	 * This is static, so the most recently constructed banner's context is the one every instance
	 * uses in getBitmap.
	 */
	private static Context mContext;
	private LinearLayout dotLayout;
	private ViewPager viewPager;
	private List<String> mImageUrls;
	/**
	 * Index 0 is the drawable for an unselected dot and index 1 the one for the selected dot.
	 */
	private int[] mDots = null;
	private int pageCount;

	public List<ImageView> getImageViews() {
		return imageViews;
	}

	private List<ImageView> imageViews;

	/**
	 * The context must be an Activity, because initView casts it to read display metrics.
	 */
	public Layout4Banner(Context context, List<String> mImageUrls, int[] mDots) {
		super(context);
		mContext = context;
		this.mImageUrls = mImageUrls;
		this.mDots = mDots;
		initView();
	}

	/**
	 * This constructor does not call initView, so viewPager, handler and bannerTimer stay null and
	 * bannerStartPlay does nothing.
	 */
	public Layout4Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	private TimerTask4Banner timerTask4Banner;

	@SuppressLint("HandlerLeak")
	private void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_banner_layout, this);
		FrameLayout layout = (FrameLayout) findViewById(R.id.View_rootLayout);
		viewPager = (ViewPager) findViewById(R.id.View_viewPager);
		dotLayout = (LinearLayout) findViewById(R.id.View_dotLayout);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
		layout.setLayoutParams(params);
		imageViews = new ArrayList<>();

		for (int i = 0; i < mImageUrls.size(); i++) {
			final ImageView imageView = new ImageView(mContext);
			String imageUrl = mImageUrls.get(i);
			// Each image loads in its own AsyncTask, while the view is added to the list at once,
			// so a page stays blank until its bitmap arrives.
			new AsyncTask4Image().execute(imageView, imageUrl);
			imageViews.add(imageView);
		}

		pageCount = imageViews.size();
		final ImageView[] dotViews = new ImageView[pageCount];

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lp.setMargins(10, 10, 10, 10);

		// Dots are created only when there is more than one page.
		if (pageCount > 1) {
			for (int i = 0; i < pageCount; i++) {
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(lp);
				dotViews[i] = imageView;
				// The first dot starts selected to match the ViewPager's initial page 0.
				if (i == 0) {
					dotViews[i].setBackgroundResource(mDots[1]);
				} else {
					dotViews[i].setBackgroundResource(mDots[0]);
				}
				dotLayout.addView(dotViews[i]);
			}
		}
		Adapter4BannerLayout adapter = new Adapter4BannerLayout(mContext, imageViews);

		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Every dot other than the selected position gets mDots[0]; for example, with 3
				// pages and position 2, dots 0 and 1 are unselected and dot 2 is selected.
				for (int i = 0; i < dotViews.length; i++) {
					dotViews[position].setBackgroundResource(mDots[1]);
					if (position != i) {
						dotViews[i].setBackgroundResource(mDots[0]);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// msg.what carries the target page index rather than a message type; the handler is bound
		// to the thread that runs initView.
		handler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				viewPager.setCurrentItem(msg.what);
				super.handleMessage(msg);
			}
		};

		bannerTimer = new Timer();
	}

	private Handler handler;

	/**
	 * Cancelling any earlier task before scheduling a new one keeps repeated calls from stacking
	 * ticks; the first advance comes after 1 s, then every 3 s.
	 */
	public void bannerStartPlay() {
		if (bannerTimer != null) {
			if (timerTask4Banner != null) timerTask4Banner.cancel();
			timerTask4Banner = new TimerTask4Banner();
			bannerTimer.schedule(timerTask4Banner, 1000, 3000);
		}
	}

	public void bannerStopPlay() {
		// Only the task is cancelled; the Timer stays alive, so bannerStartPlay can resume later.
		if (timerTask4Banner != null)  timerTask4Banner.cancel();
	}

	class TimerTask4Banner extends TimerTask {
		@Override
		public void run() {
			System.out.println("banner playing");
			Message msg = new Message();
			// For example, with 3 images, current page 2 wraps to 0 and page 1 goes to 2; with one
			// image or none, no message is sent.
			if (imageViews.size() > 1) {
				int currentIndex = viewPager.getCurrentItem();

				if (currentIndex == imageViews.size() - 1) {
					msg.what = 0;
				} else {
					msg.what = currentIndex + 1;
				}
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * execute must receive the ImageView first and the URL string second, matching the casts in
	 * doInBackground.
	 */
	class AsyncTask4Image extends AsyncTask<Object, Void, Bitmap> {
		private ImageView imgView;
		private String imgUrl;

		@Override
		protected Bitmap doInBackground(Object... params) {
			imgView = (ImageView) params[0];
			imgUrl = (String) params[1];
			return Layout4Banner.getBitmap(imgUrl);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A failed load leaves the ImageView unchanged.
			if (bitmap != null) {
				imgView.setImageBitmap(bitmap);
				imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		}
	}

	/**
	 * This runs in doInBackground, off the UI thread. A network result is saved to both caches,
	 * and a file-cache hit is copied into the memory cache. It returns null when all three sources
	 * fail.
	 */
	public static Bitmap getBitmap(String url) {
		ImageMemoryCache memoryCache = new ImageMemoryCache(mContext);
		ImageFileCache fileCache = new ImageFileCache();
		Bitmap bitmapFromCache = memoryCache.getBitmapFromCache(url);
		if (bitmapFromCache == null) {
			Bitmap imgBitMap = fileCache.getImage(url);
			if (imgBitMap == null) {
				imgBitMap = ImageGetFromHttp.downloadBitmap(url);
				if (imgBitMap != null) {
					fileCache.saveBitmap(imgBitMap, url);
					memoryCache.addBitmapToCache(url, imgBitMap);
				}
			} else {
				memoryCache.addBitmapToCache(url, imgBitMap);
			}
			return imgBitMap;
		} else {
			return bitmapFromCache;
		}
	}

}
