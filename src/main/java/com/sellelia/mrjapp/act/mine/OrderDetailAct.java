/*
 * Shows one order, fetched by the ID passed in the ORDERID extra, and lets the user pay for it or
 * cancel it. Loading, getting a pay code and cancelling each send a request through U4HttpData
 * with handler4Http and the codes 101, 102 and 103. Their replies are handled in
 * responseDataDeal01, 02 and 03, matching by number. The parsed order in beanResp4OrderDetail must
 * be present before paying starts. A zero amount skips Alipay, while a nonzero one is handed to
 * U4ALiPay and comes back through handler4ALiPay. Cancelling and paying both use the static
 * OrderListAct.act: cancelling edits that screen's list in place, and paying finishes it.
 */
package com.sellelia.mrjapp.act.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.list.ListView4ScrollView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.act.prepare.PayOkAct;
import com.sellelia.mrjapp.act.project.ProjectDetailAct;
import com.sellelia.mrjapp.alipay.PayResult;
import com.sellelia.mrjapp.bean.request.order.BeanReq4CancelOrder;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order4Project;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4OrderDetail;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4OrderDetail4Address;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4GainPayCode;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4ALiPay;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.view.adapter.Adapter4OrderInfoProject;

import java.util.List;

/**
 * 订单详情
 */

@SuppressLint("HandlerLeak")
public class OrderDetailAct extends BaseAct4Mrj {

    @BaseAct.InjectView(id = R.id.OrderDetail_addressView)
    TextView addressView;
    @BaseAct.InjectView(id = R.id.OrderDetail_amountView)
    LinearLayout amountView;
    /**
     * Parsed order from the last load reply; it stays null until that reply arrives, and
     * payOrderDeal does nothing while it is null.
     */
    BeanResp4OrderDetail beanResp4OrderDetail;
    @BaseAct.InjectView(id = R.id.OrderDetail_cancelTv)
    TextView cancelTvView;
    @BaseAct.InjectView(id = R.id.OrderDetail_childListView)
    ListView4ScrollView childListView;
    @BaseAct.InjectView(id = R.id.OrderDetail_dateView)
    TextView dateView;
    @BaseAct.InjectView(id = R.id.OrderDetail_deductAmountView)
    TextView deductAmountView;
    /**
     * Order ID taken from the ORDERID extra; it is sent with every load, pay-code and cancel
     * request, so a missing extra leaves it null in all of them.
     */
    String orderId;
    @BaseAct.InjectView(id = R.id.OrderDetail_orderNumView)
    TextView orderNumView;
    @BaseAct.InjectView(id = R.id.OrderDetail_orderStateView)
    TextView orderStateView;
    @BaseAct.InjectView(id = R.id.OrderDetail_payAmountView)
    TextView payAmountView;
    @BaseAct.InjectView(id = R.id.tv_OrderDetail_pay)
    TextView payTvView;
    @BaseAct.InjectView(id = R.id.OrderDetail_phoneView)
    TextView phoneView;
    @BaseAct.InjectView(id = R.id.OrderDetail_receiverView)
    TextView receiverView;
    @BaseAct.InjectView(id = R.id.rl)
    RelativeLayout rl;
    @BaseAct.InjectView(id = R.id.view)
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        loadContent4View(R.layout.act_order_detail);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
        // Clears the top-right area of the shared title bar so this screen shows no action button
        // there.
        topRightBtView.removeAllViews();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();

