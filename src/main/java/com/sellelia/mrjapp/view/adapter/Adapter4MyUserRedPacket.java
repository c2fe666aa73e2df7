/*
 * Shows the user's red packets, one row per BeanResp4MyRedPacket, with amount, range, validity
 * period, used time, rule text and a note that can be folded open or shut. getView reuses row
 * views through ViewHolder tags and removes a trailing ".00" from money strings. It sets each
 * row's note open or shut from map4ShowItem, and the constructor fills that map with 0 for every
 * starting index, so notes begin shut. The shared listener onClickNote reads "position&state" from
 * the note button's tag, flips the note and arrow in place, and stores the new state in
 * map4ShowItem. It then calls notifyDataSetChanged, so the next getView pass redraws every visible
 * row from the map.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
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
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyRedPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package Name: com.sellelia.mrjapp.view.adapter
 * Note: 我的->用户红包
 */
@SuppressLint("NewApi")
public class Adapter4MyUserRedPacket extends ArrayAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private List mList = null;
    /**
     * Maps a list index to the fold state of that row's note, where 1 means open and 0 means shut.
     * Keys are positions, so a stored state follows the index, not the item.
     */
    private Map<Integer, Integer> map4ShowItem = new HashMap<Integer, Integer>();         //控制数据显示or隐藏

//-------------------------------------------------------------------------------------

    public Adapter4MyUserRedPacket(Context context, int resource, List list) {
        super(context, resource, list);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // getCount and getView read this reference, not the superclass's storage.
        mList = list;

        //初始化 用于控制数据显示与隐藏
        for (int i = 0; i < list.size(); i++)
            map4ShowItem.put(i, 0);
    }

//-------------------------------------------------------------------------------------

    @Override
    public int getCount() {
        // The row count comes from mList, so it matches what getView indexes into.
        return mList.size();
    }

//-------------------------------------------------------------------------------------

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row, so the layout is inflated and its child views are
        // cached in a ViewHolder stored as the tag. A recycled row gets its holder back from the
        // tag, so findViewById runs once per row view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_myredpacket, null);

            viewHolder.amountView = (TextView) convertView.findViewById(R.id.Adapter_amountView);
            viewHolder.rangeView = (TextView) convertView.findViewById(R.id.Adapter_rangeView);
            viewHolder.ruleTypeView = (TextView) convertView.findViewById(R.id.Adapter_ruleTypeView);
            viewHolder.dataView = (TextView) convertView.findViewById(R.id.Adapter_dataView);
            viewHolder.noteBtView = (LinearLayout) convertView.findViewById(R.id.Adapter_noteBtView);
            viewHolder.noteView = (TextView) convertView.findViewById(R.id.Adapter_noteView);
            viewHolder.imgView = (ImageView) convertView.findViewById(R.id.Adapter_imgView);

            viewHolder.view = (View) convertView.findViewById(R.id.Adapter_view);
            viewHolder.userView = (LinearLayout) convertView.findViewById(R.id.Adapter_userView);
            viewHolder.dtView = (TextView) convertView.findViewById(R.id.Adapter_dtView);
            viewHolder.dtStateView = (TextView) convertView.findViewById(R.id.Adapter_dtStateView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set again on each bind because the row may be recycled from another
        // position.
        viewHolder.view.setVisibility(View.VISIBLE);
        viewHolder.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        viewHolder.userView.setVisibility(View.VISIBLE);
        viewHolder.dtView.setVisibility(View.VISIBLE);

        // Fixed label placed before the used-time text.
        U4Android.loadText2View(viewHolder.dtStateView, "使用时间: ");

        //------------------------------------------------

        BeanResp4MyRedPacket beanResp4MyRedPacket = (BeanResp4MyRedPacket) mList.get(position);

        String amount = beanResp4MyRedPacket.getAmount();

        // The part from the first "." is compared with ".00". For example, "50.00" becomes "50",
        // while "50.50" stays as it is. The shortened amount is also reused in the rule text for
        // rule type 1.
        if (U4Java.isEqualsStr(amount.substring(amount.indexOf("."), amount.length()), ".00"))
            amount = amount.substring(0, amount.indexOf(".00"));

        U4Android.loadText2View(viewHolder.amountView, amount);
        U4Android.loadText2View(viewHolder.rangeView, beanResp4MyRedPacket.getRange());
        U4Android.loadText2View(viewHolder.dataView, beanResp4MyRedPacket.getValidated_sd() + "至" + beanResp4MyRedPacket.getValidated_ed());
        U4Android.loadText2View(viewHolder.dtView, beanResp4MyRedPacket.getUsed_dt());

        int ruleType = beanResp4MyRedPacket.getRule_type();

        // Rule types 0, 1 and 2 each write their own text into ruleTypeView. Any other value
        // writes nothing there.
        switch (ruleType) {
            case 0:     //全场通用
                U4Android.loadText2View(viewHolder.ruleTypeView, "全场通用");
                break;
            case 1:     //满xxx可用
                String meet_amount = beanResp4MyRedPacket.getMeet_amount();

                // Uses the same ".00" trimming as the amount. For example, a meet amount of
                // "100.00" and an amount of "20.00" give "满100减20".
                if (U4Java.isEqualsStr(meet_amount.substring(meet_amount.indexOf("."), meet_amount.length()), ".00"))
                    meet_amount = meet_amount.substring(0, meet_amount.indexOf(".00"));

                U4Android.loadText2View(viewHolder.ruleTypeView, "满" + meet_amount + "减" + amount);

                break;
            case 2:     //其他
                U4Android.loadText2View(viewHolder.ruleTypeView, "其它类型");
                break;
            default:
                break;
        }

        //-------------------------------

        if (!U4Java.isEmpty(beanResp4MyRedPacket.getNote())) {
            // When a note exists, the button is shown and the text is loaded. Whether the text is
            // actually visible is decided further down from the stored fold state.
            viewHolder.noteBtView.setVisibility(View.VISIBLE);

            U4Android.loadText2View(viewHolder.noteView, beanResp4MyRedPacket.getNote());
        } else {
            // With no note, the whole button is hidden and the text is cleared, so a recycled row
            // shows nothing left over from another item.
            viewHolder.noteBtView.setVisibility(View.GONE);
            viewHolder.noteView.setText("");
        }

        //-------------------------------

        Integer state = map4ShowItem.get(position);
        // A position with no map entry, such as one added after construction, is treated as shut.
        if (state == null)
            state = 0;

        // For example, "3&1" means position 3 with its note open. onClickNote parses this exact
        // form.
        String tag = position + "&" + state;

        viewHolder.noteView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        // The arrow image follows the same state: red_up when open, red_down when shut.
        viewHolder.imgView.setImageResource(state == 1 ? R.drawable.red_up : R.drawable.red_down);

        // The tag is rewritten on every bind, so a recycled button always carries its current
        // position and state.
        viewHolder.noteBtView.setTag(tag);
        viewHolder.noteBtView.setOnClickListener(onClickNote);

        return convertView;
    }

