/*
 * Shows a three-tab favourites screen: three inflated page layouts sit in a ViewPager, three
 * header text views act as tabs, and a pink cursor image slides under the selected tab. Tapping a
 * tab only sets the pager's current item; the page-change listener then animates the cursor from
 * the previous tab's third of the screen to the new one, recolours the tabs and sends that page's
 * HTTP request. The three requests carry codes 101, 102 and 103, and each code has its own
 * responseDataDeal override below, which logs the reply. currIndex is the state shared between
 * selections, remembering the previous page so the animation starts from the right place.
 */
package com.sellelia.mrjapp.act.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.MainAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectListAct extends BaseAct4Mrj {

	@BaseAct.InjectView(id=R.id.Collect_topBt0View)
	TextView topBt0View;
	@BaseAct.InjectView(id=R.id.Collect_topBt1View)
	TextView topBt1View;
	@BaseAct.InjectView(id=R.id.Collect_topBt2View)
	TextView topBt2View;
	/**
	 * Filled in loadViewContent from the three injected tabs; array index equals page index, which
	 * both the click tag and the colour loop rely on.
	 */
	TextView[] topBtViews = new TextView[3];
	
	@BaseAct.InjectView(id=R.id.Collect_viewPager)
	ViewPager viewPager ;
	@BaseAct.InjectView(id=R.id.Collect_cursorView)
	ImageView cursorView;
	
	MainAdapter viewAdapter;
	List<View> views;
	
	/**
	 * Page selected before the latest change; onPageSelected reads it to choose the animation's
	 * start offset and then overwrites it.
	 */
	int currIndex = 0;
	
	ListView page0ListView;
	ListView page1ListView;
	ListView page2ListView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        loadContent4View(R.layout.act_collect_list);
    }

    /**加载其他试图*/
    @Override
    public void loadOtherView() {
    	super.loadOtherView();
    	// Empties the header's right-side button area so this screen shows no extra button there.
    	topRightBtView.removeAllViews();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("我的收藏");
        topBtViews[0] = topBt0View; topBtViews[1] = topBt1View; topBtViews[2] = topBt2View;
        
        // The order of this list fixes page order: the layout at position 0 becomes pager page 0,
        // and so on.
        List<Integer> layoutIds = new ArrayList<Integer>();
        layoutIds.add(0, R.layout.viewpage4collect0); layoutIds.add(1, R.layout.viewpage4collect1); layoutIds.add(2, R.layout.viewpage4collect2);
        views = new ArrayList<View>();
        for (Integer layoutId : layoutIds) {
    		views.add(LayoutInflater.from(mContext).inflate(layoutId, null));
		}
        viewAdapter = new MainAdapter(views);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(new ViewOnPageChangeListener());
        
        viewPager.setCurrentItem(0);
        // Page 0 is requested directly because setting the pager to the page it already shows does
        // not report a page change to the listener.
        loadDate4Page0();
        for (int i = 0; i < topBtViews.length; i++) {
			// The tag holds the tab's index, which topBtOnClick reads back to pick the page.
			topBtViews[i].setTag(i);
			topBtViews[i].setOnClickListener(topBtOnClick);
		}
        optViewTopViewDefaultState();
        
        // The list views live inside the inflated page views, so they are looked up there rather
        // than in the activity layout.
        page0ListView = (ListView) views.get(0).findViewById(R.id.Collect_page0ListView);
        page1ListView = (ListView) views.get(1).findViewById(R.id.Collect_page1ListView);
        page2ListView = (ListView) views.get(2).findViewById(R.id.Collect_page2ListView);
    }

    /**页签标签监听*/
    private View.OnClickListener topBtOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Turns the tag back into a page index; the resulting page change fires
			// onPageSelected, which animates, recolours and loads.
			int index = Integer.valueOf( v.getTag().toString().trim() );
			viewPager.setCurrentItem(index);
		}
	};
	
    /**操作该页面页签按钮默认状态*/
	private void optViewTopBtViewsStateByIndex(int index) {
		for (int i = 0; i < topBtViews.length; i++) {
			TextView textView = topBtViews[i];
			// The selected tab turns pink and every other tab grey.
			if (i == index) {
				textView.setTextColor(0xFFF178AF);
			}else {
				textView.setTextColor(0xFF888888);
			}
		}
	}
	
	/**重置该页面的状态*/
	private void optViewTopViewDefaultState() {
		//默认按钮
		optViewTopBtViewsStateByIndex(0);
		//执行切换
		viewPager.setCurrentItem(0);
		//游标照片宽度
		Bitmap bpLine=BitmapFactory.decodeResource(getResources(), R.drawable.line_pink_img);  
		int lineW=bpLine.getWidth();   
		//光标处于初始位置--目前默认当前屏幕的3等分      .放到起始位置，因为ImageView有默认的偏移位置，初始化时必须先还原  
		int initLeft=U4Device.widthPixels/3/2-lineW/2;
        Matrix matrix = new Matrix();  
        matrix.postTranslate(initLeft, 0);  
        // The matrix shifts the picture inside the ImageView; the listener's animations then move
        // the whole view by tab offsets on top of this start.
        cursorView.setImageMatrix(matrix);// 设置动画初始位置 
	}
	
	/**
     * 页面滑动动画监听类
     */
    class ViewOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Left edges of the three screen thirds, used as animation offsets; on a 1080-pixel screen
         * they are 0, 360 and 720.
         */
        private int x0 = 0;
        private int x1 = U4Device.widthPixels/3;
        private int x2 = U4Device.widthPixels/3*2;
        
        @Override
        public void onPageSelected(int index) {
            Animation animation = null;
            // The new index gives the end offset and currIndex the start; each else branch covers
            // the single remaining other tab.
            switch (index) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(x1, x0, 0, 0);
                    } else {  
                        animation = new TranslateAnimation(x2, x0, 0, 0);  
                    }  
                    //页面下拉数据
                    loadDate4Page0();
                    break;  
                case 1:  
                    if (currIndex == 0) {  
                        animation = new TranslateAnimation(x0, x1, 0, 0);  
                    } else {
                        animation = new TranslateAnimation(x2, x1, 0, 0);  
                    }  
                  //页面下拉数据
                    loadDate4Page1();
                    break;  
                case 2:  
                    if (currIndex == 0) {  
                        animation = new TranslateAnimation(x0, x2, 0, 0);  
                    } else {
                        animation = new TranslateAnimation(x1, x2, 0, 0);  
                    }  
                    //页面下拉数据
                    loadDate4Page2();
                    break;
            }
            // A TranslateAnimation does not move the view itself, so without fill-after the cursor
            // would jump back to the first tab.
            animation.setFillAfter(true);// True:图片停在动画结束位置  
            animation.setDuration(300);  
            cursorView.startAnimation(animation);
            // Stored after starting the animation so the next selection begins from this tab.
            currIndex = index;
            //页面切换的通栏效果
            optViewTopBtViewsStateByIndex(index);
        }  
        
        @Override  
        public void onPageScrolled(int arg0, float arg1, int arg2) {  
        }  
  
        @Override  
        public void onPageScrollStateChanged(int arg0) {  
        }
        
    }
    
    /**页面一下拉数据*/
    private void loadDate4Page0() {
    	// All three loaders send the same request resource and arguments; only the request code
    	// differs, and it decides which response handler runs.
    	String[] reqStrs = new String[4];
	    reqStrs[1] = "0";
	    reqStrs[2] = "1";
	    reqStrs[3] = "10";
	    U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Product_GetKProducts, reqStrs);
    }
    @Override
    protected void responseDataDeal01(String respData) {
    	super.responseDataDeal01(respData);
    	U4Log.e("hl", "Product_GetKProducts:" + respData);
    }
    
    /**页面二下拉数据*/
    private void loadDate4Page1() {
    	String[] reqStrs = new String[4];
    	reqStrs[1] = "0";
    	reqStrs[2] = "1";
    	reqStrs[3] = "10";
    	U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.Product_GetKProducts, reqStrs);
    }
    @Override
    protected void responseDataDeal02(String respData) {
    	super.responseDataDeal01(respData);
    	U4Log.e("hl", "Product_GetKProducts:" + respData);
    }
    
    /**页面三下拉数据*/
    private void loadDate4Page2() {
    	String[] reqStrs = new String[4];
    	reqStrs[1] = "0";
    	reqStrs[2] = "1";
    	reqStrs[3] = "10";
    	U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 103, R.string.Product_GetKProducts, reqStrs);
    }
    @Override
    protected void responseDataDeal03(String respData) {
    	super.responseDataDeal01(respData);
    	U4Log.e("hl", "Product_GetKProducts:" + respData);
    }

}
