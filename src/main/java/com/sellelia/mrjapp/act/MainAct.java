/*
 * Hosts the four-tab main screen: a bottom bar of four buttons swaps fragments in Main_frameLayout
 * and recolours the bar, and every tab change resets the home fragment's view. On start it tries a
 * silent login from saved credentials and copies the reply into UserInfo. Static fields let other
 * screens reach this activity and request a tab on return; onResume reads isFromStorageList and
 * isFromloginList once and then clears them. The back key needs two presses within two seconds to
 * quit.
 */
package com.sellelia.mrjapp.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.fragment.Fragment4Base;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.bean.request.user.BeanReq4UserLogin;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Login;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.fragment.home.Fragment4IndexHome;
import com.sellelia.mrjapp.view.fragment.mine.Fragment4IndexMine;
import com.sellelia.mrjapp.view.fragment.project.Fragment4IndexProject;
import com.sellelia.mrjapp.view.fragment.store.Fragment4IndexStore;
import com.umeng.update.UmengUpdateAgent;

public class MainAct extends BaseAct4Mrj {

	/**
	 * Set in onCreate so static callers and autoLogin's read4string calls can reach the live
	 * instance.
	 */
	public static MainAct mainAct = null;
	public static int userType = 0;
	/**
	 * True for two seconds after the first back press; handler4Exit clears it.
	 */
	private static boolean isExit = false;

	public static boolean isFromStorageList = false;
	public static boolean isFromloginList = false;

	@InjectView(id = R.id.Main_bottomLayout)
	LinearLayout bottomLayout;
	@InjectView(id = R.id.Main_bottomBt0View)
	LinearLayout bottomBt0View;
	@InjectView(id = R.id.Main_bottomBt1View)
	LinearLayout bottomBt1View;
	@InjectView(id = R.id.Main_bottomBt2View)
	LinearLayout bottomBt2View;
	@InjectView(id = R.id.Main_bottomBt3View)
	LinearLayout bottomBt3View;

	/**
	 * Filled in tag order by loadViewContent; setViewListener and optBottomBtViewsStateByIndex
	 * dereference all four slots.
	 */
	LinearLayout[] bottomBtViews = new LinearLayout[4];

	Fragment4IndexHome fragment4IndexHome = null;
	Fragment4IndexStore fragment4IndexStore = null;
	Fragment4IndexProject fragment4IndexProject = null;
	Fragment4IndexMine fragment4IndexMine = null;
	/**
	 * Slots 0 to 3 hold the tab fragments, indexed by the bottom button tags; slot 4 is left null,
	 * and no tag reaches it.
	 */
	public Fragment4Base[] fragmentViews = new Fragment4Base[5];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainAct = this;
		mContext = this;
		this.loadContent4OtherView(baseBottomLayout, R.layout.main_bottom_view);
		this.loadContent4View(R.layout.act_main);

		fragment4IndexHome = new Fragment4IndexHome();
		fragment4IndexStore = new Fragment4IndexStore();
		fragment4IndexProject = new Fragment4IndexProject();
		fragment4IndexMine = new Fragment4IndexMine();

		fragmentViews[0] = fragment4IndexHome;
		fragmentViews[1] = fragment4IndexStore;
		fragmentViews[2] = fragment4IndexProject;
		fragmentViews[3] = fragment4IndexMine;

		// The home tab is shown first, matching the bar state set on the next line.
		changeFragment(R.id.Main_frameLayout, fragmentViews[0], null);
		optBottomBtViewsStateByIndex(0);
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		UmengUpdateAgent.update(this);
		optBaseContentLayoutParams(3);

		bottomBtViews[0] = bottomBt0View;
		bottomBtViews[1] = bottomBt1View;
		bottomBtViews[2] = bottomBt2View;
		bottomBtViews[3] = bottomBt3View;

