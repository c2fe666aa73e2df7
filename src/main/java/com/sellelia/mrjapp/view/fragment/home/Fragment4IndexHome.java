/*
 * Builds the home screen: a row of category tabs, a 2:1 advertisement banner, four shortcut
 * buttons, a countdown over a three-item timed-sale list, a paged recommendation list, and a
 * pull-to-refresh project list for the chosen category tab. loadViewContent sends HTTP requests
 * tagged 101, 102, 103 and 105 through U4HttpData with handler4Http, and the responseDataDealNN
 * override whose log label names the same endpoint parses each reply, fills the views and attaches
 * click listeners that open other activities. Choosing a non-zero tab hides the scroll page and
 * pages that category's list with request 106; list4Other, index4Other, listState and
 * isLoadedAllData4Other together track that paging. A daemon Timer advances the countdown once a
 * second on the UI thread until it reaches zero or the fragment is destroyed.
 */
package com.sellelia.mrjapp.view.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.fragment.Fragment4Base;
import com.prilator.android.view.layout.Layout4Banner;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.limitgrab.LimitGrabAct;
import com.sellelia.mrjapp.act.mine.MyProjectListAct;
import com.sellelia.mrjapp.act.other.BannerInfoAct;
import com.sellelia.mrjapp.act.project.ProjectDetailAct;
import com.sellelia.mrjapp.act.project.ProjectListAct;
import com.sellelia.mrjapp.act.science.ScienceListAct;
import com.sellelia.mrjapp.act.skin.SkinGaugeAct;
import com.sellelia.mrjapp.act.storage.StorageListAct;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.bean.model.Model4Storage;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeAdvertisement;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeLimitBuy;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeLimitBuys;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeRecommend;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeSpecialitie;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeSpecialityProject;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Storage;
import com.sellelia.mrjapp.view.adapter.Adapter4GuessEnjoyView;
import com.sellelia.mrjapp.view.adapter.Adapter4Index1Other;
import com.sellelia.mrjapp.view.adapter.Adapter4LimitBuy;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：
 * 1.首页
 */
public class Fragment4IndexHome extends Fragment4Base {

    private LinearLayout topLayout;// 顶部的分类
    private ScrollView scrollView;// 默认时显示的界面
    private PullDownView pullDownView;
    private ListView listView;
    private FrameLayout posterLayout;// 广告的海报
    private LinearLayout mainBt1View, mainBt2View, mainBt3View, mainBt4View;// 四个大按钮
    private TextView view1ResidueTime4DayView, view1ResidueTime4HourView, view1ResidueTime4MinuteView,
            view1ResidueTime4SecondView;//剩余时间
    private ListView view1TimingGrabListView, view1GuessEnjoyListView;//定时抢和猜你喜欢
    private LinearLayout view1MoreTimingGrabView, view1MoreGuessEnjoyView;//定时抢和猜你喜欢(更多)
    private TextView storeNumView;//购物车数量

    List<BeanResp4HomeSpecialitie> beanResps4TopTabs;// 顶部分类的数据
    List<BeanResp4HomeAdvertisement> beanResps4Poster;// 广告的数据

    /**
     * Seconds left in the timed-sale countdown. loadView4ResidueTime sets it, and only the
     * UI-thread runnable inside ResidueTimeTask decrements it.
     */
    private int surplusTime = 0;
    /**
     * Holds the one live countdown timer. loadView4ResidueTime cancels the previous timer before
     * replacing it, and onDestroy cancels the last one.
     */
    private Timer timer = null;
    Layout4Banner layout4Banner;

    /**
     * Accumulates every recommendation page received. The adapter wraps this same list, so
     * appending to it and calling notifyDataSetChanged is enough to show new rows.
     */
    List<BeanResp4HomeRecommend> list4GuessEnjoy;
    /**
     * Last recommendation page requested; 0 means none yet. It is raised before the request is
     * sent, not when the reply arrives.
     */
    private int index4GuessEnjoy = 0;
    /**
     * Page size sent with each recommendation request, and also the divisor in the check that
     * decides whether another page may exist.
     */
    private int size4GuessEnjoy = 10;
    /**
     * Becomes true only when a page after the first comes back empty; after that
     * loadData4Recommends only shows its toast.
     */
    private boolean isLoadedAllData4GuessEnjoy = false;
    Adapter4GuessEnjoyView adapter4GuessEnjoyView;
    private Adapter4Index1Other adapter4Index1Other;
    /**
     * Rows for the selected category. Every Adapter4Index1Other built here gets this same list
     * instance, so clear() and add() on it are what the list view shows.
     */
    private List<BeanResp4HomeSpecialityProject> list4Other = new ArrayList<>();
    private boolean isLoadedAllData4Other = false;
    /**
     * Category whose projects list4Other holds. Pull-to-refresh and load-more reuse it; before any
     * tab is tapped it is the first tab's id from responseDataDeal01.
     */
    private int id4TopView;
    private int listState;//0-被动加载更多，1-主动下拉刷新，2-主动加载更多
    /**
     * Next page number for the category list. Being static and public, it is shared by every
     * instance of this fragment.
     */
    public static int index4Other = 1;


