/*
 * Activity that shows the user's appointments in a two-page ViewPager, with two top tabs and a
 * sliding cursor image under the selected tab. Each page holds a PullDownView list that loads 10
 * records at a time through U4HttpData, using appoint type "1" for page 0 and "-1" for page 1.
 * Responses come back through responseDataDeal01 and responseDataDeal02, matched by request codes
 * 101 and 102. Each page keeps its own backing list, page index, all-loaded flag and list state,
 * and the list state picks which PullDownView completion call is made. Selecting a page clears and
 * reloads it, and tapping a row opens MyAppointDetailAct with that row's bean.
 */
package com.sellelia.mrjapp.act.mine;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyAppoint;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4MyAppoint;
import com.sellelia.mrjapp.view.adapter.Adapter4MyAppointTw;
import com.sellelia.mrjapp.view.adapter.MainAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约
 */
public class MyAppointAct extends BaseAct4Mrj {

	@BaseAct.InjectView(id = R.id.MyAppoint_topBt0View)
	TextView topBt0View;
	@BaseAct.InjectView(id = R.id.MyAppoint_topBt1View)
	TextView topBt1View;
	/**
	 * Filled in loadViewContent from the injected tab views, so loops can reach both tabs by
	 * index.
	 */
	TextView[] topBtViews = new TextView[2];
	@BaseAct.InjectView(id = R.id.MyAppoint_cursorView)
	ImageView cursorView;
	@BaseAct.InjectView(id = R.id.MyAppoint_noDataView)
	LinearLayout noDataView;

	@BaseAct.InjectView(id = R.id.MyAppoint_viewPager)
	ViewPager viewPager;
	List<View> views;
	MainAdapter viewAdapter;

	/**
	 * Static fields, reassigned every time loadViewContent runs.
	 */
	public static ListView page0ListView, page1ListView;
	private PullDownView pullDown0View,pullDown1View;
	private Adapter4MyAppoint adapter4Page0List;
	private Adapter4MyAppointTw adapter4Page1List;
	private List<BeanResp4MyAppoint> list4Page0 = new ArrayList<BeanResp4MyAppoint>();
	private List<BeanResp4MyAppoint> list4Page1 = new ArrayList<BeanResp4MyAppoint>();
	/**
	 * 1-based page numbers that are sent as the page parameter of the next request.
	 */
	private int index4Page0 = 1, index4Page1 = 1;
	/**
	 * Set when a response has no rows or fewer than 10, after which onMore stops requesting and
	 * only closes the loading footer.
	 */
	private boolean isLoadedAllData4Page0 = false;
	private boolean isLoadedAllData4Page1 = false;

