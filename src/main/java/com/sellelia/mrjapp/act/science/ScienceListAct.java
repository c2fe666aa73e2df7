/*
 * Shows beauty news under category tabs, with a paged, pull-to-refresh list below them.
 * loadViewContent first requests the categories (code 101). Their reply builds one TextView tab
 * per category, selects the first tab and requests page 1 of its news (code 102). Tab taps, pull
 * refresh and load-more all call loadData4View, which resets paging when the category changes, and
 * responseDataDeal02 appends each page to list4Other. listState tells the reply which pull
 * indicator to end, and isLoadedAllData4Other blocks page requests after a short or empty page.
 */
package com.sellelia.mrjapp.act.science;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.respond.science.BeanResp4BeautyNews;
import com.sellelia.mrjapp.bean.respond.science.BeanResp4BeautyNewsCategory;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4Science;

import java.util.ArrayList;
import java.util.List;

/**
 * 科学美容：资讯
 * 
 */
public class ScienceListAct extends BaseAct4Mrj {

	private Adapter4Science adapter4Science;

	/**
	 * Categories from the tab reply; used only while building the tabs.
	 */
	private List<BeanResp4BeautyNewsCategory> beanResps4TopTabs;

	private List<BeanResp4BeautyNews> list4Other = new ArrayList<BeanResp4BeautyNews>();
	private int index4Other = 1;
	private boolean isLoadedAllData4Other = false;

	/**
	 * Category id of the current tab. It is sent as the third request value, and loadData4View
	 * compares against it to detect a category change.
	 */
	private int id4TopView;

	private int listState;

	@BaseAct.InjectView(id = R.id.Science_noDataView)
	LinearLayout noDataView;

	@BaseAct.InjectView(id = R.id.Science_topLayout)
	LinearLayout topLayout;

	@BaseAct.InjectView(id = R.id.Science_listView)
	private PullDownView pullDownView;
	private ListView listView;

