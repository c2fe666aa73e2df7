/*
 * Shows the signed-in user's red packets in a three-page ViewPager: unused, used and expired, in
 * that order, chosen by the top tab buttons or by swiping. Each page has its own PullDownView
 * list, backing list, adapter, request page index, "all loaded" flag and listNState value.
 * loadDate4PacketN sends a request tagged 101, 102 or 103, and the matching responseDataDeal0N
 * override appends the parsed items and ends the pull action named by that page's state. Selecting
 * a page clears that page and reloads it from page 1; resuming the activity does the same for page
 * 0.
 */
package com.sellelia.mrjapp.act.mine;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyRedPacket;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4MyExpireRedPacket;
import com.sellelia.mrjapp.view.adapter.Adapter4MyRedPacket;
import com.sellelia.mrjapp.view.adapter.Adapter4MyUserRedPacket;
import com.sellelia.mrjapp.view.adapter.MainAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的红包(优惠券)列表界面
 */
public class MyRedPacketListAct extends BaseAct4Mrj {
    /**
     * Tab button for page 0; loadViewContent copies the three tab buttons into topBtViews so that
     * each button's array index is also its ViewPager page index.
     */
    @BaseAct.InjectView(id=R.id.My_redPacketTopBt0View)
	TextView redPacketTopBt0View;
    @BaseAct.InjectView(id=R.id.My_redPacketBt1View)
    TextView redPacketTopBt1View;
	@BaseAct.InjectView(id=R.id.My_redPacketBt2View)
	TextView redPacketTopBt2View;
	/**
	 * Underline cursor beneath the tabs; topViewDefaultState sets its starting offset, and
	 * onPageSelected moves it with a TranslateAnimation.
	 */
	@BaseAct.InjectView(id=R.id.My_redPacketCursorView)
	ImageView redPacketCursorView;
	@BaseAct.InjectView(id=R.id.My_redPacketViewPager)
	ViewPager viewPager;
    /**
     * noDataNotice switches between this view and the ViewPager according to an item count.
     */
    @BaseAct.InjectView(id=R.id.My_redPacketNoDataView)
    LinearLayout noDataView;

    /**
     * One pull-to-refresh list per page; the digit in each name matches the page index and the
     * request type minus one.
     */
    private PullDownView pullDown0View, pullDown1View, pullDown2View;
	private ListView page0ListView, page1ListView, page2ListView;
	
	private MainAdapter viewAdapter;
	private ArrayList<View> views;
	
	private TextView btView;

	/**
	 * Indexed by page; each button's tag holds the same index so topBtOnClick can read it back.
	 */
	TextView[] topBtViews = new TextView[3];
    
    /**
     * 1-based start page sent with the request; onMore recomputes it from the current item count,
     * and refresh, page selection and resume reset it to 1.
     */
    private int index4Page0 = 1;//页0的数据请求下标
    private int index4Page1 = 1;//页1的数据请求下标
    private int index4Page2 = 1;//页2的数据请求下标

    /**
     * Set when a reply brings fewer than 10 items or none; while it is true, onMore ends the pull
     * at once without a request. Refresh, page selection and resume clear it.
     */
    private boolean isLoadedAllData4Page0 = false;//页0是否加载到全部数据了
    private boolean isLoadedAllData4Page1 = false;//页1是否加载到全部数据了
    private boolean isLoadedAllData4Page2 = false;//页2是否加载到全部数据了

    /**
     * These list objects are handed to the adapters, so later code only mutates them and then
     * calls notify on the adapter.
     */
    private List<BeanResp4MyRedPacket> list4Page0 = new ArrayList<>();
    private List<BeanResp4MyRedPacket> list4Page1 = new ArrayList<>();
    private List<BeanResp4MyRedPacket> list4Page2 = new ArrayList<>();

