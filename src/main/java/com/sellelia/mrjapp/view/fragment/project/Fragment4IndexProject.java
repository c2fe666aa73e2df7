/*
 * Shows two paged lists of beauty project items, one per ViewPager page, with a keyword search box
 * above them. loadView must run before loadViewContent, because it builds the pages, adapters and
 * pull-down views that every loader and response handler uses. Each page keeps its own list, next
 * page number, all-loaded flag and callback state. Initial loads, page switches, pull-to-refresh,
 * load-more and the search button all reset or advance that state and then call a plain or search
 * loader. Page-0 requests carry code 101 and page-1 requests code 102, and responseDataDeal01 and
 * responseDataDeal02 append the parsed items to page 0 and page 1.
 */
package com.sellelia.mrjapp.view.fragment.project;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.fragment.Fragment4Base;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.project.ProjectDetailAct;
import com.sellelia.mrjapp.bean.respond.beauty.BeanResp4BeautyFaceBody;
import com.sellelia.mrjapp.utils.U4Filter;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4BeautyFaceBody;
import com.sellelia.mrjapp.view.adapter.MainAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容-》项目
 */

public class Fragment4IndexProject extends Fragment4Base
{
    /**顶部的搜索框*/
    EditText seekInfoView;

    /**顶部的搜索按钮*/
    TextView seekBtView;

    /**顶部的需要使用的两个textView*/
    TextView topBt0View;
    TextView topBt1View;

    /**顶部的两个TextView集合*/
    TextView[] topBtViews = new TextView[2];

    /** 滚动条 */
    ImageView cursorView;

    /** 当前页码 */
    int currIndex = 0;

    /** 页面两个视图的page集合 */
    List<View> views;

    /** 页面两个视图的page集合 的适配器*/
    MainAdapter viewAdapter;

    /** 主页面的ViewPager*/
    ViewPager viewPager;


    /**page0或page1的数据集合*/
    private List<BeanResp4BeautyFaceBody> list4Page0 = new ArrayList<>();
    private List<BeanResp4BeautyFaceBody> list4Page1 = new ArrayList<>();

    /**page0或page1的listView的适配器*/
    private Adapter4BeautyFaceBody adapter4Page0List;
    private Adapter4BeautyFaceBody adapter4Page1List;

    /**page0或page1的对应的下拉刷新控件*/
    private PullDownView pullDown0View;
    private PullDownView pullDown1View;

    /**
     * The 1-based page number sent with the next request for each list; it is reset to 1 before
     * reloads and recomputed from the list size in onMore.
     */
    private int index4Page0 = 1;
    private int index4Page1 = 1;

    /**
     * Set once a response returns fewer than 10 items or none; onMore then only closes the spinner
     * instead of requesting again.
     */
    private boolean isLoadedAllData4Page0 = false;
    private boolean isLoadedAllData4Page1 = false;

    private ListView page0ListView;
    private ListView page1ListView;
    private LinearLayout ll_project;

    /**替换后的关键字*/
    private String info;

    /**page0或page1的下拉刷新callBack的标志*/
    private int list0State;
    /**
     * For both flags, 0 means the response answers with notifyDidLoad, 1 with notifyDidRefresh and
     * 2 with notifyDidMore; the response handlers read whatever value was set last.
     */
    private int list1State;

    public static Fragment4IndexProject fipt;

