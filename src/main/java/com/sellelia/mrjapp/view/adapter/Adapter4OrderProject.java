/*
 * Shows the project items of an order as a read-only list. Rows are recycled through a ViewHolder
 * tag, and each shows the name, count and price as received, plus an image loaded asynchronously.
 * areAllItemsEnabled and isEnabled both return false, so the list treats no row as enabled.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order4Project;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

/**
 * Package Name: com.sellelia.mrjapp.view.adapter
 * Note: 订单项目
 */
@SuppressLint("InflateParams")
public class Adapter4OrderProject extends ArrayAdapter {

    private List mList = null;
    private LayoutInflater mInflater = null;

    public Adapter4OrderProject(Context context, int resource, List list) {
        super(context, resource, list);
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means the row is inflated and its views are cached in the holder tag.
        // Otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_order_project, null);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.Adapter_countView);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.Adapter_priceView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BeanResp4Order4Project beanResp4Order4Project = (BeanResp4Order4Project) mList.get(position);

        U4Android.loadText2View(viewHolder.nameView, beanResp4Order4Project.getName());
        // The count is shown exactly as received, with no trailing-zero trimming.
        U4Android.loadText2View(viewHolder.countView, "数量： " + beanResp4Order4Project.getCount());
        U4Android.loadText2View(viewHolder.priceView, "单价： " + beanResp4Order4Project.getPrice());
        // Stores the project id on the name view for code that reads the tag.
        viewHolder.nameView.setTag(beanResp4Order4Project.getId());

        String imgArg = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
        // The image is requested at a quarter of the screen width and fetched asynchronously on
        // each bind.
        new AsyncTask4Image().execute(viewHolder.imageView, beanResp4Order4Project.getLogo(), imgArg);

        return convertView;
    }

//-------------------------------------------------------------------------------------

    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled returning false for every position, this marks every row as
        // disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

//-------------------------------------------------------------------------------------

    public static class ViewHolder {
        public ImageView imageView;    //项目图片
        public TextView nameView;       //项目名字
        public TextView countView;      //项目数量
        public TextView priceView;      //项目价钱
    }
}
