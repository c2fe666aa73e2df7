/*
 * Splash screen built on SplashAct. Before setting its layout it copies screen metrics, device
 * identifiers, a network address, the app version and the Wi-Fi MAC into static U4Device fields,
 * and makes sure the app's SD-card directories exist. It then gives GuideAct four guide page
 * layouts and the id of the end button, and names MainAct as the screen opened afterward through
 * setCls4Index. During the splash wait it sends the home-specialities request with no wait dialog
 * and a fresh Handler.
 */
package com.sellelia.mrjapp.act.other;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.prilator.android.GuideAct;
import com.prilator.android.SplashAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.utils.U4HttpData;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 欢迎页面
 * 
 */
public class WelcomeAct extends SplashAct {
	
	public Context mContext=null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		// Runs first, so the U4Device fields are filled before the directories, views and request
		// that follow.
		gainDeviceInfo();

		createAppDir();
		setContentView(R.layout.act_welcome);
		initView();
		
		/**
		 * 利用闪屏页的等待时间预先请求首页数据
		 */
		U4HttpData.reqHttpData(mContext, null, new Handler(), 101, R.string.Home_GetSpecialities, null);
	}
	
	/*
	 * 设备信息获取
	 */
	public void gainDeviceInfo(){
		
		// 获取屏幕宽高
		DisplayMetrics metric = new DisplayMetrics();
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		int height = metric.heightPixels;
		U4Device.density = metric.density;
		U4Device.densityDpi = metric.densityDpi;
		// Width is stored as the shorter side whatever the orientation. For example, a 1920x1080
		// landscape reading is saved as width 1080 and height 1920.
		if (height > width) {
			U4Device.widthPixels = width;
			U4Device.heightPixels = height;
		} else {
			U4Device.widthPixels = height;
			U4Device.heightPixels = width;
		}
		
		// 手机信息
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		U4Device.eqno = tm.getDeviceId();
		U4Device.eqsn = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		U4Device.eqiosver=Build.VERSION.SDK;
		// MODEL is a static field of Build, reached here through an instance.
		Build bd = new Build();
		U4Device.eqname=bd.MODEL;
		
		// 手机IP地址
		try {
			// Walks every address of every interface, and each non-loopback address overwrites
			// eqip, so the last one found is kept. That may be IPv4 or IPv6, and eqip stays
			// unchanged if none is found.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						U4Device.eqip = inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		
		try {  
	        PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), 0);  
	        String appver = info.versionName;  
	        // Concatenating with "" turns a null versionName into the text "null".
	        U4Device.appver = appver+ "";  
	    } catch (PackageManager.NameNotFoundException e) {  
	        e.printStackTrace();  
	    }  
		
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);  
		WifiInfo info = wifi.getConnectionInfo();  
		U4Device.eqmac = info.getMacAddress();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		//初始化加载控件 (视图)
		loadView();
	}

	/**
	 * 加载视图控件
	 */
	private void loadView() {
		loadViewContent();
	}
	
	/**加载其他视图视图
	 */
	private void loadViewContent(){
		// Pages are added by index 0 to 3, which sets the order in which GuideAct shows them.
		List<Integer> layouts=new ArrayList<Integer>();
		layouts.add(0,R.layout.guide_page_0);
		layouts.add(1,R.layout.guide_page_1);
		layouts.add(2,R.layout.guide_page_2);
		layouts.add(3,R.layout.guide_page_3);
		GuideAct.setLayoutIds(layouts);
		GuideAct.setGuideEndBtId(R.id.guideEndBtView);
		setCls4Index(MainAct.class);
	}
	


	
	
	/**创建应用目录
	 */
	private void createAppDir(){

		/**子目录
		 * U4Android.getSDPath()+"/MrjApp"
		 */
		File ds = new File(U4Android.getSDPath() + "/" + "MrjApp");
		// mkdir creates only one level, so the MrjApp directory has to exist before its image and
		// TempPhoto subdirectories are created below.
		if(!ds.exists()){
			ds.mkdir();
		}
		
		/**子目录
		 * U4Android.getSDPath()+"/MrjApp/image"
		 */
		ds = new File(U4Android.getSDPath() + "/" + "MrjApp" + "/" + "image");
		if(!ds.exists()){
			ds.mkdir();
		}
		
		/**子目录
		 * U4Android.getSDPath()+"/MrjApp/TempPhoto"
		 */
		ds = new File(U4Android.getSDPath() + "/" + "MrjApp" + "/" + "TempPhoto");
		if(!ds.exists()){
			ds.mkdir();
		}
	}

	
	
	
	
}
