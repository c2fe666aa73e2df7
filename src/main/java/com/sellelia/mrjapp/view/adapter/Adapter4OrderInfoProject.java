/*
 * Lists the project items of one order, recycling rows through a ViewHolder tag. Each row shows
 * the name, a count with trailing zeros removed, the price and an image loaded asynchronously. A
 * "已付款" badge appears on every row or on none, depending only on the status string given to the
 * constructor. Each item's id is stored as the tag of its name view.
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
 * Note: 我的->用户订单->订单项目
 */
@SuppressLint("InflateParams")
public class Adapter4OrderInfoProject extends ArrayAdapter {

    private Context mContext = null;
    private List mList = null;
    private LayoutInflater mInflater = null;
    private String mstatus = null;

//-------------------------------------------------------------------------------------

    public Adapter4OrderInfoProject(Context context, int resource, List list, String status) {
        super(context, resource, list);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
        // This one status is shared by all rows and compared with "20" in every getView.
        mstatus = status;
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
        // A null convertView means a new row is inflated and its views are cached. Otherwise the
        // holder is taken back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_order_project, null);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.Adapter_countView);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.Adapter_priceView);
            viewHolder.orderView = (TextView) convertView.findViewById(R.id.Adapter_order);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BeanResp4Order4Project beanResp4Order4Project = (BeanResp4Order4Project) mList.get(position);

        String count = beanResp4Order4Project.getCount();
        // Same trimming as in the order list: "1.50" becomes "1.5" and "2.00" becomes "2". A count
        // with no "." after its first character is left as it is.
        if (count.indexOf(".") > 0) {
            count = count.replaceAll("0+?$", "");
            count = count.replaceAll("[.]$", "");
        }

        U4Android.loadText2View(viewHolder.nameView, beanResp4Order4Project.getName());
        U4Android.loadText2View(viewHolder.countView, "数量： " + count);
        U4Android.loadText2View(viewHolder.priceView, "单价：¥ " + beanResp4Order4Project.getPrice());
        // The project id travels with the row through the name view's tag.
        viewHolder.nameView.setTag(beanResp4Order4Project.getId());

        // Both branches set the badge's visibility, so a recycled row never keeps a badge from an
        // earlier bind.
        if (mstatus.equals("20")) {
            viewHolder.orderView.setVisibility(View.VISIBLE);
            viewHolder.orderView.setText("已付款");
            viewHolder.orderView.setBackgroundResource(R.drawable.bt_pink_circle);
            viewHolder.orderView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.orderView.setVisibility(View.GONE);
        }

        // A quarter-screen-width image is requested, and the load runs asynchronously for each
        // bind.
        String imgArg = AsyncTask4Image.optQiNiuImgArg(0, U4Device.widthPixels / 4, 0);
        new AsyncTask4Image().execute(viewHolder.imageView, beanResp4Order4Project.getLogo(), imgArg);

        return convertView;
    }

//-------------------------------------------------------------------------------------

    public static class ViewHolder {
        public ImageView imageView;    //项目图片
        public TextView nameView;       //项目名字
        public TextView countView;      //项目数量
        public TextView priceView;      //项目价钱
        public TextView orderView;
    }
}
