/*
 * Shows a centred prompt with the red-packet amount and three buttons. The constructor stores the
 * context and amount, then builds the view, binds listeners and sizes the window. Each button
 * handler sets a static flag on MainAct, finishes any LoginAct, RegistPwdAct, VerifyCodeAct and
 * OptionsAct instances still held in their static fields, and then cancels the dialog. The look
 * button also opens MyRedPacketListAct before doing this.
 */
package com.sellelia.mrjapp.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.view.dialog.Dialog4Base;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.mine.MyRedPacketListAct;
import com.sellelia.mrjapp.act.other.OptionsAct;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.act.user.RegistPwdAct;
import com.sellelia.mrjapp.act.user.VerifyCodeAct;

/**
 * 提示领取红包
 */

public class Dialog4RegistRedPacket extends Dialog4Base implements View.OnClickListener {

    private LayoutInflater inflater = null;

    // 布局
    private FrameLayout layout = null;

    // 控件
    private ImageView cancelBtView;
    private TextView moneyView;
    private TextView lookView;
    private TextView backView;

    private String mAmount;

    /**
     * The amount is shown as given after a "￥" prefix, so it should already be formatted, for
     * example "5.00" shows as "￥5.00".
     */
    public Dialog4RegistRedPacket(Context context, String amount) {
        super(context);
        // mContext is declared in Dialog4Base. It must be set before init() because initView and
        // the Activity cast both read it.
        mContext = context;
        mAmount = amount;

        init();
    }

    private void init() {
        // 设置布局
        initView();
        setContentView(layout);

        // 设置点击外部是否取消
        setCanceledOnTouchOutside(true);

        // 设置对话框的Window属性
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.4f;
        lp.alpha = 1f;

        // Integer math multiplies first, so a 1080 px wide screen gives 1080 * 7 = 7560, then / 8
        // = 945 px.
        lp.width = U4Device.widthPixels * 7 / 8;

        getWindow().setAttributes(lp);
    }

    /**
     * Passing -1 for either coordinate keeps that axis's current offset. Any other value replaces
     * it, and the offset is measured from the gravity position set in init().
     */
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
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        loadView();
    }

    private void loadView() {
        // The layout is inflated with no parent, so the FrameLayout root becomes the dialog
        // content directly in init().
        layout = (FrameLayout) inflater.inflate(R.layout.dialog_registredpacket, null);

        cancelBtView = (ImageView) layout.findViewById(R.id.dialog_cancelBtView);
        moneyView = (TextView) layout.findViewById(R.id.dialog_moneyView);
        lookView = (TextView) layout.findViewById(R.id.dialog_lookView);
        backView = (TextView) layout.findViewById(R.id.dialog_backView);

        loadViewContent();
    }

    private void loadViewContent() {
        moneyView.setText("￥" + mAmount);

        setViewListener();
    }

    private void setViewListener() {
        cancelBtView.setOnClickListener(this);
        lookView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    /**
     * Clicks from any other view id fall through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancelBtView:
                cancelBtDeal();
                break;
            case R.id.dialog_lookView:
                lookBtDeal();
                break;
            case R.id.dialog_backView:
                backBtDeal();
                break;
            default:
                break;
        }
    }

    /**
     * This handler sets isFromStorageList, while the other two handlers set isFromloginList. Each
     * finish call is skipped when its static reference is null.
     */
    private void backBtDeal() {
        MainAct.isFromStorageList = true;

        if (LoginAct.act != null) {
            LoginAct.act.finish();
        }

        if (RegistPwdAct.act != null) {
            RegistPwdAct.act.finish();
        }

        if (VerifyCodeAct.act != null) {
            VerifyCodeAct.act.finish();
        }

        if (OptionsAct.oact != null){
            OptionsAct.oact.finish();
        }

       cancel();
    }

    /**
     * The red-packet list is launched from mContext first. After that the flag is set, the held
     * login-flow activities are finished and the dialog is cancelled.
     */
    private void lookBtDeal() {
        U4Android.goToAct(mContext, MyRedPacketListAct.class);

        MainAct.isFromloginList = true;

        if (LoginAct.act != null) {
            LoginAct.act.finish();
        }

        if (RegistPwdAct.act != null) {
            RegistPwdAct.act.finish();
        }

        if (VerifyCodeAct.act != null) {
            VerifyCodeAct.act.finish();
        }

        if (OptionsAct.oact != null){
            OptionsAct.oact.finish();
        }

        cancel();
    }

    /**
     * This does the same as lookBtDeal but opens no screen. It only sets isFromloginList, finishes
     * the held activities and cancels.
     */
    private void cancelBtDeal() {
        MainAct.isFromloginList = true;
        if (RegistPwdAct.act != null) {
            RegistPwdAct.act.finish();
        }

        if (LoginAct.act != null) {
            LoginAct.act.finish();
        }

        if (VerifyCodeAct.act != null) {
            VerifyCodeAct.act.finish();
        }

        if (OptionsAct.oact != null){
            OptionsAct.oact.finish();
        }

        cancel();
    }

}