		autoLogin();
	}

	@Override
	public void setViewListener() {
		super.setViewListener();

		// Each button's tag is its index, which bottomBtOnClick parses back to pick the fragment.
		for (int i = 0; i < bottomBtViews.length; i++) {
			bottomBtViews[i].setTag(i);
			bottomBtViews[i].setOnClickListener(bottomBtOnClick);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

	}

	private View.OnClickListener bottomBtOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the Integer set in setViewListener, read back through its string form.
			int tagId = Integer.valueOf(v.getTag().toString().trim());
			// The fourth tab needs a login: without one, the saved password is blanked and
			// LoginAct opens instead of the tab switching.
			if (tagId == 3 && !UserInfo.isLogined()) {
				U4Android.write4string("PASSWORD", "", mainAct);
				U4Android.goToAct(mContext, LoginAct.class, null, false);
			} else {
				changeFragment(R.id.Main_frameLayout, fragmentViews[tagId], null);
				optBottomBtViewsStateByIndex(tagId);
				// Whatever tab is chosen, the home fragment goes back to its scroll view, with the
				// first top label selected in the pink colour and the others in grey.
				fragment4IndexHome.getScrollView().setVisibility(View.VISIBLE);
				fragment4IndexHome.getListView().setVisibility(View.GONE);
				for (int i = 0; i < fragment4IndexHome.getTopLayout()
						.getChildCount(); i++) {
					TextView tv = (TextView) fragment4IndexHome.getTopLayout()
							.getChildAt(i);
					if (i == 0) {
						tv.setSelected(true);
						tv.setTextColor(mContext.getResources().getColor(
								R.color.theme_pink_text_color));
					} else {
						tv.setSelected(false);
						tv.setTextColor(mContext.getResources().getColor(
								R.color.theme_gray_text_color));
					}
				}
			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The login check runs second, so if both flags are set the fourth tab ends up shown.
		if (isFromStorageList) {
			changeFragment(R.id.Main_frameLayout, fragmentViews[0], null);
			optBottomBtViewsStateByIndex(0);
			isFromStorageList = false;
		}

		if (isFromloginList) {
			changeFragment(R.id.Main_frameLayout, fragmentViews[3], null);
			optBottomBtViewsStateByIndex(3);
			isFromloginList = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 底部按钮栏 样式改变 by index
	 * 
	 * @param index0
	 */
	public void optBottomBtViewsStateByIndex(int index0) {
		int color3 = -952145;
		int color4 = -7829368;
		
		for (int i = 0; i < bottomBtViews.length; i++) {
			LinearLayout bottomView = bottomBtViews[i];
			// Each bottom button must hold an ImageView at child 0 and a TextView at child 1. The
			// selected button gets color3 and its _img_1 drawable; the rest get color4 and _img_0.
			ImageView img = (ImageView) bottomView.getChildAt(0);
			TextView txt = (TextView) bottomView.getChildAt(1);
			if (i == index0) {
				txt.setTextColor(color3);
			} else {
				txt.setTextColor(color4);
			}
			switch (i) {
			case 0:
				if (index0 == i) {
					img.setImageResource(R.drawable.main_bottom_bt0_img_1);
				} else {
					img.setImageResource(R.drawable.main_bottom_bt0_img_0);
				}
				break;
			case 1:
				if (index0 == i) {
					img.setImageResource(R.drawable.main_bottom_bt1_img_1);
				} else {
					img.setImageResource(R.drawable.main_bottom_bt1_img_0);
				}
				break;
			case 2:
				if (index0 == i) {
					img.setImageResource(R.drawable.main_bottom_bt2_img_1);
				} else {
					img.setImageResource(R.drawable.main_bottom_bt2_img_0);
				}
				break;
			case 3:
				if (index0 == i) {
					img.setImageResource(R.drawable.main_bottom_bt3_img_1);
				} else {
					img.setImageResource(R.drawable.main_bottom_bt3_img_0);
				}
				break;
			}
		}
	}
	/**
	 * 自动登陆
	 */
	private void autoLogin() {
		String name = U4Android.read4string("USERNAME", MainAct.mainAct);
		String password = U4Android
				.read4string("PASSWORD", mainAct);
		// Returns when either saved value is empty, so nothing is sent until both have been
		// stored.
		if (U4Java.isEmpty(name)||U4Java.isEmpty(password)) {
			return;
		}

		BeanReq4UserLogin beanReq = new BeanReq4UserLogin();
		beanReq.setT("0");
		beanReq.setUname(name);
		beanReq.setPwd(password);
		String reqStr = JSON.toJSONString(beanReq);
		// The serialized login bean goes out as a single-element array, with request code 111 and
		// the User_Login string resource.
		String[] reqStrs = { reqStr };

		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 111,
				R.string.User_Login, reqStrs);

	}

	@Override
	protected void responseDataDeal11(String httpRespData) {
		super.responseDataDeal11(httpRespData);
		try {
			U4Log.e("hl", "User_Login:" + httpRespData);
			// Any failure while parsing or copying fields into UserInfo, such as malformed JSON or
			// an empty reply, shows the HttpResdDataError toast instead of throwing.
			BeanResp4Login beanResp = JSON.parseObject(httpRespData,
					BeanResp4Login.class);
			UserInfo userInfo = UserInfo.getInstance();
			userInfo.setUid(beanResp.getUid());
			userInfo.setUname(beanResp.getUname());
			userInfo.setType(beanResp.getType());

		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(
					R.string.HttpResdDataError), 0);
		}
	}

	public Fragment4Base[] getFragmentViews() {
		return fragmentViews;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches super.onKeyDown; it always goes to exit().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler4Exit = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	private void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// Message 0 after 2000 ms resets isExit, so a later press only shows the toast again.
			// A second press within that time finishes the activity and ends the process.
			handler4Exit.sendEmptyMessageDelayed(0, 2000);
		} else {
			finish();
			System.exit(0);
		}
	}

}
