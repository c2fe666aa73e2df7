/*
 * Lets the user book an appointment for one of their own projects. loadViewContent reads a
 * BeanResp4MyProject from the intent extras and shows its name, institution, price and a
 * thumbnail. The store row opens PickStoreAct with the project id, and the date row opens a
 * date-time picker seeded with the current time. submitBtDeal checks three things in order: a
 * store in the static beanResp4PickStore, text in dateView, and a time from U4PickDate.dateTime
 * that falls between now and 60 days ahead. It then posts the booking with request code 101.
 * responseDataDeal01 shows a toast and closes this screen and MyProjectListAct.
 */
package com.sellelia.mrjapp.act.project;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.mine.MyProjectListAct;
import com.sellelia.mrjapp.act.mine.PickStoreAct;
import com.sellelia.mrjapp.bean.request.mine.BeanReq4CreateAppoint;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProject;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4PickStore;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4PickDate;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 预约
 */
public class AppointAct extends BaseAct4Mrj{
	/**
	 * These static fields outlive this screen. submitBtDeal reads the chosen store only from
	 * beanResp4PickStore, so it is cleared when this screen is created.
	 */
	public static @InjectView(id=R.id.Appoint_storeView)TextView storeView;//美容院
	/**
	 * submitBtDeal reads this view's text only to check that it is not empty; the time it actually
	 * sends comes from U4PickDate.dateTime.
	 */
	public static @InjectView(id=R.id.Appoint_dateView)TextView dateView;//日期
	public static BeanResp4PickStore beanResp4PickStore;//选择的店
	public static @InjectView(id=R.id.Appoint_chooseStoreView)TextView chooseStoreView;//选择医院按钮视图
	/**
	 * Set only from the BEANRESP4MYPROJECT extra. storeBtDeal and submitBtDeal call it without a
	 * null check, so both need that extra to be present.
	 */
	private BeanResp4MyProject beanResp4MyProject;
	
