/*
 * Shows the details of one project, whose id comes from the PRODUCTID extra. On create it requests
 * the project data with that id and the user id, or "0" when the user is not logged in.
 * responseDataDeal01 then builds a Model4Ware and fills the banner, prices, promotion and coupon
 * marks, store and visit counts, and an HTML description in a WebView. A bottom bar adds three
 * buttons: a favourite toggle that only changes the local image, add-to-cart, and buy. Both cart
 * and buy use the Model4Ware built from the response. The store row opens ProjectStoreListAct with
 * the project id held in its tag. The banner is started after loading, stopped in onPause and
 * restarted in onResume.
 */
package com.sellelia.mrjapp.act.project;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct.InjectView;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.layout.Layout4Banner;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.prepare.PrepareOrderAct;
import com.sellelia.mrjapp.act.store.ProjectStoreListAct;
import com.sellelia.mrjapp.bean.model.Model4Ware;
import com.sellelia.mrjapp.bean.respond.project.BeanResp4ProjectInfo;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Storage;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;
import com.sellelia.mrjapp.view.webview.View4WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情Act
 */
public class ProjectDetailAct extends BaseAct4Mrj{
	//当前实例
	public static ProjectDetailAct act;
	/**
	 * Null when the extra is missing, and sent to the request as it is.
	 */
	String productId;//产品ID
	//视图对象
	@InjectView(id=R.id.ProjectDetail_posterLayout)FrameLayout posterLayout;
	@InjectView(id=R.id.ProjectDetail_nameView)TextView nameView;//视图对象
	@InjectView(id=R.id.ProjectDetail_price1View)TextView price1View;//视图对象
	@InjectView(id=R.id.ProjectDetail_price2View)TextView price2View;//视图对象
	@InjectView(id=R.id.ProjectDetail_traitView)TextView traitView;//视图对象
	@InjectView(id=R.id.ProjectDetail_storeBtView)LinearLayout storeBtView;//视图对象
	@InjectView(id=R.id.ProjectDetail_storeNumView)TextView storeNumView;//美容院支持
	@InjectView(id=R.id.ProjectDetail_tasteNumView)TextView tasteNumView;//次数
	@InjectView(id=R.id.ProjectDetail_signImageView)ImageView signImageView;//活动标识
	@InjectView(id=R.id.ProjectDetail_couponImgView)ImageView couponImgView;//是否可用优惠券
	@InjectView(id=R.id.ProjectDetail_personNumView)TextView personNumView;//多少人可以使用优惠券
	
