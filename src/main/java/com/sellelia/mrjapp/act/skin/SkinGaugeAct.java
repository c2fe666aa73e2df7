/*
 * Runs a skin moisture test against a Bluetooth LE device. On SDK 18 and above, the screen starts
 * BleService and registers a broadcast receiver while resumed, and stops both when paused. The
 * receiver turns service broadcasts into messages for mHandler. The handler callback then updates
 * the status text, restarts the progress animation, or, for an accepted reading, rates it for the
 * selected body part and posts it to the server. The body part selection is held only as view
 * alpha: the chosen button is opaque and the others are at 0.5, and both the rating and the upload
 * find the selection by looking for alpha 1.0.
 */
package com.sellelia.mrjapp.act.skin;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.bean.respond.skin.BeanResp4SkinGauge;
import com.sellelia.mrjapp.service.BleService;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.bar.ProgressBar4Skin;

import java.text.DecimalFormat;

@SuppressLint("NewApi")
public class SkinGaugeAct extends BaseAct4Mrj {
	
	@BaseAct.InjectView(id=R.id.SkinGauge_bodyPartBt0View) ImageView bodyPartBt0View;
	@BaseAct.InjectView(id=R.id.SkinGauge_bodyPartBt1View) ImageView bodyPartBt1View;
	@BaseAct.InjectView(id=R.id.SkinGauge_bodyPartBt2View) ImageView bodyPartBt2View;
	@BaseAct.InjectView(id=R.id.SkinGauge_bodyPartBt3View) ImageView bodyPartBt3View;
	/**
	 * Filled in loadViewContent; array position i is the body part index, and it matches the tag
	 * set in setViewListener and the cases in skinWaterValueDealByIndex.
	 */
	ImageView[] bodyPartBtViews = new ImageView[4];
	/**
	 * core0View is used as rescanBtn and core1View as detectStatusTv, so the status text and the
	 * measured percentage share one view and overwrite each other.
	 */
	@BaseAct.InjectView(id=R.id.SkinGauge_core0View) TextView core0View;
	@BaseAct.InjectView(id=R.id.SkinGauge_core1View) TextView core1View;
	@BaseAct.InjectView(id=R.id.SkinGauge_resultView) TextView resultView;
	@BaseAct.InjectView(id=R.id.SkinGauge_recordBtView) LinearLayout recordBtView;
	
	private Context mContext;
	private boolean enable = false;
	private String TAG = "SkinGaugeAct";
	ProgressBar4Skin progressBar4Skin;
	/**
	 * Shared by skinDealByData and the thread it starts; it is reset to 0 before each run.
	 */
	private int progress = 0;
	/**
	 * Compared with 15 before changing alpha and with 18 before any Bluetooth LE work.
	 */
	private int version = Build.VERSION.SDK_INT;
	private TextView detectStatusTv;
	private TextView rescanBtn;

	// 选中的部位不透明，其余半透明
	View.OnClickListener onClick4BodyPartBt = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the Integer index stored in setViewListener, read back as 0 to 3.
			int index = Integer.valueOf(v.getTag().toString());
			for (int i = 0; i < bodyPartBtViews.length; i++) {
				float alpha = i == index ? 1.0f : 0.5f;
				ImageView bodyPartBtView = bodyPartBtViews[i];
				// Alpha changes only above SDK 15; skinWaterDeal and loadData4View read it back to
				// find the selected part.
				if (version > 15) {
					bodyPartBtView.setAlpha(alpha);
				}
			}
		}
	};

	/**
	 * Request code for the system enable-Bluetooth prompt, matched in onActivityResult.
	 */
	private static final int REQUEST_ENABLE_BT_CLICK = 3;
	
/***************************************蓝牙数据回调信号*********************************************************/
	
	private static final int BLE_FLAG_SEARCH_START = 0x1000; // 开始搜索

	private static final int BLE_FLAG_SEARCH_STOP = 0x1001; // 停止搜索

	private static final int BLE_FLAG_DISCONNECT = 0x1002; // 断开连接
	
	private static final int BLE_FLAG_CONNECTED = 0x1003; // 连接成功

	private static final int BLE_FLAG_DISCOVER_SERVICE = 0x1004; // 发现服务

	private static final int BLE_FLAG_DATA_AVAILABLE = 0x1005; // 发送数据

	/**
	 * Each code below is posted by mGattUpdateReceiver and handled in mHandler's switch.
	 */
	public static final int BLE_DETECT_FAILED_TIMELESS = 0x1006; // 检测时间过短

	public static final int BLE_DETECT_FAILED_VALUE_LOW = 0x1007; // 检测值过低

	public static final int BLE_DETECT_WATER_VALUE = 0x1008; // 检测值返回

	public static final int BLE_DETECT_WATER_VALUE2 = 0x1009; // 检测值返回
	
