/*
 * Shows one appointment's details together with the shop it belongs to. loadViewContent reads the
 * appointment from the launching intent and fills the appointment views. It then sends two
 * requests: a shop lookup tagged 101 and a lookup of the user's project tagged 103. The shop reply
 * fills the shop section and is kept in beanResp4StoreShopInfo, which the phone, map, project and
 * image click handlers read. The project reply fills the verification-code list. The cancel button
 * appears only for status 1; it sends a status-99 update tagged 102 and reports the result in a
 * toast.
 */
package com.sellelia.mrjapp.act.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct.InjectView;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.map.StoreMapAct;
import com.sellelia.mrjapp.act.qrcode.CreateQRCodeAct;
import com.sellelia.mrjapp.act.store.StoreImageListAct;
import com.sellelia.mrjapp.act.store.StoreProjectListAct;
import com.sellelia.mrjapp.bean.request.project.BeanReq4ConfirmAppoint;
import com.sellelia.mrjapp.bean.request.project.BeanReq4ConfirmAppointModel;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyAppoint;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProjectInfo;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProjectInfoVcode;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShopInfo;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.view.adapter.Adapter4MyAppoint;
import com.sellelia.mrjapp.view.adapter.Adapter4MyProjectInfoVcode;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.ArrayList;
import java.util.List;

/**
 * @func 我的预约详细信息
 * */
public class MyAppointDetailAct extends BaseAct4Mrj{

	@InjectView(id=R.id.myappoint_tel)LinearLayout myappointTel;
	@InjectView(id=R.id.myappoint_map)LinearLayout myappointMap;
	@InjectView(id=R.id.myappoint_project)RelativeLayout myappointProject;
	/**
	 * 预约信息部分
	 * */
	@InjectView(id=R.id.AppintInfo_pnameView) TextView pnameView;
	@InjectView(id=R.id.AppintInfo_stateView) TextView stateView;
	@InjectView(id=R.id.AppintInfo_snameView) TextView snameView;
	@InjectView(id=R.id.AppintInfo_addressView) TextView addressView;
	@InjectView(id=R.id.AppintInfo_subscribeBtView) TextView subscribeBtView;
	/**
	 * 机构信息部分
	 * */
	@InjectView(id=R.id.AppintInfo_nameView) TextView nameView;//美容院名
	@InjectView(id=R.id.View_starsLayout) LinearLayout starsLayout;//星级图片
	@InjectView(id=R.id.AppintInfo_infoView) TextView infoView;//美容院简短信息
	@InjectView(id=R.id.AppintInfo_imagesView) LinearLayout imagesView;//美容院图片
	@InjectView(id=R.id.AppintInfo_address) TextView address;//美容院地址
	@InjectView(id=R.id.AppintInfo_timeView) TextView timeView;//美容院营业时间
	@InjectView(id=R.id.AppintInfo_distrView) TextView distrView;//美容院位置
	@InjectView(id=R.id.AppintInfo_phoneView) TextView phoneView;//美容院电话
	@InjectView(id=R.id.AppintInfo_commentView) TextView AppintInfoCommentView;//评论数
	@InjectView(id=R.id.appoint_projectNum) TextView projectNum;//支持项目数
	/**
	 * Appointment passed in under the "BEANRESP4MYAPPOINT" extra. It stays null when the intent
	 * carries no extras, and then both load methods skip their requests.
	 */
	BeanResp4MyAppoint beanResp4MyAppoint;
	/**
	 * Null until the shop reply parses. The phone, map and project handlers check for null first.
	 * The image handler is attached only to thumbnails that are built after this field is set.
	 */
	BeanResp4StoreShopInfo beanResp4StoreShopInfo;
	