	/**
	 * The pull listeners set this, and loadViewContent resets it to 0. It keeps its last value
	 * until the next pull, and the response handlers read it to pick notifyDidLoad,
	 * notifyDidRefresh or notifyDidMore.
	 */
	private int list0State, list1State;// 0:初始；1：刷新；2：更多

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_myappoint);
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		// Clears whatever the base class placed in the top-right button area.
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("我的预约");
		// These slots must be filled before the tab loop below, which dereferences each one.
		topBtViews[0] = topBt0View;
		topBtViews[1] = topBt1View;

		List<Integer> layoutIds = new ArrayList<Integer>();
		layoutIds.add(0, R.layout.viewpage4myappoint0);
		layoutIds.add(1, R.layout.viewpage4myappoint1);
		views = new ArrayList<View>();

		// Inflated in list order, so views index 0 is tab 0 and index 1 is tab 1.
		for (Integer layoutId : layoutIds) {
			views.add(LayoutInflater.from(mContext).inflate(layoutId, null));
		}
		viewAdapter = new MainAdapter(views);
		viewPager.setAdapter(viewAdapter);
		viewPager.setOnPageChangeListener(new ViewOnPageChangeListener());
		viewPager.setCurrentItem(0);// 设置首页默认显示
		// 上方导航标签初始时
		for (int i = 0; i < topBtViews.length; i++) {
			// The tag stores the tab index, which topBtOnClick reads back to choose the page.
			topBtViews[i].setTag(i);
			topBtViews[i].setOnClickListener(topBtOnClick);
		}
		// Highlights tab 0 and puts the cursor under it before any page has been selected.
		optViewTopViewDefaultState();
		pullDown0View = (PullDownView) views.get(0).findViewById(R.id.MyAppoint_page0ListView);
		pullDown1View = (PullDownView) views.get(1).findViewById(R.id.MyAppoint_page1ListView);
		pullDown0View.setOnPullDownListener(pullDown0Listener);
		pullDown1View.setOnPullDownListener(pullDown1Listener);

		page0ListView = pullDown0View.getListView();
		page1ListView = pullDown1View.getListView();

		adapter4Page0List = new Adapter4MyAppoint(mContext, R.layout.adapter_myappoint, list4Page0);
		page0ListView.setAdapter(adapter4Page0List);
		page0ListView.setOnItemClickListener(onItemClick);

		adapter4Page1List = new Adapter4MyAppointTw(mContext, R.layout.adapter_myappoint, list4Page1);
		page1ListView.setAdapter(adapter4Page1List);
		page1ListView.setOnItemClickListener(onItemClick);

		// The initial load fetches only page 0 with state 0. Page 1 is first fetched from
		// onPageSelected.
		pullDown0View.enableAutoFetchMore(true, 1);
		pullDown1View.enableAutoFetchMore(true, 1);
		list0State = 0;
		list1State = 0;
		list4Page0.clear();
		index4Page0 = 1;
		isLoadedAllData4Page0 = false;
		loadDate4Page0();
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	// 当前页没数据时提示
	private void noDataNotice(int size) {
		// Hides or shows the whole ViewPager, so the empty notice covers both tabs at once.
		if (size > 0) {
			viewPager.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else {// 没有数据
			viewPager.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	// 高亮选中的上方导航标签
	private void optViewTopBtViewsStateByIndex(int index) {
		for (int i = 0; i < topBtViews.length; i++) {
			TextView textView = topBtViews[i];
			if (i == index) {
				// ARGB colours: pink for the selected tab, grey for the other one.
				textView.setTextColor(0xFFF178AF);
			} else {
				textView.setTextColor(0xFF888888);
			}
		}
	}

	private void optViewTopViewDefaultState() {
		optViewTopBtViewsStateByIndex(0);
		viewPager.setCurrentItem(0);// 设置首页默认显示
		// Each tab is half the screen wide, so its centre is at width/4, and the cursor image
		// starts half its own width to the left. Example: width 1080 and image width 60 give 270 -
		// 30 = 240.
		int imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line_pink_img).getWidth();
		int cursorX = U4Device.widthPixels / 2 / 2 - imgWidth / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorX, 0);
		cursorView.setImageMatrix(matrix);
	}

	private void loadDate4Page0() {
		String uid = UserInfo.getInstance().getUid();
		// {userId}/{appointType}/{page}/{pageSize}
		String[] reqStrs = { uid, "1", index4Page0 + "", 10 + "" };
		// Request code 101 sends the reply to responseDataDeal01.
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,R.string.User_GetSendedAppoints, reqStrs);
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		if (!U4Java.isEmpty(respData)) {
			try {
				U4Log.e("hl", "User_GetSendedAppoints:" + respData);
				// A parse error jumps to the catch, which only shows a toast and leaves the
				// PullDownView indicators as they were.
				List<BeanResp4MyAppoint> beanResps = JSON.parseArray(respData, BeanResp4MyAppoint.class);
				// No rows: the page is marked complete, and both the load and the more indicators
				// are closed.
				if (beanResps == null || beanResps.size() < 1) {
					U4Android.infoToast(mContext, "暂无更多数据！", 0);
					isLoadedAllData4Page0 = true;
					pullDown0View.notifyDidLoad();
					pullDown0View.notifyDidMore();
				} else {
					// A short page is taken as the last one. For example, 7 rows mean no further
					// onMore requests.
					if (beanResps.size() != 10) {
						isLoadedAllData4Page0 = true;
					}
					// Rows are appended, so every caller that wants a fresh list clears list4Page0
					// before requesting.
					for (BeanResp4MyAppoint beanResp : beanResps) {
						list4Page0.add(beanResp);
					}
					adapter4Page0List.notifyDataSetChanged();
					switch (list0State) {
					case 0:
						pullDown0View.notifyDidLoad();
						noDataNotice(beanResps.size());
						break;
					case 1:
						pullDown0View.notifyDidRefresh();
						break;
					case 2:
						pullDown0View.notifyDidMore();
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError),0);
			}
		}
	}

	private void loadDate4Page1() {
		String uid = UserInfo.getInstance().getUid();
		// {userId}/{appointType}/{page}/{pageSize}
		String[] reqStrs = { uid, "-1", index4Page1 + "", 10 + "" };
		U4Log.e("hl", "所有预约列表index4Page1:" + index4Page1);
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102,R.string.User_GetSendedAppoints, reqStrs);
	}

	@Override
	protected void responseDataDeal02(String respData) {
		super.responseDataDeal02(respData);
		if (!U4Java.isEmpty(respData)) {
			try {
				U4Log.e("hl", "所有预约列表:" + respData);
				List<BeanResp4MyAppoint> beanResps = JSON.parseArray(respData, BeanResp4MyAppoint.class);
				if (beanResps == null || beanResps.size() < 1) {
					U4Android.infoToast(mContext, "暂无更多数据！", 0);
					isLoadedAllData4Page1 = true;
					pullDown1View.notifyDidLoad();
					pullDown1View.notifyDidMore();
				} else {
					if (beanResps.size() != 10) {
						isLoadedAllData4Page1 = true;
					}
					for (BeanResp4MyAppoint beanResp : beanResps) {
						list4Page1.add(beanResp);
					}
					adapter4Page1List.notifyDataSetChanged();
					switch (list1State) {
					case 0:
						pullDown1View.notifyDidLoad();
						noDataNotice(beanResps.size());
						break;
					case 1:
						pullDown1View.notifyDidRefresh();
						break;
					case 2:
						pullDown1View.notifyDidMore();
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError),0);
			}
		}
	}
	
	/**
	 * 自定义处理03的服务器端返回信息
	 */
	@Override
	protected void responseDataDeal03(String respData){
		super.responseDataDeal03(respData);
		if(!U4Java.isEmpty(respData)){
			U4Log.e("hl","User_ConfirmAppoint:"+respData);
			// After any non-empty reply here, page 0 is rebuilt from its first page.
			list4Page0.clear();
			index4Page0 = 1;
			isLoadedAllData4Page0 = false;
			loadDate4Page0();
		}
	}

	private View.OnClickListener topBtOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag was set as an Integer, so the text round-trip gives back 0 or 1.
			int index = (Integer.valueOf(v.getTag().toString().trim()));
			viewPager.setCurrentItem(index);
		}
	};

	class ViewOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * endX is one tab width, which is the distance the cursor travels between the two tab
		 * positions.
		 */
		private int startX = 0, endX = U4Device.widthPixels / 2;

		/**
		 * 这个方法在页面转到时不断被调用，arg0表示当前页面，arg1表示页面偏移的百分比，arg2页面偏移的像素位置
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * 页面跳转完后调用 arg0是你当前选中的页面的Position
		 */
		@Override
		public void onPageSelected(int index) {
			Animation animation = null;
			switch (index) {
			case 0:
				// Slides the cursor from tab 1 back to tab 0. setFillAfter below keeps it at the
				// end offset.
				animation = new TranslateAnimation(endX, startX, 0, 0);
				// Each selection throws away the loaded rows and starts again from page 1, so
				// switching tabs always refetches.
				list4Page0.clear();
				adapter4Page0List.notifyDataSetInvalidated();
				index4Page0 = 1;
				isLoadedAllData4Page0 = false;
				loadDate4Page0();
				break;
			case 1:
				animation = new TranslateAnimation(startX, endX, 0, 0);
				list4Page1.clear();
				adapter4Page1List.notifyDataSetInvalidated();
				index4Page1 = 1;
				isLoadedAllData4Page1 = false;
				loadDate4Page1();
				break;
			// The adapter holds only two views, so index is always 0 or 1 and animation is set
			// before use.
			default:
				break;
			}
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorView.startAnimation(animation);
			optViewTopBtViewsStateByIndex(index);
		}

		/**
		 * arg0==1的时候表示正在滑动，arg0==2的时候表示滑动完毕了，arg0==0的时候表示什么都没做，就是停在那
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	PullDownView.OnPullDownListener pullDown0Listener = new PullDownView.OnPullDownListener() {

		@Override
		public void onRefresh() {
			// State 1 makes the response call notifyDidRefresh instead of notifyDidLoad.
			list0State = 1;
			list4Page0.clear();
			// The adapter is told right after clearing, so the list is not drawn from rows that
			// were removed.
			adapter4Page0List.notifyDataSetChanged();
			index4Page0 = 1;
			isLoadedAllData4Page0 = false;
			loadDate4Page0();
		}

		@Override
		public void onMore() {
			// State 2 makes the response call notifyDidMore.
			list0State = 2;
			if (isLoadedAllData4Page0) {
				pullDown0View.notifyDidMore();// 已经加载完全部数据，则显示完成
			} else {// 没有完全加载
				// The next page comes from the number of rows held. For example, 20 rows give page
				// 3. This works because every page except the last holds exactly 10 rows.
				index4Page0 = (list4Page0.size() / 10) + 1;
				loadDate4Page0();
			}
		}
	};

	PullDownView.OnPullDownListener pullDown1Listener = new PullDownView.OnPullDownListener() {

		@Override
		public void onRefresh() {
			list1State = 1;
			list4Page1.clear();
			// Same refresh sequence as page 0, but for the second tab's list and flags.
			adapter4Page1List.notifyDataSetChanged();
			index4Page1 = 1;
			isLoadedAllData4Page1 = false;
			loadDate4Page1();
		}

		@Override
		public void onMore() {
			list1State = 2;
			if (isLoadedAllData4Page1) {
				pullDown1View.notifyDidMore();// 已经加载完全部数据，则显示完成
			} else {// 没有完全加载
				// Same page arithmetic as page 0. For example, 10 rows give page 2.
				index4Page1 = (list4Page1.size() / 10) + 1;
				loadDate4Page1();
			}
		}
	};

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Walks a fixed path down the row layout: child 1, then child 2, then child 3, then
			// child 2. The bean is read from that TextView's tag, so the row layout and whatever
			// sets that tag must keep this structure.
			LinearLayout layout1 = (LinearLayout) ((LinearLayout) view).getChildAt(1);
			RelativeLayout layout3 = (RelativeLayout) ((LinearLayout) layout1.getChildAt(2)).getChildAt(3);
			TextView textView = (TextView) layout3.getChildAt(2);
			BeanResp4MyAppoint beanResp = (BeanResp4MyAppoint) textView.getTag();
			Bundle bundle = new Bundle();
			// The detail screen reads the bean under the key "BEANRESP4MYAPPOINT".
			bundle.putSerializable("BEANRESP4MYAPPOINT", beanResp);
			U4Android.goToAct(mContext, MyAppointDetailAct.class, bundle, false);
		}
	};

}
