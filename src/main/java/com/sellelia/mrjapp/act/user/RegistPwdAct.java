/*
 * Final step of sign-up: it takes the account, a phone number or an email, and the verification
 * code from the Intent extras, plus a password typed twice and one of three user types.
 * loadViewContent reads the extras and fills userTypeBtsView; setViewListener then attaches the
 * listeners and selects the first type. Each button's tag records which type is chosen.
 * submitBtDeal validates the input and sends either the phone or the email request.
 * responseDataDeal01 stores the returned user in UserInfo and then either closes the sign-up
 * screens or shows a red-packet dialog.
 */
package com.sellelia.mrjapp.act.user;

import android.app.Activity;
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
import com.sellelia.mrjapp.bean.request.user.BeanReq4UserRegist;
import com.sellelia.mrjapp.bean.request.user.BeanReq4UserRegistEmail;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Login;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.view.dialog.Dialog4RegistRedPacket;

public class RegistPwdAct extends BaseAct4Mrj {

    /**
     * Set to the running instance in onCreate and never cleared in this class.
     */
    public static RegistPwdAct act = null;
    @InjectView(id = R.id.RegistPwd_pwdView)
    EditText pwdView;
    @InjectView(id = R.id.RegistPwd_rePwdView)
    EditText rePwdView;
    @InjectView(id = R.id.RegistPwd_userType0BtView)
    Button userType0BtView;
    @InjectView(id = R.id.RegistPwd_userType1BtView)
    Button userType1BtView;
    @InjectView(id = R.id.RegistPwd_userType2BtView)
    Button userType2BtView;
    @InjectView(id = R.id.RegistPwd_showPwdBtView)
    SwitchButton showPwdBtView;
    @InjectView(id = R.id.RegistPwd_submitBtView)
    Button submitBtView;

    /**
     * A button's index is the user type that is sent: index 0 sends "0", 1 sends "1", 2 sends "2".
     */
    Button[] userTypeBtsView = new Button[3];

    /**
     * Holds a phone number or an email address. It stays null when the Intent has no extras.
     */
    String mobile;
    String verifyCode;

