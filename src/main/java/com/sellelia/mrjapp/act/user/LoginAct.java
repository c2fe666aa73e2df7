/*
 * Login screen that checks the username and password and posts them as JSON. On success it fills
 * the UserInfo singleton and saves both strings under USERNAME and PASSWORD, using MainAct.mainAct
 * as context. It then sets MainAct.isFromloginList, finishes the OptionsAct and UserInfoAct
 * instances held in their static fields, and closes itself. onResume reads the same keys back into
 * the fields, so the form reappears filled after a saved login.
 */
package com.sellelia.mrjapp.act.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.button.SwitchButton;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.other.OptionsAct;
import com.sellelia.mrjapp.bean.request.user.BeanReq4UserLogin;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Login;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Other;

/**
 * <pre>
 * 用户登录
 * </pre>
 */
public class LoginAct extends BaseAct4Mrj{

    /**
     * Set in onCreate and never cleared here, so after finish it still points at the last created
     * instance.
     */
    public static LoginAct act=null;
    @BaseAct.InjectView(id=R.id.Login_closeBtView)
    LinearLayout closeBtView;
    @BaseAct.InjectView(id=R.id.Login_username)
    EditText usernameView;
    @BaseAct.InjectView(id=R.id.Login_password)
    EditText passwordView;
    @BaseAct.InjectView(id=R.id.Login_showPwdBtView)
    SwitchButton showPwdBtView;
    @BaseAct.InjectView(id=R.id.Login_loginBtView)
    Button loginBtView;
    @BaseAct.InjectView(id=R.id.Login_forgetPwdBtView)
    TextView forgetPwdBtView;
    @BaseAct.InjectView(id=R.id.Login_registPwdBtView)
    TextView registPwdBtView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        act=this;
        loadContent4View(R.layout.act_login);
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        optBaseContentLayoutParams(2);
    }

    @Override
    public void setViewListener() {
        super.setViewListener();
        closeBtView.setOnClickListener(this);
        loginBtView.setOnClickListener(this);
        forgetPwdBtView.setOnClickListener(this);
        registPwdBtView.setOnClickListener(this);

        // Starts in the off state before the change listener is attached.
        showPwdBtView.setSwitchState(false);
        showPwdBtView.setOnChangeListener(onChange);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.Login_closeBtView:
                closeBtDeal();
                break;
            case R.id.Login_loginBtView:
                loginBtDeal();
                break;
            case R.id.Login_forgetPwdBtView:
                forgetPwdBtDeal();
                break;
            case R.id.Login_registPwdBtView:
                registPwdBtDeal();
                break;
        }
    }

    private void closeBtDeal() {
        finish();
    }

    private void loginBtDeal() {
        String username=usernameView.getText().toString();
        String pwd=passwordView.getText().toString();

        // The checks run in order and stop at the first failure, so only one dialog shows.
        if(U4Java.isEmpty(username)){
            U4Android.infoDialog(mContext, "手机号或邮箱为必填项");
        }
        //大于11位的手机号不可用
        else if(!U4Other.isEmail(username)&&username.length()>11){
            // An email passes at any length. A non-email of 12 or more characters, such as a
            // 12-digit number, is rejected, while shorter names pass. Neither field is trimmed.
            U4Android.infoDialog(mContext, "请输入有效用户名");
        }else if(U4Java.isEmpty(pwd)){
            U4Android.infoDialog(mContext, "密码不能为空");
        }else{
            loadHttpData4Login(username,pwd);
        }
    }

    private void forgetPwdBtDeal() {
        Bundle bundle=new Bundle();
        // The forgot-password and register links open the same VerifyCodeAct and differ only in
        // REGIST_TYPE, 1 here and 0 in registPwdBtDeal.
        bundle.putInt("REGIST_TYPE", 1);
        U4Android.goToAct(mContext, VerifyCodeAct.class, bundle, false);
    }

    private void registPwdBtDeal() {
        Bundle bundle=new Bundle();
        bundle.putInt("REGIST_TYPE", 0);
        U4Android.goToAct(mContext, VerifyCodeAct.class, bundle, false);
    }

    private void loadHttpData4Login(String mobile, String pwd) {
        BeanReq4UserLogin beanReq=new BeanReq4UserLogin();
        // The mobile parameter may hold an email, since either passes validation; t is always "0".
        beanReq.setT("0");
        beanReq.setUname(mobile);
        beanReq.setPwd(pwd);
        String reqStr = JSON.toJSONString(beanReq);
        String[] reqStrs={reqStr};

        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_Login, reqStrs);

    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "User_Login:"+respData);
            // Any failure from here on, including a reply that parses to null, jumps to the catch
            // and shows only the error toast.
            BeanResp4Login beanResp= JSON.parseObject(respData,BeanResp4Login.class);

            UserInfo userInfo=UserInfo.getInstance();
            userInfo.setUid(beanResp.getUid());
            userInfo.setUname(beanResp.getUname());
            userInfo.setType(beanResp.getType());


            //保存用户名密码
            String username = usernameView.getText().toString();
            String password = passwordView.getText().toString();

            // The values come from the fields at reply time, not from the request; onResume later
            // reads these keys back.
            U4Android.write4string("USERNAME", username, MainAct.mainAct);
            U4Android.write4string("PASSWORD", password, MainAct.mainAct);

            U4Android.infoToast(mContext, "登录成功!", 1);


            MainAct.isFromloginList=true;
            //finish了OptionsAct
            if(OptionsAct.oact!=null){
                // Closes the options and user-info screens through their static handles when they
                // are set, then closes this screen.
                OptionsAct.oact.finish();
            }

            //finish了UserInfoAct
            if(UserInfoAct.act!=null){
                UserInfoAct.act.finish();
            }
            finish();

        } catch (Exception e) {
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }

    }

    SwitchButton.OnChangeListener onChange=new SwitchButton.OnChangeListener(){

        @Override
        public void onChange(SwitchButton sb, boolean state) {
            if(state){
                // Each change sets a complete input type instead of adding or removing one flag,
                // so the two constants replace each other whole.
                passwordView.setInputType(0x00000090);					// 显示密码
            }else{
                passwordView.setInputType(0x00000081);
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so anything typed is replaced by the stored values.
        String username=U4Android.read4string("USERNAME", MainAct.mainAct);
        String password=U4Android.read4string("PASSWORD", MainAct.mainAct);

        usernameView.setText(username);
        passwordView.setText(password);
    }
}
