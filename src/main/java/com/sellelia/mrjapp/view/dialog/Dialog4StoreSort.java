/*
 * Shows a small dialog near the top right of the screen whose child buttons all report to one
 * click handler. The constructor inflates the layout, registers itself as the listener on every
 * direct child of the root layout, then sizes the window and places it with setPosition. A click
 * closes the dialog.
 */
package com.sellelia.mrjapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Dialog4StoreSort extends Dialog implements View.OnClickListener {

    private LayoutInflater inflater = null;
    private Context mContext = null;
    private LinearLayout layout = null;

    private LinearLayout rootLayout = null;

    public Dialog4StoreSort(Context context) {
        super(context, R.style.NoTitleNoFrameDialog);
        this.mContext = context;

        initView();

        // 设置布局
        setContentView(layout);

        // 设置点击外部是否取消
        setCanceledOnTouchOutside(true);

        // 设置对话框的Window属性
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        // This dim of 0.75 darkens the screen behind more than the 0.4 used by the share dialogs.
        lp.dimAmount = 0.75f;
        lp.alpha = 1f;

        // On a 1080x1920 screen the width is 270 px and the height is 1920 / 5 + 25 = 409 px.
        lp.width = U4Device.widthPixels / 4;
        lp.height = U4Device.heightPixels / 5 + 25;

        getWindow().setAttributes(lp);

        // The x offset is 2.4 quarter-widths. With a width of 1080, 1080 / 4 = 270 in integer
        // math, then 270 * 2.4 = 648.0, which truncates to 648. The y offset is 1920 / 12 = 160.
        setPosition((int) (U4Device.widthPixels / 4 * 2.4),
                U4Device.heightPixels / 12);
    }

    /**
     * Passing -1 leaves that axis unchanged. Other values are offsets from the top gravity
     * position.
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
        layout = (LinearLayout) inflater.inflate(R.layout.dialog_store_sort,
                null);

        loadView();
    }

    private void loadView() {
        rootLayout = (LinearLayout) layout.findViewById(R.id.Dialog_rootLayout);
        loadViewContent();
    }

    private void loadViewContent() {
        setViewListener();
    }

    private void setViewListener() {
        // Only direct children get the listener. A nested view, or a child added after
        // construction, will not close the dialog.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            rootLayout.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Every child of rootLayout must be a Button, or this cast throws ClassCastException
        // before the dialog can cancel.
        Button btn = (Button) v;

        cancel();

        List list = new ArrayList();
        Comparator comparator = new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return 0;
            }
        };

        Collections.sort(list, comparator);

    }
}