    private Adapter4MyRedPacket adapter4Page0List;
    private Adapter4MyUserRedPacket adapter4Page1List;
    private Adapter4MyExpireRedPacket adapter4Page2List;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before loading the layout because the rest of the class inflates views, builds
		// adapters and sends requests with mContext.
		mContext = this;
		loadContent4View(R.layout.act_redpacketlist);
	}
	
	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("我的红包");
 
		// 头部按钮列表
		topBtViews[0] = redPacketTopBt0View;
		topBtViews[1] = redPacketTopBt1View;
		topBtViews[2] = redPacketTopBt2View;
		// 填充View集合
		List<Integer> layoutIds = new ArrayList<Integer>();
		// Layout order must match the tab order and the request types 1, 2 and 3.
		layoutIds.add(0, R.layout.viewpage4myredpacket0);
		layoutIds.add(1, R.layout.viewpage4myredpacket1);
		layoutIds.add(2, R.layout.viewpage4myredpacket2);

		views = new ArrayList<View>();
		for (Integer layoutId : layoutIds){
			views.add(LayoutInflater.from(mContext).inflate(layoutId, null));
		}

		viewAdapter = new MainAdapter(views);// 构造adapter
		viewPager.setAdapter(viewAdapter);// 设置适配器
		// Page loads are driven by onPageSelected; page 0's first load comes from onResume.
		viewPager.setOnPageChangeListener(new ViewOnPageChangeListener());
		viewPager.setCurrentItem(0);
		
		for (int i=0; i<topBtViews.length; i++){
			// The Integer tag is converted back to the page index in topBtOnClick.
			topBtViews[i].setTag(i);
			topBtViews[i].setOnClickListener(topBtOnClick);
		}
		// Highlights tab 0 and places the cursor under the first column.
		topViewDefaultState();

        //ViewPage的每个页面的列表
        pullDown0View = (PullDownView)views.get(0).findViewById(R.id.MyRedPacket_page0ListView);
		pullDown1View = (PullDownView)views.get(1).findViewById(R.id.MyRedPacket_page1ListView);
		pullDown2View = (PullDownView)views.get(2).findViewById(R.id.MyRedPacket_page2ListView);
		
		pullDown0View.setOnPullDownListener(pullDown0Listener);
		pullDown1View.setOnPullDownListener(pullDown1Listener);
		pullDown2View.setOnPullDownListener(pullDown2Listener);
		
		page0ListView = pullDown0View.getListView();
		page1ListView = pullDown1View.getListView();
		page2ListView = pullDown2View.getListView();

		// All three adapters use the same row layout but are different classes, one per red packet
		// status.
		adapter4Page0List = new Adapter4MyRedPacket(mContext, R.layout.adapter_myredpacket, list4Page0);
		page0ListView.setAdapter(adapter4Page0List);

        adapter4Page1List = new Adapter4MyUserRedPacket(mContext, R.layout.adapter_myredpacket, list4Page1);
        page1ListView.setAdapter(adapter4Page1List);

        adapter4Page2List = new Adapter4MyExpireRedPacket(mContext, R.layout.adapter_myredpacket, list4Page2);
        page2ListView.setAdapter(adapter4Page2List);

        pullDown0View.enableAutoFetchMore(true, 1);
        pullDown1View.enableAutoFetchMore(true, 1);
        pullDown2View.enableAutoFetchMore(true, 1);

        // NULL makes the next reply for each page count as an initial load, so it is completed
        // with notifyDidLoad.
        list0State = NULL;
        list1State = NULL;
        list2State = NULL;
	}

    /**
     * 加载页面0的数据
     */
    private int list0State = NULL;
    private void loadDate4Packet0(){
        // Fields in order: uid, status type (1 = unused), start page, page size 10, then empty
        // city id and product id.
        String[] reqStrs = {
                UserInfo.getInstance().getUid() + "",/*uid*/
                "1" + "",/*(int) 　部分url字段可能为空　未使用红包 1 已使用 2　已过期 3*/
                index4Page0+"",/*(int) 开始页*/
                "10",/*(int) 最大条数*/
                "",/*(int) 城市id*/
                ""/*(String) 产品id*/
        };
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Transaction_GetRedPackages, reqStrs);
    }
    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        // An empty reply string skips all handling, so no notify call is made on the pull view.
        if(!U4Java.isEmpty(respData)){
            try {
                U4Log.e("hl","所有未使用红包列表:"+respData);
                List<BeanResp4MyRedPacket> beanResps = JSON.parseArray(respData, BeanResp4MyRedPacket.class);
                // An empty or null array marks the page as complete and calls both notifyDidLoad
                // and notifyDidMore, ending whichever pull action is pending.
                if(beanResps==null||beanResps.size()<1){
                    U4Android.infoToast(mContext, "暂无更多数据！", Toast.LENGTH_SHORT);
                    isLoadedAllData4Page0 = true;
                    pullDown0View.notifyDidLoad();
                    pullDown0View.notifyDidMore();
                }else{
                    // Only a full page of 10 leaves room for more. For example, 7 items mark the
                    // end. When the last page holds exactly 10, the flag stays false, so the next
                    // onMore asks for another page, gets an empty array and takes the branch
                    // above.
                    if(beanResps.size()!=10){
                        isLoadedAllData4Page0 = true;
                    }
                    for (BeanResp4MyRedPacket beanResp4MyRedPacket : beanResps) {
                        list4Page0.add(beanResp4MyRedPacket);
                    }
                    adapter4Page0List.notifyDataSetChanged();

                    // The completion call follows the action that started the request: NULL is the
                    // initial load, REFRESH is a pull-down and MORE is a scroll to the end. The
                    // state is not reset afterwards, so reloads from onPageSelected and onResume
                    // end with whichever action was set last.
                    switch (list0State) {
                        case NULL:
                            pullDown0View.notifyDidLoad();
                            noDataNotice(beanResps.size());
                            break;
                        case REFRESH:
                            pullDown0View.notifyDidRefresh();
                            break;
                        case MORE:
                            pullDown0View.notifyDidMore();
                            break;
                    }
                }

            } catch (Exception e) {
                U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 加载页面1的数据
     */
    private int list1State = NULL;
    /**
     * Same request as page 0 but with status type 2 (used) and tag 102.
     */
    private void loadDate4Packet1(){
        String[] reqStrs = {
                UserInfo.getInstance().getUid() + "",/*uid*/
                "2" + "",/*(int) 　部分url字段可能为空　未使用红包 1 已使用 2　已过期 3*/
                index4Page1+"",/*(int) 开始页*/
                "10",/*(int) 最大条数*/
                "",/*(int) 城市id*/
                ""/*(String) 产品id*/
        };
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.Transaction_GetRedPackages, reqStrs);
    }
    @Override
    protected void responseDataDeal02(String respData) {
        // Mirrors responseDataDeal01 for page 1, using list4Page1, adapter4Page1List and
        // pullDown1View.
        super.responseDataDeal02(respData);
        if(!U4Java.isEmpty(respData)){
            try {
                U4Log.e("hl", "所有已使用红包列表:" + respData);
                List<BeanResp4MyRedPacket> beanResps = JSON.parseArray(respData, BeanResp4MyRedPacket.class);
                if(beanResps==null||beanResps.size()<1){
                    U4Android.infoToast(mContext, "暂无更多数据！", Toast.LENGTH_SHORT);
                    isLoadedAllData4Page1 = true;
                    pullDown1View.notifyDidLoad();
                    pullDown1View.notifyDidMore();
                }else{
                    // Same end-of-data rule: any count other than 10 marks page 1 as fully loaded.
                    if(beanResps.size()!=10){
                        isLoadedAllData4Page1 = true;
                    }
                    for (BeanResp4MyRedPacket beanResp4MyRedPacket : beanResps) {
                        list4Page1.add(beanResp4MyRedPacket);
                    }
                    adapter4Page1List.notifyDataSetChanged();
                    switch (list1State) {
                        case NULL:
                            pullDown1View.notifyDidLoad();
                            noDataNotice(beanResps.size());
                            break;
                        case REFRESH:
                            pullDown1View.notifyDidRefresh();
                            break;
                        case MORE:
                            pullDown1View.notifyDidMore();
                            break;
                    }
                }
            } catch (Exception e) {
                U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
            }
        }
    }
    /**
     * 加载页面2的数据
     */
    private int list2State = NULL;
    /**
     * Same request as page 0 but with status type 3 (expired) and tag 103.
     */
    private void loadDate4Packet2(){
        String[] reqStrs = {
                UserInfo.getInstance().getUid() + "",/*uid*/
                "3" + "",/*(int) 　部分url字段可能为空　未使用红包 1 已使用 2　已过期 3*/
                index4Page2+"",/*(int) 开始页*/
                "10",/*(int) 最大条数*/
                "",/*(int) 城市id*/
                ""/*(String) 产品id*/
        };
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 103, R.string.Transaction_GetRedPackages, reqStrs);
    }
    @Override
    protected void responseDataDeal03(String respData) {
        // Mirrors responseDataDeal01 for page 2, using list2State to choose the completion call.
        super.responseDataDeal03(respData);
        if(!U4Java.isEmpty(respData)){
            try {
                U4Log.e("hl","所有已过期红包列表:"+respData);
                List<BeanResp4MyRedPacket> beanResps = JSON.parseArray(respData, BeanResp4MyRedPacket.class);
                if(beanResps==null||beanResps.size()<1){
                    U4Android.infoToast(mContext, "暂无更多数据！", Toast.LENGTH_SHORT);
                    isLoadedAllData4Page2 = true;
                    pullDown2View.notifyDidLoad();
                    pullDown2View.notifyDidMore();
                }else{
                    if(beanResps.size()!=10){
                        isLoadedAllData4Page2 = true;
                    }
                    for (BeanResp4MyRedPacket beanResp4MyRedPacket : beanResps) {
                        list4Page2.add(beanResp4MyRedPacket);
                    }
                    adapter4Page2List.notifyDataSetChanged();

                    switch (list2State) {
                        case NULL:
                            pullDown2View.notifyDidLoad();
                            noDataNotice(beanResps.size());
                            break;
                        case REFRESH:
                            pullDown2View.notifyDidRefresh();
                            break;
                        case MORE:
                            pullDown2View.notifyDidMore();
                            break;
                    }
                }

            } catch (Exception e) {
                U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
            }
        }
    }

	/**
	 * PullDownView page0监听器
	 */
	PullDownView.OnPullDownListener pullDown0Listener = new PullDownView.OnPullDownListener() {
		@Override
		public void onRefresh() {
			// The state is set first so the reply ends the refresh. The list is emptied and the
			// adapter notified so old rows disappear before new data arrives, then the request
			// starts again from page 1.
			list0State = REFRESH;
			list4Page0.clear();
			adapter4Page0List.notifyDataSetChanged();
			index4Page0 = 1;
			isLoadedAllData4Page0 = false;
			loadDate4Packet0();
		}
		@Override
		public void onMore() {
			list0State = MORE;
            // Once everything is loaded, only the "more" indicator is closed and no request is
            // sent.
            if (isLoadedAllData4Page0){
                pullDown0View.notifyDidMore();
            }else{
                // The next page comes from the item count. With 20 items, 20 / 10 + 1 = 3. While
                // the flag is false every reply has added exactly 10 items, so the count is a
                // multiple of 10.
                index4Page0 = list4Page0.size() / 10 + 1;
                loadDate4Packet0();
            }
		}
	};

	PullDownView.OnPullDownListener pullDown1Listener = new PullDownView.OnPullDownListener() {
		@Override
		public void onRefresh() {
			// Same refresh reset as page 0, applied to page 1's list, index and flag.
			list1State = REFRESH;
			list4Page1.clear();
			adapter4Page1List.notifyDataSetChanged();
            index4Page1 = 1;
            isLoadedAllData4Page1 = false;
			loadDate4Packet1();
		}
		@Override
		public void onMore() {
			list1State = MORE;
            if (isLoadedAllData4Page1){
                pullDown1View.notifyDidMore();
            }else{
                // Same derivation as page 0: 10 used packets give start page 2.
                index4Page1 = list4Page1.size() / 10 + 1;
                loadDate4Packet1();
            }
		}
	};
	
	PullDownView.OnPullDownListener pullDown2Listener = new PullDownView.OnPullDownListener() {
		@Override
		public void onRefresh() {
			// Same refresh reset as page 0, applied to page 2.
			list2State = REFRESH;
			list4Page2.clear();
			adapter4Page2List.notifyDataSetChanged();
            index4Page2 = 1;
            isLoadedAllData4Page2 = false;
			loadDate4Packet2();
		}
		@Override
		public void onMore() {
			list2State = MORE;
            if (isLoadedAllData4Page2){
                pullDown2View.notifyDidMore();
            }else{
                // Same derivation as page 0, applied to the expired list.
                index4Page2 = list4Page2.size() / 10 + 1;
                loadDate4Packet2();
            }

		}
	};

	/**
	 * 头部按钮点击切换ViewPage事件监听
	 */
	private View.OnClickListener topBtOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 根据点击的按钮找到ViewPage中的View并切换
			int index = Integer.valueOf(v.getTag().toString().trim());
			viewPager.setCurrentItem(index);
		}
	};
	
	/**
	 * 根据标识初始化按钮状态
	 */
	private void topViewDefaultState(){
		topViewDefaultStatebyIndex(0);
		viewPager.setCurrentItem(0);
		
		// The cursor drawable is decoded only to read its width.
		int imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line_pink_img).getWidth();
		
		// Centres the cursor under the first of three equal columns. For example, with a 1080 px
		// screen and a 60 px image: 1080 / 3 / 2 - 60 / 2 = 150.
		int x1 = U4Device.widthPixels / 3 / 2 - imgWidth / 2;
		
		Matrix matrix = new Matrix();
		matrix.postTranslate(x1, 0);
		redPacketCursorView.setImageMatrix(matrix);
	}

	private void topViewDefaultStatebyIndex(int selIndex){
		for (int i=0; i<topBtViews.length; i++){
			TextView view = topBtViews[i];
			if (i == selIndex){
				// The selected tab gets the opaque pink ARGB colour; every other tab gets grey.
				view.setTextColor(0xfff178af);
			} else {
				view.setTextColor(0xff888888);
			}
		}
	}

	/**
	 * ViewPage切换事件监听
	 */
	class ViewOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Left edges of the three tab columns; on a 1080 px screen they are 0, 360 and 720. They
		 * are added to the matrix offset set in topViewDefaultState.
		 */
		private int x1 = 0;
		private int x2 = U4Device.widthPixels / 3;
		private int x3 = U4Device.widthPixels / 3 * 2;
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// Every case starts the animation at x2 and ends it at the selected column, whichever
			// page was shown before.
			Animation animation = null;
			switch (index) {
			case 0:
				animation = new TranslateAnimation(x2, x1, 0, 0);
				// Selecting a page discards its items and reloads from page 1. The state is not
				// changed here, so the reply uses whatever list0State already holds.
				list4Page0.clear();
                adapter4Page0List.notifyDataSetInvalidated();
                index4Page0 = 1;
                isLoadedAllData4Page0 = false;
                loadDate4Packet0();
				break;
			case 1:
				animation = new TranslateAnimation(x2, x2, 0, 0);
				// Page 1 gets the same discard-and-reload on selection as page 0.
				list4Page1.clear();
                adapter4Page1List.notifyDataSetInvalidated();
                index4Page1 = 1;
                isLoadedAllData4Page1 = false;
                loadDate4Packet1();
				break;
			case 2:
				animation = new TranslateAnimation(x2, x3, 0, 0);
				// Page 2 gets the same discard-and-reload on selection.
				list4Page2.clear();
                adapter4Page2List.notifyDataSetInvalidated();
                index4Page2 = 1;
                isLoadedAllData4Page2 = false;
                loadDate4Packet2();
				break;
			}
			// true:图片停在动画结束位置
			animation.setFillAfter(true);
			// 动画持续时间:毫秒
			animation.setDuration(300);
			redPacketCursorView.startAnimation(animation);
			//将对应的按钮文字颜色状态改变
			topViewDefaultStatebyIndex(index);
		}
	}

    /**
     * 【领取红包】事件
     */
    private View.OnClickListener submitOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            U4Android.goToAct(mContext, ReceiveRedPacketAct.class);
        }
    };

    @SuppressLint("InflateParams")
    @Override
    public void loadOtherView() {
        super.loadOtherView();
        // Replaces any existing top-right content with a single text button.
        topRightBtView.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_topright_bt, null);
        btView = (TextView) view.findViewById(R.id.View_btView);
        btView.setTextColor(mContext.getResources().getColor(R.color.white));
        btView.setText("领取红包");
        btView.setTextSize(12);
        // A fully transparent background, so only the white text shows.
        btView.setBackgroundColor(0x00000000);
        btView.setOnClickListener(submitOnClick);
        topRightBtView.addView(view);
    }
    //状态
    private static final int NULL = 0x00;
    private static final int REFRESH = 0x01;
    private static final int MORE = 0x02;

    /**
     * A count above zero shows the pager and hides noDataView; zero or less does the reverse.
     */
    private void  noDataNotice(int size){
        if(size>0){
            viewPager.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }else{
            viewPager.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新加载下数据
        list4Page0.clear();
        index4Page0 = 1;
        isLoadedAllData4Page0 = false;
        loadDate4Packet0();
        adapter4Page0List.notifyDataSetChanged();
    }
}
