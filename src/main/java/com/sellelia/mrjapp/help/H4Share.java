/*
 * Shares a fixed Model4Share by SMS, WeChat, Weibo, QQ or Qzone. The constructor first creates and
 * registers the three platform clients, then builds a Dialog4Share that reports the user's choice
 * through dao4Share. That callback closes the dialog and sends the stored model through the chosen
 * channel, with positions 0 to 5 selecting the target. QQ, Qzone and Weibo cast the context to
 * Activity, so the object must be built with an Activity.
 */
package com.sellelia.mrjapp.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.model.Model4Share;
import com.sellelia.mrjapp.dao.Dao4Share;
import com.sellelia.mrjapp.view.dialog.Dialog4Share;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/*
* QQ，微信 微博 短信 分享的处理 help
* */
public class H4Share {
    /**
     * Used to load thumbnails and start the SMS activity, and cast to Activity for QQ, Qzone and
     * Weibo. A non-Activity context throws ClassCastException on those three paths.
     */
    private Context mContext;
    /**
     * Created in a field initializer, before the constructor runs. It reads dialog4Share and
     * model4Share only when shareAction is called, by which time the constructor has set both.
     */
    Dao4Share dao4Share=new Dao4Share() {
        @Override
        public void shareAction(int position) {
            // The dialog is closed before dispatching. A position outside 0 to 5 closes it and
            // shares nothing.
            dialog4Share.cancel();
            switch (position){
                case 0://短信
                    share2SMS(model4Share);
                    break;
                case 1://微信
                    // Positions 1 and 2 both go to WeChat and differ only in the flag, which
                    // becomes the scene value 0 (chat session) or 1 (timeline).
                    share2WeiXin(model4Share,0);
                    break;
                case 2://微信
                    share2WeiXin(model4Share,1);
                    break;
                case 3://新浪微博
                    share2SinaWb(model4Share);
                    break;
                case 4://QQ
                    // QQ takes a bundle with a single imageUrl string, while Qzone at position 5
                    // takes a list of image URLs.
                    share2QQ(optBundle4QQ(model4Share));
                    break;
                case 5://空间
                    share2Qzone(optBundle4QZone(model4Share));
                    break;
            }
        }
    };

    /**
     * Set once in the constructor and reused for every share this object makes.
     */
    private Model4Share model4Share;
    private Dialog4Share dialog4Share;
    //QQ分享API
    private Tencent mTencent;
    //微信API
    private IWXAPI wxApi;
    //微博分享API
    private IWeiboShareAPI mWeiboShareAPI;

    /**
     * All three callbacks have empty bodies, so QQ and Qzone results are received but not acted
     * on.
     */
    IUiListener qqShareListener =new IUiListener() {
        @Override
        public void onComplete(Object o) {}

        @Override
        public void onError(UiError uiError) {}

        @Override
        public void onCancel() {}
    };

    /**
     * Built in the constructor, so it is non-null once the object exists; callers show it to start
     * a share.
     */
    public Dialog4Share getDialog4Share() {
        return dialog4Share;
    }

    public Dao4Share getDao4Share() {
        return dao4Share;
    }

    /**
     * The order matters: clients are created before the dialog, so any choice the dialog reports
     * finds them ready.
     */
    public H4Share(Context mContext,Model4Share modelShare) {
        this.mContext = mContext;
        this.model4Share=modelShare;
        initData4ShareOpenPlatform();
        this.dialog4Share=new Dialog4Share(mContext,dao4Share);

    }