	//扩展变量
	@InjectView(id=R.id.ProjectDetail_webView)WebView webView;//产品详细信息
	/**
	 * Stays null until a response arrives that has pictures, so the lifecycle methods check it
	 * before use.
	 */
	Layout4Banner layout4Banner;//轮播图视图
	/**
	 * Built only in responseDataDeal01. The cart button does nothing while it is null; the buy
	 * button passes whatever it holds.
	 */
	Model4Ware model4Ware;//选择服务
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Keeps the newest instance in a static field; this class does not reset it.
		act = this;
		loadContent4View(R.layout.act_project_detail);

	}//end of onCreate
	
	//初始化自定义视图
	@Override
	public void loadOtherView() {	
		super.loadOtherView();
		//加载底部视图
		optBaseContentLayoutParams(1);//添加左右边框
		// Inflated with no parent, so its size comes from the layout params passed to addView
		// below.
		View view4Bottom = LayoutInflater.from(mContext).inflate(R.layout.bottomview4productinfo, null);
		LinearLayout bt0View = (LinearLayout) view4Bottom.findViewById(R.id.View_bt0View);
		LinearLayout bt1View = (LinearLayout) view4Bottom.findViewById(R.id.View_bt1View);
		LinearLayout bt2View = (LinearLayout) view4Bottom.findViewById(R.id.View_bt2View);
		
		//绑定视图按钮处理
		bt0View.setOnClickListener(onClick4Favor);
		bt1View.setOnClickListener(onClick4StoreBt);
		bt2View.setOnClickListener(onClick4BuyBt);
		//加入底部视图
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		baseBottomLayout.addView(view4Bottom,layoutParams);
		
	}//end of loadOtherView

	
	@Override
	public void loadViewContent() {
		super.loadViewContent();
		//初始化UI
		setTopTitle("项目介绍");
		//获取传递过来参数
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			productId = bundle.getString("PRODUCTID");
		}//end if
		//加载数据到视图
		loadData4View();
	}//end of loadViewContent
	
	@Override
	public void setViewListener() {
		super.setViewListener();
		// The row's tag holds the project id only after responseDataDeal01 has run.
		storeBtView.setOnClickListener(this);
		
	}//end of setViewListener
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.ProjectDetail_storeBtView:
				storeBtDeal(v);
				break;
			default:
				break;
		}
	}//end of onClick
	
	
	//收藏按钮处理方法
	private OnClickListener onClick4Favor = new OnClickListener() { 
		 @Override 
		 public void onClick(View v) { 
			 LinearLayout layout = (LinearLayout) v;
			 ImageView imageView = (ImageView) layout.getChildAt(0);
			 // The first child's tag must parse as an integer. 0 shows the empty star and switches
			 // to favoured; any other value switches back. No request is sent.
			 int favorFlag = Integer.valueOf(imageView.getTag().toString());
			 if(favorFlag==0){
				 imageView.setImageResource(R.drawable.star_favor_img_1);
				 imageView.setTag(1);
				 
				 U4Android.infoToast(mContext, "收藏成功", Toast.LENGTH_SHORT);
			 }else{
				 imageView.setImageResource(R.drawable.star_favor_img_0);
				 imageView.setTag(0);
				 
				 U4Android.infoToast(mContext, "已取消收藏", Toast.LENGTH_SHORT);
			 }//end if
			 
		 }//end of onClick
	};//end of onClick4Favor
	//加入购物车
	private OnClickListener onClick4StoreBt = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(model4Ware!=null){
				//放入购物车
				U4Storage.putInStore(model4Ware);
				//更新购物车数量
				((BaseAct4Mrj)mContext).optStoreNum();
				U4Android.autoDismissDialog(mContext, R.layout.dialog_finished_carte,	
						null, Gravity.CENTER, 1);
			}//end if
		}
	};//end of onClick4StoreBt
	//订购产品
	private OnClickListener onClick4BuyBt = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putInt("DELIVERY_ADDRESS_TYPE", 1);
			bundle.putSerializable("MODEL4WARE", model4Ware);
			U4Android.goToAct(mContext, PrepareOrderAct.class, bundle, false);
		}
	};//end of onClick4BuyBt
	
	//处理美容院按钮
	private void storeBtDeal(View v) {
		//获取项目Id
		String projectId = (String) v.getTag();
		Bundle bundle = new Bundle();
		bundle.putString("PROJECTID", projectId);
		U4Android.goToAct(mContext, ProjectStoreListAct.class, bundle, false);
	}//end of storeBtDeal
	
	/******************************Private********************************************/
	//加载数据到视图
	private void loadData4View(){
		//创建请求参数
		String uid = "0";
		if(UserInfo.isLogined()){
			uid = UserInfo.getInstance().getUid();
		}
		String[] reqStrs = new String[]{productId,uid};
		//发送请求
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Product_GetProject, reqStrs);
	}//end of loadData4View
	//请求响应数据处理01,继续构造页面
	@SuppressWarnings("deprecation")
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "Product_GetProject:"+respData);
			//解析数据
			BeanResp4ProjectInfo beanResp = JSON.parseObject(respData, BeanResp4ProjectInfo.class);
			//构造选择购买产品
			model4Ware = new Model4Ware();
			model4Ware.setType("2");
			model4Ware.setId(beanResp.getId());
			// The first picture becomes the ware logo; with no pictures the logo is left unset.
			if(beanResp.getPics()!=null&&beanResp.getPics().size()>0) {
				model4Ware.setLogo(beanResp.getPics().get(0));//展示图片
			}
			model4Ware.setName(beanResp.getName());//名字
			model4Ware.setCprice(beanResp.getCur_price());//现价
			model4Ware.setOprice(beanResp.getOld_price());//原价
			model4Ware.setEffects(beanResp.getEffects());//效果
			model4Ware.setIsInviteCode(beanResp.getIs_need_inviteCode());//是否需要邀请码
			//加载产品图片
			if(beanResp.getPics()!=null&&beanResp.getPics().size()>0){
				posterLayout.setVisibility(View.VISIBLE);//设置图片可见
				//加载Banner
				List<String> imageUrls = new ArrayList<String>();
				for(int i=0;i<beanResp.getPics().size();i++){
					String imageUrl = beanResp.getPics().get(i);
					// Every picture gets the same size arguments, full width by half width. A
					// screen 1080 pixels wide gives 1080 and 540, matching the banner's layout
					// size below.
					String imgArg = AsyncTask4Image.optQiNiuImgArg(0,U4Device.widthPixels,U4Device.widthPixels/2);
					String imageUrl4QiNiu = imageUrl+imgArg;
					imageUrls.add(imageUrl4QiNiu);
				}//end for
				
				//获取点的图片
				int[] dotImgs = new int[]{R.drawable.dot_normal,R.drawable.dot_focused};
				// The two drawables are the normal and focused page dots of the banner.
				layout4Banner = new Layout4Banner(mContext,imageUrls,dotImgs);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						U4Device.widthPixels,
						U4Device.widthPixels/2);
				posterLayout.addView(layout4Banner,layoutParams);
				// Starts playback right away; onPause stops it and onResume starts it again.
				layout4Banner.bannerStartPlay();
			}else{
				posterLayout.setVisibility(View.GONE);//设置图片不可见
			}//end if
			
			//项目name
			U4Android.loadText2View(nameView, beanResp.getName());
			//是否活动
			boolean isProm = Boolean.valueOf(beanResp.getIs_prom());
			if(isProm){
				signImageView.setVisibility(View.VISIBLE);
			}else{
				signImageView.setVisibility(View.GONE);
			}//end if
			//项目price
			U4Android.loadText2View(price1View, "￥"+beanResp.getCur_price());
			U4Android.loadText2View(price2View, "￥"+beanResp.getOld_price());
			// setFlags replaces all the paint's flags, so the old price keeps only strike-through
			// and anti-aliasing.
			price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间画线
			
			//是否可用优惠券
			if(!U4Java.isEmpty(beanResp.getIs_sptredpkg())) {
				boolean isSptPkg = Boolean.valueOf(beanResp.getIs_sptredpkg());
				if(isSptPkg) {
					couponImgView.setVisibility(View.VISIBLE);
				}else {
					couponImgView.setVisibility(View.GONE);
				}//end if
				
			}//end if
			
			//项目特点
			U4Android.loadText2View(traitView, ""+beanResp.getEffects());
			
			//项目ID供美容院列表使用
			storeBtView.setTag(beanResp.getId());
			U4Android.loadText2View(storeNumView, "该项目支持美容院："+beanResp.getSpt_bs_count()+"个");
			U4Android.loadText2View(tasteNumView, "该项目可护理次数："+beanResp.getNur_count()+"次");
			
			//加载详情信息
		    String info = beanResp.getIntro();
		    webView.getSettings().setJavaScriptEnabled(true);
		    webView.getSettings().setDefaultTextEncodingName("UTF-8");
		    // The charset in the MIME type is what makes the UTF-8 HTML decode correctly.
		    webView.loadData(info, "text/html; charset=UTF-8", null);//这种写法可以正确解码
			webView.setWebViewClient(new View4WebViewClient());
			
		} catch (Exception e) {
			//异常处理
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
		}//end of try
	}//end of responseDataDeal01
	
	@Override
	public void onResume() {
		super.onResume();
		// The null check covers a response with no pictures, or no response yet.
		if(layout4Banner != null){
			layout4Banner.bannerStartPlay();
		}//end if
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops the banner while the screen is not visible.
		if(layout4Banner != null){
			layout4Banner.bannerStopPlay();
		}//end if
	}//end of onPause

	
}//end of class
