/*
 * Shows a centred prompt offering to publish a red packet. Tapping publish opens a Dialog4Share
 * that receives the same Dao4Share, then closes this dialog. The close icon simply cancels. The
 * Dao4Share is only stored here and is passed through unchanged, so the share dialog performs the
 * actual sharing.
 */
package com.sellelia.mrjapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.dao.Dao4Share;

/**
 * 对话框-发布红包
 */

public class Dialog4SendRedPack extends Dialog implements View.OnClickListener {

    private LayoutInflater inflater = null;
    private Context mContext = null;
    private LinearLayout layout = null;
    private TextView sendRedPackBtView;// 发布红包
    private ImageView cancelBtView;// 取消按钮
    Dao4Share dao4Share;

    public Dialog4SendRedPack(Context context, Dao4Share dao4Share) {
        // The NoTitleNoFrameDialog style is passed so the inflated layout fills the window without
        // the default title and frame.
        super(context, R.style.NoTitleNoFrameDialog);
        this.mContext = context;
        this.dao4Share = dao4Share;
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

        // The dialog is 7/8 of the screen width with the multiplication done first, so a 1080 px
        // screen gives 945 px.
        lp.width = U4Device.widthPixels * 7 / 8;

        getWindow().setAttributes(lp);
    }

    /**
     * Passing -1 leaves that coordinate unchanged. Other values are offsets from the centre
     * gravity.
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
        layout = (LinearLayout) inflater.inflate(R.layout.dialog_send_redpack,
                null);

        loadView();
    }

    private void loadView() {
        sendRedPackBtView = (TextView) layout
                .findViewById(R.id.Dialog_sendRedPackBtView);
        cancelBtView = (ImageView) layout.findViewById(R.id.Dialog_cancelBtView);

        loadViewContent();
    }

    private void loadViewContent() {
        setViewListener();
    }

    private void setViewListener() {
        sendRedPackBtView.setOnClickListener(this);
        cancelBtView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is no default branch, so clicks from other ids are ignored.
        switch (v.getId()) {
            case R.id.Dialog_cancelBtView:// 取消
                cancelBtViewAction();
                break;
            case R.id.Dialog_sendRedPackBtView:// 发布红包
                sendRedPackBtAction();
                break;
        }
    }

    private void cancelBtViewAction() {
        cancel();
    }

    /**
     * The share dialog is shown before this one is cancelled. Both use mContext, which must still
     * be a live Activity at that moment.
     */
    private void sendRedPackBtAction() {
        new Dialog4Share(mContext, dao4Share).show();
        cancel();
    }
}
