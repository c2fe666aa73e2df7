/*
 * Helpers shared by several screens: painting a row of star icons for a rating, mapping numeric
 * order-state codes to display labels, building the create-order request JSON and checking email
 * and mobile-number formats. The order JSON is assembled from static state held elsewhere. The
 * user id comes from UserInfo and the red-packet id from OftenUseVariate. The wares come either
 * from the single ware held by PrepareOrderAct or from the grouped cart in U4Storage, chosen by
 * PrepareOrderAct.fromActType, so those statics must be set before gainJson4CreateOrder runs.
 */
package com.sellelia.mrjapp.utils;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.prepare.PrepareOrderAct;
import com.sellelia.mrjapp.bean.model.Model4Storage;
import com.sellelia.mrjapp.bean.request.order.BeanReq4CreateOrder;
import com.sellelia.mrjapp.bean.request.order.BeanReq4CreateOrder4Product;
import com.sellelia.mrjapp.bean.request.order.BeanReq4CreateOrder4Project;
import com.sellelia.mrjapp.session.OftenUseVariate;
import com.sellelia.mrjapp.session.UserInfo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 当前项目中不公用但多个地方用到的工具类
 */
public class U4Other {

    /**
     * 根据星级设置星级图标
     */
    public static void starsImagesViewByStar(float star, LinearLayout llImages) {
        // Every child is reset to gray first, so any early return below leaves the whole row gray;
        // each child must be an ImageView or the cast throws.
        for (int i = 0; i < llImages.getChildCount(); i++) {
            ImageView imageView = (ImageView) llImages.getChildAt(i);
            imageView.setImageResource(R.drawable.star_gray_img);
        }

        // The layout's tag must hold a float-parsable value; when it differs from star, drawing
        // stops with all stars gray.
        float starTag = Float.valueOf(llImages.getTag().toString());
        if (starTag != star) {
            return;
        }
        // Ratings outside 0..5 are logged and the row stays gray.
        if (star < 0 || star > 5) {
            U4Log.e("hl", "星级数据:" + star + "--错误--");
            return;
        }

        int i = 0;
        // Fills whole stars while i < star - 1: for 3.5 it colors indices 0, 1 and 2 and stops at
        // i = 3, and for 4 it also colors 0..2 and stops at i = 3.
        for (; i < star - 1; i++) {
            ImageView imageView = (ImageView) llImages.getChildAt(i);
            imageView.setImageResource(R.drawable.star_yellow_img);
        }

        // The star at index i shows the remaining fraction in tenths. A rating of 3.5 leaves 0.5,
        // so case 5 gives a half icon, while 4 leaves 1.0, so case 10 makes it yellow. A rating of
        // 0 skips this block because star - i is 0. The cast truncates, so remainders worth 1 to 9
        // tenths all give the half icon.
        if (star - i > 0 && i < 5) {
            ImageView imageView = (ImageView) llImages.getChildAt(i);
            switch ((int) ((star - i) * 10)) {
                case 0:
                    imageView.setImageResource(R.drawable.star_gray_img);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.star_05_img);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.star_05_img);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.star_05_img);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.star_05_img);
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.star_05_img);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.star_05_img);
                    break;
                case 7:
                    imageView.setImageResource(R.drawable.star_05_img);
                    break;
                case 8:
                    imageView.setImageResource(R.drawable.star_05_img);
                    break;
                case 9:
                    imageView.setImageResource(R.drawable.star_05_img);
                    break;
                case 10:
                    imageView.setImageResource(R.drawable.star_yellow_img);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回订单状态
     */
    public static String orderState(int orderState) {
        // Codes other than 10, 20, 30 and 40 fall through and return the empty string.
        String strOrderState = "";
        switch (orderState) {
            case 10:
                strOrderState = "待付款";
                break;
            case 20:
                strOrderState = "已付款";
                break;
            case 30:
                strOrderState = "已关闭";
                break;
            case 40:
                strOrderState = "已取消";
                break;
        }
        return strOrderState;
    }

    /**
     * 获取下单的json<br/>
     * 包含的产品和项目根据来源页面类型，分别获取
     */
    public static String gainJson4CreateOrder() {
        BeanReq4CreateOrder beanReq4CreateOrder = new BeanReq4CreateOrder();
        beanReq4CreateOrder.setType("1");
        beanReq4CreateOrder.setUid(UserInfo.getInstance().getUid());
        // Whatever red-packet id was last stored in the shared static goes into the request.
        beanReq4CreateOrder.setRedpkg_id(OftenUseVariate.redpkgId);

        ArrayList<BeanReq4CreateOrder4Product> product4Lists = new ArrayList<>();
        ArrayList<BeanReq4CreateOrder4Project> project4Lists = new ArrayList<>();

        // Any fromActType other than 1 takes the cart path; 1 means a single ware bought at once
        // with count 1.
        if (PrepareOrderAct.fromActType != 1) {
            // 来自购物车
            ArrayList<Model4Storage> storeList = U4Storage.gainStoreList();
            for (Model4Storage model4Storage : storeList) {
                // Integer.valueOf throws NumberFormatException when the ware type is not numeric;
                // type 1 goes to products, any other value to projects.
                int wareType = Integer.valueOf(model4Storage.getModel4Ware().getType());
                if (wareType == 1) {
                    // 产品
                    BeanReq4CreateOrder4Product product4 = new BeanReq4CreateOrder4Product();
                    product4.setId(model4Storage.getModel4Ware().getId());
                    product4.setCount(model4Storage.getTotal() + "");
                    product4Lists.add(product4);
                } else {
                    // 项目
                    BeanReq4CreateOrder4Project project4 = new BeanReq4CreateOrder4Project();
                    project4.setId(model4Storage.getModel4Ware().getId());
                    project4.setCount(model4Storage.getTotal() + "");
                    project4Lists.add(project4);
                }
            }
        } else {
            // 产品立即购买
            int wareType = Integer.valueOf(PrepareOrderAct.model4Ware.getType());
            if (wareType == 1) {
                // 产品
                BeanReq4CreateOrder4Product product4 = new BeanReq4CreateOrder4Product();
                product4.setId(PrepareOrderAct.model4Ware.getId());
                product4.setCount("1");
                product4Lists.add(product4);
            } else {
                // 项目
                BeanReq4CreateOrder4Project project4 = new BeanReq4CreateOrder4Project();
                project4.setId(PrepareOrderAct.model4Ware.getId());
                project4.setCount("1");
                project4Lists.add(project4);
            }
        }

        // Both lists are set even when empty, so the JSON carries both arrays.
        beanReq4CreateOrder.setProducts(product4Lists);
        beanReq4CreateOrder.setProjects(project4Lists);

        return JSON.toJSONString(beanReq4CreateOrder);
    }

    /**
     * 判断输入的邮箱格式是否正确
     */
    public static boolean isEmail(String email) {
        // Input that U4Java.isEmpty reports as empty is rejected before the pattern is compiled.
        if (U4Java.isEmpty(email)) {
            // 邮箱为空
            return false;
        } else {
            String regular4Email = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern pattern4Email = Pattern.compile(regular4Email);
            Matcher matcher = pattern4Email.matcher(email);
            return matcher.matches();
        }
    }

    /**
     * 判断输入的手机号格式是否正确
     */
    public static boolean isPhone(String phone) {
        boolean goodPhone;
        if (U4Java.isEmpty(phone)) {
            // 手机号为空
            goodPhone = false;
        } else {
            boolean goodNum = true;
            String regular4Num = "^[0-9]*$";
            Pattern pattern4Num = Pattern.compile(regular4Num);
            // Each character is tested on its own against the digit pattern; the first non-digit
            // ends the scan and marks the number bad.
            char[] chars = phone.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                String strWord = String.valueOf(chars[i]);
                Matcher matcher4Num = pattern4Num.matcher(strWord);
                if (!matcher4Num.matches()) {
                    goodNum = false;
                    break;
                }
            }

            // A valid number has exactly 11 digits and starts with "1": "13800000000" passes,
            // while "23800000000" and "1380000000" fail.
            if (phone.length() == 11 && phone.substring(0, 1).equals("1") && goodNum) {
                goodPhone = true;
            } else {
                goodPhone = false;
            }
        }
        return goodPhone;
    }
}
