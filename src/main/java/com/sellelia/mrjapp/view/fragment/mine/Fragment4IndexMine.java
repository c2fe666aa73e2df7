/*
 * Runs the "mine" tab: it inflates one cached layout, binds its buttons, and on every resume shows
 * either the logged-in user or a guest state. For a logged-in user it shows the name and only the
 * business section whose index equals the numeric user type. It then requests the profile with
 * code 101 and ticket counts with code 102 through U4HttpData; the overrides responseDataDeal01
 * and responseDataDeal02 parse the JSON replies with fastjson and update the UserInfo singleton
 * and the views. loadView must fill the fields before setViewListener or onResume use them.
 */
package com.sellelia.mrjapp.view.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.fragment.Fragment4Base;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.mine.BossAppointAct;
import com.sellelia.mrjapp.act.mine.CollectListAct;
import com.sellelia.mrjapp.act.mine.ExchangeTicketsAct;
import com.sellelia.mrjapp.act.mine.MyAppointAct;
import com.sellelia.mrjapp.act.mine.MyProjectListAct;
import com.sellelia.mrjapp.act.mine.MyRedPacketListAct;
import com.sellelia.mrjapp.act.mine.OrderListAct;
import com.sellelia.mrjapp.act.other.OptionsAct;
import com.sellelia.mrjapp.act.skin.SkinGaugeAct;
import com.sellelia.mrjapp.act.user.UserInfoAct;
import com.sellelia.mrjapp.act.verify.VerifyTicketAct;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4TicketCount;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4User;
import com.sellelia.mrjapp.session.OftenUseVariate;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;
import com.sellelia.mrjapp.view.image.AsyncTask4RoundImage;

public class Fragment4IndexMine extends Fragment4Base {

	ImageView optionsBtView;
	FrameLayout cameraBtView, editorBtView;
	ImageView userImgBtView;
	TextView usernameView;
	LinearLayout core100Layout, core200Layout, core300Layout;
	private RelativeLayout mineOptionRlView;
	/**
	 * Each of these rows is found by its own id in loadView and routed to its own coreBtNNNDeal
	 * handler in onClick; the 1xx, 2xx and 3xx rows sit in the matching coreLayouts section.
	 */
	LinearLayout coreBt100View, coreBt101View, coreBt102View, coreBt103View,
			coreBt104View, coreBt105View, coreBt106View, coreBt107View,
			coreBt200View, coreBt201View, coreBt202View, coreBt203View,
			coreBt300View, coreBt301View, coreBt302View, coreBt303View,
			coreBt304View, coreBt305View, coreBt306View;
	RelativeLayout submitBtView;
	LinearLayout canShareView;
	TextView canShareCountView;
	/* 按用户类型显示的业务区 */
	LinearLayout[] coreLayouts = new LinearLayout[3];

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// The inflated view is kept in the inherited field and reused, so the layout is inflated
		// only the first time this fragment builds its view.
		if (view == null)
			view = inflater.inflate(R.layout.fragment_index_mine, null);

		// A reused view may still be attached to its previous container; detaching it first stops
		// Android from throwing IllegalStateException ("child already has a parent") when it is
		// added again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
			parent.removeView(view);

