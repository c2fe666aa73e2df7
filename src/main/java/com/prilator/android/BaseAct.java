/*
 * A base activity that gives every screen a shared frame: a top bar with a left button and title,
 * a content area and a bottom bar. Subclasses call loadContent4View after super.onCreate; it
 * inflates their layout into the content area, fills @InjectView fields by reflection, then runs
 * the ViewDao hooks loadOtherView, loadViewContent and setViewListener in that order. The back key
 * and the top-left button both end in backBtDeal unless a custom left-button listener is set.
 * Messages sent to handler4Http close the wait dialog and go to a numbered responseDataDeal hook
 * chosen by msg.what.
 */
package com.prilator.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.android.dao.ViewDao;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Const;
import com.prilator.android.utils.U4Java;
import com.prilator.android.view.dialog.WaitDialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

@SuppressLint("HandlerLeak")
public class BaseAct extends FragmentActivity implements ViewDao, ViewPager.OnPageChangeListener {
	/**
	 * Static, so one value is shared by every instance and subclass; this class only reads and
	 * writes it through the two accessors below.
	 */
	public static int actStatus = 0;
	protected Context mContext = null;
	protected LinearLayout baseContentLayout = null;
	protected FrameLayout baseTopLayout = null;
	protected LinearLayout baseBottomLayout = null;
	protected LinearLayout baseTopLeftBtLayout = null;
	protected LinearLayout topRightBtView = null;
	protected TextView topTitleBtView = null;
	protected TextView baseTopLeftBtView = null;
	protected View.OnClickListener topLeftBtOnClick;
	protected View.OnClickListener topRightBtOnClick;

