/*
 * Binds the user's red-packet beans to adapter_myredpacket rows, each with a collapsible note.
 * getView formats the amount, range, validity dates and rule text. It then restores each row's
 * note visibility and arrow from map4ShowItem, so recycled rows show the right state. The note
 * toggle's tag carries "position&state". onClickNote flips the note and icon, writes the new state
 * back into map4ShowItem and requests a redraw, which reads the map again.
 */
package com.sellelia.mrjapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyRedPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的红包 Adapter
 */
public class Adapter4MyRedPacket extends ArrayAdapter {
    private Context mContext = null;
    private List mList = null;
    private LayoutInflater mInflater = null;
    /**
     * Expansion state per position, where 0 means collapsed and 1 means expanded. Both getView and
     * onClickNote read and write it.
     */
    private Map<Integer, Integer> map4ShowItem = new HashMap<Integer, Integer>();

    public Adapter4MyRedPacket(Context context, int viewResId, List list) {
        // The list is not handed to ArrayAdapter, so getCount and getView read mList directly
        // instead of the superclass's own data.
        super(context, viewResId);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
        // Every initial position starts collapsed.
        for (int i = 0; i < list.size(); i++) {
            map4ShowItem.put(i, 0);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_myredpacket, null);
            holder.amountView = (TextView) convertView.findViewById(R.id.Adapter_amountView);
            holder.rangeView = (TextView) convertView.findViewById(R.id.Adapter_rangeView);
            holder.ruleTypeView = (TextView) convertView.findViewById(R.id.Adapter_ruleTypeView);
            holder.dataView = (TextView) convertView.findViewById(R.id.Adapter_dataView);
            holder.noteBtView = (LinearLayout) convertView.findViewById(R.id.Adapter_noteBtView);
            holder.noteView = (TextView) convertView.findViewById(R.id.Adapter_noteView);
            holder.imgView = (ImageView) convertView.findViewById(R.id.Adapter_imgView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanResp4MyRedPacket bean = (BeanResp4MyRedPacket) mList.get(position);
        // 金额：amount
        String amount = bean.getAmount();
        // Trims a trailing ".00", so "15.00" becomes "15" and "15.50" stays as it is. The amount
        // is expected to contain a '.'.
        if (U4Java.isEqualsStr(
                amount.substring(amount.indexOf("."), amount.length()), ".00")) {
            amount = amount.substring(0, amount.indexOf(".00"));
        }
        U4Android.loadText2View(holder.amountView, amount);
        // 范围
        U4Android.loadText2View(holder.rangeView, bean.getRange());
        // 有效期
        U4Android.loadText2View(holder.dataView, bean.getValidated_sd() + "至"
                + bean.getValidated_ed());
        // 规则类型
        int type = bean.getRule_type();
        // rule_type 0 and 2 use fixed labels, and 1 builds a threshold label from meet_amount and
        // the trimmed amount. Other values leave the previous text in place.
        switch (type) {
            case 0:
                U4Android.loadText2View(holder.ruleTypeView, "全场通用");
                break;
            case 1:
                // 满meet_amount减amount
                String meet_amount = bean.getMeet_amount();
                // For example, "99.00" becomes "99", and with amount "15" the label reads
                // "满99减15".
                if (U4Java.isEqualsStr(meet_amount.substring(meet_amount.indexOf("."), meet_amount.length()), ".00")) {
                    meet_amount = meet_amount.substring(0, meet_amount.indexOf(".00"));
                }
                U4Android.loadText2View(holder.ruleTypeView, "满" + meet_amount + "减" + amount);
                break;
            case 2:
                U4Android.loadText2View(holder.ruleTypeView, "其它类型");
                break;
            default:
                break;
        }
        // 描述
        if (!U4Java.isEmpty(bean.getNote())) {
            holder.noteBtView.setVisibility(View.VISIBLE);
            U4Android.loadText2View(holder.noteView, bean.getNote());
        } else {
            holder.noteBtView.setVisibility(View.GONE);
            // Clearing the text stops a recycled row from keeping an earlier item's note.
            holder.noteView.setText("");
        }
        // A position missing from the map counts as collapsed.
        Integer tag = map4ShowItem.get(position);
        if (tag == null) {
            tag = 0;
        }
        // The note shows only when the row is expanded and the note is non-empty, so tag 1 with an
        // empty note still stays hidden.
        holder.noteView.setVisibility(tag == 1 && !U4Java.isEmpty(bean.getNote()) ? View.VISIBLE : View.GONE);
        holder.imgView.setImageResource(tag == 1 ? R.drawable.red_up : R.drawable.red_down);
        // For example, "4&1" means row 4 is expanded.
        String pt = position + "&" + tag;
        holder.noteBtView.setTag(pt);
        holder.noteBtView.setOnClickListener(onClickNote);
        return convertView;
    }

    private View.OnClickListener onClickNote = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String vtag = v.getTag().toString();
            U4Log.e("hl", "vtag:" + vtag);
            String vtags[] = vtag.split("&");
            int position = Integer.valueOf(vtags[0]);
            U4Log.e("hl", "position:" + position);
            int tag = Integer.valueOf(vtags[1]);// 0:隐藏、1:显示
            // Relies on the layout putting the note TextView at child index 2 of the toggle's
            // grandparent, and the arrow ImageView as the toggle's first child.
            LinearLayout pvg = (LinearLayout) v.getParent().getParent();
            TextView noteView = (TextView) pvg.getChildAt(2);
            ImageView imgView = (ImageView) ((LinearLayout) v).getChildAt(0);
            String newTag;
            // State 0 shows the note, sets the up arrow and stores 1. State 1 hides the note, sets
            // the down arrow and stores 0.
            if (tag == 0) {
                newTag = position + "&1";
                noteView.setVisibility(View.VISIBLE);
                imgView.setImageResource(R.drawable.red_up);
            } else {
                newTag = position + "&0";
                noteView.setVisibility(View.GONE);
                imgView.setImageResource(R.drawable.red_down);
            }
            v.setTag(newTag);
            // Flips tag to match newTag before it is saved to the map.
            tag = tag == 0 ? 1 : 0;
            map4ShowItem.put(position, tag);
            // The redraw rebinds the visible rows, and getView reapplies the stored state to each
            // of them.
            notifyDataSetChanged();
        }
    };

    public static class ViewHolder {
        // 红包金额
        public TextView amountView = null;
        // 范围
        public TextView rangeView = null;
        // 规则类型
        public TextView ruleTypeView = null;
        // 有效期
        public TextView dataView = null;
        // 描述
        public LinearLayout noteBtView = null;
        public TextView noteView = null;
        // 描述展开合并
        public ImageView imgView = null;
    }

}