    /**
     * Cleans the keyword and restarts only the list on the current page (currIndex), using the
     * search loader.
     */
    private View.OnClickListener onClick4SeekBt = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            info = seekInfoView.getText().toString().toString();
            // The cleaned keyword is kept in info, so after any search the empty-result handlers
            // show the search-result dialog, even if the box is later cleared.
            info = U4Filter.filterSpecialChar(info);//过滤特殊字符
            if (info.indexOf(" ") != -1)//过滤所有的空格
            {
                info = info.replaceAll(" ", "");
            }
            // The cleaned text is written back because loadDate4Page10 and loadDate4Page11 read
            // the keyword from the edit box, not from info.
            seekInfoView.setText(info);
            if (U4Java.isEmpty(info))
            {
                U4Android.infoDialog(mContext, "输入内容不能为空");
            }else
            {
                if (currIndex == 0)
                {
                    index4Page0 = 1;
                    list4Page0.clear();
                    isLoadedAllData4Page0 = false;
                    adapter4Page0List.notifyDataSetChanged();
                    // The final value 2 is what the response handler sees, so a search result is
                    // acknowledged with notifyDidMore.
                    list0State = 0;
                    list0State=2;
                    loadDate4Page10();
                }else
                {
                    index4Page1 = 1;
                    list4Page1.clear();
                    isLoadedAllData4Page1 = false;
                    adapter4Page1List.notifyDataSetChanged();
                    list1State = 0;
                    list1State=2;
                    loadDate4Page11();
                }
            }
        }
    };

    /** 顶部两个按钮的点击事件 */
    private View.OnClickListener topBtOnClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The tag is the Integer index (0 or 1) set in loadView, so the tapped button selects
            // the matching page.
            int index = Integer.valueOf(v.getTag().toString().trim());
            viewPager.setCurrentItem(index);
        }
    };

    /**page0的ListView的下拉回调*/
    PullDownView.OnPullDownListener pullDown0Listener=new PullDownView.OnPullDownListener()
    {
        @Override
        public void onRefresh()
        {
            // A refresh empties the list and starts again at page 1, using the search loader
            // whenever the box holds any text.
            list0State=1;
            list4Page0.clear();
            adapter4Page0List.notifyDataSetChanged();
            index4Page0=1;
            isLoadedAllData4Page0=false;
            String seekInfo=seekInfoView.getText().toString();
            if (U4Java.isEmpty(seekInfo))
            {
                loadDate4Page0();
            }else
            {
                loadDate4Page10();
            }
        }

        @Override
        public void onMore()
        {
            list0State=2;
            if (isLoadedAllData4Page0)//判断是否加载完所有数据
            {
                pullDown0View.notifyDidMore();
            }else
            {
                // The next page comes from how many items are loaded, at 10 per request: 20 items
                // gives 20/10+1 = 3. A short last batch has already set the all-loaded flag.
                index4Page0=list4Page0.size()/10+1;
                String seekInfo=seekInfoView.getText().toString();
                if (U4Java.isEmpty(seekInfo))
                {
                    loadDate4Page0();
                }else
                {
                    loadDate4Page10();
                }
            }
        }
    };

    /**page1的ListView的下拉回调*/
    PullDownView.OnPullDownListener pullDown1Listener=new PullDownView.OnPullDownListener()
    {
        // Same as the page-0 listener, but it works on page 1's list, flags and loaders.
        @Override
        public void onRefresh()
        {
            list1State=1;
            list4Page1.clear();
            adapter4Page1List.notifyDataSetChanged();
            index4Page1=1;
            isLoadedAllData4Page1=false;
            String seekInfo=seekInfoView.getText().toString();
            if (U4Java.isEmpty(seekInfo))
            {
                loadDate4Page1();
            }else
            {
                loadDate4Page11();
            }
        }

        @Override
        public void onMore()
        {
            list1State=2;
            if (isLoadedAllData4Page1)//判断是否加载完所有数据
            {
                pullDown1View.notifyDidMore();
            }else
            {
                index4Page1=list4Page1.size()/10+1;
                String seekInfo=seekInfoView.getText().toString();
                if (U4Java.isEmpty(seekInfo))
                {
                    loadDate4Page1();
                }else
                {
                    loadDate4Page11();
                }
            }
        }
    };

    /**任意page的listView的ItemClick回调*/
    private AdapterView.OnItemClickListener onItemClick=new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The row must be a LinearLayout whose second child is a LinearLayout, and that
            // child's first child must carry the product id as a String tag; a different row
            // layout makes these casts fail.
            LinearLayout rootLayout= (LinearLayout) view;
            LinearLayout layout1= (LinearLayout) rootLayout.getChildAt(1);
            String productId= (String) layout1.getChildAt(0).getTag();
            U4Log.e("hl","productId:"+productId);
            Bundle data=new Bundle();
            // The id goes to ProjectDetailAct under the key "PRODUCTID".
            data.putString("PRODUCTID",productId);
            U4Android.goToAct(mContext,ProjectDetailAct.class,data,false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The inflated view is kept and reused, so returning to the fragment does not rebuild the
        // layout or lose its state.
        if (view == null)//保证页面不会被经常更新
        {
            view = inflater.inflate(R.layout.fragment_index_project, null);
        }
        // A view can have only one parent, so a reused view is detached from its old container
        // before it is returned.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null)
        {
            viewGroup.removeView(view);
        }
        return view;
    }

    @Override
    public void loadView()
    {
        seekInfoView=(EditText) view.findViewById(R.id.Project_seekInfoView);
        seekBtView=(TextView) view.findViewById(R.id.Project_seekBtView);

        seekBtView.setOnClickListener(onClick4SeekBt);

        topBt0View=(TextView) view.findViewById(R.id.Project_topBt0View);
        topBt1View=(TextView) view.findViewById(R.id.Project_topBt1View);

        cursorView=(ImageView) view.findViewById(R.id.Project_cursorView);
        viewPager=(ViewPager) view.findViewById(R.id.Project_viewPager);
        ll_project = (LinearLayout) view.findViewById(R.id.ll_project);

        topBtViews[0]=topBt0View;
        topBtViews[1]=topBt1View;

        // The list order fixes which layout is page 0 and which is page 1, matching the indices
        // used by the loaders and the page listener.
        List<Integer> layoutIds=new ArrayList<>();
        layoutIds.add(0,R.layout.viewpage4project0);
        layoutIds.add(1,R.layout.viewpage4project1);

        views=new ArrayList<>();

        for (Integer layoutId : layoutIds)
        {
            views.add(LayoutInflater.from(getActivity()).inflate(layoutId, null));
        }

        viewAdapter=new MainAdapter(views);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(new View3OnPageChangeListener());
        viewPager.setCurrentItem(0);//设置页面初始在第一个视图

        // Each button's tag is its array index, which topBtOnClick parses back into the page
        // number.
        for (int i=0;i<topBtViews.length;i++)
        {
            topBtViews[i].setTag(i);
            topBtViews[i].setOnClickListener(topBtOnClick);
        }
        /**优化ListView顶部的视图状态*/
        optView3TopViewDefaultState();

        // Each pull-down view is looked up inside its own page's inflated layout, not in the
        // fragment's root view.
        pullDown0View= (PullDownView) views.get(0).findViewById(R.id.Project_page0ListView);
        pullDown1View= (PullDownView) views.get(1).findViewById(R.id.Project_page1ListView);
        pullDown0View.setOnPullDownListener(pullDown0Listener);
        pullDown1View.setOnPullDownListener(pullDown1Listener);
        page0ListView=pullDown0View.getListView();
        page1ListView=pullDown1View.getListView();

        // The adapters wrap the same list objects that the response handlers fill, so
        // notifyDataSetChanged is enough to show new items.
        adapter4Page0List = new Adapter4BeautyFaceBody(mContext, R.layout.adapter_beauty_facebody, list4Page0);
        page0ListView.setAdapter(adapter4Page0List);
        page0ListView.setOnItemClickListener(onItemClick);

        adapter4Page1List = new Adapter4BeautyFaceBody(mContext, R.layout.adapter_beauty_facebody, list4Page1);
        page1ListView.setAdapter(adapter4Page1List);
        page1ListView.setOnItemClickListener(onItemClick);

        pullDown0View.enableAutoFetchMore(true,1);
        pullDown1View.enableAutoFetchMore(true,1);

        /**优化ListView顶部的视图状态*/
        optView3TopViewDefaultState();
    }

    @Override
    public void loadViewContent()
    {
        // Only page 0 is loaded here, with state 0 so its response calls notifyDidLoad; page 1
        // loads when it is selected.
        super.loadViewContent();
        list0State=0;
        list1State=0;
        list4Page0.clear();
        adapter4Page0List.notifyDataSetChanged();
        index4Page0=1;
        isLoadedAllData4Page0=false;
        loadDate4Page0();
    }

    /**
     * 根据索引设置顶部按钮的文字颜色*/
    private void optView3TopBtViewsStateByIndex(int index)
    {
        // The selected button gets the status_text color and the other gets the pink theme color.
        for (int i=0;i<topBtViews.length;i++)
        {
            TextView btView=topBtViews[i];
            if (i==index)
            {
                btView.setTextColor(mContext.getResources().getColor(R.color.status_text));
            }else
            {
                btView.setTextColor(mContext.getResources().getColor(R.color.theme_pink_text_color));
            }
        }
    }

    /**优化ListView顶部的视图状态*/
    private void optView3TopViewDefaultState()
    {
        optView3TopBtViewsStateByIndex(0);
        viewPager.setCurrentItem(0);
        /** 初始化动画  */
        Matrix matrix=new Matrix();
        // The bitmap is decoded only to read its width, so the cursor can be centred.
        int imgWidth= BitmapFactory.decodeResource(getResources(), R.drawable.line_pink_img).getWidth();
        // Integer arithmetic: with widthPixels 1080 and an image 60 wide, 1080/8 = 135, times 3 =
        // 405, minus 30 gives an offset of 375.
        int x1=U4Device.widthPixels/8*3-imgWidth/2;
        matrix.postTranslate(x1,0);
        cursorView.setImageMatrix(matrix);
    }

    /**
     * 加载数据
     */
    private void loadDate4Page0()
    {
        // Slot 0 is left null; slot 2 is "1" here and "2" in loadDate4Page1, which is all that
        // separates the two pages' plain requests; slot 4 is the page size of 10.
        String reqStrs[]=new String[5];
        reqStrs[1]="0";
        reqStrs[2]="1";
        reqStrs[3]=index4Page0+"";
        reqStrs[4]="10";
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Product_GetProjectList, reqStrs);
    }

    /**
     * 处理页面请求到的结果
     */
    @Override
    protected void responseDataDeal01(String respData)
    {
        super.responseDataDeal01(respData);
        try
        {
            U4Log.e("hl", "Product_GetProjectList:" + respData);
            List<BeanResp4BeautyFaceBody> beanResps = JSON.parseArray(respData, BeanResp4BeautyFaceBody.class);
            if (beanResps != null && beanResps.size() >= 1)
            {
                // Any batch not exactly 10 long marks the list complete; the later size<10 check
                // covers the same short-batch case again after the pull-down view is notified.
                if (beanResps.size()!=10)
                {
                    isLoadedAllData4Page0=true;
                }
                // Items are appended, not replaced, so load-more pages build on the list; callers
                // that start over clear it first.
                for (BeanResp4BeautyFaceBody beanResp : beanResps)
                {
                    list4Page0.add(beanResp);
                }
                adapter4Page0List.notifyDataSetChanged();
                switch (list0State)
                {
                    case 0:
                        pullDown0View.notifyDidLoad();
                        break;
                    case 1:
                        pullDown0View.notifyDidRefresh();
                        break;
                    case 2:
                        pullDown0View.notifyDidMore();
                        break;
                }
                if (beanResps.size()<10)
                {
                    isLoadedAllData4Page0=true;
                }
            }else
            {
                // An empty or null result shows a dialog if a search keyword was ever applied and
                // a toast otherwise, then marks the list complete and closes both the load and the
                // more indicators.
                if (!U4Java.isEmpty(info))
                {
                    U4Android.infoDialog(mContext,"搜索结果为空");
                }else
                {
                    U4Android.infoToast(mContext,"暂无更多数据！",Toast.LENGTH_SHORT);
                }
                isLoadedAllData4Page0=true;
                pullDown0View.notifyDidLoad();
                pullDown0View.notifyDidMore();
            }
        } catch (Exception e)
        {
            U4Android.infoToast(mContext,mContext.getResources().getString(R.string.HttpResdDataError),Toast.LENGTH_SHORT);
        }
    }

    private void loadDate4Page1()
    {
        String reqStrs[]=new String[5];
        reqStrs[1]="0";
        reqStrs[2]="2";
        reqStrs[3]=index4Page1+"";
        reqStrs[4]="10";
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.Product_GetProjectList, reqStrs);
    }

    /**
     * 处理页面请求到的结果
     */
    @Override
    protected void responseDataDeal02(String respData)
    {
        super.responseDataDeal02(respData);

        try
        {
            List<BeanResp4BeautyFaceBody> beanResps = JSON.parseArray(respData, BeanResp4BeautyFaceBody.class);
            // Follows responseDataDeal01 for page 1. On an empty result the toast is always shown,
            // and the search dialog is shown as well when info is non-empty.
            if (beanResps != null && beanResps.size() >= 1)
            {
                if (beanResps.size()!=10)
                {
                    isLoadedAllData4Page1=true;
                }
                for (BeanResp4BeautyFaceBody beanResp : beanResps)
                {
                    list4Page1.add(beanResp);
                }
                adapter4Page1List.notifyDataSetChanged();
                switch (list1State)
                {
                    case 0:
                        pullDown1View.notifyDidLoad();
                        break;
                    case 1:
                        pullDown1View.notifyDidRefresh();
                        break;
                    case 2:
                        pullDown1View.notifyDidMore();
                        break;
                }
                if (beanResps.size()<10)
                {
                    isLoadedAllData4Page1=true;
                }
            }else
            {
                if (!U4Java.isEmpty(info))
                {
                    U4Android.infoDialog(mContext,"搜索结果为空");
                }
                U4Android.infoToast(mContext,"暂无更多数据！",Toast.LENGTH_SHORT);

                isLoadedAllData4Page1=true;
                pullDown1View.notifyDidLoad();
                pullDown1View.notifyDidMore();
            }
        } catch (Exception e)
        {
            U4Android.infoToast(mContext,mContext.getResources().getString(R.string.HttpResdDataError),Toast.LENGTH_SHORT);
        }
    }

    /**
     * The search variant uses six slots: the keyword is in slot 3, the page number in slot 4 and
     * the size in slot 5, and it goes to the Product_GetProjectList3 endpoint with the same
     * request code as the plain page-0 load.
     */
    private void loadDate4Page10()
    {
        String seekInfo=seekInfoView.getText().toString();
        U4Log.e("hl","seekInfo:"+seekInfo);
        String reqStrs[]=new String[6];
        reqStrs[1]="0";
        reqStrs[2]="1";
        reqStrs[3]=seekInfo;
        reqStrs[4]=index4Page0+"";
        reqStrs[5]="10";
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Product_GetProjectList3,reqStrs);
    }

    /**
     * Page-1 search: slot 2 is "2", the page number comes from index4Page1, and the request uses
     * code 102.
     */
    private void loadDate4Page11()
    {
        String seekInfo=seekInfoView.getText().toString();
        String reqStrs[]=new String[6];
        reqStrs[1]="0";
        reqStrs[2]="2";
        reqStrs[3]=seekInfo;
        reqStrs[4]=index4Page1+"";
        reqStrs[5]="10";
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.Product_GetProjectList3,reqStrs);
    }

    /**
     * 顶部按钮切换页面监听器
     */
    class View3OnPageChangeListener implements ViewPager.OnPageChangeListener
    {

        /**
         * 偏移量
         */
        private int x1 = 0;
        private int x2 = U4Device.widthPixels / 4;

        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        @Override
        public void onPageSelected(int index)
        {
            // Only indices 0 and 1 create an animation; the adapter holds exactly those two pages.
            Animation animation = null;
            switch (index)
            {
                case 0:
                    ll_project.setBackgroundResource(R.drawable.mr_icon);
                    animation = new TranslateAnimation(x2, x1, 0, 0);
                    /**清空数据，重置数据状态，判断情况加载数据*/
                    list4Page0.clear();
                    adapter4Page0List.notifyDataSetInvalidated();
                    index4Page0 = 1;
                    isLoadedAllData4Page0 = false;
                    // currIndex is updated only here, and the search button uses it to decide
                    // which list to restart.
                    currIndex = 0;
                    if (U4Java.isEmpty(seekInfoView.getText().toString()))
                    {
                        loadDate4Page0();
                    }else
                    {
                        loadDate4Page10();
                    }
                    break;
                case 1:
                    ll_project.setBackgroundResource(R.drawable.mt_icon);
                    animation = new TranslateAnimation(x1, x2, 0, 0);
                    /**清空数据，重置数据状态，判断情况加载数据*/
                    list4Page1.clear();
                    adapter4Page1List.notifyDataSetInvalidated();
                    index4Page1 = 1;
                    isLoadedAllData4Page1 = false;
                    currIndex = 1;
                    if (U4Java.isEmpty(seekInfoView.getText().toString()))
                    {
                        loadDate4Page1();
                    }else
                    {
                        loadDate4Page11();
                    }
                    break;
                default:
                    break;
            }
            // The 300 ms translation keeps its end position, so the cursor stays under the
            // selected button.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            cursorView.startAnimation(animation);

            //两个bt的优化
            optView3TopBtViewsStateByIndex(index);
        }
    }
}