        setTopTitle("订单详情");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("ORDERID");
        }

        loadData4View();
    }

    @Override
    public void setViewListener() {
        super.setViewListener();

        cancelTvView.setOnClickListener(this);
        payTvView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.OrderDetail_refundBtView:
                refundBtDeal();
                break;
            case R.id.OrderDetail_cancelTv:
                cancelBtDeal();
                break;
            case R.id.tv_OrderDetail_pay:
                payOrderDeal();
                break;
        }
    }

    private void cancelBtDeal() {
        // Builds the cancel request as JSON from the session user ID and this order's ID, and
        // sends it as the only request argument.
        BeanReq4CancelOrder beanReq = new BeanReq4CancelOrder();
        beanReq.setUid(UserInfo.getInstance().getUid());
        beanReq.setOrder_id(orderId);

        String reqStr = JSON.toJSONString(beanReq);
        U4Log.e("hl", "Transaction_CancelOrder:Req:" + reqStr);
        String[] reqStrs = new String[]{reqStr};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 103,
                R.string.Transaction_CancelOrder, reqStrs);
    }

    @Override
    protected void responseDataDeal03(String respData) {
        super.responseDataDeal03(respData);
        U4Log.e("hl", "Transaction_CancelOrder:" + respData);

        // Instead of reloading, marks the same order as status "40" in the list screen's shared
        // list, which that screen redraws in its onResume. The search stops at the first ID match
        // and is skipped when no list screen instance is held.
        if (OrderListAct.act != null) {
            for (int i = 0; i < OrderListAct.act.list4Order.size(); i++) {
                if (U4Java.isEqualsStr(OrderListAct.act.list4Order.get(i).getId(), orderId)) {
                    OrderListAct.act.list4Order.get(i).setStatus("40");
                    break;
                }
            }
        }
        // Closes the detail screen once the cancel reply arrives, whatever it contains, since the
        // reply is only logged here.
        finish();
    }

    /**
     * 退款按钮事件处理
     */
    private void refundBtDeal() {
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        U4Android.goToAct(mContext, ApplyRefundAct.class, bundle, false);
    }

    /**
     * 加载数据到视图
     */
    private void loadData4View() {
        U4Log.e("hl", "orderId:" + orderId);
        // The order ID is the single request argument.
        String[] reqStrs = new String[]{orderId};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
                R.string.User_GetMyOrder, reqStrs);
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "User_GetMyOrder:" + respData);
            // Any parse or missing-field failure from here on falls through to the catch and shows
            // the generic data-error toast; views already filled before the failure keep their new
            // text.
            beanResp4OrderDetail = JSON.parseObject(respData, BeanResp4OrderDetail.class);

            // Amounts are shown as returned, with a minus sign before the deduction; for example,
            // a deduction of 5 shows as "-￥5".
            U4Android.loadText2View(deductAmountView, "-￥" + beanResp4OrderDetail.getDeduct_amount());
            U4Android.loadText2View(payAmountView, "￥" + beanResp4OrderDetail.getPay_amount());

            //显示方式的调整
            int orderStatus = Integer.valueOf(beanResp4OrderDetail.getStatus());
            // The status is parsed from its string just above, so a null or non-numeric status
            // throws there and ends in the catch. Only 10 shows the pay and cancel actions with
            // their bar; 20, 30 and 40 hide them, and any other number leaves visibility as the
            // layout set it.
            switch (orderStatus) {
                case 10:
                    payTvView.setVisibility(View.VISIBLE);
                    cancelTvView.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    rl.setVisibility(View.VISIBLE);
                    // Only statuses 10 and 20 set a background colour on the state label; the
                    // other cases leave it unchanged.
                    orderStateView.setBackgroundColor(mContext.getResources().getColor(R.color.order));
                    break;
                case 20:
                    payTvView.setVisibility(View.GONE);
                    cancelTvView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    rl.setVisibility(View.GONE);
                    orderStateView.setBackgroundColor(mContext.getResources().getColor(R.color.line_gray_color));
                    break;
                case 30:
                    payTvView.setVisibility(View.GONE);
                    cancelTvView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    rl.setVisibility(View.GONE);
                    break;
                case 40:
                    payTvView.setVisibility(View.GONE);
                    cancelTvView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    rl.setVisibility(View.GONE);
                    break;
            }

            // The label text comes from U4Other.orderState for the same parsed number.
            String orderState = U4Other.orderState(orderStatus);

            U4Android.loadText2View(orderStateView, orderState);
            Log.i("订单状态", beanResp4OrderDetail.getStatus());
            U4Android.loadText2View(dateView, beanResp4OrderDetail.getDate());
            U4Android.loadText2View(orderNumView, beanResp4OrderDetail.getId());

            List<BeanResp4Order4Project> list4Project = beanResp4OrderDetail.getProjects();

            String status = beanResp4OrderDetail.getStatus();
            // A new adapter is built on each load reply, so the reload after a successful payment
            // replaces the previous one.
            Adapter4OrderInfoProject adapter4OrderInfoProject = new Adapter4OrderInfoProject(mContext,
                    R.layout.adapter_order_project, list4Project,status);
            childListView.setAdapter(adapter4OrderInfoProject);
            childListView.setOnItemClickListener(onItemClick);

            BeanResp4OrderDetail4Address beanResp4Address = beanResp4OrderDetail.getReceive_addr();
            // When the order has no receive address, the receiver, phone and address views keep
            // whatever text they already had.
            if (beanResp4Address != null) {
                U4Android.loadText2View(receiverView, beanResp4Address.getUname());
                U4Android.loadText2View(phoneView, "" + beanResp4Address.getPhone());
                U4Android.loadText2View(addressView, beanResp4Address.getAddr());
            }
        } catch (Exception e) {
            U4Android.infoToast(mContext, mContext.getResources().getString(R.string.HttpResdDataError), 0);
        }
    }


    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Finds the product ID by walking the row's views: the root RelativeLayout, its second
            // child, that child's first child, then that child's first TextView, whose tag holds
            // the ID. A change to the nesting in adapter_order_project breaks these casts.
            RelativeLayout rootLg = (RelativeLayout) view;
            LinearLayout layout1 = (LinearLayout) rootLg.getChildAt(1);
            RelativeLayout rl = (RelativeLayout) layout1.getChildAt(0);
            TextView textView = (TextView) rl.getChildAt(0);
            String productId = textView.getTag().toString();

            Bundle bundle = new Bundle();
            bundle.putString("PRODUCTID", productId);
            U4Android.goToAct(mContext, ProjectDetailAct.class, bundle, false);


        }
    };

    //去付款
    //点击支付按钮的处理
    private void payOrderDeal() {
        // Ignores taps until the order detail has loaded.
        if (beanResp4OrderDetail != null) {
            gainPayCode();
        }
    }

    //获取支付码
    private void gainPayCode() {
        String uid = UserInfo.getInstance().getUid();
        // The pay-code request takes the session user ID and the order ID, in that order.
        String[] reqStrs = new String[]{uid, orderId};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 102,
                R.string.Transaction_GetPayCode, reqStrs);
    }

    @Override
    protected void responseDataDeal02(String respData) {
        super.responseDataDeal02(respData);
        // This handler has no try, so an unparseable reply or a non-numeric money value throws
        // here.
        BeanResp4GainPayCode beanResp = JSON.parseObject(respData, BeanResp4GainPayCode.class);
        String serialNum = beanResp.getCode();
        float money = Float.valueOf(beanResp.getMoney());
        // A zero amount, such as money "0.00" parsing to 0, goes straight to the success path
        // without opening Alipay. Any other amount is paid through Alipay, using the returned code
        // as the serial number.
        if (money == 0) {
            alipayOkDeal();
        } else {
            U4ALiPay.alipayDeal(serialNum, "美容街项目", "项目介绍", money, this, handler4ALiPay);
        }
    }

    //阿里付款后的处理
    private Handler handler4ALiPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Alipay's result string arrives as msg.obj, and PayResult splits out its status code.
            PayResult payResult = new PayResult((String) msg.obj);
            String resultInfo = payResult.getResult();
            U4Log.e("hl", "resultInfo:" + resultInfo);
            String resultStatus = payResult.getResultStatus();
            // resultStatus 为“9000”代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // On "9000" the order is reloaded and the success flow runs. "8000" only reports
                // that the result is still being confirmed, and any other code is reported as a
                // failure; both leave the screen as it is.
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                loadData4View();
                alipayOkDeal();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                // 其他值均按支付失败处理
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //支付后的操作
    private void alipayOkDeal() {

        // Finishes the open order list screen, if any, before opening the pay-success screen; both
        // the zero-amount path and a successful Alipay result come here.
        if (OrderListAct.act != null) {
            OrderListAct.act.finish();
        }
        U4Android.goToAct(mContext, PayOkAct.class, null, true);
    }

}