    // 顶部购物车按钮
    private View.OnClickListener storeCarBtOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            U4Android.goToAct(mContext, StorageListAct.class, null, false);
        }
    };

    /**
     * 顶部分类的点击事件
     */
    private View.OnClickListener topLayoutOnClick = new View.OnClickListener() {

        @SuppressLint("ResourceAsColor")
        @Override
        public void onClick(View v) {
            // The tap is dropped when U4Android reports a fast double click, so a quick second tap
            // does not reset and reload the list again.
            if (!U4Android.isFastDoubleClick()) {

                // The tag has the form index:id, as built in responseDataDeal01; for example
                // "2:57" gives index 2 and category id 57.
                String[] tags = v.getTag().toString().trim().split(":");
                int index = Integer.valueOf(tags[0]);
                int id = Integer.valueOf(tags[1]);

                // Index 0 brings back the default scroll page and leaves the category list as it
                // is. Tabs built from server data start at index 1.
                if (index == 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    scrollView.setVisibility(View.GONE);
                    // A fresh adapter is bound over the same list4Other instance. Because the list
                    // is cleared just below, the adapter wraps an empty list until the reply
                    // arrives.
                    adapter4Index1Other = new Adapter4Index1Other(mContext, R.layout.adapter_index1_other, list4Other);
                    listView.setAdapter(adapter4Index1Other);
                    listView.setOnItemClickListener(onItemClick);
                    listView.setVisibility(View.VISIBLE);
                    pullDownView.enableAutoFetchMore(true, 1);
                    // listState 0 makes responseDataDeal06 end with notifyDidLoad. Page 1 and the
                    // cleared end flag restart paging for the newly chosen category.
                    listState = 0;
                    list4Other.clear();
                    index4Other = 1;
                    isLoadedAllData4Other = false;
                    loadData4TopOtherView(id);
                }

                // 更改选中的文字样式
                for (int i = 0; i < topLayout.getChildCount(); i++) {
                    // Highlights the tapped tab by comparing index with each child's position, so
                    // each tab's index must equal its position in topLayout. Every child is cast
                    // to TextView.
                    TextView textView = (TextView) topLayout.getChildAt(i);
                    if (i == index) {
                        textView.setSelected(true);
                        textView.setTextColor(mContext.getResources().getColor(R.color.theme_pink_text_color));
                    } else {
                        textView.setSelected(false);
                        textView.setTextColor(mContext.getResources().getColor(R.color.theme_black_text_color));
                    }
                }
            }
        }
    };

    /**
     * 图片的点击事件
     */
    private View.OnClickListener onClick4Banner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BeanResp4HomeAdvertisement beanResp = (BeanResp4HomeAdvertisement) v.getTag();
            // The advert bean comes from the tag set in responseDataDeal02. An advert with an
            // empty link does nothing on tap; otherwise the whole bean travels to BannerInfoAct in
            // the bundle.
            if (!U4Java.isEmpty(beanResp.getLink_url())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BEANRESP4HOMEADVERTISEMENT", beanResp);
                U4Android.goToAct(mContext, BannerInfoAct.class, bundle, false);
            }
        }
    };
    /**
     * 定时抢的列表的点击事件
     */
    private AdapterView.OnItemClickListener onItemClick4LimitGrab = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The product id is read from the row's view tree, not from the adapter. It is the tag
            // on the first child of the second child of the row's first child, and it must be a
            // String. A row built by Adapter4LimitBuy with a different shape gives a
            // ClassCastException.
            LinearLayout rootLayout = (LinearLayout) view;
            LinearLayout layout2 = (LinearLayout) ((LinearLayout) rootLayout.getChildAt(0)).getChildAt(1);
            String productId = (String) layout2.getChildAt(0).getTag();
            Bundle bundle = new Bundle();
            bundle.putString("PRODUCTID", productId);
            U4Android.goToAct(mContext, ProjectDetailAct.class, bundle, false);
        }
    };

    /**
     * 猜你喜欢列表的事件
     */
    private AdapterView.OnItemClickListener onItemClick4GuessEnjoy = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same view-tree path as the timed-sale rows, but the node is cast to TextView first.
            // Its String tag is the product id passed as PRODUCTID.
            LinearLayout rootLayout = (LinearLayout) view;
            LinearLayout layout2 = (LinearLayout) ((LinearLayout) rootLayout.getChildAt(0)).getChildAt(1);
            TextView textView = (TextView) layout2.getChildAt(0);
            String productId = (String) textView.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("PRODUCTID", productId);
            U4Android.goToAct(mContext, ProjectDetailAct.class, bundle, false);
        }
    };
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Category rows carry the whole BeanResp4HomeSpecialityProject as the tag on the first
            // child of the row's second child. Only its pid is forwarded.
            LinearLayout tempLayout = (LinearLayout) ((LinearLayout) view).getChildAt(1);
            BeanResp4HomeSpecialityProject beanResp = (BeanResp4HomeSpecialityProject) tempLayout.getChildAt(0).getTag();

            String productId = beanResp.getPid();
            Bundle bundle = new Bundle();
            bundle.putString("PRODUCTID", productId);
            U4Android.goToAct(mContext, ProjectDetailAct.class, bundle, false);
        }
    };
    /**
     * Drives paging of the category list. Each callback records in listState which action started
     * the request, so the reply can end the matching PullDownView state.
     */
    PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {

        @Override
        public void onRefresh() {
            // A pull-down restarts the current category from page 1. Clearing and notifying first
            // empties the list on screen before the reload.
            listState = 1;
            list4Other.clear();
            adapter4Index1Other.notifyDataSetChanged();
            index4Other = 1;
            isLoadedAllData4Other = false;
            loadData4TopOtherView(id4TopView);
        }

        @Override
        public void onMore() {
            listState = 2;
            // After a short page has marked the end, the load-more state is closed at once and no
            // request is sent.
            if (isLoadedAllData4Other) {
                pullDownView.notifyDidMore();
            } else {
                // The page number comes from the rows already held, not from index4Other: with 20
                // rows the next page is 20 / 10 + 1 = 3. The 10 matches the page size sent in
                // loadData4TopOtherView.
                index4Other = (list4Other.size() / 10) + 1;
                loadData4TopOtherView(id4TopView);
            }
        }
    };

    /**
     * @Title: onCreateView
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is kept in the view field and reused, so a recreated fragment view
        // returns the same widgets with their data still in them.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_index_home, null);
        }

        /**
         * 此处的作用,view第一次创建的时候执行一次,然后不会再执行，第二次只是返回 view了。
         * 缺陷，没办法恢复view 里面的数据，只能执行一次，所以说只能用在 view里面的数据，一直保持一份的情况
         */

        // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view can have only one parent. The reused tree is detached from its old container
        // first, because Android throws when a child that still has a parent is added.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner exists only after the advertisement reply has arrived, hence the null check
        // here and in onPause.
        if (layout4Banner != null) {
            layout4Banner.bannerStartPlay();
        }
        // Reloads only when U4HttpData.ctx4NoticeNet is this very context object (a reference
        // comparison). Even then, loadData4View skips its requests once tabs are loaded.
        if (U4HttpData.ctx4NoticeNet == mContext) {
            loadData4View();
        }
        // The cart badge is recomputed on every resume, so changes made on other screens appear
        // when the user returns.
        optStoreNum();
    }

    /**
     * @Title: onPause
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        if (layout4Banner != null) {
            layout4Banner.bannerStopPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown thread. ResidueTimeTask also checks getActivity before touching any
        // views.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * @param
     * @Title: loadView
     * @Description: 初始化所有的控件
     * @see com.prilator.android.view.fragment.Fragment4Base#loadView()
     */
    @Override
    public void loadView() {
        // 第一区域
        topLayout = (LinearLayout) view.findViewById(R.id.MainView0_topLayout);
        scrollView = (ScrollView) view.findViewById(R.id.MainView0_scrollView);
        // Starts the scroll page at its top.
        scrollView.smoothScrollTo(0, 0);
        pullDownView = (PullDownView) view.findViewById(R.id.MainView0_listView);
        pullDownView.setOnPullDownListener(pullDownListener);
        listView = pullDownView.getListView();
        // The category list gets its adapter, click listener and pull listener up front. This way
        // onRefresh and onMore have an adapter to notify even before any tab is chosen.
        adapter4Index1Other = new Adapter4Index1Other(mContext, R.layout.adapter_index1_other, list4Other);
        listView.setAdapter(adapter4Index1Other);
        listView.setOnItemClickListener(onItemClick);
        pullDownView.enableAutoFetchMore(true, 1);

        FrameLayout storeCarBtView = (FrameLayout) view.findViewById(R.id.View_topRightBtView);
        storeNumView = (TextView) view.findViewById(R.id.View_storeNumView);
        storeCarBtView.setOnClickListener(storeCarBtOnClick);

        posterLayout = (FrameLayout) view.findViewById(R.id.MainView0_posterLayout);

        mainBt1View = (LinearLayout) view.findViewById(R.id.MainView0_mainBt1View);
        mainBt2View = (LinearLayout) view.findViewById(R.id.MainView0_mainBt2View);
        mainBt3View = (LinearLayout) view.findViewById(R.id.MainView0_mainBt3View);
        mainBt4View = (LinearLayout) view.findViewById(R.id.MainView0_mainBt4View);

        view1ResidueTime4DayView = (TextView) view.findViewById(R.id.MainView0_residueTime4DayView);
        view1ResidueTime4HourView = (TextView) view.findViewById(R.id.MainView0_residueTime4HourView);
        view1ResidueTime4MinuteView = (TextView) view.findViewById(R.id.MainView0_residueTime4MinuteView);
        view1ResidueTime4SecondView = (TextView) view.findViewById(R.id.MainView0_residueTime4SecondView);

        view1TimingGrabListView = (ListView) view.findViewById(R.id.MainView0_timingGrabListView);

        view1GuessEnjoyListView = (ListView) view.findViewById(R.id.MainView0_guessEnjoyListView);

        view1MoreTimingGrabView = (LinearLayout) view.findViewById(R.id.MainView0_moreTimingGrabView);
        view1MoreGuessEnjoyView = (LinearLayout) view.findViewById(R.id.MainView0_moreGuessEnjoyView);
    }

    /**
     * @Title: loadViewContent
     * @Description: 初始化控件的内容并加载数据
     * @see com.prilator.android.view.fragment.Fragment4Base#loadViewContent()
     */
    @Override
    public void loadViewContent() {
        super.loadViewContent();
        // Reserves half the screen width as height, the same 2:1 size the banner is given in
        // responseDataDeal02.
        posterLayout.setMinimumHeight(U4Device.widthPixels / 2);
        loadData4View();
    }

    private void loadData4View() {
        // The tab list doubles as the loaded flag: while it is null or empty, all four home
        // requests are sent. If the tab reply fails, the next call fetches all four again.
        if (beanResps4TopTabs == null || beanResps4TopTabs.size() < 1) {
            loadData4TopTabs();
            loadData4Advertisements();
            loadData4LimitBuys();
            loadData4Recommends();
        }
    }

    /**
     * @Title: setViewListener
     * @Description: 按钮的点击监听
     * @see com.prilator.android.view.fragment.Fragment4Base#setViewListener()
     */
    @Override
    public void setViewListener() {
        super.setViewListener();
        // The fragment itself is the listener; onClick below dispatches on the view id.
        mainBt1View.setOnClickListener(this);
        mainBt2View.setOnClickListener(this);
        mainBt3View.setOnClickListener(this);
        mainBt4View.setOnClickListener(this);
        view1MoreTimingGrabView.setOnClickListener(this);
        view1MoreGuessEnjoyView.setOnClickListener(this);
    }

    /**
     * @param
     * @Title: onClick
     * @Description: view控件的点击时间
     * @see com.prilator.android.view.fragment.Fragment4Base#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.MainView0_mainBt1View:
                mainBt1Deal();
                break;
            case R.id.MainView0_mainBt2View:
                mainBt2Deal();
                break;
            case R.id.MainView0_mainBt3View:
                mainBt3Deal();
                break;
            case R.id.MainView0_mainBt4View:
                mainBt4Deal();
                break;
            case R.id.MainView0_moreTimingGrabView:// 更多
                view1MoreTimingGrabBtDeal();
                break;
            case R.id.MainView0_moreGuessEnjoyView:// 更多
                view1MoreGuessEnjoyBtDeal();
                break;

            default:
                break;
        }
    }

    /**
     * @Title: mainBt1Deal
     * @Description: 第1个按钮的处理
     */
    private void mainBt1Deal() {
        U4Android.goToAct(mContext, ScienceListAct.class, null, false);
    }

    /**
     * @Title: mainBt2Deal
     * @Description: 第2个按钮的处理
     */
    private void mainBt2Deal() {
        // 未登录时跳转到登录界面
        if (!UserInfo.isLogined()) {
            // This button and the fourth one need a signed-in user, so signed-out users are sent
            // to LoginAct instead.
            U4Android.goToAct(mContext, LoginAct.class, null, false);
        } else {
            U4Android.goToAct(mContext, SkinGaugeAct.class, null, false);
        }

    }

    /**
     * @Title: mainBt3Deal
     * @Description: 第3个按钮的处理
     */
    private void mainBt3Deal() {
        U4Android.goToAct(mContext, ProjectListAct.class, null, false);
    }

    /**
     * @Title: mainBt4Deal
     * @Description: 第4个按钮的处理
     */
    @SuppressWarnings("deprecation")
    private void mainBt4Deal() {
        // 未登录时跳转到登录界面
        if (!UserInfo.isLogined()) {
            U4Android.goToAct(mContext, LoginAct.class, null, false);
        } else {
            U4Android.goToAct(mContext, MyProjectListAct.class, null, false);
        }
    }

    /**
     * @Title: loadData4TopTabs
     * @Description: 首页顶部分类的数据
     */
    private void loadData4TopTabs() {
        // Request 101 takes no parameters. responseDataDeal01 parses the reply and logs it under
        // Home_GetSpecialities.
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Home_GetSpecialities, null);
    }

    /***
     * @param respData
     * @Title: responseDataDeal01
     * @see com.prilator.android.view.fragment.Fragment4Base#
     * responseDataDeal01(java.lang.String)
     */
    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        // Empty replies are ignored. Any parse or view error inside the try shows the generic
        // data-error toast instead.
        if (!U4Java.isEmpty(respData)) {
            try {
                U4Log.e("hl", "Home_GetSpecialities:" + respData);
                beanResps4TopTabs = JSON.parseArray(respData, BeanResp4HomeSpecialitie.class);
                // A single LayoutParams object is shared by all tabs: wrap the text width, fill
                // the row height, and centre.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // 上面的
                for (int i = 0; i < beanResps4TopTabs.size(); i++) {
                    BeanResp4HomeSpecialitie beanResp = beanResps4TopTabs.get(i);
                    String tag;
                    TextView textView = new TextView(mContext);
                    // Spaces on both sides of the name act as horizontal padding between tabs.
                    textView.setText("  " + beanResp.getName() + "  ");
                    textView.setTextColor(mContext.getResources().getColor(R.color.theme_black_text_color));
                    textView.setTextSize(16);
                    textView.setGravity(Gravity.CENTER);
                    layoutParams.gravity = Gravity.CENTER;

                    // Tags start at index 1 because index 0 means the default page in
                    // topLayoutOnClick. For the first tab with ID 57 the tag is "1:57".
                    tag = (i + 1) + ":" + beanResp.getID();
                    textView.setTag(tag);
                    // A tab whose tag already exists is skipped, so a repeated reply does not
                    // duplicate tabs. A renamed tab with an unchanged tag keeps its old text.
                    if (!isExistView(textView)) {
                        topLayout.addView(textView, layoutParams);
                    }

                    // The first tab's category id becomes id4TopView, the default that
                    // pull-to-refresh uses before any tab is tapped.
                    if (i == 0) {
                        id4TopView = Integer.valueOf(beanResp.getID());
                    }
                }

                // 设置监听器
                for (int i = 0; i < topLayout.getChildCount(); i++) {
                    // Listeners go on every child of topLayout, including any that were there
                    // before this reply.
                    topLayout.getChildAt(i).setOnClickListener(topLayoutOnClick);
                }
            } catch (Exception e) {
                U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
            }
        }
    }


    /**
     * @Title: loadData4Advertisements
     * @Description: 加载广告条的数据
     */
    private void loadData4Advertisements() {
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.Home_GetAdvertisements, null);
    }

    /**
     * @param respData
     * @Title: responseDataDeal02
     * @see com.prilator.android.view.fragment.Fragment4Base#
     * responseDataDeal02(java.lang.String)
     */
    @Override
    protected void responseDataDeal02(String respData) {
        super.responseDataDeal02(respData);
        if (!U4Java.isEmpty(respData)) {
            try {
                U4Log.e("hl", "Home_GetAdvertisements:" + respData);
                beanResps4Poster = JSON.parseArray(respData, BeanResp4HomeAdvertisement.class);
                if (beanResps4Poster != null && beanResps4Poster.size() > 0) {
                    List<String> imageUrls = new ArrayList<String>();
                    for (int i = 0; i < beanResps4Poster.size(); i++) {
                        String imageUrl = beanResps4Poster.get(i).getPic_url();
                        // Appends the image-service argument for a width equal to the screen width
                        // and a height of half that. Each banner picture is then requested at the
                        // 2:1 size it is shown at.
                        String imgArg = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels, U4Device.widthPixels / 2);
                        String imageUrl4QiNiu = imageUrl + imgArg;
                        U4Log.e("hl", "imageUrl4QiNiu:" + imageUrl4QiNiu);
                        imageUrls.add(imageUrl4QiNiu);
                    }

                    // The two drawables are passed as the banner's normal and focused indicator
                    // dots.
                    layout4Banner = new Layout4Banner(mContext, imageUrls,
                            new int[]{R.drawable.dot_normal, R.drawable.dot_focused});

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(U4Device.widthPixels,
                            U4Device.widthPixels / 2);
                    posterLayout.addView(layout4Banner, layoutParams);
                    layout4Banner.bannerStartPlay();

                    // Pairs each banner ImageView with its advert by position, so getImageViews
                    // must return one view per URL in the same order. setAdvid stores that
                    // position on the bean that is later carried to BannerInfoAct.
                    for (int i = 0; i < imageUrls.size(); i++) {
                        ImageView imageView = (ImageView) layout4Banner.getImageViews().get(i);
                        BeanResp4HomeAdvertisement beanResp = beanResps4Poster.get(i);
                        beanResp.setAdvid(i);
                        imageView.setTag(beanResp);
                        imageView.setOnClickListener(onClick4Banner);
                    }
                }
            } catch (Exception e) {
                U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
            }
        }
    }

    /**
     * @Title: loadData4LimitBuys
     * @Description: 加载定时抢列表的数据
     */
    private void loadData4LimitBuys() {
        String[] reqStrs = new String[]{"1", "10"};// 获取的是第一页，每页10条数据
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 103, R.string.Home_GetLimitBuys, reqStrs);
    }

    /***
     * @param respData
     * @Title: responseDataDeal03
     * @see com.prilator.android.view.fragment.Fragment4Base#
     * responseDataDeal03(java.lang.String)
     */
    @Override
    protected void responseDataDeal03(String respData) {
        super.responseDataDeal03(respData);
        if (!U4Java.isEmpty(respData)) {
            try {
                U4Log.e("hl", "Home_GetLimitBuys:" + respData);
                // This reply is a single object holding the sale end date and the item list, not
                // an array.
                BeanResp4HomeLimitBuys beanResp = JSON.parseObject(respData, BeanResp4HomeLimitBuys.class);
                String endDate = beanResp.getDate();// 截止的时间
                List<BeanResp4HomeLimitBuy> beanResp4Models = beanResp.getList();

                // 剩余时间
                loadView4ResidueTime(endDate);

                // 首页只展示3条数据
                if (beanResp4Models.size() > 3) {
                    // subList gives a view of the parsed list limited to its first three items.
                    // Shorter lists are shown whole.
                    beanResp4Models = beanResp4Models.subList(0, 3);
                }

                Adapter4LimitBuy adapter4LimitBuy = new Adapter4LimitBuy(mContext, R.layout.adapter_limit_buy,
                        beanResp4Models);
                view1TimingGrabListView.setAdapter(adapter4LimitBuy);

                view1TimingGrabListView.setOnItemClickListener(onItemClick4LimitGrab);

            } catch (Exception e) {
                U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
            }
        }
    }

    /***
     * Title: loadData4Recommends Description: 加载猜你喜欢的下一页数据
     */
    private void loadData4Recommends() {
        // Created lazily, so the size check below starts from 0 and the first call requests page
        // 1.
        if (list4GuessEnjoy == null) {
            list4GuessEnjoy = new ArrayList<>();
        }

        // Another page is requested only while the number of held items is a whole number of
        // pages. For example, 0 fetches page 1 and 10 fetches page 2, but 17 means the last page
        // was short, so only the toast appears.
        if (list4GuessEnjoy.size() % size4GuessEnjoy == 0 && !isLoadedAllData4GuessEnjoy) {
            index4GuessEnjoy++;
            // Signed-out users are sent with uid "0".
            String uid = "0";
            if (UserInfo.isLogined()) {
                uid = UserInfo.getInstance().getUid();
            }
            String[] reqStrs = new String[]{index4GuessEnjoy + "", size4GuessEnjoy + "", uid};
            U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 105, R.string.Home_GetRecommends, reqStrs);
        } else {
            U4Android.infoToast(mContext, "暂无更多数据！", 0);
        }
    }


    /***
     * @param respData
     * @Title: responseDataDeal05
     * @see com.prilator.android.view.fragment.Fragment4Base#
     * responseDataDeal05(java.lang.String)
     */
    @Override
    protected void responseDataDeal05(String respData) {
        super.responseDataDeal05(respData);
        if (!U4Java.isEmpty(respData)) {
            try {
                U4Log.e("hl", "Home_GetRecommends:" + respData);
                List<BeanResp4HomeRecommend> beanResps = JSON.parseArray(respData, BeanResp4HomeRecommend.class);
                // An empty page after the first marks the end. An empty first page instead goes on
                // to build the adapter with no rows.
                if ((beanResps == null || beanResps.size() < 1) && index4GuessEnjoy > 1) {
                    U4Android.infoToast(mContext, "暂无更多数据！", 0);
                    isLoadedAllData4GuessEnjoy = true;
                    return;
                }

                for (BeanResp4HomeRecommend beanResp : beanResps) {
                    list4GuessEnjoy.add(beanResp);
                }

                // The adapter and its click listener are set only once. Later pages only need
                // notifyDataSetChanged because the adapter holds list4GuessEnjoy itself.
                if (adapter4GuessEnjoyView == null) {
                    adapter4GuessEnjoyView = new Adapter4GuessEnjoyView(mContext, R.layout.adapter_lady_idea_view,
                            list4GuessEnjoy);
                    view1GuessEnjoyListView.setAdapter(adapter4GuessEnjoyView);

                    view1GuessEnjoyListView.setOnItemClickListener(onItemClick4GuessEnjoy);
                }

                adapter4GuessEnjoyView.notifyDataSetChanged();

            } catch (Exception e) {
                U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
            }
        }
    }

    /**
     * @Title: view1MoreTimingGrabBtDeal
     * @param
     */
    private void view1MoreTimingGrabBtDeal() {
        U4Android.goToAct(mContext, LimitGrabAct.class, null, false);
    }

    /**
     * @Title: view1MoreGuessEnjoyBtDeal
     * @param
     */
    private void view1MoreGuessEnjoyBtDeal() {
        // This More button appends the next recommendation page in place instead of opening
        // another screen.
        loadData4Recommends();
    }

    /**
     * @Title: loadView4ResidueTime
     * @Description: 加载剩余时间
     * @param endDate
     */
    @SuppressLint("SimpleDateFormat")
    private void loadView4ResidueTime(String endDate) {
        // 1.获取当前系统的时间，得到最左后的倒计时的时间值
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The end date is parsed in the device's default time zone. Example: an end 90062
            // seconds away sets surplusTime to 90062, and the first tick shows 90061 as 01 01 01
            // 01.
            Date date4End = dateFormat.parse(endDate);
            Date date4Current = new Date();
            long timeValue = (date4End.getTime() - date4Current.getTime()) / 1000;
            if (timeValue > 0) {
                surplusTime = (int) timeValue;
            } else {
                // If the end is now or already past, the countdown starts from 100 * 1000 = 100000
                // seconds, and the first tick shows 99999 as 01 03 46 39. If parsing fails,
                // surplusTime keeps its previous value and the timer below still starts.
                surplusTime = 100 * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 2.初始化计时器
        if (timer != null) {
            // Cancelling any earlier timer means a second limit-buy reply does not run two
            // countdowns at once.
            timer.cancel();
        }
        timer = new Timer(true);

        // 3.绑定计时器
        timer.schedule(new ResidueTimeTask(), 1000, 1000);
    }

    /**
     * Runs on the Timer's daemon thread, so each tick is handed to the UI thread. surplusTime is
     * changed only there, and ticks after the fragment has left its activity do nothing.
     */
    class ResidueTimeTask extends TimerTask {

        @Override
        public void run() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The value is decremented before it is displayed. A countdown set to 5
                        // first shows 04, and the timer is cancelled right after 00 is shown.
                        surplusTime--;
                        residueTimeDeal(surplusTime);// 处理时间，并更改显示效果
                        if (surplusTime <= 0)
                            timer.cancel();
                    }
                });
            }
        }
    }

    /**
     * @Title: residueTimeDeal
     * @Description: 把剩余秒数显示为天-小时-分钟-秒（各取两位）
     * @param seconds
     */
    @SuppressLint("SetTextI18n")
    public void residueTimeDeal(int seconds) {
        // 获取天数-小时-分钟-秒
        int day = seconds / (24 * 60 * 60);
        // Splits the seconds into whole days, hours, minutes and the rest. With 90061: day = 90061
        // / 86400 = 1, hour = (90061 - 86400) / 3600 = 1, minute = (3661 - 3600) / 60 = 1, second
        // = 90061 % 60 = 1.
        int hour = (seconds - day * 60 * 60 * 24) / (60 * 60);
        int minute = (seconds - day * 60 * 60 * 24 - hour * 60 * 60) / 60;
        int second = seconds % 60;

        String dayStr;
        // Single digits get a leading zero, so each field reads as two characters, for example 7
        // becomes "07".
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = day + "";
        }

        String hourStr;
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = hour + "";
        }

        String minuteStr;
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }

        String secondStr;
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = second + "";
        }

        // substring(0, 2) keeps the first two characters of each padded value before it is shown.
        view1ResidueTime4DayView.setText(dayStr.substring(0, 2) + "");
        view1ResidueTime4HourView.setText(hourStr.substring(0, 2) + "");
        view1ResidueTime4MinuteView.setText(minuteStr.substring(0, 2) + "");
        view1ResidueTime4SecondView.setText(secondStr.substring(0, 2) + "");
    }

    /**
     * @Title: loadData4TopOtherView
     * @Description: 加载顶部分类对应的项目列表
     * @param id
     */
    private void loadData4TopOtherView(int id) {
        // The tab tap and the refresh reset the list before calling this; load-more keeps it.
        id4TopView = id;
        // The parameters are category id, page number and a page size of 10. responseDataDeal06
        // treats any page that does not hold exactly 10 rows as the last one.
        String[] reqStrs = new String[]{id + "", index4Other + "", "10"};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 106, R.string.Home_GetSpecialityProjects, reqStrs);
    }

    /***
     * @param respData
     * @Title: responseDataDeal06
     * @see com.prilator.android.view.fragment.Fragment4Base#
     * responseDataDeal06(java.lang.String)
     */
    @Override
    protected void responseDataDeal06(String respData) {
        super.responseDataDeal06(respData);
        if (!U4Java.isEmpty(respData)) {
            try {
                U4Log.e("hl", "Home_GetSpecialityProjects:" + respData);
                List<BeanResp4HomeSpecialityProject> beanResps = JSON.parseArray(respData,
                        BeanResp4HomeSpecialityProject.class);
                // An empty page ends paging and calls both notifyDidLoad and notifyDidMore,
                // because listState is not consulted on this path.
                if ((beanResps == null || beanResps.size() < 1)) {
                    U4Android.infoToast(mContext, "暂无更多数据！", 0);
                    isLoadedAllData4Other = true;
                    pullDownView.notifyDidLoad();
                    pullDownView.notifyDidMore();
                    return;
                }

                // A page with a count other than 10 marks the end, so onMore stops requesting. A
                // page of exactly 10 leaves paging open, and a later empty page then closes it.
                if (beanResps.size() != 10) {
                    isLoadedAllData4Other = true;
                }
                for (BeanResp4HomeSpecialityProject beanResp : beanResps) {
                    list4Other.add(beanResp);
                }

                adapter4Index1Other.notifyDataSetChanged();

                // Ends only the PullDownView state that matches the action recorded in listState,
                // whether a tab tap, a pull-down or a load-more.
                switch (listState) {
                    case 0:
                        pullDownView.notifyDidLoad();
                        break;

                    case 1:
                        pullDownView.notifyDidRefresh();
                        break;

                    case 2:
                        pullDownView.notifyDidMore();
                        break;
                }
            } catch (Exception e) {
                U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
            }
        }
    }

    /**
     * @return the topLayout
     */
    public LinearLayout getTopLayout() {
        return topLayout;
    }

    /**
     * @return the scrollView
     */
    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * @return the listView
     */
    public ListView getListView() {
        return listView;
    }

    /**
     * @Title: optstoreNum
     * @Description: 更新购物车数量的显示
     * @param
     */
    public void optStoreNum() {
        // Sums getTotal over every stored cart entry. For example, entries of 3 and 120 total 123,
        // which is shown as "99+".
        ArrayList<Model4Storage> ms = U4Storage.gainStoreList();
        int tatal = 0;
        for (Model4Storage m : ms) {
            tatal += m.getTotal();
        }
        // storeNumView is null until loadView has run, and this method is public.
        if (storeNumView != null) {
            storeNumView.setText(tatal + "");
            if (tatal < 1) {
                // INVISIBLE hides the badge when the total is below 1 but keeps its space in the
                // layout.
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

    /**
     * @Title: isExistView
     * @Description: 顶部分类中是否已有相同tag的控件
     * @param textView
     * @return
     */
    private boolean isExistView(TextView textView) {
        // Tabs match by tag string, so two tabs count as the same only when both position and
        // category id agree. Every child must be a TextView with a String tag.
        boolean isExist = false;
        String tag = (String) textView.getTag();
        for (int i = 0; i < topLayout.getChildCount(); i++) {
            TextView childView = (TextView) topLayout.getChildAt(i);
            String childTag = (String) childView.getTag();
            if (tag.equals(childTag)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }
}