	@InjectView(id = R.id.AppintInfo_listView) ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		loadContent4View(R.layout.act_myappoint_detail);
	}
	
	@Override
	public void loadOtherView() {
		super.loadOtherView();
		// Clears the title bar's right-hand area so this screen shows no top-right button.
		topRightBtView.removeAllViews();
	}
	
	@Override
	public void loadViewContent() {	
		super.loadViewContent();
		setTopTitle("预约详情");
		// The extras must be read before the two loads below, because both depend on
		// beanResp4MyAppoint and return without a request when it is null.
		Bundle bundle = getIntent().getExtras();
		if(bundle !=null){
			beanResp4MyAppoint=(BeanResp4MyAppoint) bundle.getSerializable("BEANRESP4MYAPPOINT");
			U4Android.loadText2View(pnameView,"项目:"+beanResp4MyAppoint.getCname());
			U4Android.loadText2View(stateView,Adapter4MyAppoint.appointStateDeal(beanResp4MyAppoint.getStatus()));//预约状态
			// The status arrives as a numeric string, and only 1 gets a visible cancel button.
			// Other statuses use INVISIBLE, so the button still keeps its space in the layout.
			if(Integer.valueOf(beanResp4MyAppoint.getStatus())==1){//状态为1时可取消预约
				subscribeBtView.setVisibility(View.VISIBLE);
			}else{
				subscribeBtView.setVisibility(View.INVISIBLE);
			}
			String addr = beanResp4MyAppoint.getAddr();
			// Addresses longer than 15 characters are cut for display. For example, a 20-character
			// address becomes its first 16 characters followed by "...". The same shortened text
			// goes to both address views.
			if(!U4Java.isEmpty(addr) && addr.length()>15){
				addr = addr.substring(0, 16)+"...";
			}
			//美容院地址
			String sname = beanResp4MyAppoint.getSname();
			U4Android.loadText2View(snameView, sname);
			U4Android.loadText2View(addressView, addr);
			U4Android.loadText2View(address, addr);
		}
		loadData4StoreDetail();
		loadData4MyProjectDetail();
	}
	
	@Override
	public void setViewListener() {
		super.setViewListener();
		// The button carries the appointment as its tag, so onCllick4Subscribe can read it back
		// from the clicked view.
		subscribeBtView.setTag(beanResp4MyAppoint);
		subscribeBtView.setOnClickListener(onCllick4Subscribe);
		
		myappointTel.setOnClickListener(OnClickPhoneBtDeal);
		
		myappointMap.setOnClickListener(OnClickToMap);
		
		myappointProject.setOnClickListener(OnClickToProject);
	}
	
	private void loadData4StoreDetail(){
		if(beanResp4MyAppoint != null){
			String productId = beanResp4MyAppoint.getSid();
			U4Log.e("hl", "productId:"+productId);
			// The shop id (sid) is the only request argument, and handler4Http receives the
			// request under code 101.
			String[] reqStrs=new String[]{productId};
			U4HttpData.reqHttpData(mContext,waitDialog,handler4Http,101,R.string.BeautySalon_GetShop, reqStrs);
		}
	}
	
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "BeautySalon_GetShop:"+respData);
			beanResp4StoreShopInfo = JSON.parseObject(respData, BeanResp4StoreShopInfo.class);
			//美容院名称
			U4Android.loadText2View(nameView, beanResp4StoreShopInfo.getName());
			//美容院星级
			float star = Float.valueOf(beanResp4StoreShopInfo.getStar());
			starsLayout.setTag(star);
			U4Other.starsImagesViewByStar(star, starsLayout);
			//美容院效果 环境 服务
			String info = "效果"+beanResp4StoreShopInfo.getRsu()+"  "+ 
						  "环境"+beanResp4StoreShopInfo.getEnv()+"  "+
						  "服务"+beanResp4StoreShopInfo.getSrv();
			infoView.setText(info);
			//美容院图片
			int width4ImageView = (int)(U4Device.widthPixels/5.2);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width4ImageView, width4ImageView);
			lp.setMargins(5, 0, 5, 0);
			List<String> imgPaths = beanResp4StoreShopInfo.getPics();
			if(imgPaths !=null){
				for(int i=0; i<imgPaths.size(); i++){
					String imgPath = imgPaths.get(i);
					// Builds one thumbnail per picture path. Each image keeps its path as a tag so
					// onClick4ImageInfo can find its position. Each download runs asynchronously
					// with a size argument derived from a quarter of the screen width.
					View view = LayoutInflater.from(mContext).inflate(R.layout.store_img_item, null);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.width = width4ImageView;
					layoutParams.height = width4ImageView;
					view.setLayoutParams(layoutParams);
					imagesView.addView(view);
					//设置图片具体动作
					ImageView storeImg = (ImageView)view.findViewById(R.id.store_img);
					storeImg.setScaleType(ImageView.ScaleType.FIT_XY);
					storeImg.setOnClickListener(onClick4ImageInfo);
					storeImg.setTag(imgPath);
					String imgArg = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels/4, 0);
					new AsyncTask4Image().execute(storeImg,imgPath,imgArg);
				}
			}
			//美容院电话
			String phone = beanResp4StoreShopInfo.getPhone();
			// An empty or missing phone leaves the phone view blank, with an empty-string tag.
			if(U4Java.isEmpty(phone)){
				phoneView.setTag("");
				phoneView.setText("");
			}else{
				phoneView.setTag(beanResp4StoreShopInfo.getPhone());
				U4Android.loadText2View(phoneView,""+beanResp4StoreShopInfo.getPhone());
			}
			
			// The comment count is shown only when non-empty, and in parentheses, so "12" becomes
			// "(12)".
			if(!U4Java.isEmpty(beanResp4StoreShopInfo.getComm_count())){
				U4Android.loadText2View(AppintInfoCommentView,"("+beanResp4StoreShopInfo.getComm_count()+")");//评论数
			}
			U4Android.loadText2View(timeView,""+beanResp4StoreShopInfo.getTime());
			U4Android.loadText2View(distrView,""+beanResp4StoreShopInfo.getDistr());
			// Shows the supported-project count with the "个" suffix; OnClickToProject parses the
			// same value.
			U4Android.loadText2View(projectNum,beanResp4StoreShopInfo.getSpt_pjt_count()+"个");        
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError),0);
		}
	}
	
	/**
	 * 电话
	 * */
	private View.OnClickListener OnClickPhoneBtDeal = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Does nothing before the shop has loaded or when the shop has no phone. Otherwise it
			// starts a direct call from a tel: URI, which on Android needs the CALL_PHONE
			// permission.
			if(beanResp4StoreShopInfo == null){
				return;
			}
			String phone = beanResp4StoreShopInfo.getPhone();
			if(!U4Java.isEmpty(phone) ){
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone)); // uri格式: tel:
				startActivity(intent);
			}
		}
	};
	
	/**
	 * 地图
	 * */
	private View.OnClickListener OnClickToMap = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the map only after the shop has loaded and both coordinate strings are
			// non-empty. The coordinates are parsed to doubles and passed as LATITUDE and
			// LONGITUDE.
			if(beanResp4StoreShopInfo != null &&
			   !U4Java.isEmpty(beanResp4StoreShopInfo.getTlat()) &&
			   !U4Java.isEmpty(beanResp4StoreShopInfo.getTlng())){
			   double latitude =  Double.valueOf(beanResp4StoreShopInfo.getTlat());
			   double longitude =  Double.valueOf(beanResp4StoreShopInfo.getTlng());
			   U4Log.e("hl", "latitude:"+latitude);
			   U4Log.e("hl", "longitude:"+longitude);
			   Bundle bundle = new Bundle();
			   bundle.putDouble("LATITUDE", latitude);
			   bundle.putDouble("LONGITUDE", longitude);
			   U4Android.goToAct(mContext, StoreMapAct.class, bundle, false);
			}
		}
		
	};
	
	/**
	 * 支持项目
	 * */
	private View.OnClickListener OnClickToProject = new View.OnClickListener() {	
		@Override
		public void onClick(View v) {  
			if(beanResp4StoreShopInfo != null && beanResp4StoreShopInfo.getSpt_pjt_count() != null){
				// The count string is parsed to an int. A count of zero or less shows a "no
				// supported projects" toast; otherwise the project list opens for this store's id.
				int count = Integer.valueOf(beanResp4StoreShopInfo.getSpt_pjt_count());
				if (count > 0) {
					Bundle bundle = new Bundle();
					bundle.putString("STORE_ID", beanResp4StoreShopInfo.getId());
					U4Android.goToAct(mContext, StoreProjectListAct.class,bundle,false);
				} else {
					U4Android.infoToast(mContext, "暂无支持项目", 0);
				}
			}
		}
	};
	
	//图片点击事件
	private View.OnClickListener onClick4ImageInfo = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Finds the clicked path's position in the picture list. With duplicate paths the last
			// match wins, and an unmatched path falls back to index 0. The whole list and that
			// index go to the image viewer.
			String imageUrl = (String)v.getTag();
			int index = 0 ;
			for(int i=0; i<beanResp4StoreShopInfo.getPics().size();i++){
				String imgUrl = beanResp4StoreShopInfo.getPics().get(i);
				if(imageUrl.equals(imgUrl)){
					index = i;
				}
			}
			Bundle bundle = new Bundle();
			bundle.putInt("STORE_IMAGE_LIST_INDEX", index);
			bundle.putStringArrayList("STORE_IMAGE_LIST",(ArrayList<String>)beanResp4StoreShopInfo.getPics());
			U4Android.goToAct(mContext, StoreImageListAct.class,bundle,false);
		}
	};
	
	/**
	 * 取消预约
	 * */
	private View.OnClickListener onCllick4Subscribe= new View.OnClickListener() {
		public void onClick(android.view.View v) {
			// The appointment comes from the tag set in setViewListener. The request holds one
			// item with the appointment's id and status "99", plus the current user id. It is
			// serialized to JSON and sent as the single request argument under code 102.
			BeanResp4MyAppoint beanResp = (BeanResp4MyAppoint) v.getTag();
			List<BeanReq4ConfirmAppointModel> list = new ArrayList<BeanReq4ConfirmAppointModel>();
			BeanReq4ConfirmAppointModel beanReq4Model =new BeanReq4ConfirmAppointModel();
			beanReq4Model.setId(beanResp.getId());
			beanReq4Model.setStatus("99");//99:取消预约
			list.add(beanReq4Model);
			BeanReq4ConfirmAppoint beanReq = new BeanReq4ConfirmAppoint();
			beanReq.setUid(UserInfo.getInstance().getUid());
			beanReq.setList(list);
			String reqStr = JSON.toJSONString(beanReq);
			String[] reqStrs=new String[]{reqStr};
			U4HttpData.reqHttpData(mContext,waitDialog,handler4Http,102,R.string.User_ConfirmAppoint, reqStrs);
		};
	};
	
	@Override
	protected void responseDataDeal02(String respData) {
		// Logs the reply and shows the success toast without otherwise inspecting it; the screen's
		// views are left unchanged.
		super.responseDataDeal02(respData);
		U4Log.e("hl", "respData:"+respData);
		U4Android.infoToast(mContext,"成功取消预约！",0); 
	}
	
	/**
	 * 加载项目详情
	 * */
	
	private void loadData4MyProjectDetail(){
		if(beanResp4MyAppoint == null){
			return;
		}
		String uid = UserInfo.getInstance().getUid();
		String orderId = beanResp4MyAppoint.getMypid();
		String[] reqStrs=new String[]{uid,orderId};
		U4Log.e("hl","pid:"+ orderId);
		U4HttpData.reqHttpData(mContext,waitDialog,handler4Http,103,R.string.User_GetMyProject, reqStrs);
	}
	
	@Override
	protected void responseDataDeal03(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "User_GetMyProject:"+respData);
			BeanResp4MyProjectInfo beanResp = JSON.parseObject(respData, BeanResp4MyProjectInfo.class);
			List<BeanResp4MyProjectInfoVcode> vcodes = beanResp.getVcodes();
			Adapter4MyProjectInfoVcode adapter4MyProjectInfoVcode = new
					Adapter4MyProjectInfoVcode(mContext, R.layout.adapter_myprojectinfo_vcode, vcodes);
			listView.setAdapter(adapter4MyProjectInfoVcode);
			listView.setOnItemClickListener(onItem4VCode);
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError),0);
		}
	}
	//详细内容
	private AdapterView.OnItemClickListener onItem4VCode = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Reads the row's data from its view tree: the root layout, then its first child
			// layout, then that layout's first TextView. That TextView's tag is expected to hold
			// the row's BeanResp4MyProjectInfoVcode. Only status 0 opens the QR code screen with
			// the code as its text; other statuses ignore the tap.
			LinearLayout rootLayout = (LinearLayout)view;
			LinearLayout layout1 = (LinearLayout) rootLayout.getChildAt(0);
			TextView textView = (TextView)layout1.getChildAt(0);
			BeanResp4MyProjectInfoVcode beanResp = (BeanResp4MyProjectInfoVcode) textView.getTag();
			int status =Integer.valueOf(beanResp.getStatus());
			if(status == 0){
				String vcode =beanResp.getCode();
				Bundle bundle = new Bundle();
				bundle.putString("CREATE_QRCODE_TEXT", vcode);
				U4Android.goToAct(mContext, CreateQRCodeAct.class, bundle,false);
			}
		}
	};

}
