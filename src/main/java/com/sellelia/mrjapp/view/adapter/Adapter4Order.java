/*
 * Builds the order list. Each row has a header with status text, order id and date, plus one
 * project row per project, added to childLayout. getView inflates a fresh row on every call and
 * ignores convertView, so loadChildViews always adds to an empty childLayout. On a paid order
 * (status "20"), the first project row shows a "已付款" badge and, when sharing is allowed, a
 * red-packet button. Clicking that button or orderView hands the tagged BeanResp4Order4Redpkg to
 * submitRed, which fills a Model4Share and opens Dialog4Share. Tapping the row opens
 * OrderDetailAct with the order id read back from a view tag.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.view.adapter.Adapter4BaseArray;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.mine.OrderDetailAct;
import com.sellelia.mrjapp.bean.model.Model4Share;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order4Project;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order4Redpkg;
import com.sellelia.mrjapp.help.H4Share;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.view.dialog.Dialog4Share;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

/**
 * 我的->用户订单->订单列表
 */
@SuppressLint({"InflateParams", "ViewHolder"})
public class Adapter4Order extends Adapter4BaseArray {

    private Context mContext = null;
    private List mList = null;
    private LayoutInflater mInflater = null;

    public Adapter4Order(Context context, int resource, List list) {
        super(context, resource, list);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // getCount, getView and loadChildViews all index into this reference.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and a fresh inflation on each call, with the holder never stored as a tag.
        // Project child views therefore never pile up on a reused row.
        ViewHolder viewHolder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.adapter_order, null);
        viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_rootLayout);
        viewHolder.orderStateView = (TextView) convertView.findViewById(R.id.Adapter_orderStateView);
        viewHolder.orderNumView = (TextView) convertView.findViewById(R.id.Adapter_orderNumView);
        viewHolder.dateView = (TextView) convertView.findViewById(R.id.Adapter_dateView);
        viewHolder.childLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_childLayout);

        BeanResp4Order beanResp4Order = (BeanResp4Order) mList.get(position);

        // The order id stored here is the only String tag getView sets. onClick reads it back by
        // position in the layout.
        viewHolder.orderStateView.setTag(beanResp4Order.getId());

        // The status is a numeric string. It is parsed with Integer.valueOf, and
        // U4Other.orderState turns it into display text.
        String orderState = U4Other.orderState(Integer.valueOf(beanResp4Order.getStatus()));

        U4Android.loadText2View(viewHolder.orderStateView, orderState);
        U4Android.loadText2View(viewHolder.dateView, beanResp4Order.getDate());
        U4Android.loadText2View(viewHolder.orderNumView, beanResp4Order.getId());

        // loadChildViews reads this position to find the order again.
        viewHolder.childLayout.setTag(position);
        loadChildViews(viewHolder.childLayout, beanResp4Order.getProjects());

        viewHolder.rootLayout.setOnClickListener(onClick);

        return convertView;
    }

    private void loadChildViews(LinearLayout parent, List list) {
        // A null or empty project list adds no child rows.
        if (list == null || list.size() == 0)
            return;

        // Looks the order up again from the position tag. It continues only if list is the same
        // object as that order's projects, compared by reference, not by content.
        int selectPosition = Integer.valueOf(parent.getTag().toString());
        BeanResp4Order beanResp4Order = (BeanResp4Order) mList.get(selectPosition);

        if (beanResp4Order.getProjects() != list)
            return;

        // Inflates one project row per item and appends it to parent in list order.
        for (int i = 0; i < list.size(); i++) {
            View childView = mInflater.inflate(R.layout.adapter_order_project, null);
            BeanResp4Order4Project beanResp = (BeanResp4Order4Project) list.get(i);

            ImageView imageView = (ImageView) childView.findViewById(R.id.Adapter_imageView);
            TextView nameView = (TextView) childView.findViewById(R.id.Adapter_nameView);
            TextView countView = (TextView) childView.findViewById(R.id.Adapter_countView);
            TextView priceView = (TextView) childView.findViewById(R.id.Adapter_priceView);
            TextView finshOrder = (TextView) childView.findViewById(R.id.Adapter_order);
            TextView redPacketBtView = (TextView) childView.findViewById(R.id.Adapter_redPacketBtView);
            LinearLayout orderView = (LinearLayout) childView.findViewById(R.id.Adapter_orderView);

            String name = beanResp.getName();
            // Names longer than 10 characters are cut to their first 9 plus "...". For example, a
            // 12-letter "ABCDEFGHIJKL" becomes "ABCDEFGHI...".
            if (!U4Java.isEmpty(name) && name.length() > 10)
                name = name.substring(0, 9) + "...";

            String count = beanResp.getCount();
            // Only counts with a "." after the first character are trimmed, so "10" keeps its
            // zero. First the trailing zeros go, then a bare trailing ".". For example, "2.50"
            // becomes "2.5", and "3.00" becomes "3." and then "3".
            if (count.indexOf(".") > 0) {
                count = count.replaceAll("0+?$", "");
                count = count.replaceAll("[.]$", "");
            }

            U4Android.loadText2View(nameView, name);
            U4Android.loadText2View(countView, "数量： " + count);
            U4Android.loadText2View(priceView, "单价： ¥ " + beanResp.getPrice());

            // Only the first project row handles the badge and share setup; later rows hide the
            // badge.
            if (i > 0) {
                finshOrder.setVisibility(View.GONE);
            } else {
                // Status "20" shows the white-on-pink "已付款" badge.
                if (beanResp4Order.getStatus().equals("20")) {
                    finshOrder.setText("已付款");
                    finshOrder.setBackgroundResource(R.drawable.bt_pink_circle);
                    finshOrder.setTextColor(mContext.getResources().getColor(R.color.white));
                    finshOrder.setVisibility(View.VISIBLE);
                    // Boolean.valueOf gives true only for the text "true", ignoring case; anything
                    // else hides the red-packet button.
                    boolean canshare = Boolean.valueOf(beanResp4Order.getCan_share());
                    if (canshare) {
                        redPacketBtView.setVisibility(View.VISIBLE);
                        if (beanResp4Order.getRedpkg() != null) {
                            BeanResp4Order4Redpkg bean4Redpacket = beanResp4Order.getRedpkg();
                            // orderView gets the same red-packet tag and listener, so tapping it
                            // also opens the share dialog.
                            orderView.setTag(bean4Redpacket);
                            orderView.setOnClickListener(onCllickRedPacket);
                        }
                    } else {
                        redPacketBtView.setVisibility(View.GONE);
                    }
                } else if (beanResp4Order.getStatus().equals("10")) {
                }
            }

            // Image arguments are built for a width of a quarter of the screen. Each child starts
            // its own asynchronous image load.
            String imgArg = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
            new AsyncTask4Image().execute(imageView, beanResp.getLogo(), imgArg);

            // Whenever the order has a red packet, every child row's button gets the tag and
            // listener, whether or not that button is visible.
            if (beanResp4Order.getRedpkg() != null) {
                BeanResp4Order4Redpkg bean4Redpacket = beanResp4Order.getRedpkg();
                redPacketBtView.setTag(bean4Redpacket);
                redPacketBtView.setOnClickListener(onCllickRedPacket);
            }

            // Added in project order, below the earlier children.
            parent.addView(childView);
        }
    }