	private View.OnClickListener topLayoutOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!U4Android.isFastDoubleClick()) {
				// Each tab's tag has the form "index:id", so "2:15" selects the third tab and
				// requests category 15.
				String[] tags = v.getTag().toString().trim().split(":");
				int index = Integer.valueOf(tags[0]);
				int id = Integer.valueOf(tags[1]);
				listState = 0;
				// Paging is reset here before loadData4View, which also resets it when the id
				// differs from id4TopView, so tapping the current tab again restarts it too.
				list4Other.clear();
				index4Other = 1;
				isLoadedAllData4Other = false;
				loadData4View(id);
				// Only the tapped tab is marked selected and pink; the rest turn black.
				for (int i = 0; i < topLayout.getChildCount(); i++) {
					TextView textView = (TextView) topLayout.getChildAt(i);
					if (i == index) {
						textView.setSelected(true);
						textView.setTextColor(mContext.getResources().getColor(
								R.color.theme_pink_text_color));
					} else {
						textView.setSelected(false);
						textView.setTextColor(mContext.getResources().getColor(
								R.color.theme_black_text_color));
					}
				}
			}
		}
	};

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			U4Log.e("hl", "---onItemClick---");
			LinearLayout rootLayout = (LinearLayout) view;
			// The news ID is read from the tag on the first child of the second child of the row's
			// first child, so it relies on Adapter4Science's row layout.
			LinearLayout layout1 = (LinearLayout) rootLayout.getChildAt(0);
			LinearLayout layout2 = (LinearLayout) layout1.getChildAt(1);
			String ID =  (String) layout2.getChildAt(0).getTag();
			Bundle bundle = new Bundle();
			bundle.putString("ID",ID);
			U4Android.goToAct(mContext, ScienceDetailAct.class, bundle, false);

		}
	};

	PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {

		@Override
		public void onRefresh() {
			listState = 1;
			list4Other.clear();
			adapter4Science.notifyDataSetChanged();
			index4Other = 1;
			isLoadedAllData4Other = false;
			loadData4View(id4TopView);
		}

		@Override
		public void onMore() {
			listState = 2;
			if (isLoadedAllData4Other) {
				pullDownView.notifyDidMore();
			} else {
				// The page follows from the items held: 30 items gives 30 / 10 + 1 = 4.
				index4Other = list4Other.size() / 10 + 1;
				loadData4View(id4TopView);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_science_list);
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("美容资讯");
		// The category request goes out before the adapter exists, but its reply calls
		// loadData4View, which uses adapter4Science, so the adapter must be ready by the time that
		// reply is handled.
		loadData4TopTabs();
		pullDownView.setOnPullDownListener(pullDownListener);
		listView = pullDownView.getListView();
		adapter4Science = new Adapter4Science(mContext,
				R.layout.adapter_science, list4Other);
		listView.setAdapter(adapter4Science);
		listView.setOnItemClickListener(onItemClick);
		pullDownView.enableAutoFetchMore(true, 1);
	}

	private void noDataNotice(int size) {
		if (size > 0) {
			// This toggles the ListView itself, not the PullDownView around it.
			listView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * 请求顶部Tab菜单数据
	 */
	private void loadData4TopTabs() {
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
				R.string.Home_GetBeautyNewsCategories, null);
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "Home_GetBeautyNewsCategories:" + respData);
			beanResps4TopTabs = JSON.parseArray(respData,
					BeanResp4BeautyNewsCategory.class);
			TextView textView;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			for (int i = 0; i < beanResps4TopTabs.size(); i++) {
				BeanResp4BeautyNewsCategory beanResp = beanResps4TopTabs.get(i);
				textView = new TextView(mContext);
				textView.setText(beanResp.getName());
				textView.setTextColor(mContext.getResources().getColor(
						R.color.theme_black_text_color));
                textView.setTextSize(16f);
                // Tabs share the screen width equally: 1080 px over 4 categories gives 270 px
                // each. The loop body does not run for an empty list, so no division by zero
                // occurs.
                textView.setMaxWidth(U4Device.widthPixels / beanResps4TopTabs.size());
                textView.setWidth(U4Device.widthPixels / beanResps4TopTabs.size());
                textView.setGravity(Gravity.CENTER);

                layoutParams.gravity = Gravity.CENTER;

                topLayout.addView(textView, layoutParams);
				// This is the "index:id" tag that topLayoutOnClick parses.
				String tag = i + ":" + beanResp.getId();
				textView.setTag(tag);
				if (i == 0) {
					// With no categories, id4TopView keeps its current value (0 if never set), and
					// the news request below uses that value.
					id4TopView = Integer.valueOf(beanResp.getId());
				}
			}
			for (int i = 0; i < topLayout.getChildCount(); i++) {
				topLayout.getChildAt(i).setOnClickListener(topLayoutOnClick);
			}
			listState = 0;
			list4Other.clear();
			index4Other = 1;
			isLoadedAllData4Other = false;
			loadData4View(id4TopView);
			for (int i = 0; i < topLayout.getChildCount(); i++) {
				textView = (TextView) topLayout.getChildAt(i);
				if (i == 0) {
					textView.setSelected(true);
					textView.setTextColor(mContext.getResources().getColor(
							R.color.theme_pink_text_color));
				} else {
					textView.setSelected(false);
					textView.setTextColor(mContext.getResources().getColor(
							R.color.theme_black_text_color));
				}
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}

	/**
	 * Any id other than id4TopView switches category: the list is emptied, paging restarts at 1,
	 * and the new id is stored before the request is built.
	 */
	private void loadData4View(int id) {
		if (id != id4TopView) {
			list4Other.clear();
			index4Other = 1;
			isLoadedAllData4Other = false;
			id4TopView = id;
		}
		// Notifying here makes a cleared list show as empty while the request is pending.
		adapter4Science.notifyDataSetChanged();
		String[] reqStrs = new String[] { "" + index4Other, "" + 10,
				"" + id4TopView };
		U4HttpData
				.reqHttpData(mContext, waitDialog, handler4Http, 102,
						R.string.Home_GetBeautyNewses, reqStrs);
	}

	// 102
	@Override
	protected void responseDataDeal02(String respData) {
		super.responseDataDeal02(respData);
		try {
			U4Log.e("hl", "Home_GetBeautyNewses:" + respData);
			List<BeanResp4BeautyNews> beanResps = JSON.parseArray(respData,
					BeanResp4BeautyNews.class);
			if (beanResps != null && beanResps.size() >= 1) {
				// A page with any count other than 10, for example 4, marks the category as fully
				// loaded.
				if (beanResps.size() != 10) {
					isLoadedAllData4Other = true;
				}
				for (BeanResp4BeautyNews beanResp : beanResps) {
					list4Other.add(beanResp);
				}
				adapter4Science.notifyDataSetChanged();
				switch (listState) {
				case 0:
					pullDownView.notifyDidLoad();
					noDataNotice(beanResps.size());
					break;
				case 1:
					pullDownView.notifyDidRefresh();
					break;
				case 2:
					pullDownView.notifyDidMore();
					break;
				default:
					break;
				}
			} else {
				U4Android.infoToast(mContext, "暂无更多数据！", 0);
				isLoadedAllData4Other = true;
				// Both indicators are ended because this branch ignores listState.
				pullDownView.notifyDidLoad();
				pullDownView.notifyDidMore();
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}

}