		return view;
	}

	@Override
	public void loadView() {
		optionsBtView = (ImageView) view.findViewById(R.id.Mine_optionsBtView);
		mineOptionRlView = (RelativeLayout) view.findViewById(R.id.rl_mineOption);
		userImgBtView = (ImageView) view.findViewById(R.id.Mine_userImgBtView);
		cameraBtView = (FrameLayout) view
				.findViewById(R.id.Mine_cameraBtView);
		editorBtView = (FrameLayout) view
				.findViewById(R.id.Mine_editorBtView);
		usernameView = (TextView) view.findViewById(R.id.Mine_usernameView);
		core100Layout = (LinearLayout) view
				.findViewById(R.id.Mine_core100Layout);
		core200Layout = (LinearLayout) view
				.findViewById(R.id.Mine_core200Layout);
		core300Layout = (LinearLayout) view
				.findViewById(R.id.Mine_core300Layout);
		coreBt100View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt100View);
		coreBt101View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt101View);
		coreBt102View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt102View);
		coreBt103View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt103View);
		coreBt104View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt104View);
		coreBt105View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt105View);
		coreBt106View = (LinearLayout) view.findViewById(R.id.Mine_coreBt106View);
		coreBt107View = (LinearLayout) view.findViewById(R.id.Mine_coreBt107View);
		coreBt200View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt200View);
		coreBt201View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt201View);
		coreBt202View = (LinearLayout) view.findViewById(R.id.Mine_coreBt202View);
		coreBt203View = (LinearLayout) view.findViewById(R.id.Mine_coreBt203View);
		coreBt300View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt300View);
		coreBt301View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt301View);
		coreBt302View = (LinearLayout) view.findViewById(R.id.Mine_coreBt302View);
		coreBt303View = (LinearLayout) view.findViewById(R.id.Mine_coreBt303View);
		coreBt304View = (LinearLayout) view.findViewById(R.id.Mine_coreBt304View);
		coreBt305View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt305View);
		coreBt306View = (LinearLayout) view
				.findViewById(R.id.Mine_coreBt306View);
		submitBtView = (RelativeLayout) this.view
				.findViewById(R.id.mine_submitBtView);
		canShareView = (LinearLayout) view.findViewById(R.id.Mine_canShareView);
		canShareCountView = (TextView) view
				.findViewById(R.id.Mine_canShareCountView);

		// The array index is the user type read in onResume: type 0 shows core100Layout, 1 shows
		// core200Layout and 2 shows core300Layout.
		coreLayouts[0] = core100Layout;
		coreLayouts[1] = core200Layout;
		coreLayouts[2] = core300Layout;
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
		// The options screen opens from the surrounding row mineOptionRlView; no listener is set
		// on optionsBtView.
		mineOptionRlView.setOnClickListener(this);
		userImgBtView.setOnClickListener(this);
		cameraBtView.setOnClickListener(this);
		editorBtView.setOnClickListener(this);
		coreBt100View.setOnClickListener(this);
        coreBt101View.setOnClickListener(this);

        coreBt102View.setOnClickListener(this);
        coreBt103View.setOnClickListener(this);
        coreBt104View.setOnClickListener(this);
        coreBt105View.setOnClickListener(this);
        coreBt106View.setOnClickListener(this);
        coreBt107View.setOnClickListener(this);
        coreBt200View.setOnClickListener(this);
        coreBt201View.setOnClickListener(this);
        coreBt202View.setOnClickListener(this);
        coreBt203View.setOnClickListener(this);
        coreBt300View.setOnClickListener(this);
        coreBt301View.setOnClickListener(this);
        coreBt302View.setOnClickListener(this);
        coreBt303View.setOnClickListener(this);
        coreBt304View.setOnClickListener(this);
        coreBt305View.setOnClickListener(this);
        coreBt306View.setOnClickListener(this);
		submitBtView.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (UserInfo.isLogined()) {
			usernameView.setText(UserInfo.getInstance().getUname());
			// The type string must be numeric, or Integer.valueOf throws NumberFormatException.
			// Example: type "1" makes core200Layout VISIBLE and the other two GONE; a number
			// outside 0..2 matches no index, so all three sections are hidden.
			int userType = Integer.valueOf(UserInfo.getInstance().getType());
			for (int i = 0; i < coreLayouts.length; i++) {
				LinearLayout layout = coreLayouts[i];
				if (i == userType)
					layout.setVisibility(View.VISIBLE);
				else
					layout.setVisibility(View.GONE);
			}
			// A profile reload is forced when another screen set isUpdateUserInfo or a fresh login
			// set isReLogined. Otherwise the avatar's tag serves as the marker: the profile is
			// fetched only when the avatar view carries no tag or an empty one.
			if (OftenUseVariate.isUpdateUserInfo || UserInfo.isReLogined) {
				loadData4User();
			} else {
				if (userImgBtView.getTag() == null
						|| U4Java.isEmpty(userImgBtView.getTag().toString())) {
					loadData4User();
				}
			}
			// Ticket counts are requested on every logged-in resume, so the exchange and share
			// indicators follow each return to this tab.
			loadData4GetTicketCount();
		} else {
			// Logged out: the fragment shows a guest name and the default avatar.
			usernameView.setText("游客");
			userImgBtView.setImageResource(R.drawable.user_default_img);
			// It then makes the main activity swap in its first fragment and highlight bottom
			// button 0, so a logged-out user is moved off this tab.
			MainAct.mainAct.changeFragment(R.id.Main_frameLayout,
					MainAct.mainAct.getFragmentViews()[0], null);
			MainAct.mainAct.optBottomBtViewsStateByIndex(0);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Dispatch is by view id alone; a view with this listener but an id not listed here falls
		// to default and does nothing.
		switch (v.getId()) {

            case R.id.Mine_coreBt100View:
                coreBt100Deal();
                break;

            case R.id.Mine_coreBt101View:
                coreBt101Deal();
                break;

            case R.id.Mine_coreBt107View:
                coreBt107Deal();
                break;

            case R.id.Mine_coreBt102View:
                coreBt102Deal();
                break;

            case R.id.Mine_coreBt103View:
                coreBt103Deal();
                break;

            case R.id.Mine_coreBt104View:
                coreBt104Deal();
                break;

            case R.id.Mine_coreBt105View:
                coreBt105Deal();
                break;

            case R.id.Mine_coreBt106View:
                coreBt106Deal();
                break;

            case R.id.Mine_coreBt200View:
                coreBt200Deal();
                break;

            case R.id.Mine_coreBt201View:
                coreBt201Deal();
                break;

            case R.id.Mine_coreBt202View:
                coreBt202Deal();
                break;

            case R.id.Mine_coreBt203View:
                coreBt203Deal();
                break;

            case R.id.Mine_coreBt300View:
                coreBt300Deal();
                break;

            case R.id.Mine_coreBt301View:
                coreBt301Deal();
                break;

            case R.id.Mine_coreBt302View:
                coreBt302Deal();
                break;

            case R.id.Mine_coreBt303View:
                coreBt303Deal();
                break;

            case R.id.Mine_coreBt304View:
                coreBt304Deal();
                break;

            case R.id.Mine_coreBt305View:
                coreBt305Deal();
                break;

            case R.id.Mine_coreBt306View:
                coreBt306Deal();
                break;

            case R.id.mine_submitBtView:
                submitBtDeal();
                break;

            case R.id.rl_mineOption:
                optionsBtDeal();
                break;

            case R.id.Mine_userImgBtView:
                userImgBtDeal();
                break;

            case R.id.Mine_cameraBtView:
                cameraBtDeal();
                break;

            case R.id.Mine_editorBtView:
                editorBtDeal();
                break;

			default:
				break;
		}
	}

    /**
     * Uses the two-argument goToAct, unlike the other handlers, which pass null and false.
     */
    private void submitBtDeal() {
		U4Android.goToAct(mContext, ExchangeTicketsAct.class);
	}

    private void optionsBtDeal() {
		U4Android.goToAct(mContext, OptionsAct.class, null, false);
	}

    private void userImgBtDeal() {
		U4Android.goToAct(mContext, UserInfoAct.class, null, false);
	}

    /**
     * The camera, editor and avatar taps all open the same UserInfoAct screen.
     */
    private void cameraBtDeal() {
		U4Android.goToAct(mContext, UserInfoAct.class, null, false);
	}

    private void editorBtDeal() {
		U4Android.goToAct(mContext, UserInfoAct.class, null, false);
	}

	/* 处理100业务 */
    private void coreBt100Deal() {
		U4Android.goToAct(mContext, SkinGaugeAct.class, null, false);
	}

	private void coreBt101Deal() {

	}

    private void coreBt102Deal() {
		U4Android.goToAct(mContext, MyAppointAct.class, null, false);
	}

    private void coreBt103Deal() {
		U4Android.goToAct(mContext, OrderListAct.class, null, false);
	}

    private void coreBt104Deal() {
		U4Android.goToAct(mContext, CollectListAct.class, null, false);
	}

	private void coreBt105Deal() {

	}

    private void coreBt106Deal() {
		U4Android.goToAct(mContext, MyProjectListAct.class, null, false);
	}

    private void coreBt107Deal() {
		U4Android.goToAct(mContext, MyRedPacketListAct.class);
	}

	/* 处理200业务 */
    private void coreBt200Deal() {

	}

	private void coreBt201Deal() {

	}

	private void coreBt202Deal() {

	}

    /**
     * BossAppointAct is also opened by coreBt306Deal, so the 2xx and 3xx sections share it.
     */
    private void coreBt203Deal() {
		U4Android.goToAct(mContext, BossAppointAct.class, null, false);
	}

	/* 处理300业务 */
    private void coreBt300Deal() {

	}

	private void coreBt301Deal() {

	}

	private void coreBt302Deal() {

	}

	private void coreBt303Deal() {

	}

	private void coreBt304Deal() {

	}

    private void coreBt305Deal() {
		U4Android.goToAct(mContext, VerifyTicketAct.class, null, false);
	}

    private void coreBt306Deal() {
		U4Android.goToAct(mContext, BossAppointAct.class, null, false);
	}

	/* 加载用户的一些票统计信息 */
	private void loadData4GetTicketCount() {
		// The reply is handled by responseDataDeal02, which reads cansend_tktcount and
		// canshare_tktcount.
		String[] reqStrs = new String[1];
		reqStrs[0] = UserInfo.getInstance().getUid();
		// The wait dialog and handler come from the base fragment; 102 is the request code for
		// this ticket-count request.
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http,
				102, R.string.Transaction_GetTicketCount,
				reqStrs);
	}

	@Override
	protected void responseDataDeal02(String respData) {
		super.responseDataDeal02(respData);
		try {
			U4Log.e("hl", "Transaction_GetTicketCount:" + respData);
			BeanResp4TicketCount bean = JSON.parseObject(respData,
					BeanResp4TicketCount.class);
			// A count above zero shows the element and zero or below hides it. Example: cansend 0
			// and canshare 3 hides submitBtView, shows canShareView and sets the label to "(3)".
			int tktcount = bean.getCansend_tktcount();
			int canShare = bean.getCanshare_tktcount();
			if (tktcount > 0)
				submitBtView.setVisibility(View.VISIBLE);
			else
				submitBtView.setVisibility(View.GONE);
			if (canShare > 0) {
				canShareView.setVisibility(View.VISIBLE);
				canShareCountView.setText("(" + canShare + ")");
			} else
				canShareView.setVisibility(View.GONE);
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(
					R.string.HttpResdDataError), 0);
		}
	}

	/* 加载用户数据 */
	private void loadData4User() {
		// The login check means nothing is sent while logged out, even though onResume only calls
		// this after its own check.
		if (UserInfo.isLogined()) {
			U4Log.e("hl", "uid:" + UserInfo.getInstance().getUid());
			String[] reqStrs = new String[1];
			reqStrs[0] = UserInfo.getInstance().getUid();
			// Request code 101 pairs with responseDataDeal01 below.
			U4HttpData.reqHttpData(mContext, waitDialog, handler4Http,
					101, R.string.User_GetUser, reqStrs);
		}
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl", "User_GetUser:" + respData);
			BeanResp4User beanResp = JSON.parseObject(respData,
					BeanResp4User.class);
			// The parsed profile is copied field by field into the shared UserInfo singleton, so
			// other screens that read it see the new name, logo, amounts and counts.
			UserInfo userInfo = UserInfo.getInstance();
			userInfo.setLogo(beanResp.getLogo());
			userInfo.setUname(beanResp.getUname());
			userInfo.setBlcAmount(beanResp.getBlcAmount());
			userInfo.setFznAmount(beanResp.getFznAmount());
			userInfo.setNoPayCount(beanResp.getNoPayCount());
			userInfo.setNoExpCount(beanResp.getNoExpCount());
			usernameView.setText(UserInfo.getInstance().getUname());
			// The image argument uses a quarter of the screen width: a 1080-pixel-wide screen
			// gives 270.
			String imgArg = AsyncTask4Image.optQiNiuImgArg(0,
					U4Device.widthPixels / 4, 0);
			// The round avatar is loaded asynchronously into userImgBtView from the logo URL that
			// was just stored.
			new AsyncTask4RoundImage().execute(userImgBtView,
					UserInfo.getInstance().getLogo(), imgArg);
			// The flags are cleared only after a successful parse. On failure they stay set, so
			// the next onResume fetches the profile again.
			OftenUseVariate.isUpdateUserInfo = false;
			UserInfo.isReLogined = false;
		} catch (Exception e) {
			U4Android.infoToast(mContext, mContext.getResources().getString(
					R.string.HttpResdDataError), 0);
		}
	}

}