    private View.OnClickListener onClick4UserType = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button btView = (Button) v;
            chooseUserTypeDeal(btView);
        }
    };

    SwitchButton.OnChangeListener onChange = new SwitchButton.OnChangeListener() {
        @Override
        public void onChange(SwitchButton sb, boolean state) {
            if (state) {
                pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                rePwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                rePwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        act = this;
        loadContent4View(R.layout.act_regist_pwd);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        topRightBtView.removeAllViews();
    }


    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("设置密码");

        // Reads the MOBILE and VERIFY_CODE extras. If there are no extras, mobile stays null and
        // submitBtDeal stops at the user-name check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("MOBILE");
            verifyCode = bundle.getString("VERIFY_CODE");
        }

        // setViewListener loops over this array to attach listeners and make the first selection,
        // so these slots must be filled before it runs.
        userTypeBtsView[0] = userType0BtView;
        userTypeBtsView[1] = userType1BtView;
        userTypeBtsView[2] = userType2BtView;
    }

    @Override
    public void setViewListener() {
        super.setViewListener();
        submitBtView.setOnClickListener(this);
        showPwdBtView.setSwitchState(false);
        showPwdBtView.setOnChangeListener(onChange);

        for (int i = 0; i < userTypeBtsView.length; i++) {
            userTypeBtsView[i].setOnClickListener(onClick4UserType);
        }
        // Selecting the first button also gives every button an Integer tag. Both request builders
        // cast getTag() to Integer, so each button needs a tag before submit.
        chooseUserTypeDeal(userTypeBtsView[0]);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the submit button is routed here; the type buttons use onClick4UserType.
        switch (v.getId()) {
            case R.id.RegistPwd_submitBtView:
                submitBtDeal();
                break;

            default:
                break;
        }
    }


    /**
     * 选中的用户类型按钮 tag 为 1，其余为 0
     *
     * @param button
     */
    private void chooseUserTypeDeal(Button button) {
        // After this loop exactly one button has tag 1, pink background and white text. The others
        // have tag 0 and the white background.
        for (int i = 0; i < userTypeBtsView.length; i++) {
            Button btView = userTypeBtsView[i];
            if (btView == button) {
                btView.setTag(1);
                btView.setBackgroundResource(R.drawable.bg_translucent_little_circle_pink_bg);
                btView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                btView.setTag(0);
                btView.setBackgroundResource(R.drawable.bg_translucent_little_circle_white_bg);
                btView.setTextColor(mContext.getResources().getColor(R.color.theme_gray_text_color));

            }
        }
    }

    private void submitBtDeal() {
        String pwd = pwdView.getText().toString();
        String rePwd = rePwdView.getText().toString();

        // The password checks come before the account checks. Example: "123456" with confirm
        // "123457" passes the empty and length checks but stops at the mismatch check, and the
        // account is never examined. An account that is neither email nor phone gets the format
        // dialog.
        if (U4Java.isEmpty(pwd)) {
            U4Android.infoDialog(mContext, "密码不能为空");
        } else if (U4Java.isEmpty(rePwd)) {
            U4Android.infoDialog(mContext, "确认密码不能为空");
        } else if (pwd.length() < 6) {
            U4Android.infoDialog(mContext, "密码长度不能小于6位");
        } else if (!pwd.equals(rePwd)) {
            U4Android.infoDialog(mContext, "两次输入密码不一致");
        } else if (U4Java.isEmpty(mobile)) {
            U4Android.infoDialog(mContext, "用户名不能为空");
        } else if (U4Other.isEmail(mobile) || U4Other.isPhone(mobile)) {
            // 合法
            if (U4Other.isEmail(mobile)) {
                /**
                 * 邮箱注册
                 */
                loadHttpData4RegistEmail(mobile, pwd);
            }

            // A phone account goes to loadHttpData4Regist; the email branch above uses
            // loadHttpData4RegistEmail.
            if (U4Other.isPhone(mobile)) {
                loadHttpData4Regist(mobile, pwd);
            }
        } else {
            // 邮箱或手机号格式错误
            U4Android.infoDialog(mContext, "邮箱或手机号格式错误!");
        }
    }

    private void loadHttpData4Regist(String mobile, String pwd) {
        String userType = "0";
        // Every index is checked and a tagged button overwrites userType. Example: with the second
        // button chosen the tags are 0,1,0, so userType becomes "1". With no tag of 1 it stays
        // "0".
        for (int i = 0; i < userTypeBtsView.length; i++) {
            int tag = (Integer) userTypeBtsView[i].getTag();
            if (tag == 1) {
                userType = "" + i;
            }
        }

        BeanReq4UserRegist beanReq = new BeanReq4UserRegist();
        beanReq.setPhone(mobile);
        beanReq.setPwd(pwd);
        // verifyCode is the extra passed in the Intent and is sent without a check here.
        beanReq.setCode(verifyCode);
        beanReq.setType(userType);

        String reqJsonStr = JSON.toJSONString(beanReq);
        String[] reqStrs = new String[]{reqJsonStr};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_Register, reqStrs);
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "User_Register:" + respData);
            // The reply is parsed into BeanResp4Login. Any exception in this block, such as a
            // parse failure or a null result, ends in the HttpResdDataError toast and leaves the
            // screen open.
            BeanResp4Login beanResp = JSON.parseObject(respData, BeanResp4Login.class);

            UserInfo userInfo = UserInfo.getInstance();
            userInfo.setUid(beanResp.getUid());
            userInfo.setUname(beanResp.getUname());
            userInfo.setType(beanResp.getType());

            // The stored username is the account from the extras. The password is read again from
            // pwdView, not from the value sent in the request.
            String username = this.mobile;
            String password = pwdView.getText().toString();


            U4Android.write4string("USERNAME", username, MainAct.mainAct);
            U4Android.write4string("PASSWORD", password, MainAct.mainAct);
            U4Android.write4string("USERNAME", "", MainAct.mainAct);
            // A redpkg_id of zero or less means there is no red packet. Then
            // MainAct.isFromloginList is set, LoginAct, VerifyCodeAct and OptionsAct are finished
            // if they are still open, and this screen closes. Example: redpkg_id 0 closes the
            // screens; a positive id shows the dialog and this screen stays open.
            if (beanResp.getRedpkg_id() <= 0) {
                U4Android.infoToast(mContext, "注册成功", Toast.LENGTH_LONG);
                MainAct.isFromloginList = true;
                if (LoginAct.act != null) {
                    LoginAct.act.finish();
                }

                if (VerifyCodeAct.act != null) {
                    VerifyCodeAct.act.finish();
                }

                if (OptionsAct.oact != null) {
                    OptionsAct.oact.finish();
                }
                finish();
            } else {
                // 有注册红包
                toRedPacketDeal(beanResp.getRedpkg_amount());
            }


        } catch (Exception e) {
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), Toast.LENGTH_SHORT);
        }
    }

    /**
     * mContext is this activity, set in onCreate, so the cast holds. The dialog is posted onto the
     * UI thread with the amount string from the reply.
     */
    private void toRedPacketDeal(final String amount) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Dialog4RegistRedPacket(mContext, amount).show();
            }
        });
    }

    /**
     * Builds the same request as loadHttpData4Regist, but with an email field, and posts it under
     * User_RegisterEmail.
     */
    private void loadHttpData4RegistEmail(String email, String pwd) {
        String userType = "0";
        for (int i = 0; i < userTypeBtsView.length; i++) {
            int tag = (Integer) userTypeBtsView[i].getTag();
            if (tag == 1) {
                userType = "" + i;
            }
        }

        BeanReq4UserRegistEmail beanReq = new BeanReq4UserRegistEmail();
        beanReq.setEmail(email);
        beanReq.setPwd(pwd);
        beanReq.setCode(verifyCode);
        beanReq.setType(userType);

        String reqJsonStr = JSON.toJSONString(beanReq);
        String[] reqStrs = new String[]{reqJsonStr};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_RegisterEmail, reqStrs);
    }
}
