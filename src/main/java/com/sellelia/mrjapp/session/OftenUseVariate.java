/*
 * Static fields shared between screens. They live only in memory and return to these initial
 * values when the process restarts.
 */
package com.sellelia.mrjapp.session;

/**
 * 页面之间传递的常用变量
 */
public class OftenUseVariate {
    public static String userHeadImgUrl;//裁剪后的头像文件
    public static String userHeadImgUrl4CameraCache;//拍照文件
    public static String userHeadImgUrl4PhotoCache;//相册图片的副本
    public static boolean isUpdateUserInfo = false;//用户信息已修改, 需重新加载
    public static String json4CreateOrder = "";//下单json
    public static String redpkgId = "-1";//所选红包id, "-1" 未选
}
