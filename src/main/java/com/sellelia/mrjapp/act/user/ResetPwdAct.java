/*
 * Last step of password recovery: it takes the account and verification code from the Intent
 * extras, asks for a new password twice and sends a reset request. setViewListener routes
 * next-button clicks through onClick to nextBtDeal. nextBtDeal validates the input and builds an
 * email or a phone request body, depending on the account's format. Both kinds are posted under
 * User_ModifyPassword. On success, responseDataDeal01 shows a toast, clears the stored USERNAME,
 * sets MainAct.isFromloginList and closes VerifyCodeAct, OptionsAct and this screen.
 */
package com.sellelia.mrjapp.act.user;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.button.SwitchButton;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.other.OptionsAct;
import com.sellelia.mrjapp.bean.request.user.BeanReq4UserResetPwd;
import com.sellelia.mrjapp.bean.request.user.BeanReq4UserResetPwdEmail;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Other;

public class ResetPwdAct extends BaseAct4Mrj {

    @InjectView(id = R.id.ResetPwd_pwdView)
    EditText pwdView;
    @InjectView(id = R.id.ResetPwd_repwdView)
    EditText repwdView;
    @InjectView(id = R.id.ResetPwd_showPwdBtView)
    SwitchButton showPwdBtView;
    @InjectView(id = R.id.ResetPwd_nextBtView)
    Button nextBtView;

    /**
     * Both come from the MOBILE and VERIFY_CODE extras and stay null when the Intent has no
     * extras.
     */
    String mobile;
    String verifyCode;

    /**
     * Switches both password fields between plain text and masked input together.
     */
    SwitchButton.OnChangeListener onChange = new SwitchButton.OnChangeListener() {
        @Override
        public void onChange(SwitchButton sb, boolean state) {
            if (state) {
                pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                repwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                repwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        loadContent4View(R.layout.act_reset_pwd);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        topRightBtView.removeAllViews();
    }


    @Override
    public void loadViewContent() {
        super.loadViewContent();
        optBaseContentLayoutParams(0);
        setTopTitle("重设密码");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("MOBILE");
            verifyCode = bundle.getString("VERIFY_CODE");
        }
    }

    @Override
    public void setViewListener() {
        super.setViewListener();
        // The next button goes through this activity's onClick, which calls nextBtDeal for
        // ResetPwd_nextBtView only.
        nextBtView.setOnClickListener(this);
        showPwdBtView.setSwitchState(false);
        showPwdBtView.setOnChangeListener(onChange);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ResetPwd_nextBtView:
                nextBtDeal();
                break;

            default:
                break;
        }
    }

    private void nextBtDeal() {
        String pwd = pwdView.getText().toString();
        String rePwd = repwdView.getText().toString();

        // The first failed check shows a dialog and stops. Example: "1234567" with confirm
        // "1234568" passes the empty and length checks and stops at the mismatch dialog. An empty
        // account is checked last.
        if (U4Java.isEmpty(pwd)) {
            U4Android.infoDialog(mContext, "密码不能为空");
        } else if (U4Java.isEmpty(rePwd)) {
            U4Android.infoDialog(mContext, "重置密码不能为空");
        } else if (pwd.length() < 6) {
            U4Android.infoDialog(mContext, "密码长度不能小于6位");
        } else if (!pwd.equals(rePwd)) {
            U4Android.infoDialog(mContext, "两次输入密码不一致");
        } else if (U4Java.isEmpty(mobile)) {
            U4Android.infoDialog(mContext, "用户名不能为空");
        } else {
            // Starts empty, and each format branch overwrites it with its own body. An email
            // account gets t "2" and an email field; a phone account gets t "1" and a phone field.
            String reqJson = "";
            // 合法
            if (U4Other.isEmail(mobile)) {
                BeanReq4UserResetPwdEmail beanReq = new BeanReq4UserResetPwdEmail();
                beanReq.setT("2");
                beanReq.setEmail(mobile);
                beanReq.setCode(verifyCode);
                beanReq.setNew_pwd(pwd);

                reqJson = JSON.toJSONString(beanReq);
            }

            if (U4Other.isPhone(mobile)) {
                BeanReq4UserResetPwd beanReq = new BeanReq4UserResetPwd();
                beanReq.setT("1");
                beanReq.setPhone(mobile);
                beanReq.setCode(verifyCode);
                beanReq.setNew_pwd(pwd);

                reqJson = JSON.toJSONString(beanReq);
            }


            String[] reqStrs = new String[]{reqJson};
            // Both formats use the same resource as ModifyPwdAct. The request body alone tells
            // them apart.
            U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_ModifyPassword, reqStrs);
        }
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "User_ModifyPassword:" + respData);
            U4Android.infoToast(mContext, "修改密码成功!", Toast.LENGTH_SHORT);

            // Clears the stored USERNAME and sets MainAct.isFromloginList before the recovery
            // screens close.
            U4Android.write4string("USERNAME", "", MainAct.mainAct);
            MainAct.isFromloginList = true;
            // Closes VerifyCodeAct and OptionsAct if they are still alive, then this screen.
            if (VerifyCodeAct.act != null) {
                VerifyCodeAct.act.finish();
            }

            if (OptionsAct.oact != null) {
                OptionsAct.oact.finish();
            }
            finish();
        } catch (Exception e) {
            // Any exception in the success path shows the HttpResdDataError toast, and the screen
            // stays open.
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
        }
    }


}
