/*
 * Shows the timed-sale list with a countdown. loadViewContent finds the four countdown fields and
 * requests Home_GetLimitBuys, and responseDataDeal01 parses the JSON reply into an end time and a
 * product list. The end time starts a one-second Timer whose task decrements surplusTime on the UI
 * thread and redraws days, hours, minutes and seconds. Tapping a row reads a product id from the
 * row's view tags and opens ProjectDetailAct. The timer is cancelled when a new countdown starts,
 * when it reaches zero, and in onDestroy.
 */
package com.sellelia.mrjapp.act.limitgrab;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.project.ProjectDetailAct;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeLimitBuy;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeLimitBuys;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4LimitBuy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：限时抢购
 */
public class LimitGrabAct extends BaseAct4Mrj {
	@BaseAct.InjectView(id = R.id.LimitGrab_listView)
	ListView listView;

	private TextView view1ResidueTime4DayView;// 主标签中的剩余时间
	private TextView view1ResidueTime4HourView;// 主标签中的剩余时间
	private TextView view1ResidueTime4MinuteView;// 主标签中的剩余时间
	private TextView view1ResidueTime4SecondView;// 主标签中的剩余时间
	/**
	 * Seconds left in the countdown, set by loadView4ResidueTime and decremented by the timer
	 * task.
	 */
	private int surplusTime = 0;
	private Timer timer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_limit_grab);
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("限时抢购");
		view1ResidueTime4DayView = (TextView) findViewById(R.id.MainView0_residueTime4DayView);
		view1ResidueTime4HourView = (TextView) findViewById(R.id.MainView0_residueTime4HourView);
		view1ResidueTime4MinuteView = (TextView) findViewById(R.id.MainView0_residueTime4MinuteView);
		view1ResidueTime4SecondView = (TextView) findViewById(R.id.MainView0_residueTime4SecondView);

		loadData4LimitBuys();
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void loadData4LimitBuys() {
		String[] reqStrs = { "1", "10" };
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.Home_GetLimitBuys, reqStrs);
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "Home_GetLimitBuys:" + respData);
			// Any failure while parsing, reading fields or building the adapter lands in the catch
			// and only shows the HttpResdDataError toast; the countdown may already have started
			// by then.
			BeanResp4HomeLimitBuys beanResp = JSON.parseObject(respData, BeanResp4HomeLimitBuys.class);
			String endDate = beanResp.getDate();
			List<BeanResp4HomeLimitBuy> beanResp4Models = beanResp.getList();
			loadView4ResidueTime(endDate);

			Adapter4LimitBuy adapter4LimitBuy = new Adapter4LimitBuy(mContext, R.layout.adapter_limit_buy,
					beanResp4Models);
			listView.setAdapter(adapter4LimitBuy);
			listView.setOnItemClickListener(onItemClick);
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError),
					Toast.LENGTH_SHORT);
		}
	}

	private void loadView4ResidueTime(String endDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date4End = simpleDateFormat.parse(endDate);
			Date date4Current = new Date();// 当前时间
			// Remaining whole seconds; e.g. an end time 90 seconds ahead gives 90. An end time
			// that is now or past falls back to 100000 seconds.
			long timeValue = (date4End.getTime() - date4Current.getTime()) / 1000;
			if (timeValue > 0) {
				surplusTime = (int) timeValue;
			} else
				surplusTime = 100000;
		} catch (ParseException e) {
			// If the date cannot be parsed, surplusTime keeps its previous value (0 at first) and
			// the timer still starts, so with 0 the first tick ends the countdown.
			e.printStackTrace();
		}
		// Cancelling the old timer keeps a second response from running two countdowns on the same
		// fields.
		if (timer != null)
			timer.cancel();
		timer = new Timer(true);
		// Daemon timer whose first tick comes one second after scheduling, then every second.
		timer.schedule(new ResidueTimeTask(), 1000, 1000);
	}

	@Override
	protected void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	/**
	 * Splits the total into days, hours, minutes and seconds, e.g. 90061 gives 1, 1, 1 and 1, each
	 * shown as "01"; values under 10 get a leading zero.
	 */
	public void residueTimeDeal(int totalSeconds) {
		int day = totalSeconds / (24 * 60 * 60);
		int hour = (totalSeconds - day * 60 * 60 * 24) / (60 * 60);
		int minute = (totalSeconds - day * 60 * 60 * 24 - hour * 60 * 60) / 60;
		int second = totalSeconds % 60;

		String dayStr = "";
		String hourStr = "";
		String minuteStr = "";
		String secondStr = "";

		if (day < 10)
			dayStr = "0" + day;
		else
			dayStr = "" + day;

		if (hour < 10)
			hourStr = "0" + hour;
		else
			hourStr = "" + hour;

		if (minute < 10)
			minuteStr = "0" + minute;
		else
			minuteStr = "" + minute;

		if (second < 10)
			secondStr = "0" + second;
		else
			secondStr = "" + second;

		// substring keeps two characters, so 100 days or more shows only the first two digits,
		// e.g. 123 shows "12".
		U4Android.loadText2View(view1ResidueTime4DayView, dayStr.substring(0, 2));
		U4Android.loadText2View(view1ResidueTime4HourView, hourStr);
		U4Android.loadText2View(view1ResidueTime4MinuteView, minuteStr);
		U4Android.loadText2View(view1ResidueTime4SecondView, secondStr);

	}

	/**
	 * 功能描述：剩余时间Task
	 */
	class ResidueTimeTask extends TimerTask {
		/**
		 * A TimerTask runs on the timer's own thread, so the work is posted to the UI thread where
		 * the views and surplusTime are touched.
		 */
		@Override
		public void run() {
			((Activity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					// The decrement comes before the display, so the first tick shows one second
					// less than computed, and the timer is cancelled once the count reaches 0 or
					// less.
					surplusTime--;
					residueTimeDeal(surplusTime);
					if (surplusTime <= 0)// 倒计时结束
						timer.cancel();
				}
			});
		}
	}

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Walks the row layout: child 0 of the root, then its child 1, then that one's first
			// child, whose tag must be a String product id; changing the nesting of
			// adapter_limit_buy breaks these casts.
			LinearLayout rootLayout = (LinearLayout) view;
			LinearLayout layout2 = (LinearLayout) ((LinearLayout) rootLayout.getChildAt(0)).getChildAt(1);
			String productId = (String) layout2.getChildAt(0).getTag();
			Bundle bundle = new Bundle();
			// The id goes to ProjectDetailAct under the PRODUCTID key.
			bundle.putString("PRODUCTID", productId);
			U4Android.goToAct(mContext, ProjectDetailAct.class, bundle, false);
		}
	};

}