    private void initData4ShareOpenPlatform() {
        //QQ分享
        String appId4QQ="YOUR_QQ_APP_ID";
        mTencent =Tencent.createInstance(appId4QQ,mContext);
        //微信分享
        String appId4WeiXin="YOUR_WEIXIN_APP_ID";
        wxApi= WXAPIFactory.createWXAPI(mContext, appId4WeiXin);
        // Registers with the same id used to create the client, before any sendReq call in
        // share2WeiXin.
        wxApi.registerApp(appId4WeiXin);
        //微博分享
        String sinaAppId="YOUR_SINA_APP_ID";
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext,sinaAppId);
        // Registered here so share2SinaWb can call sendRequest directly.
        mWeiboShareAPI.registerApp();
    }

    private void share2QQ(final Bundle bundle) {
        // Posts to the QQ SDK's main-thread handler, so shareToQQ runs on the UI thread whatever
        // thread called it.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mTencent!=null){ mTencent.shareToQQ((Activity) mContext, bundle, qqShareListener);}
            }
        });
    }
    private void share2Qzone(final Bundle bundle){
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mTencent!=null){
                    mTencent.shareToQzone((Activity) mContext, bundle, qqShareListener);
                }
            }
        });

    }

    /****************************微信分享：开始****************************/
    private void share2WeiXin(Model4Share model4Share, int flag){
        WXWebpageObject webpageObject =new WXWebpageObject();
        webpageObject.webpageUrl=model4Share.getTargetUrl();
        WXMediaMessage msg =new WXMediaMessage(webpageObject);
        msg.title=model4Share.getTitle();
        msg.description=model4Share.getSummary();
        // The thumbnail is decoded from a resource again on every WeChat share.
        Bitmap thumb=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo_80);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req =new SendMessageToWX.Req();
        // The current time in milliseconds tags the request; two requests made in the same
        // millisecond get the same tag.
        req.transaction= String.valueOf(System.currentTimeMillis());
        req.message=msg;
        // Any nonzero flag maps to scene 1, for example flag 2 gives 1; only flag 0 gives scene 0.
        req.scene=flag==0?0:1;
        wxApi.sendReq(req);
    }
    /**************************微信分享：结束*********************************/

    /**************************微博分享：开始********************************/
    private void share2SinaWb(Model4Share model4Share){
        WebpageObject mediaObject =new WebpageObject();
        // A fresh GUID for each share, so every Weibo media object has its own identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title=model4Share.getTitle();  //标题
        mediaObject.description=model4Share.getSummary(); //内容
        //设置缩略图
        Bitmap bitmap= BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo_28);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = model4Share.getTargetUrl();
        // A fixed fallback text, the same for every shared model.
        mediaObject.defaultText = "Webpage 默认文案";

        WeiboMessage weiboMessage =new WeiboMessage();
        weiboMessage.mediaObject=mediaObject;

        SendMessageToWeiboRequest request =new SendMessageToWeiboRequest();
        request.transaction= String.valueOf(System.currentTimeMillis());//一个标识，用以唯一标识一个请求。
        request.message=weiboMessage;
        // The request goes out through the client registered in initData4ShareOpenPlatform; the
        // cast requires an Activity context.
        mWeiboShareAPI.sendRequest((Activity) mContext,request);
    }
    /*****************************微博分享：结束********************************/

    private void share2SMS(Model4Share model4Share){
        // Title and URL are joined with no separator, so the title text runs straight into the
        // link in the message body.
        String content=model4Share.getTitle()+model4Share.getTargetUrl();
        sendSMS(content);
    }

    /*发送短信*/
    private void sendSMS(String body){
        //通过系统自带的短信程序发送
        Uri smsToUri = Uri.parse("smsto:");
        // ACTION_SENDTO with a bare smsto: URI opens a messaging app with no recipient and the
        // body prefilled. If no app handles it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", body);
        mContext.startActivity(intent);
    }

    private Bundle optBundle4QQ(Model4Share modelShare){
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", modelShare.getTitle()); //分享的标题
        params.putString("summary", modelShare.getSummary());  //分享的摘要
        params.putString("targetUrl", modelShare.getTargetUrl()); //跳转url
        // A single string here, unlike Qzone, which receives the same URL wrapped in a list.
        params.putString("imageUrl", modelShare.getImageUrl()); //分享的图标
        return params;
    }
    private Bundle optBundle4QZone(Model4Share modelShare){
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", modelShare.getTitle());//分享标题
        params.putString("summary", modelShare.getSummary());//分享简介
        params.putString("targetUrl",modelShare.getTargetUrl());//跳转地址
        ArrayList<String> imgUrlList = new ArrayList<String>();  //分享小图地址
        // The list always holds exactly one element; a null image URL is added as a null entry
        // rather than skipped.
        imgUrlList.add(modelShare.getImageUrl());
        params.putStringArrayList("imageUrl", imgUrlList);
        return params;
    }


}
