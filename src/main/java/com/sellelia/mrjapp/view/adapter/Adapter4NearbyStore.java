/*
 * Lists Integer distances, one row each, shown as tab-indented text followed by "米". Rows are
 * reused through a ViewHolder stored as the view's tag.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.R;

import java.util.List;

/**
 * 附近->门店
 */
@SuppressLint("InflateParams")
public class Adapter4NearbyStore extends ArrayAdapter {

    private LayoutInflater mInflater = null;
    private List mList = null;

//-------------------------------------------------------------------------------------

    public Adapter4NearbyStore(Context context, int resource, List list) {
        super(context, resource, list);
        mInflater = LayoutInflater.from(context);
        // getCount and getView both read this reference.
        mList = list;
    }

//-------------------------------------------------------------------------------------

    @Override
    public int getCount() {
        return mList.size();
    }

//-------------------------------------------------------------------------------------

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means the row is inflated and its holder is cached. Otherwise the
        // cached holder is taken from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_nearby_store, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.Adapter_titleView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each element must be an Integer, because the cast unboxes it. For example, 500 is shown
        // as "\t500米".
        int radius = (Integer) mList.get(position);
        String title = "\t" + radius + "米";

        U4Android.loadText2View(viewHolder.titleView, title);

        return convertView;
    }

//-------------------------------------------------------------------------------------

    public static class ViewHolder {
        public TextView titleView;      //门店距离
    }
}
