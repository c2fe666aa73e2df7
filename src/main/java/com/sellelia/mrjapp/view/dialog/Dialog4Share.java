/*
 * Shows a full-width sheet at the bottom of the screen with a grid of six share targets and a
 * cancel text. Tapping a grid cell passes the cell's position to the Dao4Share given in the
 * constructor and closes the sheet, so the order of the list built in loadViewContent decides
 * which index each target sends. The cancel text only closes the sheet.
 */
package com.sellelia.mrjapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.model.Model4DialogShare;
import com.sellelia.mrjapp.dao.Dao4Share;
import com.sellelia.mrjapp.view.adapter.Adapter4Share;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框-分享
 */

public class Dialog4Share extends Dialog {

    /**
     * This field is static, so every instance shares it and each new Dialog4Share overwrites it
     * with its own context.
     */
    public static Context mContext = null;

    private LayoutInflater inflater = null;
    private LinearLayout layout = null;
    private GridView gridView;// 列表
    private TextView cancleView;// 取消文本

    Dao4Share dao4Share;

    public Dialog4Share(Context context, Dao4Share dao4Share) {
        super(context, R.style.NoTitleNoFrameDialog);
        // This assigns the static field through the instance. It must happen before initDialog(),
        // which inflates views and casts the context to Activity.
        this.mContext = context;
        this.dao4Share = dao4Share;
        initDialog();
    }

    private void initDialog() {
        // 设置布局
        initView();
        setContentView(layout);

        // 设置点击外部是否取消
        setCanceledOnTouchOutside(true);

        // 设置对话框的Window属性
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Bottom gravity with the full screen width makes the sheet span the screen edge to edge
        // along the bottom.
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.4f;
        lp.alpha = 1f;

        lp.width = U4Device.widthPixels;

        getWindow().setAttributes(lp);
    }

    /**
     * Passing -1 leaves that axis unchanged. Other values are offsets from the bottom gravity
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
        layout = (LinearLayout) inflater.inflate(R.layout.dialog_share, null);

        loadView();
    }

    private void loadView() {
        gridView = (GridView) layout.findViewById(R.id.Dialog_gridView);
        cancleView = (TextView) layout.findViewById(R.id.Dialog_cancleView);

        loadViewContent();
    }

    /**
     * The list order is the index contract for Dao4Share.shareAction. Index 0 is 分享到短信, 1 is
     * 发给微信好友, 2 is 分享朋友圈, 3 is 分享到微博, 4 is 发给QQ好友 and 5 is 分享到QQ空间. Inserting or reordering
     * entries shifts the index every later target receives.
     */
    private void loadViewContent() {
        List<Model4DialogShare> list4 = new ArrayList<Model4DialogShare>();

        Model4DialogShare shareBean0 = new Model4DialogShare();
        shareBean0.setLog(R.drawable.share_icon01);
        shareBean0.setName("分享到短信");
        list4.add(shareBean0);

        Model4DialogShare shareBean1 = new Model4DialogShare();
        shareBean1.setLog(R.drawable.share_icon02);
        shareBean1.setName("发给微信好友");
        list4.add(shareBean1);

        Model4DialogShare shareBean2 = new Model4DialogShare();
        shareBean2.setLog(R.drawable.share_icon03);
        shareBean2.setName("分享朋友圈");
        list4.add(shareBean2);

        Model4DialogShare shareBean3 = new Model4DialogShare();
        shareBean3.setLog(R.drawable.share_icon04);
        shareBean3.setName("分享到微博");
        list4.add(shareBean3);

        Model4DialogShare shareBean4 = new Model4DialogShare();
        shareBean4.setLog(R.drawable.share_icon05);
        shareBean4.setName("发给QQ好友");
        list4.add(shareBean4);

        Model4DialogShare shareBean5 = new Model4DialogShare();
        shareBean5.setLog(R.drawable.share_icon06);
        shareBean5.setName("分享到QQ空间");
        list4.add(shareBean5);

        // Each cell is built from the adapter_share layout, with the icon and name taken from the
        // matching model.
        Adapter4Share adapter = new Adapter4Share(mContext,
                R.layout.adapter_share, list4);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(onItem);

        setViewListener();
    }

    private void setViewListener() {
        cancleView.setOnClickListener(onClick);
    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            cancel();
        }
    };

    private AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The grid position is passed as is, so with six cells shareAction receives a value
            // from 0 to 5 before the sheet is cancelled.
            dao4Share.shareAction(position);
            cancel();
        }

    };
}
