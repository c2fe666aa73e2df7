/*
 * Android fragment for a two-tab product screen: two top text buttons sit over a ViewPager whose
 * two inflated pages each hold a ListView. Tapping a button only moves the pager, so color
 * changes, the sliding pink cursor and the data request all run in the page-change listener. Each
 * page sends an HTTP request through U4HttpData with its own code (101 or 102); responseDataDeal01
 * and responseDataDeal02 parse the JSON into bean lists and bind them to list adapters. A tapped
 * row yields a product id that opens ProductDetailAct, and both response handlers need the list
 * views that loadView looks up.
 */
package com.sellelia.mrjapp.view.fragment.product;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.fragment.Fragment4Base;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.product.ProductDetailAct;
import com.sellelia.mrjapp.bean.respond.product.BeanResp4KProduct;
import com.sellelia.mrjapp.bean.respond.product.BeanResp4YProduct;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4GuestPack;
import com.sellelia.mrjapp.view.adapter.Adapter4StorePack;
import com.sellelia.mrjapp.view.adapter.MainAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 商品
 */
public class Fragment4IndexProduct extends Fragment4Base {

    TextView topBt0View, topBt1View;
    /**
     * Array slot i holds the button for pager page i, so an index can serve as both button
     * position and page number.
     */
    TextView[] topBtViews = new TextView[2];
    ImageView cursorView;
    ViewPager viewPager;
    MainAdapter viewAdapter;//ViewPager适配器
    List<View> views;

    ListView page0ListView, page1ListView;