	@InjectView(id=R.id.Appoint_pnameView)TextView pnameView;//项目名字视图
	@InjectView(id=R.id.Appoint_imageView)ImageView imageView;//图片视图
	@InjectView(id=R.id.Appoint_priceView)TextView priceView;//价格视图
	@InjectView(id=R.id.Appoint_snameView)TextView snameView;//机构名称视图
	@InjectView(id=R.id.Appoint_dateBtView)LinearLayout dateBtView;//选择日期按钮
	@InjectView(id=R.id.Appoint_storeBtView)LinearLayout storeBtView;//选择店按钮
	@InjectView(id=R.id.Appoint_submitBtView)Button submitBtView;//提交按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		// Clearing this before the layout loads means a store picked on an earlier visit cannot
		// pass the store check in submitBtDeal.
		beanResp4PickStore = null;
		loadContent4View(R.layout.act_appoint);

	}
	@Override
	public void loadOtherView() {
		
		super.loadOtherView();
		// Leaves the top-right area empty, so whatever the base class put there is not shown on
		// this screen.
		topRightBtView.removeAllViews();
		
	}//end of loadOtherView

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		//初始化UI
		setTopTitle("预约");
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			beanResp4MyProject = (BeanResp4MyProject) bundle.getSerializable("BEANRESP4MYPROJECT");
			if(beanResp4MyProject != null){
				//加载数据到视图
				U4Android.loadText2View(pnameView, beanResp4MyProject.getPname());//项目名字
				U4Android.loadText2View(snameView, beanResp4MyProject.getSname());//机构名称
				U4Android.loadText2View(priceView, "单价:￥"+beanResp4MyProject.getPrice()+"元");//单价
				//加载图片url
				int widthPx = U4Device.widthPixels;//获取屏幕宽度
				// The width argument is a quarter of the screen, so a screen 1080 pixels wide
				// gives 270.
				String imgArg4Width = AsyncTask4Image.optQiNiuImgArg(0,widthPx/4,0);//构造参数，限制宽度为1/4屏幕
				new AsyncTask4Image().execute(imageView,beanResp4MyProject.getPlogo(),imgArg4Width);//异步加载图片
				
			}//end if
		}//end if
		
	}//end of loadViewContent
	
	@Override
	public void setViewListener() {
		super.setViewListener();
		storeBtView.setOnClickListener(this);
		dateBtView.setOnClickListener(this);
		submitBtView.setOnClickListener(this);
	}//end of setViewListener
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.Appoint_storeBtView:
				storeBtDeal();
				break;
			case R.id.Appoint_dateBtView:
				dateBtDeal();
				break;
			case R.id.Appoint_submitBtView:
				submitBtDeal();
				break;
			default:
				break;
		}
	}//end of onClick
	
	//storeBtDeal
	private void storeBtDeal(){
		// Needs beanResp4MyProject, which loadViewContent sets from the extras. The same PROJECTID
		// key is used when ProjectDetailAct opens its store list.
		String pid = beanResp4MyProject.getMyPid();
		Bundle bundle = new Bundle();
		bundle.putString("PROJECTID", pid);
		U4Android.goToAct(mContext, PickStoreAct.class, bundle, false);
		
	}//end of storeBtDeal
	
	/**
	 * 时间按钮处理
	 */
	@SuppressLint("SimpleDateFormat")
	private void dateBtDeal() {
		try {
			Date date4Current = new Date();
			// This pattern matches the one submitBtDeal uses to parse U4PickDate.dateTime, so the
			// seed value and the picked value share a format.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");  
			String initDateTime = sdf.format(date4Current);
			
			U4PickDate pickDate = new U4PickDate((Activity)mContext, initDateTime);
			// The EditText is never added to the layout. The picked time is read back from
			// U4PickDate.dateTime, not from this view.
			pickDate.dateTimePicKDialog(new EditText(mContext));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//end of dateBtDeal
	
	@SuppressLint("SimpleDateFormat")
	private void submitBtDeal() {
		try{
			// A store counts as chosen only if the static bean exists and has a non-empty id.
			if(beanResp4PickStore!=null&&!U4Java.isEmpty(beanResp4PickStore.getId())) {
				String dateStr = dateView.getText().toString();
				if(U4Java.isEmpty(dateStr)) {
					U4Android.infoToast(mContext, "请设置预约时间!", Toast.LENGTH_SHORT);
				}else {
					
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
					// If dateTime does not match the pattern, parse throws. The catch at the end
					// of the method only prints the trace, so the user sees nothing.
					Date date = sdf1.parse(U4PickDate.dateTime);
					SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String dateStr2 = sdf2.format(date);
					if(dateStr2!=null&&!U4Java.isEmpty(dateStr2)) {
						Calendar calendar = Calendar.getInstance();
						String str4CurrentDate = sdf2.format(calendar.getTime());
						// The latest allowed time is the same clock time 60 days from now,
						// including its current seconds.
						calendar.add(Calendar.DAY_OF_MONTH, 60);
						String str4TwoMonthsDate = sdf2.format(calendar.getTime());
						//预约日期不能早于当前时间
						if(isDate1MoreDate2(str4CurrentDate,sdf2.format(date))) {
							U4Android.infoDialog(mContext, "您选择的时间超出了预约范围!");
						}else  if(isDate1MoreDate2(sdf2.format(date), str4TwoMonthsDate)) {
							//预约日期和2月后日期判断
							U4Android.infoDialog(mContext, "您选择的时间超出了预约范围!");
						}else {
							BeanReq4CreateAppoint createAppoint = new BeanReq4CreateAppoint();
							
							createAppoint.setDate(dateStr2);
							createAppoint.setId(beanResp4MyProject.getMyPid());
							createAppoint.setSid(beanResp4PickStore.getId());
							// Every request built on this screen uses this same fixed type value.
							createAppoint.setType("1");
							createAppoint.setUid(UserInfo.getInstance().getUid());
							String reqStr = JSON.toJSONString(createAppoint);
							U4Log.e("hl", reqStr);
							String[] reqStrs = {reqStr};
							// Request code 101 makes the result arrive in responseDataDeal01
							// below; ProjectDetailAct uses the same code with its own override.
							U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, 
									R.string.Home_CreateAppoint, reqStrs);
						}//end if
					}else {
						U4Android.infoDialog(mContext, "请选择预约时间!");
					}//end if
				}//end if
			}else {
				U4Android.infoToast(mContext, "请选择美容院!", Toast.LENGTH_SHORT);
			}//end if
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}//end of subimitBtDeal
	
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		U4Log.e("hl", "Home_CreateAppoint:"+respData);
		U4Android.infoToast(mContext, "预约成功", Toast.LENGTH_SHORT);
		// Closes the project list as well, if it has set its static act, so the user does not land
		// back on the list.
		if(MyProjectListAct.act != null) {
			MyProjectListAct.act.finish();
		}//end if
		finish();
	}//end of responseDataDeal01

	@SuppressLint("SimpleDateFormat")
	public static boolean isDate1MoreDate2(String str4Date1,String str4Date2) {
		boolean flag = false;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date1 = sdf.parse(str4Date1);
			Date date2 = sdf.parse(str4Date2);
			if((date1.getTime()-date2.getTime())>0) {
				flag = true;
			}else {
				flag = false;
			}//end if
		} catch (Exception e) {
			
		}
		
		return flag;
	}//end of isDate1MoreDate2

}//end of class
