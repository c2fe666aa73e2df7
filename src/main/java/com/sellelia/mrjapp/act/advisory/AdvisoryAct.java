/*
 * Lets the user collect photos for a beauty and body care question and shows them in a grid above
 * a bottom bar of three buttons. A photo can come from the camera app or from several picked in
 * PhotoAct. Both result paths append file paths to the shared static photoPathList, skipping
 * duplicates, and then notifyAdapterDeal sets the grid's columns from the photo count. The list,
 * adapter and grid are static, so notifyAdapterDeal can be called from outside, but only after
 * loadViewContent has created the list and adapter.
 */
package com.sellelia.mrjapp.act.advisory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.grid.GridView4ScrollView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.photo.PhotoAct;
import com.sellelia.mrjapp.utils.U4File;
import com.sellelia.mrjapp.view.adapter.Adapter4AdvisoryPhoto;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：美容美体问题请教
 */
public class AdvisoryAct extends BaseAct4Mrj {
	@BaseAct.InjectView(id = R.id.Advisory_listView)
	ListView listView;

	/**
	 * Static so that the static notifyAdapterDeal can change its columns and width.
	 */
	@BaseAct.InjectView(id = R.id.Advisory_gridView)
	public static GridView4ScrollView gridView4ScrollView;

	/**
	 * Replaced with a new empty list each time loadViewContent runs, so photos collected before
	 * the screen is rebuilt are no longer shown.
	 */
	public static List<String> photoPathList = null;
	public static Adapter4AdvisoryPhoto adapter4AdvisoryPhoto = null;

	private ImageView cameraBtView = null;
	private ImageView photoBtView = null;
	private ImageView imgBtView = null;

	private final int requestCode4Camera = 10;
	private final int requestCode4Photo = 11;

	/**
	 * File the camera app is asked to write to; it is kept in the saved state so onActivityResult
	 * can still read its path after recreation.
	 */
	private File file4TempCamera = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Restores the pending camera file when the activity was recreated while the camera app
		// was in front; without it the camera result would have no path.
		if (savedInstanceState != null)
			file4TempCamera = (File) savedInstanceState.getSerializable("file4TempCamera");
		loadContent4View(R.layout.act_advisory);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("file4TempCamera", file4TempCamera);
	}

	@SuppressLint("InflateParams")
	@Override
	public void loadOtherView() {
		super.loadOtherView();
		optBaseContentLayoutParams(1);
		topRightBtView.removeAllViews();
		// The bottom bar holds the camera, picker and third button, and all their clicks are
		// routed to onClick.
		View bottomView = LayoutInflater.from(mContext).inflate(R.layout.bottomview4publish, null);
		baseBottomLayout.setGravity(Gravity.CENTER_VERTICAL);// 这么做是为了使底部组件居中显示
		baseBottomLayout.addView(bottomView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		cameraBtView = (ImageView) bottomView.findViewById(R.id.View_cameraBt);
		photoBtView = (ImageView) bottomView.findViewById(R.id.View_photoBt);
		imgBtView = (ImageView) bottomView.findViewById(R.id.View_imgBt);

		cameraBtView.setOnClickListener(this);
		photoBtView.setOnClickListener(this);
		imgBtView.setOnClickListener(this);
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("美容美体问题");

		photoPathList = new ArrayList<String>();
		adapter4AdvisoryPhoto = new Adapter4AdvisoryPhoto(mContext, R.layout.adapter_advisory_photo, photoPathList);
		gridView4ScrollView.setAdapter(adapter4AdvisoryPhoto);
		adapter4AdvisoryPhoto.notifyDataSetChanged();
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.View_cameraBt:
			cameraBtDeal();
			break;
		case R.id.View_photoBt:
			photoBtDeal();
			break;
		case R.id.View_imgBt:
			imgBtDeal();
			break;

		default:
			break;
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void cameraBtDeal() {
		// The name has one-second resolution, so two captures in the same second share one file,
		// and the duplicate check in onActivityResult then skips the second path.
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		String name4date = sdformat.format(curDate);
		String dirPath = U4File.createLocalPhotoDir4Temp();
		file4TempCamera = new File(dirPath + "/" + name4date + ".png");
		U4Log.e("", file4TempCamera.getAbsolutePath());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera app write the image to this file, so the result intent is
		// not read and the path comes from file4TempCamera instead.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file4TempCamera));
		startActivityForResult(intent, requestCode4Camera);
	}

	private void photoBtDeal() {
		Intent intent = new Intent();
		intent.setClass(mContext, PhotoAct.class);
		startActivityForResult(intent, requestCode4Photo);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == requestCode4Camera) {
				String photoPth = file4TempCamera.getAbsolutePath();
				// Each path is kept only once in the list.
				if (!photoPathList.contains(photoPth))
					photoPathList.add(photoPth);
			}
			// The picker returns its selection as the CHECKED_FILE_LIST string list; paths already
			// in the list are not added again.
			if (requestCode == requestCode4Photo && intent != null) {
				ArrayList<String> photoList = intent.getExtras().getStringArrayList("CHECKED_FILE_LIST");
				for (int i = 0; i < photoList.size(); i++) {
					if (!photoPathList.contains(photoList.get(i)))
						photoPathList.add(photoList.get(i));
				}
			}

			// Runs for either request once the result is OK; a cancelled result leaves the list
			// and grid unchanged.
			notifyAdapterDeal();
		}
	}

	/**
	 * One photo uses one column of width minus 20, two or four use two columns, and any other
	 * count, including 0, uses three; e.g. with widthPixels 1080 and 3 photos each column is
	 * (1080-40)/3 = 346 by integer division. notifyDataSetInvalidated then makes the grid rebuild
	 * its cells.
	 */
	public static void notifyAdapterDeal() {
		if (photoPathList.size() == 1) {
			gridView4ScrollView.setNumColumns(1);
			gridView4ScrollView.setColumnWidth(U4Device.widthPixels - 20);
		} else if (photoPathList.size() == 2 || photoPathList.size() == 4) {
			gridView4ScrollView.setNumColumns(2);
			gridView4ScrollView.setColumnWidth((U4Device.widthPixels - 30) / 2);
		} else {
			gridView4ScrollView.setNumColumns(3);
			gridView4ScrollView.setColumnWidth((U4Device.widthPixels - 40) / 3);
		}
		gridView4ScrollView.setGravity(Gravity.CENTER_HORIZONTAL);// 将GridView居中显示
		adapter4AdvisoryPhoto.notifyDataSetInvalidated();
	}

	private void imgBtDeal() {

	}
}
