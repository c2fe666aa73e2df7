/*
 * Lets a logged-in user change the password and then forces a new login. onCreate inflates the
 * layout, and the base class hooks then set the title, the save button and the show-password
 * switch. A click on save runs nextBtDeal. nextBtDeal sends a user with no session to LoginAct;
 * otherwise it checks the two new-password fields and posts a JSON request through U4HttpData.
 * responseDataDeal01 clears the session with UserInfo.logoutDeal and shows a dialog whose one
 * button opens LoginAct.
 */
package com.sellelia.mrjapp.act.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.button.SwitchButton;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.request.user.BeanReq4UserModifyPwd;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

public class ModifyPwdAct extends BaseAct4Mrj {

    public static ModifyPwdAct md = null;
    @InjectView(id = R.id.ModifyPwd_oldPwdView)
    EditText oldPwdView;
    @InjectView(id = R.id.ModifyPwd_newPwdView)
    EditText newPwdView;
    @InjectView(id = R.id.ModifyPwd_reNewPwdView)
    EditText reNewPwdView;
    @InjectView(id = R.id.ModifyPwd_showPwdBtView)
    SwitchButton showPwdBtView;
    @InjectView(id = R.id.bt_ModifyPwd)
    Button pwModify;

    /**
     * When the switch is on, both new-password fields show plain text; when it is off, they are
     * masked. The old-password field is never changed, so it keeps the input type from the layout.
     */
    SwitchButton.OnChangeListener onChange = new SwitchButton.OnChangeListener() {
        @Override
        public void onChange(SwitchButton sb, boolean state) {
            if (state) {
                newPwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                reNewPwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                newPwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                reNewPwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    };

    /**
     * The save button is wired to nextBtDeal directly. The onClick override below only calls
     * super, so routing the button through it would do nothing here.
     */
    private View.OnClickListener saveOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nextBtDeal();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        loadContent4View(R.layout.act_modify_pwd);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        // Empties the top-right area of the title bar, so this screen shows no action button
        // there.
        topRightBtView.removeAllViews();
    }


    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("修改密码");

        pwModify.setOnClickListener(saveOnClick);

    }

    @Override
    public void setViewListener() {
        super.setViewListener();
        // The switch starts off, which matches the masked state of the two new-password fields.
        showPwdBtView.setSwitchState(false);
        showPwdBtView.setOnChangeListener(onChange);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void nextBtDeal() {
        if (!UserInfo.isLogined()) {
            /**
             * 未登录先登录
             */
            U4Android.goToAct(mContext, LoginAct.class, null, false);
        } else {
            String oldPwd = oldPwdView.getText().toString();
            String newPwd = newPwdView.getText().toString();
            String reNewPwd = reNewPwdView.getText().toString();

            // The checks run in order, and the first failure shows one dialog and stops. The old
            // password is sent exactly as typed, even when empty. Example: new "abc12" and confirm
            // "abc12" pass both empty checks but stop at the length rule, because 5 < 6.
            if (U4Java.isEmpty(newPwd)) {
                U4Android.infoDialog(mContext, "密码不能为空");
            } else if (U4Java.isEmpty(reNewPwd)) {
                U4Android.infoDialog(mContext, "确认新密码不能为空");
            } else if (newPwd.length() < 6) {
                U4Android.infoDialog(mContext, "密码长度不能小于6位");
            } else if (!newPwd.equals(reNewPwd)) {
                U4Android.infoDialog(mContext, "两次输入密码不一致");
            } else {
                BeanReq4UserModifyPwd beanReq = new BeanReq4UserModifyPwd();
                // The body carries t "0", the uid of the current session and both passwords.
                // fastjson turns it into one JSON string, which is passed as a one-element array.
                beanReq.setT("0");
                beanReq.setUid(UserInfo.getInstance().getUid());
                beanReq.setOld_pwd(oldPwd);
                beanReq.setNew_pwd(newPwd);

                String reqJson = JSON.toJSONString(beanReq);
                String[] reqStrs = new String[]{reqJson};
                // waitDialog and handler4Http go along with request code 101 and the
                // User_ModifyPassword resource. This screen reacts to the reply in
                // responseDataDeal01.
                U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_ModifyPassword, reqStrs);
            }
        }
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        U4Log.e("hl", "User_ModifyPassword:" + respData);
        // The session is cleared before the dialog appears. A user who dismisses the dialog
        // without pressing the button is therefore already logged out.
        UserInfo.logoutDeal();

        /*密码已修改后申請强制退出*/
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示");
        builder.setMessage("密码已修改，请重新登录！");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                U4Android.goToAct(mContext, LoginAct.class, null, true);
            }
        });

        builder.show();
    }

}