	protected WaitDialog waitDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the handler's toasts and dialogs can use the activity as their context.
		mContext = this;
		// Created before any request can finish, because handler4Http cancels it on every incoming
		// message.
		waitDialog = new WaitDialog(this);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_base);
		// These lookups only work after setContentView has installed act_base; before that
		// findViewById returns null.
		baseContentLayout = (LinearLayout) this
				.findViewById(R.id.Base_contentLayout);
		baseTopLayout = (FrameLayout) this.findViewById(R.id.Base_topLayout);
		baseBottomLayout = (LinearLayout) this
				.findViewById(R.id.Base_bottomLayout);
		baseTopLeftBtLayout = (LinearLayout) this
				.findViewById(R.id.Base_topLeftBtLayout);
		topRightBtView = (LinearLayout) this
				.findViewById(R.id.Base_topRightBtView);
		topTitleBtView = (TextView) this.findViewById(R.id.Base_topTitleView);
		baseTopLeftBtView = (TextView) this
				.findViewById(R.id.Base_topLeftBtView);
		// The activity is the listener itself; onClick tells the left button apart by comparing
		// the view reference.
		baseTopLeftBtLayout.setOnClickListener(this);
		setViewDefaultState();
	}

	private void setViewDefaultState() {
		baseTopLayout.setVisibility(View.VISIBLE);
		baseBottomLayout.setVisibility(View.VISIBLE);
		baseTopLeftBtLayout.setVisibility(View.VISIBLE);
		topTitleBtView.setVisibility(View.VISIBLE);
	}

	public static int getActStatus() {
		return actStatus;
	}

	public static void setActStatus(final int actStatus) {
		BaseAct.actStatus = actStatus;
	}

	/**
	 * Must run after onCreate, since baseContentLayout is assigned there. Injection follows
	 * addView so the subclass's views can be found, and the hooks follow injection so they can use
	 * the injected fields.
	 */
	protected void loadContent4View(final int layoutId) {
		// With a null parent the XML root's layout params are dropped, so the FILL_PARENT params
		// below decide the size instead.
		View convertView = LayoutInflater.from(this).inflate(layoutId, null);
		@SuppressWarnings("static-access")
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		baseContentLayout.addView(convertView, ll);
		initFindViewById(BaseAct.this);
		loadOtherView();
		loadViewContent();
		setViewListener();
	}

	/**
	 * Unlike loadContent4View, this re-runs field injection but calls none of the ViewDao hooks.
	 */
	protected void loadContent4OtherView(final ViewGroup layout,
			final int layoutId) {
		View convertView = LayoutInflater.from(this).inflate(layoutId, null);
		layout.addView(convertView);
		initFindViewById(this);
	}

	@SuppressWarnings("static-access")
	public static void initFindViewById(final Activity activity) {
		try {
			Class<?> clazz = activity.getClass();
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				if (field.isAnnotationPresent(InjectView.class)) {
					InjectView inject = field.getAnnotation(InjectView.class);
					int id = inject.id();
					if (id > 0) {
						field.setAccessible(true);
						field.set(activity, activity.findViewById(id));
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadOtherView() {
	}

	@Override
	public void loadViewContent() {
	}

	@Override
	public void setViewListener() {
	}

	/**
	 * Only the top-left button is handled here; a subclass that overrides onClick must call super
	 * to keep this back behaviour.
	 */
	@Override
	public void onClick(final View v) {
		if (v == baseTopLeftBtLayout) {
			if (topLeftBtOnClick == null) {
				backBtDeal();
			} else {
				topLeftBtOnClick.onClick(v);
			}
		}
	}

	/**
	 * The single back action used by both the back key and the default left button; override it to
	 * change both at once.
	 */
	protected void backBtDeal() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key so the platform's own back handling does not run as
		// well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backBtDeal();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void setTopTitle(String title) {
		// An empty title is ignored, so the previous text stays on screen.
		if (!U4Java.isEmpty(title)) {
			topTitleBtView.setText(title);
		}
	}

	public void setTopLeftBtOnClick(View.OnClickListener topLeftBtOnClick) {
		this.topLeftBtOnClick = topLeftBtOnClick;
	}

	/**
	 * 0:显示头部，隐藏底部</br> 1:显示头部和底部</br> 2:隐藏头部和底部</br> 3:隐藏头部，显示底部</br>
	 * 
	 * @param flag
	 */
	public void optBaseContentLayoutParams(final int flag) {
		// Any flag other than 0 to 3 matches no case and leaves both bars as they are.
		switch (flag) {
		case 0:
			baseTopLayout.setVisibility(View.VISIBLE);
			baseBottomLayout.setVisibility(View.GONE);
			break;
		case 1:
			baseTopLayout.setVisibility(View.VISIBLE);
			baseBottomLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			baseTopLayout.setVisibility(View.GONE);
			baseBottomLayout.setVisibility(View.GONE);
			break;
		case 3:
			baseTopLayout.setVisibility(View.GONE);
			baseBottomLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Fallback for any msg.what outside 101 to 112; it shows a dialog saying no handler matches
	 * the request code.
	 */
	protected void responseDataDeal(String data) {
		U4Android.infoDialog(mContext,
				"请求whatMsg-x 无对应的响应方法responseDataDeal-x");
	};

	protected void responseDataDeal01(String data) {
	};

	protected void responseDataDeal02(String data) {
	};

	protected void responseDataDeal03(String data) {
	};

	protected void responseDataDeal04(String data) {
	};

	protected void responseDataDeal05(String data) {
	};

	protected void responseDataDeal06(String data) {
	};

	protected void responseDataDeal07(String data) {
	};

	protected void responseDataDeal08(String data) {
	};

	protected void responseDataDeal09(String data) {
	};

	protected void responseDataDeal10(String data) {
	};

	protected void responseDataDeal11(String data) {
	};

	protected void responseDataDeal12(String data) {
	};

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity. On error
	 * only a toast is shown, and only for a non-empty message; no hook runs. Otherwise msg.what
	 * picks the hook, so for example what 103 calls responseDataDeal03 with the response string.
	 */
	protected Handler handler4Http = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (waitDialog != null) {
				waitDialog.cancel();
			}
			Bundle bundle = msg.getData();
			// getBoolean returns false when the key is absent, so a message with no error flag is
			// treated as success.
			boolean isError = bundle.getBoolean(U4Const.HTTP_IS_ERROR);
			String errorMsg = bundle.getString(U4Const.HTTP_ERROR_MSG);
			String respData = bundle.getString(U4Const.HTTP_RESP_DATA);
			if (isError) {
				if (!U4Java.isEmpty(errorMsg)) {
					U4Android.infoToast(mContext, errorMsg, Toast.LENGTH_SHORT);
				}
			} else {
				switch (msg.what) {
				case U4Const.WHAT4MSG01:
					responseDataDeal01(respData);
					break;
				case U4Const.WHAT4MSG02:
					responseDataDeal02(respData);
					break;
				case U4Const.WHAT4MSG03:
					responseDataDeal03(respData);
					break;
				case U4Const.WHAT4MSG04:
					responseDataDeal04(respData);
					break;
				case U4Const.WHAT4MSG05:
					responseDataDeal05(respData);
					break;
				case U4Const.WHAT4MSG06:
					responseDataDeal06(respData);
					break;
				case U4Const.WHAT4MSG07:
					responseDataDeal07(respData);
					break;
				case U4Const.WHAT4MSG08:
					responseDataDeal08(respData);
					break;
				case U4Const.WHAT4MSG09:
					responseDataDeal09(respData);
					break;
				case U4Const.WHAT4MSG10:
					responseDataDeal10(respData);
					break;
				case U4Const.WHAT4MSG11:
					responseDataDeal11(respData);
					break;
				case U4Const.WHAT4MSG12:
					responseDataDeal12(respData);
					break;
				default:
					responseDataDeal(respData);
					break;
				}
			}
		}
	};

	/**
	 * RUNTIME retention is needed for initFindViewById to see the annotation through reflection.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface InjectView {
		/**
		 * The default of -1 fails the id > 0 check, so a field annotated without an id is skipped.
		 */
		public int id() default -1;
	}

	/* ======================MultiFragmentManage ================== */
	public void changeFragment(final int rootViewId, final Fragment fragment,
			final Bundle args) {
		// Both branches replace whatever is in rootViewId and commit; arguments are attached only
		// when given.
		if (args == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(rootViewId, fragment).commit();
		} else {
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction()
					.replace(rootViewId, fragment).commit();
		}
	}

	/* ======================ViewPagerPageChangeListener ================== */
	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	/**
	 * Empty page-change callbacks, so subclasses override only the ones they need.
	 */
	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public void onPageSelected(final int arg0) {
	}

}
