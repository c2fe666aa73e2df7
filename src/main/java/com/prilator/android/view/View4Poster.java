/*
 * Builds a swipeable poster strip. The list-taking constructor inflates view_poster into this
 * layout and finds its pager and its dot row. It then creates one page ImageView and one dot
 * ImageView for each list entry. The pages and the source list go to Adapter4Poster. A page-change
 * listener remembers the previously selected index, so that one dot is focused at a time. The
 * calls must run in order, because loadViewContent needs the views that loadView looks up.
 */
package com.prilator.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilator.android.R;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.adapter.Adapter4Poster;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

@SuppressLint("InflateParams")
public class View4Poster extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	private List mImgUrls;

	private LayoutInflater mInflater;
	private View view;

	private ViewPager posterViewPager;
	private LinearLayout posterMarkLayout;

	private List<ImageView> imageViews; //  滑动的图片集合

	private ScheduledExecutorService scheduledExecutorService;

	private int currentItem = 0;  // 当前图片的索引号

	private boolean isLocalImg = false;
	
	/**
	 * The XML constructor leaves mContext and mImgUrls null and never calls initView, so a view
	 * built this way stays empty.
	 */
	public View4Poster(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View4Poster(Context context, List imgUrls) {
		super(context);
		this.mContext = context;
		this.mImgUrls = imgUrls;
		initView();
	}

	private void initView() {
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot false and then added by hand, so the layout's own parameters
		// on its root are applied when it joins this view.
		view = mInflater.inflate(R.layout.view_poster, this, false);
		addView(view);
		loadView();
	}

	private void loadView() {
		posterViewPager = (ViewPager) view.findViewById(R.id.View_posterViewPager);
		posterMarkLayout = (LinearLayout) view.findViewById(R.id.View_posterMarkLayout);
		loadViewContent();
	}

	private void loadViewContent() {
		// A null or empty list leaves the pager without an adapter and the dot row without
		// children.
		if (null == mImgUrls || mImgUrls.size() <= 0) {
			return;
		}

		// Only element 0 decides this: if it is an Integer, every element is later cast to Integer
		// and used as a drawable id; otherwise the pages get no background here.
		if (mImgUrls.get(0) instanceof Integer) {
			isLocalImg = true;
		} 
		U4Log.e("dev", "isLocalImg:" + isLocalImg);
		
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < mImgUrls.size(); i++) {
			// 初始化图片控件
			ImageView imageView = new ImageView(mContext);
			if (isLocalImg) {
				int imgId = (Integer) mImgUrls.get(i);
				imageView.setBackgroundResource(imgId);
			}
			imageViews.add(imageView);

			// 初始化小圆点
			ImageView markView = new ImageView(mContext);
			// 默认选中第一个
			if (i == 0) {
				markView.setBackgroundResource(R.drawable.dot_focused);
			} else {
				markView.setBackgroundResource(R.drawable.dot_normal);
			}
			// Dot i is placed at child index i to match page i, which onPageSelected relies on
			// when it looks dots up by position.
			posterMarkLayout.addView(markView, i);
		}

		Adapter4Poster adapter4Poster = new Adapter4Poster(mImgUrls, imageViews);
		posterViewPager.setAdapter(adapter4Poster);
		adapter4Poster.notifyDataSetChanged();

		// 页面滑动监听
		posterViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			int oldposition = 0;

			@Override
			public void onPageSelected(int position) {
				// Example: moving from page 0 to page 2 focuses child 2, resets child 0 to normal,
				// and records 2 as both oldposition and currentItem.
				posterMarkLayout.getChildAt(position).setBackgroundResource(R.drawable.dot_focused); // 选中
				posterMarkLayout.getChildAt(oldposition).setBackgroundResource(R.drawable.dot_normal);
				oldposition = position;
				currentItem = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		setViewListener();
	}

	private void setViewListener() {

	}

	@Override
	public void onClick(View v) {
	}

}
