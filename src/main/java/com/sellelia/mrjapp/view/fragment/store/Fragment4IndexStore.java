/*
 * Shows a paged list of shops in a pull-down list, with a top menu that opens three filter
 * dialogs. Each time the view is created it starts network-only positioning, and every successful
 * fix is kept as a "longitude,latitude" string that the nearby and sort dialogs receive.
 * loadViewContent resets paging and asks for page 1. Pull-to-refresh clears the list and asks for
 * page 1 again, while fetch-more works out the next page from the list size. The list, adapter,
 * paging flags and request parameters are static, so every instance shares them.
 */
package com.sellelia.mrjapp.view.fragment.store;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.fragment.Fragment4Base;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.store.StoreDetailAct;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreCityArea;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShop;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4Store;
import com.sellelia.mrjapp.view.dialog.Dialog4HotAreaStore;
import com.sellelia.mrjapp.view.dialog.Dialog4NearbyStore;
import com.sellelia.mrjapp.view.dialog.Dialog4OtherSortStore;

import java.util.ArrayList;
import java.util.List;

public class Fragment4IndexStore extends Fragment4Base implements AMapLocationListener{

    // 菜单
    LinearLayout topRightBtView;
    LinearLayout topBt0View, topBt1View, topBt2View;
    public static PullDownView pullDownView;
    public static ListView listView;
    /**
     * Set before each loadData4Shops call so that responseDataDeal01 can end the matching
     * pullDownView action once the response is parsed.
     */
    public static int listState; //0-刚打开APP刷新 1-下拉刷新 2-列表滚动刷新
    /**
     * Static, so rows survive view recreation; loadViewContent clears them and resets the paging
     * fields.
     */
    public static List<BeanResp4StoreShop> list4Store = new ArrayList<BeanResp4StoreShop>();
    public static Adapter4Store adapter4Store;
    /**
     * Page number sent as the seventh request value; pages are fixed at 10 items.
     */
    public static int index4Store = 1;  //1-第一次进入下载第一页
    /**
     * Set when a response has fewer than 10 items or none; onMore then skips the request and only
     * ends the spinner.
     */
    public static boolean isLoadedAllData4Store = false;
    // 请求参数
    public static String cid = null;
    public static String did = null;
    public static String aid = null;
    public static String position = null;
    public static String distance = null;
    public static String order = null;
    // 定位
    private LocationManagerProxy mLocationManagerProxy;
    /**
     * Null until the first successful fix, so a dialog opened before then receives null.
     */
    String pxy;
    // 热点地区Data
    List<BeanResp4StoreCityArea> list4City;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every onCreateView, even when the cached view is reused; onDestroyView removes
        // the updates.
        initGDNetLocation();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_index_store, null);
        }
        // A reused view may still be attached to its previous container, and adding a child that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void loadView() {
        topRightBtView = (LinearLayout) view.findViewById(R.id.Store_topRightBtView);
        topBt0View = (LinearLayout) view.findViewById(R.id.Store_topBt0View);
        topBt1View = (LinearLayout) view.findViewById(R.id.Store_topBt1View);
        topBt2View = (LinearLayout) view.findViewById(R.id.Store_topBt2View);
        pullDownView = (PullDownView) view.findViewById(R.id.Store_listView);
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        // pullDownView must already have been found by loadView.
        listView = pullDownView.getListView();
        list4Store.clear();
        index4Store = 1;
        isLoadedAllData4Store = false;
        adapter4Store = new Adapter4Store(mContext, R.layout.adapter_store, list4Store);
        listView.setAdapter(adapter4Store);
        listView.setOnItemClickListener(onItemClick);
        pullDownView.setOnPullDownListener(pullDownListener);
        pullDownView.enableAutoFetchMore(true, 1);
        listState = 0;
        loadData4Shops();
    }

    @Override
    public void setViewListener() {
        super.setViewListener();
        topRightBtView.setOnClickListener(this);
        topBt0View.setOnClickListener(this);
        topBt1View.setOnClickListener(this);
        topBt2View.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.Store_topBt0View:
                topBt0Deal();
                break;
            case R.id.Store_topBt1View:
                topBt1Deal();
                break;
            case R.id.Store_topBt2View:
                topBt2Deal();
                break;
            default:
                break;
        }
    }

    //--------------------data deal-----------------------------------------------------------------
    private void loadData4Shops() {
        // Order matters: cid, did, aid, position, distance, order, page, page size; the "10" must
        // match the size checks in responseDataDeal01 and onMore.
        String[] reqStrs = { cid, did, aid, position, distance, order, index4Store+"", "10"};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.BeautySalon_GetShops, reqStrs);
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "BeautySalon_GetShops:"+ respData);
            List<BeanResp4StoreShop> beanResps = JSON.parseArray(respData, BeanResp4StoreShop.class);
            // An empty or null page ends both the load and fetch-more spinners whatever listState
            // is, and marks the list complete.
            if (beanResps == null || beanResps.size() < 1) {
                U4Android.infoToast(mContext, "暂无更多数据！", 0);
                isLoadedAllData4Store = true;
                pullDownView.notifyDidLoad();
                pullDownView.notifyDidMore();
                return;
            }
            // A short page is treated as the last, e.g. 7 items. A last page of exactly 10 leads
            // to one more request, which comes back empty and takes the branch above.
            if (beanResps.size() != 10) {
                isLoadedAllData4Store = true;
            }
            for (BeanResp4StoreShop beanResp : beanResps) {
                list4Store.add(beanResp);
            }
            adapter4Store.notifyDataSetChanged();
            // Ends only the pull-down action that started this request.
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
                default:break;
            }
        } catch (Exception e) {
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }

    private void topBt0Deal() {
        // The dialog gets whichever pxy value exists at tap time.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Dialog4NearbyStore(getActivity(), pxy).show();
            }
        });
    }

    private void topBt1Deal() {
        // The first tap requests the areas, and the response handler shows the dialog.
        if (list4City == null) {
            loadData4CityArea();
        } else {
            showHotAreaStoreDeal();
        }
    }

    private void topBt2Deal() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Dialog4OtherSortStore(getActivity(), pxy).show();
            }
        });
    }

    private void loadData4CityArea() {
        // This local cid shadows the static field, so the area request always sends "0".
        String cid = "0";
        String[] reqStrs = { cid };
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102, R.string.BeautySalon_GetBusinessAreas, reqStrs);
    }

    @Override
    protected void responseDataDeal02(String respData) {
        super.responseDataDeal02(respData);
        try {
            U4Log.e("hl", "BeautySalon_GetBusinessAreas:"+ respData);
            // If parsing yields null, list4City stays null and the next tap requests again.
            list4City = JSON.parseArray(respData, BeanResp4StoreCityArea.class);
            showHotAreaStoreDeal();
        } catch (Exception e) {
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }

    private void showHotAreaStoreDeal() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Dialog4HotAreaStore(getActivity(), list4City).show();
            }
        });
    }

    private void initGDNetLocation() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(getActivity());
        mLocationManagerProxy.setGpsEnable(false);
        // Network ("lbs") provider, updates at most every 60 seconds and after 15 metres of
        // movement; GPS is turned off just above.
        mLocationManagerProxy.requestLocationData("lbs", 60*1000, 15, this);
    }

    @Override
    public void onDestroyView() {
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
        }
        super.onDestroyView();
    }

    /**
     * Plain LocationListener callbacks left empty; only the AMapLocation overload records a
     * position.
     */
    @Override
    public void onLocationChanged(Location location) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a good fix, e.g. longitude 116.4 and latitude 39.9 give
        // "116.4,39.9".
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            pxy = new StringBuilder(String.valueOf(amapLocation.getLongitude())).append(",").
                    append(amapLocation.getLatitude()).toString();
        } else {
            Log.e("AmapErr", "Location ERR:" + (amapLocation == null ? "null" : amapLocation.getAMapException().getErrorCode()));
        }
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Relies on the row layout: the row's second child is a LinearLayout whose first child
            // carries the store id as a String tag, passed on under key "ID".
            LinearLayout tempLayout = (LinearLayout) ((LinearLayout) view).getChildAt(1);
            String storeId = (String) tempLayout.getChildAt(0).getTag();
            Bundle bundle = new Bundle();
            bundle.putString("ID", storeId);
            U4Android.goToAct(mContext, StoreDetailAct.class, bundle, false);
        }
    };

    PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {
        @Override
        public void onRefresh() {
            listState = 1;
            // The adapter is notified before the request so old rows vanish at once.
            list4Store.clear();
            adapter4Store.notifyDataSetChanged();
            index4Store = 1;
            isLoadedAllData4Store = false;
            loadData4Shops();
        }

        @Override
        public void onMore() {
            listState = 2;
            if (isLoadedAllData4Store) {
                pullDownView.notifyDidMore();
                U4Android.infoToast(mContext, "暂无更多数据！", 0);
            } else {
                // Integer division gives the next page, e.g. 20 rows give page 3, and so do 25
                // rows.
                index4Store = list4Store.size() / 10 + 1;
                loadData4Shops();
            }
        }
    };

}
