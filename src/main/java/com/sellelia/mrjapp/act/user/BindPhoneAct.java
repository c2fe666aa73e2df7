/*
 * Phone-binding screen with one input, a clear button and a Save button placed in the top bar.
 * Save reads the trimmed number and shows a prompt dialog when it is empty. The clear button,
 * routed through the shared onClick, empties the field.
 */
package com.sellelia.mrjapp.act.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;

/**
 * <pre>
 * 手机绑定
 * </pre>
 */
public class BindPhoneAct extends BaseAct4Mrj {


    @BaseAct.InjectView(id=R.id.BindPhone_phoneView)
    EditText phoneView;

    @BaseAct.InjectView(id=R.id.BindPhone_deleteBtView)
    LinearLayout deleteBtView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;

        loadContent4View(R.layout.act_bind_phone);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        // Drops whatever the base class put in the top-right slot before inflating this screen's
        // Save button, so only one button shows.
        topRightBtView.removeAllViews();
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_topright_bt, null);
        TextView btView=(TextView)view.findViewById(R.id.View_btView);
        btView.setText("保存");
        // Save has its own listener instead of going through onClick, so the switch there only
        // handles the clear button.
        btView.setOnClickListener(saveOnClick);
        topRightBtView.addView(view);
    }

    private View.OnClickListener saveOnClick=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Trimming makes input of only spaces count as empty.
            String nickName=phoneView.getText().toString().trim();
            if(U4Java.isEmpty(nickName)){
                U4Android.infoDialog(mContext, "请输入手机号");
                return;
            }
        }
    };

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("绑定手机");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setViewListener() {
        super.setViewListener();
        // Routed to this activity's onClick, which matches the view id and calls deleteBtDeal.
        deleteBtView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.BindPhone_deleteBtView:
                deleteBtDeal();
                break;
        }

    }

    private void deleteBtDeal() {
        phoneView.setText("");
    }


}
