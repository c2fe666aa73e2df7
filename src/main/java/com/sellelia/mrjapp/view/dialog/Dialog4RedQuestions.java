/*
 * Centered dialog that shows a red-packet question: the packet count, the title and a list of
 * answer options taken from the bean passed in. Tapping an option highlights it and records its
 * option id in the shared request bean data. The send button fills in the user id and question id,
 * submits data as JSON, then opens Dialog4Share and closes. The close button opens Dialog4Share as
 * well but submits nothing. The reply is only logged.
 */
package com.sellelia.mrjapp.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.dialog.Dialog4Base;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.request.user.BeanReq4SubmitAnswers;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4RedPackageShare;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Opts;
import com.sellelia.mrjapp.dao.Dao4Share;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4Answer;

import java.util.List;

public class Dialog4RedQuestions extends Dialog4Base implements
		View.OnClickListener {

	private ImageView cancelBtView;
	private TextView redPackNumView;
	private TextView redPackTitleView;
	private ListView listView;
	private TextView sendRedPackBtView;
	/**
	 * Supplies the count, the title, the options and the qid sent with the answer.
	 */
	private BeanResp4RedPackageShare mBean;
	private Adapter4Answer adapter4Answer;
	
	Dao4Share dao4Share;

	/**
	 * Filled over time: each tap overwrites optid, so the option tapped last is the one submitted.
	 */
	BeanReq4SubmitAnswers data = new BeanReq4SubmitAnswers();

	public Dialog4RedQuestions(Context context, BeanResp4RedPackageShare bean,Dao4Share dao4Share) {
		super(context, R.style.NoTitleNoFrameDialog);
		this.mBean = bean;
		this.dao4Share = dao4Share;
		init();
	}

	private void init() {
		initView();
		setContentView(view);
		setCanceledOnTouchOutside(true);
		WindowManager m = ((Activity) mContext).getWindowManager();
		m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.gravity = Gravity.CENTER;
		p.dimAmount = 0.4f;
		p.alpha = 1.0f;
		// Seven eighths of the screen width, for example 1080 * 7 / 8 = 945 px.
		p.width = U4Device.widthPixels * 7 / 8;
		getWindow().setAttributes(p);
	}

	public void setPosition(int x, int y) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		if (-1 != x) {
			params.x = x;
		}
		if (-1 != y) {
			params.y = y;
		}
		getWindow().setAttributes(params);
	}

	private void initView() {
		view = mInflater.inflate(R.layout.dialog_questions, null);
		loadView();
	}

	private void loadView() {
		cancelBtView = (ImageView) view.findViewById(R.id.Dialog_cancelBtView);
		redPackNumView = (TextView) view
				.findViewById(R.id.Dialog_redPackNumView);
		redPackTitleView = (TextView) view
				.findViewById(R.id.Dialog_redPackTitleView);
		listView = (ListView) view.findViewById(R.id.Dialog_listView);
		sendRedPackBtView = (TextView) view
				.findViewById(R.id.Dialog_sendRedPackBtView);
		loadViewContent();
	}

	private void loadViewContent() {
		// Appending "" turns the count into text for the label.
		redPackNumView.setText(mBean.getRedpkg_count() + "");
		redPackTitleView.setText(mBean.getTitle());
		List<BeanResp4Opts> list = mBean.getOpts();
		adapter4Answer = new Adapter4Answer(mContext, R.layout.adapter_answer, list);
		listView.setAdapter(adapter4Answer);
		listView.setOnItemClickListener(answerOnItem);
		setViewListener();
	}

	private void setViewListener() {
		cancelBtView.setOnClickListener(this);
		sendRedPackBtView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Dialog_cancelBtView:
			cancelBtViewAction();
			break;
		case R.id.Dialog_sendRedPackBtView:
			sendRedPackBtAction();
			break;
		default:
			break;
		}
	}

	private void cancelBtViewAction() {
		// Closing still opens the share dialog; only the submit step is skipped.
		new Dialog4Share(mContext,dao4Share).show();
		this.cancel();
	}

	private void sendRedPackBtAction() {
		// The request is sent before the share dialog opens and this dialog closes, while data
		// still holds the chosen option.
		load4Data();
		new Dialog4Share(mContext,dao4Share).show();
		this.cancel();
	}

	private void load4Data() {
		data.setUid(UserInfo.getInstance().getUid());
		data.setQid(mBean.getQid());
		// 转为json数
		String reqStr = JSON.toJSONString(data);
		String[] reqStrs = { reqStr };
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
				R.string.Transaction_SubmitAnswers, reqStrs);
	}

	@Override
	protected void responseDataDeal01(String respData) {
		// The reply is only written to the log; no field or view changes.
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "Transaction_SubmitAnswers:" + respData);
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
		}
	}
	
	/**
	 * Expects each row to be a LinearLayout whose first child carries its BeanResp4Opts as the
	 * tag. The selected position is set before notifyDataSetChanged so the rows redraw with the
	 * new highlight.
	 */
	private AdapterView.OnItemClickListener answerOnItem = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			adapter4Answer.setSelectedPosition(position);
			adapter4Answer.notifyDataSetChanged();
		    LinearLayout adapterLayout  = (LinearLayout) view;
		    LinearLayout contentLayout = (LinearLayout) adapterLayout.getChildAt(0);
		    BeanResp4Opts bean = (BeanResp4Opts) contentLayout.getTag();
		    data.setOptid(bean.getOpt_id());
			
		}
	};
}
