/*
 * Collects a refusal note for the appointments stored under "MODEL4APPOINTLIST" in Session and
 * sends them all to ConfirmAppoint with status "3" and the same note. When the reply arrives it
 * shows a toast and removes the matching ids from the static list of whichever BossAppointAct page
 * is showing, then refreshes that page. Every button click closes the dialog, but only the submit
 * button sends anything.
 */
package com.sellelia.mrjapp.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.dialog.Dialog4Base;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.mine.BossAppointAct;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.bean.model.Model4Appoint;
import com.sellelia.mrjapp.bean.request.project.BeanReq4ConfirmAppoint;
import com.sellelia.mrjapp.bean.request.project.BeanReq4ConfirmAppointModel;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4RecivedAppoint;
import com.sellelia.mrjapp.session.Session;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

import java.util.ArrayList;
import java.util.List;

public class Dialog4RefuserAppointReason extends Dialog4Base implements
		View.OnClickListener {

	private LinearLayout rootLayout;
	private EditText infoView;
	private Button submitBtView;
	private Button cancelBtView;

	public Dialog4RefuserAppointReason(Context context) {
		super(context, R.style.NoTitleNoFrameDialog);
		initView();
		setContentView(view);
		setCanceledOnTouchOutside(true);
		WindowManager m = ((Activity) mContext).getWindowManager();
		m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.gravity = Gravity.CENTER;
		p.dimAmount = 0.2f;
		p.alpha = 1.0f;
		// Full screen width and half its height.
		p.width = U4Device.widthPixels;
		p.height = U4Device.heightPixels / 2;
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
		view = mInflater.inflate(R.layout.dialog_refuser_appoint_reason, null);
		loadView();
	}

	private void loadView() {
		rootLayout = (LinearLayout) view.findViewById(R.id.Dialog_rootLayout);
		infoView = (EditText) view.findViewById(R.id.Dialog_infoView);
		submitBtView = (Button) view.findViewById(R.id.Dialog_submitBtView);
		cancelBtView = (Button) view.findViewById(R.id.Dialog_cancelBtView);

		loadViewContent();
	}

	private void loadViewContent() {
		setViewListener();
	}

	private void setViewListener() {
		submitBtView.setOnClickListener(this);
		cancelBtView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Dialog_submitBtView:
			submitBtDeal();
			break;
		default:
			break;
		}
		// Runs after the switch, so submit closes the dialog too. The cancel button has no case of
		// its own and only reaches this line.
		this.cancel();
	}

	private void submitBtDeal() {
		// A user who is not logged in is sent to LoginAct and nothing is submitted.
		if(!UserInfo.isLogined()){
			U4Android.goToAct(mContext, LoginAct.class, null, false);
		}else{
			String info = infoView.getText().toString().trim();
			if(U4Java.isEmpty(info)){
				U4Android.infoDialog(mContext, "请输入反馈信息!");
			}else{
				// The note is checked after trimming: 254 characters are sent, 255 are rejected.
				if(info.length() <= 254){
					
					List<BeanReq4ConfirmAppointModel> list = new ArrayList<BeanReq4ConfirmAppointModel>();

					// Each stored appointment becomes one entry with its id, status "3" and the
					// shared note.
					ArrayList<Model4Appoint> ms = Session.getSessionArrayList("MODEL4APPOINTLIST");
					for(int i=0;i<ms.size();i++){
						Model4Appoint model = ms.get(i);
						BeanReq4ConfirmAppointModel beanReq4Model = new BeanReq4ConfirmAppointModel();
						beanReq4Model.setId(model.getId());
						beanReq4Model.setStatus("3");
						beanReq4Model.setNote(info);
						list.add(beanReq4Model);
					}
					
					// The user id and the entry list are serialized together as the single
					// parameter of request tag 101.
					BeanReq4ConfirmAppoint beanReq = new BeanReq4ConfirmAppoint();
					beanReq.setUid(UserInfo.getInstance().getUid());
					beanReq.setList(list);
					// 转为json数
					String reqStr = JSON.toJSONString(beanReq);
					String[] reqStrs = { reqStr };
					U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
							R.string.User_ConfirmAppoint, reqStrs);
				}else{
					U4Android.infoDialog(mContext, "内容太长，不能多余255个字符!");
				}
			}
		}
	}
	
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		U4Log.e("hl", "User_ConfirmAppoint:" + respData);
		// The success toast is shown without checking the reply content.
		U4Android.infoToast(mContext, "用户申请的预约已经被您成功取消！", 0);
		
		
		ArrayList<Model4Appoint> ms = Session.getSessionArrayList("MODEL4APPOINTLIST");
		
		// pageIndex 0 updates page 0. Any other value updates page 1.
		if(BossAppointAct.pageIndex == 0){
			for(int i=0;i<BossAppointAct.list4Page0.size();i++){
				BeanResp4RecivedAppoint beanResp = BossAppointAct.list4Page0.get(i);
				// Ids are compared as ints parsed from strings. A non-numeric id makes
				// Integer.valueOf throw.
				int id = Integer.valueOf(beanResp.getId());
				for(int j=0;j<ms.size();j++){
					Model4Appoint model = ms.get(j);
					int id4Temp = Integer.valueOf(model.getId());
					if(id4Temp == id){
						// Example: the page ids are [5, 7, 9] and the session holds [7]. Index 1
						// is removed, i steps back to 0, the next pass checks 9, and the list
						// becomes [5, 9].
						BossAppointAct.list4Page0.remove(i);
						// 删除后下一项移到当前下标，需重新检查
						i--;
						break;
					}
				}
			}
			// The adapter is notified and the ListView invalidated so the removed rows disappear
			// at once.
			BossAppointAct.adapter4Page0List.notifyDataSetChanged();
			BossAppointAct.page0ListView.invalidate();
		}else{

			for(int i=0;i<BossAppointAct.list4Page1.size();i++){
				BeanResp4RecivedAppoint beanResp = BossAppointAct.list4Page1.get(i);
				int id = Integer.valueOf(beanResp.getId());
				for(int j=0;j<ms.size();j++){
					Model4Appoint model = ms.get(j);
					int id4Temp = Integer.valueOf(model.getId());
					if(id4Temp == id){
						BossAppointAct.list4Page1.remove(i);
						// 删除后下一项移到当前下标，需重新检查
						i--;
						break;
					}
				}
			}
			BossAppointAct.adapter4Page1List.notifyDataSetChanged();
			BossAppointAct.page1ListView.invalidate();
		}
		
	}
}