//-------------------------------------------------------------------------------------

    public static class ViewHolder {
        public TextView amountView;     //红包金额
        public TextView rangeView;
        public TextView ruleTypeView;   //使用条件
        public TextView dataView;       //有效时间
        public LinearLayout noteBtView; //用户须知
        public TextView noteView;       //用户须知 内容
        /**
         * Arrow icon that flips between red_up and red_down.
         */
        public ImageView imgView;

        /**
         * Shown, and put on a software layer, on every bind.
         */
        public View view;
        public LinearLayout userView;   //使用者
        public TextView dtView;         //使用 时间
        public TextView dtStateView;    //使用 状态
    }

//-------------------------------------------------------------------------------------

    private View.OnClickListener onClickNote = new View.OnClickListener() {
        // Finds views by their place in the hierarchy. The button's grandparent must be a
        // LinearLayout whose child at index 2 is the note TextView, and the button's child at
        // index 0 must be the arrow ImageView. If the layout moves these, the casts break.
        @Override
        public void onClick(View v) {
            // For example, "3&0" splits into position 3 and state 0.
            String[] vtags = v.getTag().toString().split("&");

            int position = Integer.valueOf(vtags[0]);
            int tag = Integer.valueOf(vtags[1]);

            LinearLayout rootView = (LinearLayout) v.getParent().getParent();

            TextView noteView = (TextView) rootView.getChildAt(2);
            ImageView downView = (ImageView) ((LinearLayout) v).getChildAt(0);

            String updateTag = null;

            // State 0 (shut) opens the note and shows red_up; any other state shuts it and shows
            // red_down.
            if (tag == 0) {
                updateTag = position + "&1";

                noteView.setVisibility(View.VISIBLE);
                downView.setImageResource(R.drawable.red_up);
            } else {
                updateTag = position + "&0";

                noteView.setVisibility(View.GONE);
                downView.setImageResource(R.drawable.red_down);
            }

            // The button's tag is updated right away, so a second click before any rebind still
            // toggles back.
            v.setTag(updateTag);
            // Saves the new state by position, so it survives row recycling and the rebind that
            // follows.
            map4ShowItem.put(position, (tag == 0) ? 1 : 0);

            // Makes the list rebind its rows, and each row redraws its fold state from
            // map4ShowItem.
            notifyDataSetChanged();
        }
    };
}
