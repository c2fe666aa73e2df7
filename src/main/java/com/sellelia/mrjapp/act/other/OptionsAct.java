/*
 * Settings screen. It shows the app version and a shake-voice switch saved as the boolean
 * preference IS_OPEN_SHAKE_VOICE. It shows the combined size of two SD-card directories, with a
 * button that empties them, and buttons that open an update check, the About screen and the
 * Feedback screen. Logging out goes through a confirmation dialog. The class overrides the
 * BaseAct4Mrj hooks: onCreate supplies the layout, and the hooks fill and wire the injected view
 * fields. Preferences are read and written with MainAct.mainAct as the context.
 */
package com.sellelia.mrjapp.act.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4File;
import com.prilator.android.view.button.SwitchButton;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4Storage;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.text.DecimalFormat;

/**设置
 */
public class OptionsAct extends BaseAct4Mrj {
	
	/**
	 * Static handle to this screen, set in onCreate so other code can reach it; nothing here
	 * clears it.
	 */
	public static OptionsAct oact = null;

	/**
	 * Fields annotated with BaseAct.InjectView are bound by resource id to views of act_options.
	 */
	@BaseAct.InjectView(id = R.id.Options_softVersionView)
	TextView softVersionView;
	
	@BaseAct.InjectView(id = R.id.Options_onOffBtView)
	SwitchButton onOffBtView;
	
	
	@BaseAct.InjectView(id = R.id.Options_cacheInfoView)
	TextView cacheInfoView;
	
	@BaseAct.InjectView(id = R.id.Options_infoBt1View)
	LinearLayout infoBt1View;
	@BaseAct.InjectView(id = R.id.Options_infoBt2View)
	LinearLayout infoBt2View;
	@BaseAct.InjectView(id = R.id.Options_infoBt4View)
	LinearLayout infoBt4View;
	
	@BaseAct.InjectView(id = R.id.Options_cleanCacheBtView)
	TextView cleanCacheBtView;
	@BaseAct.InjectView(id = R.id.Options_logoutBtView)
	TextView logoutBtView;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		// The static handle is published before the layout is loaded.
		OptionsAct.oact = this;
		this.loadContent4View(R.layout.act_options);
	}
	
	@Override
	public void loadOtherView(){
		super.loadOtherView();
		
		// Empties the top bar's right-hand button area, so this screen has no action button there.
		this.topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		this.setTopTitle("设置");
		this.softVersionView.setText(getAppVersion());
		
		// The same key and context are used by the onChange listener, so the switch shows whatever
		// was last toggled.
		boolean isOpenShakeVoice = U4Android.read4boolean("IS_OPEN_SHAKE_VOICE", MainAct.mainAct);
		this.onOffBtView.setSwitchState(isOpenShakeVoice);
		// The listener is attached only after the stored state has been applied to the switch.
		this.onOffBtView.setOnChangeListener(onChange);
		
		
		
		
		// These paths must match the ones in cleanCacheBtDeal, or the shown size and the cleared
		// data will differ.
		File appDir = new File(U4Android.getSDPath() + "/" + "MrjApp");
		File imgDir = new File(U4Android.getSDPath() + "/ImgCach");
		
		DecimalFormat format = new DecimalFormat("#0.00"); 
		
		double appSize = U4File.getDirSize(appDir);
		double imgSize = U4File.getDirSize(imgDir);
		// The two sizes are summed and formatted with two decimals. For example, 3.456 + 1.2 gives
		// "4.66M".
		String dirSizeStr = format.format(appSize+imgSize) + "M";
		
        this.cacheInfoView.setText(dirSizeStr);
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
		// All buttons share this activity as listener, and onClick tells them apart by view id.
		this.infoBt1View.setOnClickListener(this);
		this.infoBt2View.setOnClickListener(this);
		this.infoBt4View.setOnClickListener(this);
		this.cleanCacheBtView.setOnClickListener(this);
		this.logoutBtView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The base handler runs first. Ids not listed below fall through to default and do nothing
		// here.
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.Options_infoBt1View:
			this.infoBt1Deal();
			break;
		case R.id.Options_infoBt2View:
			this.infoBt2Deal();
			break;
		case R.id.Options_infoBt4View:
			this.infoBt4Deal();
			break;
		case R.id.Options_cleanCacheBtView:
			this.cleanCacheBtDeal();
			break;
		case R.id.Options_logoutBtView:
			this.logoutBtDeal();
			break;
		default:
			break;
		}
		
	}
	
	/**检查更新
	 */
	private void infoBt1Deal(){
		// Starts the update check through the Umeng update agent, using this activity as context.
		UmengUpdateAgent.update(this);
	}
	
	/**关于
	 */
	private void infoBt2Deal(){
		U4Android.goToAct(mContext, AboutAct.class, null, false);
	}

	/**意见反馈
	 */
	private void infoBt4Deal(){
		U4Android.goToAct(mContext, FeedbackAct.class, null, false);
	}
	
	/**清理缓存
	 */
	private void cleanCacheBtDeal(){
		
		File appDir = new File(U4Android.getSDPath() + "/" + "MrjApp");
		File imgDir = new File(U4Android.getSDPath() + "/ImgCach");
		// Only the contents of the two directories are deleted; the sizes are then measured again
		// instead of being assumed zero.
		U4File.deleteFilesOfDir(appDir);
		U4File.deleteFilesOfDir(imgDir);
		
		double appSize = U4File.getDirSize(appDir);
		double imgSize = U4File.getDirSize(imgDir);
		
		DecimalFormat format = new DecimalFormat("#0.00"); 
		String dirSizeStr = format.format(appSize+imgSize) + "M";
		
        // The label is refreshed with the new total, which also counts anything that was not
        // deleted.
        this.cacheInfoView.setText(dirSizeStr);
	}
	
	/**退出登录处理
	 */
	private void logoutBtDeal() {
		
		// The cancel label is on the positive button and the confirm label is on the negative
		// button, so the logout work sits in the negative listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("温馨提示");
		builder.setMessage("确定退出登录吗？");
		builder.setIcon(android.R.drawable.ic_menu_help);
		//取消
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	
		    	// Returning only lets the dialog close, with no state changed.
		    	return;
		    }
		});
		//确定
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	
		    	UserInfo.isReLogined = true;
		    	UserInfo.logoutDeal();
		    	// The saved PASSWORD preference is overwritten with an empty string, under the
		    	// same context as the other preferences.
		    	U4Android.write4string("PASSWORD", "", MainAct.mainAct);
		    	U4Android.infoToast(mContext, "成功退出登录", Toast.LENGTH_SHORT);
		    	
		    	// Navigates to LoginAct first, then resets the app store with initStore.
		    	U4Android.goToAct(mContext, LoginAct.class, null,false);
		    	U4Storage.initStore();
		    	
		    	
		    	return;
		    }
		});
		builder.show();
		
		
	}
	
	/**get app Version
	 */
	public String getAppVersion() {
		// This fallback text is returned if the package lookup throws.
		String version = "未获取到版本号";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String versionName = info.versionName;
			// Appends the suffix 版; for example, a versionName of "1.2.0" becomes "1.2.0版".
			version = versionName + "版";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Each toggle is written at once to the key read in loadViewContent.
	 */
	SwitchButton.OnChangeListener onChange = new SwitchButton.OnChangeListener() {
		
		@Override
		public void onChange(SwitchButton sb, boolean state) {
			
			U4Android.write4boolean("IS_OPEN_SHAKE_VOICE", state, MainAct.mainAct);
			
		}
	};
	
	
	
}