    int currIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and reused; it is detached from any earlier parent first
        // because an Android View can have only one parent, and returning an attached view would
        // throw when it is added again.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_index_product, null);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
            parent.removeView(view);
        return view;
    }

    @Override
    public void loadView() {
        topBt0View = (TextView) view.findViewById(R.id.Product_topBt0View);
        topBt1View = (TextView) view.findViewById(R.id.Product_topBt1View);
        cursorView = (ImageView) view.findViewById(R.id.Product_cursorView);
        viewPager = (ViewPager) view.findViewById(R.id.Product_viewPager);

        topBtViews[0] = topBt0View;
        topBtViews[1] = topBt1View;

        // List order fixes page order: viewpage4product0 becomes page 0 and viewpage4product1
        // becomes page 1.
        List<Integer> layoutIds = new ArrayList<Integer>();
        layoutIds.add(0, R.layout.viewpage4product0);
        layoutIds.add(1, R.layout.viewpage4product1);
        views = new ArrayList<View>();
        for (Integer layoutId : layoutIds) {
            views.add(LayoutInflater.from(getActivity()).inflate(layoutId, null));
        }
        viewAdapter = new MainAdapter(views);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(new View3OnPageChangeListener());
        viewPager.setCurrentItem(0);

        // Each button's tag stores its index, which topBtOnClick reads back to choose the page.
        for (int i = 0; i < topBtViews.length; i++) {
            topBtViews[i].setTag(i);
            topBtViews[i].setOnClickListener(topBtOnClick);
        }
        optView3TopViewDefaultState();

        // The lists live inside the inflated pages, not the fragment root, so they are looked up
        // in views rather than in view.
        page0ListView = (ListView) views.get(0).findViewById(R.id.Product_page0ListView);
        page1ListView = (ListView) views.get(1).findViewById(R.id.Product_page1ListView);

    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        // The first page's data is requested here directly, while later pages load from
        // onPageSelected.
        loadDate4Page0();
    }


    private View.OnClickListener topBtOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the Integer set in loadView; it is parsed back through its string
            // form.
            int index = Integer.valueOf(view.getTag().toString().trim());
            viewPager.setCurrentItem(index);
        }
    };

    /**
     * The selected button turns pink (0xFFF178AF) and every other button turns grey (0xFF888888).
     */
    private void optView3TopBtViewsStateByIndex(int index) {
        for (int i = 0; i < topBtViews.length; i++) {
            TextView textView = topBtViews[i];
            if (i == index)
                textView.setTextColor(0xFFF178AF);
            else
                textView.setTextColor(0xFF888888);
        }
    }

    private void optView3TopViewDefaultState() {
        optView3TopBtViewsStateByIndex(0);
        viewPager.setCurrentItem(0);
        // 初始化动画
        int bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.line_pink_img).getWidth();
        // Integer arithmetic centers the cursor bitmap at 3/8 of the screen width, e.g. width 1080
        // and bitmap width 60 give 1080/8*3 - 30 = 375.
        int offset = U4Device.widthPixels / 8 * 3 - bmpW / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursorView.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * 页卡切换监听
     */
    class View3OnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int x1 = 0;
        /**
         * A quarter of the screen width is the slide distance: with the start at 3/8 width, the
         * cursor ends at 5/8 for page 1.
         */
        private int x2 = U4Device.widthPixels / 4;

        @Override
        public void onPageSelected(int index) {
            Animation animation = null;
            // Only the two page indices this pager has are handled.
            switch (index) {
                case 0:
                    // TranslateAnimation offsets are relative to the matrix-set start, so page 0
                    // slides from x2 back to 0 and page 1 from 0 to x2.
                    animation = new TranslateAnimation(x2, x1, 0, 0);
                    // Data is requested again on every page switch, so each visit rebuilds that
                    // page's list from a fresh response.
                    loadDate4Page0();
                    break;
                case 1:
                    animation = new TranslateAnimation(x1, x2, 0, 0);
                    loadDate4Page1();
                    break;
            }
            // Without fillAfter the cursor would jump back to its starting offset once the 300 ms
            // animation ends.
            animation.setFillAfter(true);// true:图片停在动画结束位置
            animation.setDuration(300);
            cursorView.startAnimation(animation);
            optView3TopBtViewsStateByIndex(index);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * ------------------------------------
     * 次抛品
     * ------------------------------------
     */
    private void loadDate4Page0() {
        // Request code 101 and the trailing string arguments are passed unchanged to U4HttpData.
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Product_GetKProducts, null, "0", "1", "10");
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("dbg", "Product_GetKProducts:" + respData);
            // Any parse or binding failure lands in the catch, which shows the HttpResdDataError
            // toast and keeps the previous list contents.
            List<BeanResp4KProduct> beanResps = JSON.parseArray(respData, BeanResp4KProduct.class);

            // A new adapter is built on every response, so each load replaces the list instead of
            // appending to it.
            Adapter4GuestPack adapter4GuestPack = new Adapter4GuestPack(mContext, R.layout.adapter_guest_pack,
                    beanResps);
            page0ListView.setAdapter(adapter4GuestPack);
            page0ListView.setOnItemClickListener(onItemClick4GuestPack);
            adapter4GuestPack.notifyDataSetChanged();
        } catch (Exception e) {
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }

    private AdapterView.OnItemClickListener onItemClick4GuestPack = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // Reading the id depends on the row layout: a LinearLayout whose second child is a
            // LinearLayout whose first child carries the product id as a String tag; a different
            // row structure would make these casts fail.
            LinearLayout ll = (LinearLayout) view;
            LinearLayout layout1 = (LinearLayout) ll.getChildAt(1);
            String productId = (String) layout1.getChildAt(0).getTag();
            U4Log.e("dbg", "productId:" + productId);

            Bundle bundle = new Bundle();
            // The id is handed to ProductDetailAct under the extra key PRODUCTID.
            bundle.putString("PRODUCTID", productId);
            U4Android.goToAct(mContext, ProductDetailAct.class, bundle, false);
        }
    };


    /**
     * ------------------------------------
     * 项目库
     * ------------------------------------
     */
    private void loadDate4Page1() {
        // Request code 102 and the trailing string arguments are passed unchanged to U4HttpData.
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.Product_GetYProducts, null, "1", "10");
    }

    @Override
    protected void responseDataDeal02(String respData) {
        super.responseDataDeal02(respData);
        try {
            U4Log.e("dbg", "Product_GetYProducts:" + respData);
            List<BeanResp4YProduct> beanResps = JSON.parseArray(respData, BeanResp4YProduct.class);

            // This adapter uses the same adapter_guest_pack row layout as page 0, which lets the
            // store click listener use the same child path to find the id.
            Adapter4StorePack adapter4StorePack = new Adapter4StorePack(mContext, R.layout.adapter_guest_pack,
                    beanResps);
            page1ListView.setAdapter(adapter4StorePack);
            page1ListView.setOnItemClickListener(onItemClick4StorePack);
            adapter4StorePack.notifyDataSetChanged();
        } catch (Exception e) {
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }


    /**
     * Same id lookup and navigation as onItemClick4GuestPack, without the log line.
     */
    private AdapterView.OnItemClickListener onItemClick4StorePack = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            LinearLayout ll = (LinearLayout) view;

            LinearLayout layout1 = (LinearLayout) ll.getChildAt(1);
            String productId = (String) layout1.getChildAt(0).getTag();
            Bundle bundle = new Bundle();
            bundle.putString("PRODUCTID", productId);
            U4Android.goToAct(mContext, ProductDetailAct.class, bundle, false);
        }
    };


}
