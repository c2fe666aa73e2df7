/*
 * Full-screen viewer for the image URLs passed in the "STORE_IMAGE_LIST" extra. loadView reads the
 * extras, which fill a ListView adapter scrolled to "STORE_IMAGE_LIST_INDEX", then builds one
 * ViewFlipper page per URL and starts each image download. Touches that reach the activity stop
 * the flipper and go to the GestureDetector. Its callbacks turn horizontal flings into page
 * changes and a single tap into finish(), the same as the close button.
 */
package com.sellelia.mrjapp.act.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.view.adapter.Adapter4StoreImage;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

public class StoreImageListAct extends Activity implements View.OnClickListener, GestureDetector.OnGestureListener {

	private Context mContext;
	private LinearLayout closeBtView;

	private ListView listView;
	private List<String> mList;
	/**
	 * Position the list is scrolled to, read from the extras.
	 */
	private int index;

	private ViewFlipper viewflipper;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.act_store_image_list);
		loadView();
	}

	private void loadView() {
		listView = (ListView) findViewById(R.id.StoreImageList_ListView);
		closeBtView = (LinearLayout) findViewById(R.id.closeBtView);

		viewflipper = (ViewFlipper) findViewById(R.id.viewflipper);
		// The activity itself is the gesture listener, and it only sees events passed to it in
		// onTouchEvent.
		gestureDetector = new GestureDetector(this);

		// 读取数据
		loadViewContent();

		// mList is filled by loadViewContent, so that call must come first; an empty list adds no
		// pages.
		if (mList.size() > 0) {
			for (int i = 0; i < mList.size(); i++) {
				ImageView iv = new ImageView(mContext);
				String url = mList.get(i);

				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				// Each image is full width and half the screen height, e.g. 960 px on a 1920 px
				// screen, centered vertically in its page.
				int lpheight = U4Device.heightPixels / 2;
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						lpheight);
				LinearLayout mainLayout = new LinearLayout(mContext);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				mainLayout.setGravity(Gravity.CENTER);
				mainLayout.addView(iv, lp);
				viewflipper.addView(mainLayout);
				// Unlike the detail screen's thumbnails, images here are requested with no size
				// argument.
				new AsyncTask4Image().execute(iv, url);
			}
			viewflipper.setAutoStart(false);
			viewflipper.setFlipInterval(3000);
			if (viewflipper.isAutoStart() && !viewflipper.isFlipping()) {
				viewflipper.startFlipping();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch stops automatic flipping before the gesture is interpreted.
		viewflipper.stopFlipping();
		viewflipper.setAutoStart(false);
		return gestureDetector.onTouchEvent(event);
	}

	private void loadViewContent() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			mList = bundle.getStringArrayList("STORE_IMAGE_LIST");
			index = bundle.getInt("STORE_IMAGE_LIST_INDEX");

			Adapter4StoreImage adapter4StoreImage = new Adapter4StoreImage(mContext, R.layout.adapter_store_image,
					mList);
			listView.setAdapter(adapter4StoreImage);
			listView.setSelection(index);
		}
		setViewListener();
	}

	private void setViewListener() {
		closeBtView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closeBtView:
			closeBtDeal();
			break;
		}
	}

	private void closeBtDeal() {
		finish();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	/**
	 * A single tap handled by the detector closes the viewer.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		closeBtDeal();
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling counts only if the finger moved more than 120 px horizontally; from x=100 to
		// x=300 is +200, which shows the previous page.
		if (e2.getX() - e1.getX() > 120) {
			AnimationUtils.loadAnimation(mContext, R.anim.push_right_in);
			AnimationUtils.loadAnimation(mContext, R.anim.push_right_out);
			// On the first page a rightward fling does nothing and returns false, so paging never
			// wraps.
			if (viewflipper.getDisplayedChild() == 0)
				return false;
			else
				viewflipper.showPrevious();
			return true;
		} else if (e2.getX() - e1.getX() < -120) {

			AnimationUtils.loadAnimation(mContext, R.anim.push_left_in);
			AnimationUtils.loadAnimation(mContext, R.anim.push_left_out);
			// On the last page a leftward fling likewise returns false instead of wrapping to the
			// first page.
			if (viewflipper.getDisplayedChild() == viewflipper.getChildCount() - 1)
				return false;
			else
				viewflipper.showNext();
			return true;
		}
		return false;
	}
}
