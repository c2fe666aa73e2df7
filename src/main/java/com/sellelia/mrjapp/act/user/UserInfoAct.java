/*
 * Shows the profile screen, refreshing balances, counts, nickname and avatar from the UserInfo
 * session each time it resumes, and runs the avatar change flow. An image from the camera or
 * gallery comes back to onActivityResult and is cropped to a 400 by 400 square in a new file. That
 * file is uploaded with U4UploadFile, and the returned file id is sent in a request that updates
 * the user's logo. OftenUseVariate holds the current image path shared across these steps. A
 * static act reference lets the static launchers start activities for results on this screen.
 */
package com.sellelia.mrjapp.act.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.request.user.BeanReq4ModifyUserImg;
import com.sellelia.mrjapp.bean.request.user.BeanReq4UploadFile;
import com.sellelia.mrjapp.bean.request.user.BeanReq4UploadFileModel;
import com.sellelia.mrjapp.bean.respond.upload.BeanResp4UploadFile;
import com.sellelia.mrjapp.bean.respond.upload.BeanResp4UploadFileData;
import com.sellelia.mrjapp.bean.respond.upload.BeanResp4UploadFileDataItem;
import com.sellelia.mrjapp.session.OftenUseVariate;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4File;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4UploadFile;
import com.sellelia.mrjapp.view.dialog.Dialog4Photo;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;
import com.solrinix.sdk.core.AppLicenseReader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class UserInfoAct extends BaseAct4Mrj{

	/**本对象**/
	public static UserInfoAct act=null;
	
	/**
	 * Distinct request codes route each result to its branch in onActivityResult; the crop
	 * launched from either source comes back under requestCode4Cut.
	 */
	private static final int requestCode4Camera=10;
	private static final int requestCode4Photo=11;
	private static final int requestCode4Cut=12;
	
	//控件显示
	@BaseAct.InjectView(id=R.id.UserInfo_info0View)			TextView info0View;
	@BaseAct.InjectView(id=R.id.UserInfo_info1View)			TextView info1View;
	@BaseAct.InjectView(id=R.id.UserInfo_info2View)			TextView info2View;
	@BaseAct.InjectView(id=R.id.UserInfo_info3View)			TextView info3View;
	@BaseAct.InjectView(id=R.id.UserInfo_nickNameView)		TextView nickNameView;

	@BaseAct.InjectView(id=R.id.UserInfo_userImgView)		ImageView userImgView;
	
	@BaseAct.InjectView(id=R.id.ll_center)					LinearLayout centerView;					//分割线
	@BaseAct.InjectView(id=R.id.UserInfo_bt1View)			LinearLayout bt1View;
	@BaseAct.InjectView(id=R.id.UserInfo_bt2View)			LinearLayout bt2View;
	@BaseAct.InjectView(id=R.id.UserInfo_bt3View)			LinearLayout bt3View;
	@BaseAct.InjectView(id=R.id.UserInfo_bt4View)			LinearLayout bt4View;
	@BaseAct.InjectView(id=R.id.UserInfo_bt5View)			LinearLayout bt5View;
	@BaseAct.InjectView(id=R.id.userinfo_view)				View userinfoView;							//设置的那个view
	
	/*************************************[StartMethod|开始方法区域]***********************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Keeps this instance for the static cameraPhoto and browsePhoto, which start activities
		// through it, so onCreate must have run before either is called.
		act=this;
		
		this.loadContent4View(R.layout.act_userinfo);
	}
	
	@Override
	public void loadOtherView(){
		super.loadOtherView();
		
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent(){
		super.loadViewContent();
		this.setTopTitle("个人中心");
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		//设置显示
		if(!U4Java.isEmpty(UserInfo.getInstance().getLogo())){
			// Requests the avatar sized to a quarter of the screen width; for example, 270 px on a
			// 1080 px wide screen.
			String aQQiroption = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels/4, 0);
			AsyncTask4Image userTask=new AsyncTask4Image();
			userTask.execute(userImgView,UserInfo.getInstance().getLogo(),aQQiroption);
		}
		if(!U4Java.isEmpty(UserInfo.getInstance().getUname())){
			nickNameView.setText(UserInfo.getInstance().getUname());
		}else{
			// Falls back to a guest label when no user name is set.
			nickNameView.setText("游客");
		}
		info0View.setText(UserInfo.getInstance().getBlcAmount());
		info1View.setText(UserInfo.getInstance().getFznAmount());
		info2View.setText(UserInfo.getInstance().getNoPayCount());
		info3View.setText(UserInfo.getInstance().getNoExpCount());
		
		//设置隐藏部分(游客状态)
		if(UserInfo.getInstance().getType().equals("0")){
			centerView.setVisibility(View.VISIBLE);
			userinfoView.setVisibility(View.VISIBLE);
		}else{
			centerView.setVisibility(View.GONE);
			userinfoView.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void setViewListener(){
		super.setViewListener();
		bt1View.setOnClickListener(this);
		bt2View.setOnClickListener(this);
		bt3View.setOnClickListener(this);
		bt4View.setOnClickListener(this);
		bt5View.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		case R.id.UserInfo_bt1View: //设置头像
			bt1Deal();
			break;
		case R.id.UserInfo_bt4View: //修改密码
			U4Android.goToAct(mContext, ModifyPwdAct.class, null, false);
			break;
		case R.id.UserInfo_bt5View: //绑定手机号
			U4Android.goToAct(mContext, BindPhoneAct.class, null, false);
			break;

		default:
			break;
		}
	}
	/*************************************[End|结束方法区域]***********************************************/
	
	private void bt1Deal(){
		
		runOnUiThread(new Runnable() {
			@Override public void run() {
				new Dialog4Photo(mContext).show();
			}
		});
	}
	
	/*************************************[StartHandler|线程方法区域]***********************************************/
	/**
	 * 头像上传线程
	 */
	protected Handler handler4UploadFile=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closes any wait dialog first, whatever the upload outcome.
			if(waitDialog!=null){
				waitDialog.cancel();
			}
			
			// Expects the upload response to arrive in the message bundle as a Serializable under
			// this key.
			BeanResp4UploadFile beanResp4UploadFile = (BeanResp4UploadFile) msg.getData()
					.getSerializable("BEANRESP4UPLOADFILE");
			
			//走网络回调处理
			if (!beanResp4UploadFile.isSuccess()){
				U4Android.infoToast(mContext, beanResp4UploadFile.getMessage(), 0);
			}else{
				BeanResp4UploadFileData beanResp4UploadFileData=beanResp4UploadFile.getData();
				//真正上传的数据
				BeanResp4UploadFileDataItem beanResp4UploadFileDataItem=(BeanResp4UploadFileDataItem)beanResp4UploadFileData.getItems().get(0);
				//调用修改用户头像
				loadData4UserHeadImg(beanResp4UploadFileDataItem.getID());	
			}
			
			// Shows the cropped file whether or not the upload succeeded, so the local image stays
			// on screen after a failure.
			Bitmap bitmap=BitmapFactory.decodeFile(OftenUseVariate.userHeadImgUrl);
            userImgView.setImageBitmap(bitmap);
		}
	};

	/*************************************[EndHandler|线程方法区域]***********************************************/
	/*************************************[UtilDeal|调用相机系统相册]***********************************************/
	/**
	 * 调用系统相机功能
	 * @param name
	 */
	public static void cameraPhoto(String name){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its full image to the given path instead of returning it. The camera
		// branch of onActivityResult crops from userHeadImgUrl4CameraCache, so name must be that
		// path for the crop to find the picture.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(name)));
		act.startActivityForResult(intent, requestCode4Camera);
	}
	
	/**
	 * 进入相册
	 */
	public static void browsePhoto(String name){
		// Picks from the shared image collection; the chosen item's content Uri comes back in the
		// result data.
		Intent intent =new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
		act.startActivityForResult(intent, requestCode4Photo);
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		U4Log.e("hl","requestCode:"+requestCode);
		// Cancelled or failed results are ignored for every request code.
		if(resultCode!=Activity.RESULT_OK){
			return;
		}
		Uri Img4Uri;
		switch (requestCode) {
			//从系统相机获取头像
			case requestCode4Camera:
				// Each crop gets a fresh empty output file. Its path becomes the shared
				// userHeadImgUrl, which the cut branch and the upload handler read later.
				OftenUseVariate.userHeadImgUrl = U4File.createEmptyFileUrl();
				Img4Uri = Uri.parse("file://"+OftenUseVariate.userHeadImgUrl4CameraCache);
				Uri newUri=Uri.parse("file://"+OftenUseVariate.userHeadImgUrl);
				cropImageUri(Img4Uri, newUri, 400, 400, requestCode4Cut);
				break;
				
			//从系统相册获取头像
			case requestCode4Photo:
				if(data != null){
					try {
						Uri uri = data.getData();
						String[] proj = { MediaStore.Images.Media.DATA };
						// Resolves the content Uri to a file path through the DATA column. With no
						// cursor, the Uri's own path is used; an empty cursor leaves the path
						// null.
						Cursor cursor = getContentResolver().query(uri, proj, null, null, null); 
						String file0Path=null;
						if(cursor != null){
							if(cursor.moveToFirst()){
								int column_index =cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								file0Path=cursor.getString(column_index);
							}
							cursor.close();
						}else{
							file0Path=uri.getPath();
						}
						
						OftenUseVariate.userHeadImgUrl = U4File.createEmptyFileUrl();
						// Copies the picked file into the photo cache so the crop works on a copy
						// at a known path; any exception here is only printed, and no crop starts.
						U4File.copyFile(file0Path, OftenUseVariate.userHeadImgUrl4PhotoCache);
						Img4Uri = Uri.parse("file://"+OftenUseVariate.userHeadImgUrl4PhotoCache);
						Uri newUri1=Uri.parse("file://"+OftenUseVariate.userHeadImgUrl);
						cropImageUri(Img4Uri, newUri1, 400, 400, requestCode4Cut); 
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
				
			//从裁剪获取头像
			case requestCode4Cut:
				try {
					// Skips the upload and the preview if no output path was recorded.
					if(!U4Java.isEmpty(OftenUseVariate.userHeadImgUrl)){
						//调用上传接口
						updateImageFileDeal(OftenUseVariate.userHeadImgUrl);
						
						Bitmap bitmap=BitmapFactory.decodeFile(OftenUseVariate.userHeadImgUrl);
		                userImgView.setImageBitmap(bitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
	/**
	 * 裁剪操作
	 * @param oldUri
	 * @param newUri
	 * @param outputX
	 * @param outputY
	 * @param requestCode
	 */
	private void cropImageUri(Uri oldUri,Uri newUri, int outputX, int outputY, int requestCode){
	    // Asks a crop activity for a 1:1 selection scaled to outputX by outputY and written as PNG
	    // to newUri. Because return-data is false, the picture is not in the reply and must be
	    // read back from that file; the reply arrives with the given requestCode.
	    Intent intent = new Intent("com.android.camera.action.CROP");
	    intent.setDataAndType(oldUri, "image/*");
	    intent.putExtra("crop", "true");
	    intent.putExtra("aspectX", 1);
	    intent.putExtra("aspectY", 1);
	    intent.putExtra("outputX", outputX);
	    intent.putExtra("outputY", outputY);
	    intent.putExtra("scale", true);
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri); 
	    intent.putExtra("return-data", false);
	    intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
	    intent.putExtra("noFaceDetection", true); // no face detection
	    startActivityForResult(intent, requestCode);   
	}
	/*************************************[EndUtil|调用相机系统相册]***********************************************/
	
	/*************************************[StartUtil|头像上传]***********************************************/

	/**
	 * 文件Deal1 文件上传
	 * @param imageFileName
	 */
	private void updateImageFileDeal(String imageFileName){
		
		File file = new File(imageFileName);
		String fileName=file.getName();
		 
		U4Log.e("hl","fileName:"+fileName);
		// The upload endpoint comes from AppLicenseReader, not from the string resources used for
		// the U4HttpData requests.
		String actionUrl = AppLicenseReader.getUploadUrl();
		
		// The JSON metadata describes one file whose name is also the key of that file in the
		// files map below, with a note carrying the user's uid.
		BeanReq4UploadFile bean=new BeanReq4UploadFile();
		List<BeanReq4UploadFileModel> list4BeanReq=new ArrayList<BeanReq4UploadFileModel>();
		BeanReq4UploadFileModel beanReq4UploadFileModel=new BeanReq4UploadFileModel();
		beanReq4UploadFileModel.setName(fileName);
		beanReq4UploadFileModel.setNeedThumbnail(false);
		beanReq4UploadFileModel.setNote("用户userId为："+UserInfo.getInstance().getUid()+"头像");
		beanReq4UploadFileModel.setOrgCode("Mobile");
		list4BeanReq.add(beanReq4UploadFileModel);
		bean.setFiles(list4BeanReq);
		String reqJson=JSON.toJSONString(bean);	        	 
			
		U4Log.e("hl","上传头像返回数据:"+reqJson);
		Map<String,File> files=new HashMap<String,File>();
		files.put(fileName, new File(imageFileName));
		
		//调用上传数据
		U4UploadFile.postFileData(actionUrl, reqJson, files, handler4UploadFile);
	}
	
	/**
	 * HTTP处理:修改用户头像
	 * @param fileid
	 */
	private void loadData4UserHeadImg(String fileid){
		
		String uid=UserInfo.getInstance().getUid();
		
		//请求数据区
		BeanReq4ModifyUserImg beanReq=new BeanReq4ModifyUserImg();
		// The uid and file id are serialized to JSON and sent as the single request parameter,
		// tagged 101 for responseDataDeal01.
		beanReq.setUid(uid);
		beanReq.setFileid(fileid);
		String reqStr=JSON.toJSONString(beanReq);
		
		//调用请求
		String[] reqStrs={reqStr};
		U4HttpData.reqHttpData(mContext, waitDialog,
				handler4Http, 101,
				R.string.User_ModifyUserLogo, reqStrs);
	}
	
	@Override
	protected void responseDataDeal01(String respData){
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl","User_ModifyUserLogo:"+respData);
			// Shows the success toast and sets the shared isUpdateUserInfo flag without inspecting
			// the reply body.
			U4Android.infoToast(mContext, "头像上传成功!", 0);
			OftenUseVariate.isUpdateUserInfo=true;
		} catch (Exception e) {
			U4Android.infoToast(mContext,mContext.getResources().getString(R.string.HttpResdDataError),0);
		}	
	}
	/*************************************[EndUtil|头像上传]***********************************************/
	
}
