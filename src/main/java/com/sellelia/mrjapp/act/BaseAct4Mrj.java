/*
 * Base activity for the app's screens: it puts a storage button with a count badge in the
 * top-right slot, styles the base layout and reports resume and pause to MobclickAgent.
 * loadOtherView creates storeNumView, and optStoreNum can only update the badge after that.
 * onResume refreshes the badge each time the screen comes back to the front.
 */
package com.sellelia.mrjapp.act;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.storage.StorageListAct;
import com.sellelia.mrjapp.bean.model.Model4Storage;
import com.sellelia.mrjapp.utils.U4Storage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BaseAct4Mrj extends BaseAct {

	/**
	 * Badge inside the inflated top-right view; it stays null until loadOtherView runs, which
	 * optStoreNum checks.
	 */
	TextView storeNumView;

	@Override
	@SuppressLint("InflateParams")
	public void loadOtherView() {
		super.loadOtherView();

		this.optBaseContentLayoutParams(0);

		View topView = LayoutInflater.from(mContext).inflate(
				R.layout.view_store_car, null);

		FrameLayout storeCarBtView = (FrameLayout) topView
				.findViewById(R.id.View_topRightBtView);
		storeNumView = (TextView) topView.findViewById(R.id.View_storeNumView);
		storeCarBtView.setOnClickListener(storeCarBtOnClick);
		// Clears anything already in the top-right slot so that only the storage button remains.
		topRightBtView.removeAllViews();
		topRightBtView.addView(topView);

	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		this.baseTopLayout
				.setBackgroundResource(R.drawable.top_bg);
		baseTopLeftBtView.setBackgroundResource(R.drawable.back_img);
		baseContentLayout.setBackgroundColor(Color.WHITE);
	}

	private View.OnClickListener storeCarBtOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			U4Android.goToAct(mContext, StorageListAct.class, null, false);
		}
	};
	/**
	 * Sums getTotal over all stored entries: totals of 60 and 50 give 110, shown as 99+. A sum
	 * below 1 hides the badge without clearing its text.
	 */
	public void optStoreNum() {
		ArrayList<Model4Storage> ms = U4Storage.gainStoreList();
		int tatal = 0;
		for (Model4Storage m : ms) {
			tatal += m.getTotal();
		}
		if (storeNumView != null) {
			if (tatal < 1) {
				storeNumView.setVisibility(View.INVISIBLE);
			} else {
				if (tatal > 99) {
					storeNumView.setText("99+");
				} else {
					storeNumView.setText(tatal + "");
				}
				storeNumView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		optStoreNum();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
