/*
 * Shows one beauty salon's details for the "ID" extra. loadViewContent sends two HTTP requests,
 * tagged 101 and 102, and their shop JSON and comment JSON are handled in responseDataDeal01 and
 * responseDataDeal02. The shop handler fills the views and stores the parsed bean in beanResp. It
 * then either reads coordinates from that bean or starts an AMap geocode of the address, whose
 * callback fills them later. The click handlers read this shared state, so until the shop response
 * arrives the project and map buttons do nothing, and tapping a photo opens StoreImageListAct with
 * the whole picture list and the tapped position.
 */
package com.sellelia.mrjapp.act.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.map.StoreMapAct;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4ShopComment;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShopInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.view.adapter.Adapter4ShopComment;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class StoreDetailAct extends BaseAct4Mrj implements GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static StoreDetailAct sdt;
	// ----R.layout.act_store_detail
	@BaseAct.InjectView(id = R.id.StoreInfo_nameView)
	TextView nameView;
	@BaseAct.InjectView(id = R.id.View_starsLayout)
	LinearLayout starsLayout;
	@BaseAct.InjectView(id = R.id.StoreInfo_infoView)
	TextView infoView;
	@BaseAct.InjectView(id = R.id.StoreInfo_rootImagesView)
	LinearLayout rootImagesView;
	@BaseAct.InjectView(id = R.id.StoreInfo_imagesView)
	LinearLayout imagesView;
	@BaseAct.InjectView(id = R.id.StoreInfo_addressView)
	TextView addressView;
	@BaseAct.InjectView(id = R.id.StoreInfo_addressLayout)
	LinearLayout addressLayout;
	@BaseAct.InjectView(id = R.id.StoreInfo_phoneView)
	TextView phoneView;
	@BaseAct.InjectView(id = R.id.StoreInfo_phoneBtView)
	LinearLayout phoneBtView;
	@BaseAct.InjectView(id = R.id.StoreInfo_discussView)
	TextView discussView;
	@BaseAct.InjectView(id = R.id.StoreInfo_projectNumBtView)
	LinearLayout projectNumBtView;
	@BaseAct.InjectView(id = R.id.StoreInfo_projectNumView)
	TextView projectNumView;
	@BaseAct.InjectView(id = R.id.StoreInfo_listView)
	ListView listView;

	// ----R.layout.bottomview4storeinfo
	TextView timeView;
	/**
	 * Both bottom-bar views come from the bottomview4storeinfo layout inflated in loadOtherView,
	 * not from view injection, so they stay null until that method runs.
	 */
	TextView distrView;
	// ===========
	BeanResp4StoreShopInfo beanResp;
	// ===========
	private GeocodeSearch geocoderSearch;
	/**
	 * Shop id from the "ID" extra; when it is absent or empty, neither load method sends its
	 * request.
	 */
	private String productId;
	/**
	 * Store coordinates, 0 until filled from the response or the geocode callback; addressBtDeal
	 * opens the map only when both are above 0.
	 */
	private double glatitude;
	private double glongitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		sdt = this;
		loadContent4View(R.layout.act_store_detail);
	}

	// -----------------------其他布局信息
	@Override
	public void loadOtherView() {
		super.loadOtherView();
		// Inflated with a null parent, so the view gets its layout params from baseBottomLayout
		// when it is added below.
		View view = LayoutInflater.from(mContext).inflate(R.layout.bottomview4storeinfo, null);
		timeView = (TextView) view.findViewById(R.id.View_timeView);
		distrView = (TextView) view.findViewById(R.id.View_distrView);

		baseBottomLayout.addView(view);
		baseBottomLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		baseBottomLayout.setPadding(10, 0, 0, 50);
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		optBaseContentLayoutParams(1);
		setTopTitle("美容院介绍");
		// Extras may be missing; productId then stays null and both load methods below skip their
		// requests.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			productId = bundle.getString("ID");
		}

		loadDate4View();
		loadDate4ListView();
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
		projectNumBtView.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		phoneBtView.setOnClickListener(this);
		phoneView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.StoreInfo_projectNumBtView:
			projectNumBtDeal();
			break;
		case R.id.StoreInfo_addressLayout:
			addressBtDeal();
			break;
		case R.id.StoreInfo_phoneBtView:
			// The phone row passes its second child (index 1) to phoneBtDeal, so that child must
			// carry the number as its tag.
			LinearLayout wrap = (LinearLayout) v;
			View view = wrap.getChildAt(1);
			phoneBtDeal(view);
			break;
		case R.id.StoreInfo_phoneView:
			phoneBtDeal(v);
			break;
		}
	}

	private void projectNumBtDeal() {
		if (beanResp != null && beanResp.getSpt_pjt_count() != null) {
			// The count arrives as a string: "3" opens the project list with this shop's id, while
			// "0" shows the no-projects toast.
			int count = Integer.valueOf(beanResp.getSpt_pjt_count());
			if (count > 0) {
				Bundle bundle = new Bundle();
				bundle.putString("STORE_ID", beanResp.getId());
				U4Android.goToAct(mContext, StoreProjectListAct.class, bundle, false);
			} else {
				U4Android.infoToast(mContext, "暂无支持项目", Toast.LENGTH_SHORT);
			}
		}
	}

	private void addressBtDeal() {
		// 0 is the unset default, so nothing happens until the response or the geocoder supplies
		// positive values.
		if (glatitude > 0 && glongitude > 0) {
			U4Log.e("hl", "glatitude:" + glatitude);
			U4Log.e("hl", "glongitude:" + glongitude);
			Bundle bundle = new Bundle();
			bundle.putDouble("LATITUDE", glatitude);
			bundle.putDouble("LONGITUDE", glongitude);
			U4Android.goToAct(mContext, StoreMapAct.class, bundle, false);
		}
	}

	private void phoneBtDeal(View v) {
		// The number comes from the view's tag, not its text; responseDataDeal01 sets an empty tag
		// when the shop has no phone, and the check below then skips the call.
		String phone = v.getTag().toString();
		if (!U4Java.isEmpty(phone)) {
			// ACTION_CALL places the call directly without showing the dialer, which Android
			// allows only with the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			startActivity(intent);
		}
	}

	private void loadDate4View() {
		if (!U4Java.isEmpty(productId)) {
			// The shop id is the only request argument, and the reply is routed by code 101.
			String[] reqStrs = new String[] { productId };
			U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
					R.string.BeautySalon_GetShop, reqStrs);
		}
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		// Any exception while parsing or filling views lands in the catch and shows one error
		// toast; views filled before the failure keep their new values.
		try {
			U4Log.e("hl", "BeautySalon_GetShop:" + respData);
			beanResp = JSON.parseObject(respData, BeanResp4StoreShopInfo.class);
			U4Android.loadText2View(nameView, beanResp.getName()); // 美容院名称

			Log.i("美容院Tlat", beanResp.getTlat() + "");
			Log.i("美容院Tlng", beanResp.getTlng() + "");

			// The star rating is parsed as a float, kept as the layout's tag, and drawn into
			// starsLayout by U4Other.
			float star = Float.valueOf(beanResp.getStar());
			starsLayout.setTag(star);
			U4Other.starsImagesViewByStar(star, starsLayout);

			String info = "效果" + beanResp.getRsu() + "  环境" + beanResp.getEnv() + "  服务" + beanResp.getSrv(); // 效果/环境/服务
			U4Android.loadText2View(infoView, info);
			// Thumbnail side is the screen width divided by 5.2: on a 1080 px screen, 1080 / 5.2 =
			// 207.69, cast to 207 px.
			int width4ImageView = (int) (U4Device.widthPixels / 5.2);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width4ImageView, width4ImageView);
			lp.setMargins(5, 0, 5, 0); // 左 上 右 下
			List<String> imgPaths = beanResp.getPics();
			// A null picture list leaves rootImagesView's visibility unchanged, while an empty
			// list hides it.
			if (imgPaths != null) {
				if (imgPaths.size() > 0) {
					rootImagesView.setVisibility(View.VISIBLE);
				} else {
					rootImagesView.setVisibility(View.GONE);
				}
				for (int i = 0; i < imgPaths.size(); i++) {
					String imgPath = imgPaths.get(i);
					View view = LayoutInflater.from(mContext).inflate(R.layout.store_img_item, null);

					// Each item is forced into a width4ImageView square, whatever size
					// store_img_item declares.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.width = width4ImageView;
					layoutParams.height = width4ImageView;
					view.setLayoutParams(layoutParams);
					imagesView.addView(view);
					ImageView storeImg = (ImageView) view.findViewById(R.id.store_img);
					storeImg.setScaleType(ImageView.ScaleType.FIT_XY);
					storeImg.setOnClickListener(onClick4ImageInfo);
					// The tag holds the raw URL so that onClick4ImageInfo can match it back to its
					// index in getPics.
					storeImg.setTag(imgPath);
					// Downloads are sized to a quarter of the screen width, larger than the
					// thumbnail, and FIT_XY stretches the result into the square.
					String imgArg = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
					new AsyncTask4Image().execute(storeImg, imgPath, imgArg);
				}
			}
			U4Android.loadText2View(addressView, beanResp.getAddr()); // 美容院地址

			// 电话
			String phone = beanResp.getPhone();
			// An empty phone clears both tag and text, so phoneBtDeal sees an empty string and
			// places no call.
			if (U4Java.isEmpty(phone)) {
				phoneView.setTag("");
				phoneView.setText("");
			} else {
				phoneView.setTag(beanResp.getPhone());
				U4Android.loadText2View(phoneView, beanResp.getPhone());
			}

			// 网友点评(10)
			U4Android.loadText2View(discussView, "网友点评(" + beanResp.getComm_count() + ")");// 共有多少点评

			U4Android.loadText2View(timeView, beanResp.getTime()); // 营业时间
			U4Android.loadText2View(distrView, beanResp.getDistr()); // 距离
			U4Android.loadText2View(projectNumView, beanResp.getSpt_pjt_count() + "个"); // 支持项目

			// Response coordinates are used only when both are non-empty; otherwise the address is
			// geocoded and the fields are set later in onGeocodeSearched.
			if (!U4Java.isEmpty(beanResp.getTlat()) && !U4Java.isEmpty(beanResp.getTlng())) {
				glatitude = Double.valueOf(beanResp.getTlat());
				glongitude = Double.valueOf(beanResp.getTlng());
			} else {
				initGD(); // 将地址编码，换成对应的经纬度：
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError),
					Toast.LENGTH_SHORT);
		}
	}

	private void loadDate4ListView() {
		if (!U4Java.isEmpty(productId)) {
			// Sent with the shop id and the fixed strings "1" and "10"; the reply is routed by
			// code 102.
			String[] reqStrs = new String[] { productId, "1", "10" };
			U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102,
					R.string.BeautySalon_GetShopComments, reqStrs);
		}
	}

	@Override
	protected void responseDataDeal02(String respData) {
		super.responseDataDeal02(respData);
		try {
			U4Log.e("hl", "BeautySalon_GetShopComments:" + respData);
			// The parsed array goes straight to the adapter; malformed JSON lands in the catch and
			// shows the error toast.
			List<BeanResp4ShopComment> beanResps = JSON.parseArray(respData, BeanResp4ShopComment.class);
			Adapter4ShopComment adapter4ShopComment = new Adapter4ShopComment(mContext, R.layout.adapter_shop_comment,
					beanResps);
			listView.setAdapter(adapter4ShopComment);
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError),
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * One listener is shared by every thumbnail. It reads beanResp, which is already set because
	 * thumbnails are only built inside responseDataDeal01.
	 */
	private View.OnClickListener onClick4ImageInfo = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String imageUrl = (String) v.getTag();
			int index = 0;
			// The last matching URL wins, so duplicate URLs open at the later index, and an
			// unmatched URL opens at 0. AsyncTask4Image appends its size argument to the tag.
			for (int i = 0; i < beanResp.getPics().size(); i++) {
				String imgUrl = beanResp.getPics().get(i);
				if (imageUrl.startsWith(imgUrl)) {
					index = i;
				}
			}
			Bundle bundle = new Bundle();
			bundle.putInt("STORE_IMAGE_LIST_INDEX", index);
			// The cast works only when getPics returns an ArrayList at run time; the full list is
			// sent so the viewer can page through every picture.
			bundle.putStringArrayList("STORE_IMAGE_LIST", (ArrayList<String>) beanResp.getPics());
			U4Android.goToAct(mContext, StoreImageListAct.class, bundle, false);

		}
	};

	private void initGD() {
		// Each call builds a new GeocodeSearch, with this activity as its listener.
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		getLatlon(beanResp.getAddr());
	}

	// 根据地址获取经纬度
	public void getLatlon(final String address) {
		// The result arrives asynchronously in onGeocodeSearched, not as a return value here.
		GeocodeQuery geocodeQuery = new GeocodeQuery(address, "上海");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
		geocoderSearch.getFromLocationNameAsyn(geocodeQuery);// 设置异步地理编码请求
	}

	/**
	 * 地址解析
	 */

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only code 0 with at least one match stores coordinates, taking the first match; every
		// other outcome shows a dialog instead.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
				glatitude = geocodeAddress.getLatLonPoint().getLatitude();
				glongitude = geocodeAddress.getLatLonPoint().getLongitude();
			} else {
				U4Android.infoDialog(mContext, "对不起，没有搜索到相关位置！");
			}
		} else if (rCode == 27) {
			U4Android.infoDialog(mContext, "搜索失败,请检查网络连接！");
		} else if (rCode == 32) {
			U4Android.infoDialog(mContext, "key验证无效！");
		} else {
			U4Android.infoDialog(mContext, "未知错误，请稍后重试!错误码为:" + rCode);
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A successful result that has an address takes no action; only failures show a dialog.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
			} else {
				U4Android.infoDialog(mContext, "对不起，没有搜索到相关位置！");
			}
		} else if (rCode == 27) {
			U4Android.infoDialog(mContext, "搜索失败,请检查网络连接！");
		} else if (rCode == 32) {
			U4Android.infoDialog(mContext, "key验证无效！");
		} else {
			U4Android.infoDialog(mContext, "未知错误，请稍后重试!错误码为:" + rCode);
		}

	}
}
