/*
 * Keeps the shopping cart in the Session under the key "MODEL4WARELIST" as a flat list with one
 * Model4Ware per unit added, and derives views of it. Adding appends an entry and removing drops
 * one entry matching id and type. gainStoreList folds the flat list into Model4Storage rows with
 * counts, and computeTotalMoney sums the price of every entry, so repeated units count each time.
 * The two validators parse the order JSON held in OftenUseVariate.json4CreateOrder and require a
 * six-character invite code for each project that needs one.
 */
package com.sellelia.mrjapp.utils;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.bean.model.Model4Storage;
import com.sellelia.mrjapp.bean.model.Model4Ware;
import com.sellelia.mrjapp.bean.request.order.BeanReq4CreateOrder;
import com.sellelia.mrjapp.bean.request.order.BeanReq4CreateOrder4Project;
import com.sellelia.mrjapp.session.OftenUseVariate;
import com.sellelia.mrjapp.session.Session;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class U4Storage {

    /**
     * 项目中需要,需要用到Session存储当前的购物列表
     */
    public static void initStore() {
        // Replaces whatever list the key held, emptying the cart.
        Session.putSessionArrayList("MODEL4WARELIST", new ArrayList<Model4Ware>());
    }

    /**
     * 存入商品
     */
    public static ArrayList<Model4Ware> putInStore(Model4Ware model4Ware) {
        // 先从存储获取集合
        ArrayList<Model4Ware> store = Session.getSessionArrayList("MODEL4WARELIST");
        // A missing list is treated as an empty cart, so the first add creates it.
        if (store == null) {
            store = new ArrayList<>();
        }
        store.add(model4Ware);
        Session.putSessionArrayList("MODEL4WARELIST", store);
        // The returned list is read back from the Session after the write.
        return Session.getSessionArrayList("MODEL4WARELIST");
    }

    /**
     * 取出商品
     */
    public static ArrayList<Model4Ware> takeOutStore(Model4Ware model4Ware) {
        // With no stored list nothing is written and a new empty list is returned.
        ArrayList<Model4Ware> store = Session.getSessionArrayList("MODEL4WARELIST");
        if (store != null) {
            String id = model4Ware.getId();
            String type = model4Ware.getType();
            for (Model4Ware model : store) {
                String idTemp = model.getId();
                String typeTemp = model.getType();
                // A match needs both id and type equal; equals is called on the argument's values,
                // so a null id or type there throws NullPointerException.
                if (id.equals(idTemp) && type.equals(typeTemp)) {
                    // 类型和ID都相同的
                    store.remove(model);
                    // Only the first match, one unit, is removed; breaking right after remove also
                    // stops the for-each from going on over a changed ArrayList, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            Session.putSessionArrayList("MODEL4WARELIST", store);
        } else {
            return new ArrayList<>();
        }

        return Session.getSessionArrayList("MODEL4WARELIST");
    }

    /**
     * 购物车列表获取
     */
    public static ArrayList<Model4Storage> gainStoreList() {
        // 需要去重
        ArrayList<Model4Storage> store = new ArrayList<>();

        ArrayList<Model4Ware> beans = Session.getSessionArrayList("MODEL4WARELIST");
        if (beans != null) {
            for (Model4Ware bean : beans) {
                String id = bean.getId();
                String type = bean.getType();
                boolean isNullModel = true;
                // Rows in store have unique id and type pairs, so at most one matches and its
                // total grows by one. Order of first appearance is kept: [A, B, A] becomes [A x2,
                // B x1].
                for (Model4Storage model : store) {
                    String id4Temp = model.getModel4Ware().getId();
                    String type4Temp = model.getModel4Ware().getType();
                    if (id.equals(id4Temp) && type.equals(type4Temp)) {
                        isNullModel = false;
                        model.setTotal(model.getTotal() + 1);
                    }
                }
                if (isNullModel) {
                    Model4Storage model4Storage = new Model4Storage();
                    model4Storage.setTotal(1);
                    model4Storage.setModel4Ware(bean);
                    store.add(model4Storage);
                }
            }
        }

        return store;
    }

    /**
     * 计算总价
     */
    public static void computeTotalMoney(TextView tvView) {
        ArrayList<Model4Ware> beans = Session.getSessionArrayList("MODEL4WARELIST");
        float totalMoney = 0;
        // With no stored list the TextView is left unchanged.
        if (beans != null) {
            for (Model4Ware bean : beans) {
                // Every flat entry is added, so a ware added twice counts twice; cprice must parse
                // as a float or NumberFormatException is thrown.
                totalMoney = totalMoney + Float.valueOf(bean.getCprice());
            }
            // Always two decimals: 12.5 + 3 gives "15.50".
            DecimalFormat format = new DecimalFormat("#0.00");
            String sTotal = format.format(totalMoney);

            tvView.setText("" + sTotal);
        }
    }

    /**
     * 判断全局的json4CreateOrder中需要邀请码的项目是否都填写了6位邀请码
     */
    public static boolean isOkJson4CreateOrder() {
        boolean isOk;
        // An empty order JSON counts as not ready.
        if (U4Java.isEmpty(OftenUseVariate.json4CreateOrder)) {
            // 为空则是未添加
            isOk = false;
        } else {
            BeanReq4CreateOrder beanReq4CreateOrder = JSON.parseObject(OftenUseVariate.json4CreateOrder, BeanReq4CreateOrder.class);
            List<BeanReq4CreateOrder4Project> p4Beans = beanReq4CreateOrder.getProjects();
            isOk = true;

            // Rows come from the current cart, not from the parsed JSON, and are matched to JSON
            // projects by numeric id only, ignoring type.
            ArrayList<Model4Storage> storeList = U4Storage.gainStoreList();
            for (Model4Storage model : storeList) {
                int pid4Model = Integer.valueOf(model.getModel4Ware().getId());
                boolean isInviteCode = Boolean.valueOf(model.getModel4Ware().getIsInviteCode());
                if (isInviteCode) {
                    // A cart row that needs a code but has no project with its id in the JSON
                    // leaves isOk unchanged.
                    for (BeanReq4CreateOrder4Project bean : p4Beans) {
                        int pid4Temp = Integer.valueOf(bean.getId());
                        if (pid4Model == pid4Temp) {
                            String inviteCode = bean.getInviteCode();
                            if (U4Java.isEmpty(inviteCode)) {
                                isOk = false;
                                // break leaves only the inner loop; the outer loop goes on, but
                                // isOk is never set back to true, so one bad code makes the result
                                // false.
                                break;
                            }
                            // A code must be exactly 6 characters, e.g. "123456"; its content is
                            // not checked.
                            if (inviteCode.length() != 6) {
                                isOk = false;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return isOk;
    }

    /**
     * 判断全局的json4CreateOrder中需要邀请码的项目是否填写了6位邀请码
     * 立即购买处理
     */
    public static boolean isOkJson4CreateOrder4AtOnceBuy(Model4Ware model4Ware) {
        boolean isOk;
        if (U4Java.isEmpty(OftenUseVariate.json4CreateOrder)) {
            // 为空则是未添加
            isOk = false;
        } else {
            BeanReq4CreateOrder beanReq4CreateOrder = JSON.parseObject(OftenUseVariate.json4CreateOrder, BeanReq4CreateOrder.class);
            List<BeanReq4CreateOrder4Project> p4Beans = beanReq4CreateOrder.getProjects();
            isOk = true;

            // Same check for the single ware bought at once; when it needs no invite code, the
            // result is true whenever the JSON is non-empty.
            boolean isInviteCode = Boolean.valueOf(model4Ware.getIsInviteCode());
            if (isInviteCode) {
                int pid = Integer.valueOf(model4Ware.getId());
                for (BeanReq4CreateOrder4Project bean : p4Beans) {
                    int pid4Temp = Integer.valueOf(bean.getId());
                    if (pid == pid4Temp) {
                        String inviteCode = bean.getInviteCode();
                        if (U4Java.isEmpty(inviteCode)) {
                            isOk = false;
                            break;
                        }
                        if (inviteCode.length() != 6) {
                            isOk = false;
                            break;
                        }
                    }
                }
            }
        }

        return isOk;
    }


}