//-------------------------------------------------------------------------------------

    public static class ViewHolder {
        public TextView orderStateView; //订单状态
        public TextView orderNumView;   //订单编号
        public TextView dateView;       //订单日期
        public LinearLayout childLayout;
        public LinearLayout rootLayout;
    }

//-------------------------------------------------------------------------------------

    private View.OnClickListener onCllickRedPacket = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the BeanResp4Order4Redpkg that loadChildViews attached to the clicked
            // view.
            BeanResp4Order4Redpkg rbean = (BeanResp4Order4Redpkg) v.getTag();
            submitRed(rbean);
        }
    };

//-------------------------------------------------------------------------------------

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the clicked root's second child to have, as its first child, the view whose
            // String tag is the order id.
            LinearLayout rootLayout = (LinearLayout) v;
            LinearLayout childLinearLayout = (LinearLayout) rootLayout.getChildAt(1);
            View tempView = childLinearLayout.getChildAt(0);
            //获得订单ID
            String orderId = (String) tempView.getTag();

            Bundle bundle = new Bundle();
            bundle.putString("ORDERID", orderId);
            // Opens the detail screen with the id under the "ORDERID" key.
            U4Android.goToAct(mContext, OrderDetailAct.class, bundle, false);
        }
    };

    // Copies title, content, image URL and share URL into a Model4Share. For each one that
    // U4Java.isEmpty reports as empty, a fixed fallback value is used instead.
    private void submitRed(BeanResp4Order4Redpkg rbean) {
        //填充红包内容
        Model4Share dao = new Model4Share();
        //红包标题
        if (!U4Java.isEmpty(rbean.getTitle()))
            dao.setTitle(rbean.getTitle());
        else
            dao.setTitle("美容街活动大放送");

        //红包内容
        if (!U4Java.isEmpty(rbean.getContent()))
            dao.setSummary(rbean.getContent());
        else
            dao.setSummary("\u7f8e\u5bb9\u8857\u6d3b\u52a8\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9");


        //图片
        if (!U4Java.isEmpty(rbean.getImg_url()))
            dao.setImageUrl(rbean.getImg_url());
        else
            dao.setImageUrl("http://img3.hao123.com/data/1_7f9594903104490149107de987337b9b_510");

        //URL
        if (!U4Java.isEmpty(rbean.getShared_url()))
            dao.setTargetUrl(rbean.getShared_url());
        else
            dao.setTargetUrl("http://www.app-home.example");

        // H4Share is built from the filled model, and its getDao4Share result is what the dialog
        // gets.
        H4Share h4Share = new H4Share(mContext, dao);
        new Dialog4Share(mContext, h4Share.getDao4Share()).show();
    }
}