/**********************************************************************************/
	
	private Handler mHandler = new Handler(new Handler.Callback() {
		// Holds the last accepted reading; the receiver boxes it into msg.obj as an Integer.
		int waterValue = 0;
		// The Handler is created without a Looper while the activity is being constructed, so
		// these callbacks run on the main thread and may touch views. Returning false lets
		// Handler.handleMessage run as well.
		public boolean handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case BLE_FLAG_SEARCH_START: // 开始搜索
				Log.e(TAG, "== the start search ====: ");
				detectStatusTv.setText("开始搜索");
				rescanBtn.setVisibility(View.GONE);
				break;

			case BLE_FLAG_SEARCH_STOP: // 停止搜索
				rescanBtn.setVisibility(View.VISIBLE);
				detectStatusTv.setText("停止搜索");
				Log.e(TAG, "== the stop search ====: ");
				break;

			case BLE_FLAG_DISCONNECT: // 断开连接
				detectStatusTv.setText("断开连接");
				rescanBtn.setVisibility(View.VISIBLE);
				Log.e(TAG, "== the disconnected ====: ");
				break;
				
			case BLE_FLAG_CONNECTED: // 连接成功
				detectStatusTv.setText("连接上");
				Log.e(TAG, "== the connected ====: ");
				break;

			case BLE_FLAG_DISCOVER_SERVICE: // 发现服务
				detectStatusTv.setText("发现服务");
				Log.e(TAG, "== the discover service ====: ");
				break;

			// Posted once per measurement, when the device reports 2; it clears the old result and
			// restarts the progress animation.
			case BLE_FLAG_DATA_AVAILABLE: // 测试中
				detectStatusTv.setText("检测中……");
				skinDealByData();
				break;

			case BLE_DETECT_FAILED_TIMELESS: // 检测时间过短(错误1)
				Log.e(TAG, "== error time less ====: ");
				detectStatusTv.setText("检测时间过短");
				break;

			case BLE_DETECT_FAILED_VALUE_LOW: // 检测值过低(错误2)
				Log.e(TAG, "== error value low ====: ");
				detectStatusTv.setText("检测值过低");
				break;

			// Only readings from 20000 to 59999 arrive here. For example, 35420 is shown as 35.42%
			// and rated.
			case BLE_DETECT_WATER_VALUE: // 检测值返回(说明正常1)
				waterValue = (Integer) msg.obj;
				skinWaterDeal(waterValue);
				break;

			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_skin_gauge);
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("皮肤测试");
		bodyPartBtViews[0] = bodyPartBt0View;
		bodyPartBtViews[1] = bodyPartBt1View;
		bodyPartBtViews[2] = bodyPartBt2View;
		bodyPartBtViews[3] = bodyPartBt3View;

		detectStatusTv = core1View;
		rescanBtn = core0View;
		progressBar4Skin = (ProgressBar4Skin) findViewById(R.id.SkinGauge_progressBar4Skin);			
		
		//判高版本后进行处理，是否支持蓝牙以及是否需要开启蓝牙
		if(version < 18){
			U4Android.infoDialog(mContext, "无法使用皮肤测试功能，该功能需要4.3以上的系统版本！");
		}else{
			// 4.3以上以上情况下进行检测 
			// Initializes Bluetooth adapter.
			final BluetoothManager mBluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
			if(mBluetoothManager != null){
				BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
				if(mBluetoothAdapter != null){
					// 判断蓝牙是否已开启
					enable = mBluetoothAdapter.isEnabled();
					// If Bluetooth is already on, nothing more happens here and onResume starts
					// the service. Otherwise the system prompt is shown and its result goes to
					// onActivityResult.
					if(!enable){
						// 未开启，请求开启蓝牙
						final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
						startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT_CLICK);
					}
				}
			}
		} 
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
		for (int i = 0; i < bodyPartBtViews.length; i++) {
			bodyPartBtViews[i].setTag(i);
			bodyPartBtViews[i].setOnClickListener(onClick4BodyPartBt);
		}
		// The record button is routed to this activity's onClick.
		recordBtView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The service is started and the receiver registered on every resume, under the same
		// version check that onPause uses to undo them.
		if(version >= 18){
			// 开始启动service
			startService(new Intent(this, BleService.class));
			//注册广播
			registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(version >= 18){
			// 取消注册广播
			unregisterReceiver(mGattUpdateReceiver);
			stopService(new Intent(this, BleService.class));
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.SkinGauge_recordBtView:
			recordBtDeal();
			break;

		default:
			break;
		}
	}

	// 进入皮肤测试记录列表
	private void recordBtDeal() {
		// A user who is not logged in is sent to the login screen instead of the record list.
		if (!UserInfo.isLogined()) {
			U4Android.goToAct(mContext, LoginAct.class, null, false);
			return;
		}
		U4Android.goToAct(mContext, SkinRecordListAct.class, null, false);
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Cancelling the enable prompt only shows a toast. Any other result, or any other request
		// code, starts BleService and is passed on to super.
		if (requestCode == REQUEST_ENABLE_BT_CLICK && resultCode == RESULT_CANCELED) {
			Toast.makeText(mContext, R.string.ble_not_supported, Toast.LENGTH_LONG).show();
		}else{
			// 连接
			startService(new Intent(this, BleService.class));
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Takes a View, the form an android:onClick layout attribute calls. Starting a service that is
	 * already running delivers another onStartCommand to it.
	 */
	public void reScan(View view) {
		// 开始启动service
		startService(new Intent(this, BleService.class));
	}
	
	/**
	 * These six actions must match the ones BleService broadcasts; any other action never reaches
	 * the receiver.
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN");
		intentFilter.addAction("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN");
		return intentFilter;
	}

	/**
	 * 蓝牙回调
	 */
	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		// received tracks whether a measurement is in progress across broadcasts; msg is reused
		// for each post.
		boolean received = false;
		Message msg = null;

		@SuppressLint("HandlerLeak")
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();

			// HIDE_SCAN_BTN maps to SEARCH_START, which hides rescan, and SHOW_SCAN_BTN maps to
			// SEARCH_STOP, which shows it.
			if ("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN".equals(action)) {
				Log.e(TAG, "----搜索设备-----");
				msg = mHandler.obtainMessage();
				msg.what = BLE_FLAG_SEARCH_START;
				mHandler.sendMessage(msg);
			} else if ("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN".equals(action)) {
				Log.e(TAG, "-----停止搜索----");
				msg = mHandler.obtainMessage();
				msg.what = BLE_FLAG_SEARCH_STOP;
				mHandler.sendMessage(msg);
			} else if ("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
				Log.e(TAG, "-----断开状态----");
				msg = mHandler.obtainMessage();
				msg.what = BLE_FLAG_DISCONNECT;
				mHandler.sendMessage(msg);
			} else if ("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
				Log.e(TAG, "-----连接成功----");
				msg = mHandler.obtainMessage();
				msg.what = BLE_FLAG_CONNECTED;
				mHandler.sendMessage(msg);
			} else if ("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
				Log.e(TAG, "-----发现服务----");
				msg = mHandler.obtainMessage();
				msg.what = BLE_FLAG_DISCOVER_SERVICE;
				mHandler.sendMessage(msg);
			} else if ("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
				Log.e(TAG, "----发送数据-----");
				// A missing extra reads as 0, which matches none of the branches below.
				int data = intent.getIntExtra("com.mlzfg.bluetooth.le.EXTRA_DATA", 0);
				Log.e(TAG, "== the data is ====: "+data);
				// Value 2 starts a measurement only when none is in progress. While one is
				// running, 3 ends it as too short, and any other non-zero value ends it as a
				// reading.
				if (!received && data == 2) {
					received = true;
					msg = mHandler.obtainMessage();
					msg.what = BLE_FLAG_DATA_AVAILABLE;
					mHandler.sendMessage(msg);
				} else if (received && data == 3) {
					msg = mHandler.obtainMessage();
					msg.what = BLE_DETECT_FAILED_TIMELESS;
					mHandler.sendMessage(msg);
					received = false;
				} else if (received && data != 0 && data != 2 && data != 3) {
					received = false;
					// For example, 15000 posts VALUE_LOW and 45000 posts WATER_VALUE. 60000 or
					// more ends the measurement without posting anything.
					if (data < 20000) {
						msg = mHandler.obtainMessage();
						msg.what = BLE_DETECT_FAILED_VALUE_LOW;
						mHandler.sendMessage(msg);
					} else if (data >= 20000 && data < 60000) {
						msg = mHandler.obtainMessage();
						msg.what = BLE_DETECT_WATER_VALUE;
						msg.obj = data;
						mHandler.sendMessage(msg);
					}
				}
			}
		}
	};
	
	/**
	 * The worker adds 3 every 100 ms while progress is at most 100, so it steps 0, 3, …, 99, 102:
	 * that is 34 updates, about 3.4 seconds.
	 */
	private void skinDealByData(){
		resultView.setText("");
		progress = 0;
		progressBar4Skin.setProgress(progress);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 模拟进度条变化
				while (progress <= 100) {
					progress += 3;
					progressBar4Skin.setProgress(progress);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	private void skinWaterDeal(int value){
		if (version >= 18) {
			for (int i = 0; i < bodyPartBtViews.length; i++) {
				ImageView bodyPartBtView = bodyPartBtViews[i];
				// This is an exact float comparison with the 1.0f set by the click listener. If no
				// button is opaque, no rating is shown, but loadData4View still uploads with part
				// "0".
				if (bodyPartBtView.getAlpha() == 1.0f) {
					skinWaterValueDealByIndex(i, value);
				}
			}
			loadData4View(value);
		}
	}

	// 选中皮肤部位判断皮肤状况
	private void skinWaterValueDealByIndex(int index, int value) {
		// The value is in thousandths of a percent. 35426 becomes 35.426, which is formatted as
		// "35.43" (DecimalFormat rounds half-even by default) and parsed back, so the bands
		// compare the rounded figure.
		float wv = value * 0.001f;
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
		String wv4Temp = decimalFormat.format(wv);
		core1View.setText(wv4Temp+"%");
		
		float waterPercent = Float.valueOf(wv4Temp);
		String info = "";
		String dryText = "干燥";
		String normalText = "正常";
		String moistText = "水润";
		// Bands for each body part: dry above 20 and below a lower bound, normal up to an upper
		// bound, moist below 60. Parts 2 and 3 share bands. For example, 35.43 at part 0 is normal
		// (34 to below 40). 20.00 exactly, or 59999 rounding to 60.00, fits no band and leaves
		// info empty.
		switch (index) {
		case 0:
			if (waterPercent > 20.0f && waterPercent < 34.0f) {
				info = dryText;
			} else if (waterPercent >= 34.0f && waterPercent < 40.0f) {
				info = normalText;
			} else if (waterPercent >= 40.0f && waterPercent < 60.0f) {
				info = moistText;
			}
			break;

		case 1:
			if (waterPercent > 20.0f && waterPercent < 30.0f) {
				info = dryText;
			} else if (waterPercent >= 30.0f && waterPercent < 38.0f) {
				info = normalText;
			} else if (waterPercent >= 38.0f && waterPercent < 60.0f) {
				info = moistText;
			}
			break;

		case 2:
			if (waterPercent > 20.0f && waterPercent < 36.0f) {
				info = dryText;
			} else if (waterPercent >= 36.0f && waterPercent < 43.0f) {
				info = normalText;
			} else if (waterPercent >= 43.0f && waterPercent < 60.0f) {
				info = moistText;
			}
			break;
		case 3:
			if (waterPercent > 20.0f && waterPercent < 36.0f) {
				info = dryText;
			} else if (waterPercent >= 36.0f && waterPercent < 43.0f) {
				info = normalText;
			} else if (waterPercent >= 43.0f && waterPercent < 60.0f) {
				info = moistText;
			}
			break;

		default:
			break;
		}
		// An empty info leaves only the prefix.
		resultView.setText("您的皮肤状态:" + info);
	}
	
	/**
	 * Uploads the reading with the first opaque part index (default "0") and the same two-decimal
	 * string shown on screen. The bean is sent as a single JSON string under request code 101, and
	 * responseDataDeal01 below only logs the reply.
	 */
	private void loadData4View(int value) {
		String uid = UserInfo.getInstance().getUid();
		String index = "0";
		for (int i = 0; i < bodyPartBtViews.length; i++) {
			if (bodyPartBtViews[i].getAlpha() == 1.0f) {
				index = i+"";
				break;
			}
		}
		
		float wv = value * 0.001f;
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
		String wv4Temp = decimalFormat.format(wv);
		
		BeanResp4SkinGauge beanResp = new BeanResp4SkinGauge();
		beanResp.setUid(uid);
		beanResp.setBodyParts(index);
		beanResp.setResultValue(wv4Temp);
		String reqStr = JSON.toJSONString(beanResp);
		String[] reqStrs = { reqStr };
		U4HttpData.reqHttpData(mContext, null, handler4Http, 101, R.string.Home_CreateSkinTest, reqStrs);
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		U4Log.e("hl", "Home_CreateSkinTest:"+respData);
	}

}
