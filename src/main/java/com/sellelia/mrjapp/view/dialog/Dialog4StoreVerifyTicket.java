/*
 * Shows a centred list of stores taken from the list passed to the constructor. Tapping a row
 * copies that store into static fields of VerifyTicketAct and then dismisses the dialog. The id
 * goes into bsid and the name into storeNameView, and storeView is hidden. The list is handed to
 * Adapter4StoreVerifyTicket unchanged, and each row the adapter builds must carry its store bean
 * in the way onItemClick reads it.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.verify.VerifyTicketAct;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreVerifyTicket;
import com.sellelia.mrjapp.view.adapter.Adapter4StoreVerifyTicket;

import java.util.List;

public class Dialog4StoreVerifyTicket extends Dialog {

    private LayoutInflater inflater = null;
    private Context mContext = null;
    private LinearLayout layout = null;

    private LinearLayout rootLayout = null;
    private ListView listView;// 列表

    /**
     * This is a raw List that is passed straight to the adapter. An empty list shows no rows, so
     * there is nothing to select.
     */
    private List mList; // 数据源

    public Dialog4StoreVerifyTicket(Context context, List list) {
        super(context, R.style.NoTitleNoFrameDialog);
        this.mContext = context;
        this.mList = list;

        initView();

        // 设置布局
        setContentView(layout);

        // 设置点击外部是否取消
        setCanceledOnTouchOutside(true);

        // 设置对话框的Window属性
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.75f;
        lp.alpha = 1f;

        // Division comes first here, so a 1080 px width gives 1080 / 3 = 360, then * 2 = 720 px. A
        // 1920 px height gives a 960 px tall dialog.
        lp.width = U4Device.widthPixels / 3 * 2;
        lp.height = U4Device.heightPixels / 2;

        getWindow().setAttributes(lp);
    }

    /**
     * Passing -1 leaves that axis unchanged. Other values are offsets from the centre gravity.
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
        layout = (LinearLayout) inflater.inflate(R.layout.dialog_store_verify_ticket, null);

        loadView();
    }

    private void loadView() {
        rootLayout = (LinearLayout) layout.findViewById(R.id.Dialog_rootLayout);
        listView = (ListView) layout.findViewById(R.id.Dialog_listView);
        loadViewContent();
    }

    private void loadViewContent() {
        Adapter4StoreVerifyTicket adapter = new Adapter4StoreVerifyTicket(mContext,
                R.layout.adapter_store_verify_ticket, mList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClick);
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Each row view must be a LinearLayout whose first child has a
            // BeanResp4StoreVerifyTicket as its tag. A different row layout or a missing tag
            // breaks the cast or the calls that follow.
            BeanResp4StoreVerifyTicket beanStoreVerifyTicket = (BeanResp4StoreVerifyTicket) ((LinearLayout) view)
                    .getChildAt(0).getTag();

            // These are static fields of VerifyTicketAct, so its storeNameView and storeView must
            // already be set when a row is tapped.
            VerifyTicketAct.bsid = beanStoreVerifyTicket.getId();
            U4Android.loadText2View(VerifyTicketAct.storeNameView, beanStoreVerifyTicket.getName());
            VerifyTicketAct.storeView.setVisibility(View.GONE);
            // The dialog closes with dismiss rather than cancel, so a selection does not fire any
            // cancel listener, while a touch outside the dialog still cancels it.
            dismiss();
        }
    };
}
