/*
 * Lists the current user's appointments on two swipeable tabs. Each tab is a pull-down list that
 * loads ten records per page with the User_GetRecivedAppoints request, sending "1" as the second
 * argument for the first tab and "-1" for the second. Selecting a tab, refreshing or scrolling for
 * more resets or advances that tab's page index. The reply handlers append rows, mark the tab
 * fully loaded on a short page and tell the pull view which gesture finished. Users whose type is
 * above zero can tick rows into the U4Appoint store and open a refusal reason dialog from a
 * top-right button. After a confirmation reply, the visible tab reloads from page 1.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.model.Model4Appoint;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4RecivedAppoint;
import com.sellelia.mrjapp.session.Session;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4Appoint;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4BossAppoint;
import com.sellelia.mrjapp.view.adapter.Adapter4BossAppoint02;
import com.sellelia.mrjapp.view.adapter.MainAdapter;
import com.sellelia.mrjapp.view.dialog.Dialog4RefuserAppointReason;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class BossAppointAct extends BaseAct4Mrj {
    List<View> views;
    /**
     * Static, so the selected tab carries across instances. onPageSelected sets it,
     * loadViewContent resets it to 0, and responseDataDeal03 reads it to decide which list to
     * reload.
     */
    public static int pageIndex=0;//记住当前页的位置，全局变量，这样才能记住
    @InjectView(id = R.id.MyAppoint_topBt0View)    TextView topBt0View;
    @InjectView(id = R.id.MyAppoint_topBt1View)    TextView topBt1View;

    TextView[]  topBtViews= new TextView[2];

    // 一条下划线的动画效果
    @InjectView(id = R.id.MyAppoint_noDataView)   LinearLayout noDataView;
    @InjectView(id = R.id.MyAppoint_cursorView)   ImageView cursorView;
    // 底部ViewPage和它的 Adapter
    @InjectView(id = R.id.MyAppoint_viewPager)   ViewPager viewPager;
    MainAdapter viewAdapter;


    /**
     * These list views, adapters and data lists are static and shared by every instance.
     * loadViewContent rebinds them to the current screen and clears only the first tab's data.
     */
    public static ListView page0ListView,page1ListView;
    public static Adapter4BossAppoint adapter4Page0List;
    public static Adapter4BossAppoint02 adapter4Page1List;
    public static List<BeanResp4RecivedAppoint> list4Page0= new ArrayList<BeanResp4RecivedAppoint>();
    public static  List<BeanResp4RecivedAppoint> list4Page1= new ArrayList<BeanResp4RecivedAppoint>();
    private PullDownView pullDown0View,pullDown1View;
    /**
     * 1-based page numbers sent with each request; onMore derives them from the current row count.
     */
    private int index4Page0=1,index4Page1=1;
    /**
     * Stays 0 until the first pull gesture on that tab, and 0 selects the first-load branch in the
     * reply handler. After that, the last gesture's value is kept, including for reloads caused by
     * tab switches.
     */
    private int list0State,list1State;//1:刷新， 2：加载
    /**
     * Set when a reply has fewer than ten rows or none. onMore then stops asking the server and
     * only closes its footer.
     */
    private boolean isLoadedAllData4Page0=false,isLoadedAllData4Page1=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext= this;
        this.loadContent4View(R.layout.act_boss_appoint);
    }
    @Override
    @SuppressLint("NewApi")
    public void loadOtherView() { super.loadOtherView();
        // The button is added only for user types above zero. The stored type string must parse as
        // an integer, or Integer.valueOf throws.
        topRightBtView.removeAllViews(); int userType= Integer.valueOf(UserInfo.getInstance().getType());
        if(userType>0){
            View view= LayoutInflater.from(mContext).inflate(R.layout.view_topright_bt, null);
            TextView btView= (TextView) view.findViewById(R.id.View_btView);
            btView.setText("退单");
            btView.setTextSize(14.0F);
            // setBackground needs API level 16, which is why the NewApi lint is suppressed.
            btView.setBackground(null);
            btView.setOnClickListener(onClick4Save);
            topRightBtView.addView(view);
        }

    }

    private  View.OnClickListener onClick4Save =new View.OnClickListener() {
        @Override
        public void onClick(View v) { BossAppointAct.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {//检查选择项
                    // An empty selection list shows a prompt; otherwise the refusal reason dialog
                    // opens.
                    ArrayList<Model4Appoint> ms= Session.getSessionArrayList("MODEL4APPOINTLIST");
                    if(ms!=null && ms.size()<1){ U4Android.infoDialog(mContext, "请至少选择一个预约");
                    }else{
                        new Dialog4RefuserAppointReason(mContext).show();
                    }
                }
            });
        }
    };
    public void loadViewContent() {
        super.loadViewContent();
        this.setTopTitle("我的预约");
        topBtViews[0]= topBt0View;
        topBtViews[1]= topBt1View;
        //----------------------------- 底部的ViewPage填充View集合
        List<Integer> layoutIds= new ArrayList<Integer>();
         // Position 0 is the first tab and position 1 the second. This order must match topBtViews
         // and the indexes handled in onPageSelected.
         layoutIds.add(0,R.layout.viewpage4myappoint0);
         layoutIds.add(1,R.layout.viewpage4myappoint1);

        this.views= new ArrayList<View>();
        for(Integer layoutId:layoutIds){
            views.add(LayoutInflater.from(mContext).inflate(layoutId, null));
        }
        viewAdapter= new MainAdapter(views);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(new ViewOnPageChangeListener());
        viewPager.setCurrentItem(0);
        // ----------------------------顶部的TextView点击事件，哪个处于选择状态 --------------------------
        for(int i = 0; i< topBtViews.length; i++){
            // Each tab's index is stored as its tag, so one shared listener can move the pager to
            // that page.
            topBtViews[i].setTag(Integer.valueOf(i));
            topBtViews[i].setOnClickListener(topBtOnClick);
        }
        this.optViewTopViewDefaultState();

        pullDown0View = (PullDownView) views.get(0).findViewById(R.id.MyAppoint_page0ListView);
        pullDown1View = (PullDownView) views.get(1).findViewById(R.id.MyAppoint_page1ListView);
        pullDown0View.setOnPullDownListener(pullDown0Listener);
        pullDown1View.setOnPullDownListener(pullDown1Listener);

        page0ListView= pullDown0View.getListView();
        page1ListView= pullDown1View.getListView();
        adapter4Page0List= new Adapter4BossAppoint(mContext, R.layout.adapter_boss_appoint, list4Page0);
        page0ListView.setAdapter(adapter4Page0List);
        page0ListView.setOnItemClickListener(onItemClick);
        adapter4Page1List= new Adapter4BossAppoint02(mContext, R.layout.adapter_boss_appoint, list4Page1);
        page1ListView.setAdapter(adapter4Page1List);
        page1ListView.setOnItemClickListener(onItemClick);
        //设置滑动到最后自动加载更多
        pullDown0View.enableAutoFetchMore(true,1);
        pullDown1View.enableAutoFetchMore(true,1);

        // Resets the first tab to page 1 before the first load, because the static list may still
        // hold rows from an earlier instance. It then calls U4Appoint.initStore, the same call
        // made after a confirmation reply.
        pageIndex=0; list4Page0.clear(); index4Page0=1; isLoadedAllData4Page0=false;this.loadDate4Page0();
        U4Appoint.initStore();
    }
    @Override
    public void setViewListener() {
        super.setViewListener();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);    }
    @Override
    protected void backBtDeal() { super.backBtDeal();
    }

    /**
     * Shows the pager when size is positive; otherwise it hides the pager and shows the no-data
     * layout.
     */
    private void noDataNotice(int size){
        if(size>0){
            this.viewPager.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }else{
            this.viewPager.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    // 点击两个选项卡文本时的监听器
    private View.OnClickListener topBtOnClick= new View.OnClickListener() {
        @Override
        public void onClick(View v) { int index= Integer.valueOf(v.getTag().toString().trim());
             // The tag set in loadViewContent is read back as the page index. Changing the pager's
             // page fires onPageSelected, which reloads the tab and highlights its title.
             viewPager.setCurrentItem(index);
        }
    };

    /**
     * Colors the tab at index pink and every other tab grey.
     */
    private void optViewTopBtViewsStateByIndex(int index){
        for(int i=0;i<topBtViews.length;i++){
            TextView textView= topBtViews[i];
            if(i==index){//设置选中的状态
                textView.setTextColor(0xfff178af); }else{//设置其他的状态
                    textView.setTextColor(0xff888888);
                }
        }

    }
    // 用于初始化滑动的视图View图片,为整屏分两份，页面视图滑下两份TextView就滑下一分
    private void optViewTopViewDefaultState(){
       //设置初始选择的页视图
        this.optViewTopBtViewsStateByIndex(0);
        viewPager.setCurrentItem(0);
        //下划线初始化的设置
        int imgWidth= BitmapFactory.decodeResource(getResources(), R.drawable.line_pink_img).getWidth();
        // Centers the cursor image under the first tab: a quarter of the screen width minus half
        // the image width. For example, a 1080 px screen and a 100 px image give 270 - 50 = 220.
        int cursorX= U4Device.widthPixels/2/2-imgWidth/2;
        Matrix matrix= new Matrix();
        matrix.postTranslate(cursorX, 0);//就是将初始化位移到屏幕上的初始位置
        cursorView.setImageMatrix(matrix);
    }

    //-----------------------------------------------------------------------
    // 第1个View--（发送给我的）-----------------------------------
    PullDownView.OnPullDownListener pullDown0Listener= new PullDownView.OnPullDownListener() {
        @Override
        public void onRefresh() {list0State=1;
            // A refresh restarts the tab: the list is emptied and redrawn at once, the loaded-all
            // flag is cleared, and page 1 is requested.
            list4Page0.clear(); adapter4Page0List.notifyDataSetChanged(); index4Page0=1;isLoadedAllData4Page0=false;
            loadDate4Page0();
        }
        @Override
        public void onMore() { list0State=2;
            if(isLoadedAllData4Page0){
                pullDown0View.notifyDidMore();
            }else{
                // The next page comes from the row count at ten rows per page; for example, 20
                // rows give page 3. The count is a multiple of ten here, because any short page
                // has already set the loaded-all flag.
                index4Page0=(list4Page0.size()/10)+1;
                loadDate4Page0();
            }
        }
    };


    //点击选择预约事件
    private AdapterView.OnItemClickListener onItemClick= new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows can be ticked only for user types above zero, the same rule that shows the
            // refusal button.
            int userType= Integer.valueOf(UserInfo.getInstance().getType());
            if(userType>0){
                // Relies on the row layout: the row's third child is a LinearLayout whose tag
                // holds the row's record and whose first child is the check image, tagged 0 or 1.
                LinearLayout layout1= (LinearLayout)((LinearLayout) view).getChildAt(2);
                ImageView imageView=(ImageView) layout1.getChildAt(0);
                BeanResp4RecivedAppoint beanResp= (BeanResp4RecivedAppoint) layout1.getTag();
                if(beanResp!=null){
                    Model4Appoint model4Appoint= new Model4Appoint();
                    model4Appoint.setId(beanResp.getId());
                    // Tag 0 means unticked, so the record's id goes into the U4Appoint store and
                    // the image switches to ticked. Tag 1 reverses both steps. Only the id is
                    // copied into Model4Appoint.
                    int tag= Integer.valueOf(imageView.getTag().toString());
                    if(tag==0){
                        U4Appoint.putInStore(model4Appoint);
                        imageView.setTag(1);
                        imageView.setImageResource(R.drawable.check_img_1);
                    }else{
                        U4Appoint.takeOutStore(model4Appoint);
                        imageView.setTag(0);
                        imageView.setImageResource(R.drawable.check_img_0);
                    }
                }

            }
        }
    };
    private void loadDate4Page0(){
        String uid= UserInfo.getInstance().getUid();
        // The arguments are the user id, "1" (the second tab sends "-1" here), the page number and
        // a page size of 10. Request code 101 matches responseDataDeal01, which fills this tab.
        String[] reqStrs= {uid,"1",index4Page0+"","10"};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_GetRecivedAppoints, reqStrs);
    }
    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "User_GetSendedAppoints:" + respData);
            List<BeanResp4RecivedAppoint> beanResps = JSON.parseArray(respData, BeanResp4RecivedAppoint.class);
            // With no rows, the tab is marked fully loaded and both the load and more indicators
            // are closed, because this reply may answer either a first load or a scroll for more.
            if (beanResps == null || beanResps.size() < 1) {
                U4Android.infoToast(mContext, "暂无更多数据！", 0);
                isLoadedAllData4Page0 = true;
                pullDown0View.notifyDidLoad();
                pullDown0View.notifyDidMore();
            } else {
                // A page of any size other than ten, such as 7 rows, is treated as the last page.
                if (beanResps.size() != 10) {
                    isLoadedAllData4Page0 = true;
                }
                for (BeanResp4RecivedAppoint beanResp : beanResps) {
                    list4Page0.add(beanResp);
                }
                adapter4Page0List.notifyDataSetChanged();
                // Tells the pull view which gesture finished. Only the first load (state 0) also
                // updates the no-data view.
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
                }
            }
        }catch(Exception e){
            // Any exception, such as a parse failure on malformed JSON, shows the generic
            // response-error toast and adds no rows.
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }
    // 第2个View--（已预约）-----------------------------------
    PullDownView.OnPullDownListener pullDown1Listener= new PullDownView.OnPullDownListener() {
        // The second tab uses the same refresh and paging rules, applied to its own list, page
        // index and loaded-all flag.
        @Override
        public void onRefresh() { list1State=1;
            list4Page1.clear(); adapter4Page1List.notifyDataSetChanged(); index4Page1=1;isLoadedAllData4Page1=false;
            loadDate4Page1();
        }
        @Override
        public void onMore() { list1State=2;
            if(isLoadedAllData4Page1){
                pullDown1View.notifyDidMore();
            }else{
                index4Page1=(list4Page1.size()/10)+1;
                loadDate4Page1();
            }
        }
    };

    private void loadDate4Page1(){
        String uid= UserInfo.getInstance().getUid();
        // Same as the first tab's request except for "-1" as the second argument and request code
        // 102, which matches responseDataDeal02.
        String[] reqStrs= {uid,"-1",index4Page1+"","10"};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.User_GetRecivedAppoints, reqStrs);
    }
    @Override
    protected void responseDataDeal02(String respData) { super.responseDataDeal02(respData);
        // Mirrors responseDataDeal01 for the second tab's list, flag and pull view.
        try {
            U4Log.e("hl", "预约列表:"+respData);
            List<BeanResp4RecivedAppoint> beanResps = JSON.parseArray(respData, BeanResp4RecivedAppoint.class);
            if(beanResps==null ||beanResps.size()<1){
                U4Android.infoToast(mContext, "暂无更多数据！", 0);
                isLoadedAllData4Page1=true; pullDown1View.notifyDidLoad();
                pullDown1View.notifyDidMore();
            }else{
                if (beanResps.size() != 10) {
                    isLoadedAllData4Page1 = true;
                }
                for (BeanResp4RecivedAppoint beanResp : beanResps) {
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
                }
            }
        }catch(Exception e){
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }
    @Override
    protected void responseDataDeal03(String respData) { super.responseDataDeal03(respData);
        U4Log.e("hl", "User_ConfirmAppoint:"+respData);
        U4Android.infoToast(mContext, "预约确认成功!", 0);
        // After a confirmation, initStore is called again, and only the tab named by pageIndex is
        // emptied and reloaded from page 1.
        U4Appoint.initStore();
        if(pageIndex==0){
            list4Page0.clear(); index4Page0=1;isLoadedAllData4Page0=false;
            loadDate4Page0(); adapter4Page0List.notifyDataSetInvalidated();
        }else{
            list4Page1.clear(); index4Page1=1;isLoadedAllData4Page1=false;
            loadDate4Page1(); adapter4Page1List.notifyDataSetInvalidated();
        }
    }
//-----------------------------------------------------------------------
// ViewPage的状态监听器
class ViewOnPageChangeListener implements ViewPager.OnPageChangeListener{
    /**
     * startX is the first tab's offset and endX is half the screen width, one tab's width; on a
     * 1080 px screen the cursor slides 540 px.
     */
    private int startX=0, endX= U4Device.widthPixels/2;
    @Override
    public void onPageScrollStateChanged(int arg0) {} @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) { }
    @Override
    public void onPageSelected(int index) { Animation animation= null;
        // Every selection empties that tab and reloads it from page 1, so returning to a tab
        // always fetches it again. The pager has only two pages, so index here is 0 or 1.
        switch(index){
            case 0:
                 pageIndex=0;
                animation = new TranslateAnimation(endX, startX, 0.0f, 0.0f);
                list4Page0.clear(); index4Page0=1;isLoadedAllData4Page0=false;
                loadDate4Page0();
                break;
            case 1:
                pageIndex=1;
                animation = new TranslateAnimation(startX, endX, 0.0f, 0.0f);
                list4Page1.clear(); index4Page1=1;isLoadedAllData4Page1=false;
                loadDate4Page1();
                break;
        }
        animation.setFillAfter(true);// true:图片停在动画结束位置
        animation.setDuration(300);
        cursorView.startAnimation(animation);//开始上面方向的动画
        optViewTopBtViewsStateByIndex(index);//更改选项卡文本的选中状态
    }
}

}
