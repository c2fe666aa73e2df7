/*
 * Binds project beans from the inherited mList to adapter_myproject rows, using the inherited
 * mInflater. Each row shows a truncated project name and store name, the price, a logo loaded by
 * an AsyncTask4Image, and an appointment button. The button appears only when the bean allows an
 * appointment, and its tag carries the bean. onCllick4Subscribe reads that bean back and opens
 * AppointAct with it in a Bundle. Rows are recycled through ViewHolder tags.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.adapter.Adapter4BaseArray;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.project.AppointAct;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProject;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.List;

/**
 * 描述 : 我的-项目列表
 */
@SuppressLint("InflateParams")
public class Adapter4MyProject extends Adapter4BaseArray {

    public Adapter4MyProject(Context context, int resource, List list) {
        super(context, resource, list);
    }

    public static class ViewHolder {
        public ImageView imageView;
        public TextView pnameView;
        public TextView snameView;
        public TextView priceView;
        public TextView subscribeBtView;// 立即预约
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_myproject, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
            holder.pnameView = (TextView) convertView.findViewById(R.id.Adapter_pnameView);
            holder.snameView = (TextView) convertView.findViewById(R.id.Adapter_snameView);
            holder.priceView = (TextView) convertView.findViewById(R.id.Adapter_priceView);
            holder.subscribeBtView = (TextView) convertView.findViewById(R.id.Adapter_subscribeBtView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanResp4MyProject beanResp = (BeanResp4MyProject) mList.get(index);
        // Logs both ids at error level on every bind.
        U4Log.e("hl", "mypid:" + beanResp.getMyPid() + ",pid:" + beanResp.getPid());
        String pName = beanResp.getPname();
        // A name longer than 10 characters keeps its first 9 plus "...", so a 12-character name
        // shows as 9 characters and an ellipsis.
        if (!U4Java.isEmpty(pName) && pName.length() > 10) {
            pName = pName.substring(0, 9) + "...";
        }
        U4Android.loadText2View(holder.pnameView, pName);
        String sName = beanResp.getSname();
        // Unlike pName, sName keeps 10 characters before the "...", and is then wrapped in
        // parentheses.
        if (!U4Java.isEmpty(sName) && sName.length() > 10) {
            sName = sName.substring(0, 10) + "...";
        }
        U4Android.loadText2View(holder.snameView, "(" + sName + ")");
        U4Android.loadText2View(holder.priceView, "单价 : ¥" + beanResp.getPrice());
        // When false, the button is set to GONE, so the row gives up the button's space.
        boolean isCanAppoint = Boolean.valueOf(beanResp.getCanAppoint());
        if (isCanAppoint) {
            holder.subscribeBtView.setVisibility(View.VISIBLE);
        } else {
            holder.subscribeBtView.setVisibility(View.GONE);
        }
        // The bean is stored on the button so the single shared listener knows which row was
        // tapped.
        holder.subscribeBtView.setTag(beanResp);
        holder.subscribeBtView.setOnClickListener(onCllick4Subscribe);
        // type 0 is passed as both the first and the third argument. The requested width is a
        // quarter of the screen width in pixels.
        int type = 0;
        String imgArg = AsyncTask4Image.optQiNiuImgArg(
                type, U4Device.widthPixels / 4, type);
        // A new task starts on every bind, including binds of recycled rows.
        AsyncTask4Image task = new AsyncTask4Image();
        task.execute(holder.imageView, beanResp.getPlogo(), imgArg);
        return convertView;
    }

    // 跳转到 - 预约
    private View.OnClickListener onCllick4Subscribe = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the bean that getView stored as the button's tag.
            BeanResp4MyProject beanResp = (BeanResp4MyProject) v.getTag();
            Bundle bundle = new Bundle();
            // The bean travels to AppointAct under the key "BEANRESP4MYPROJECT".
            bundle.putSerializable("BEANRESP4MYPROJECT", beanResp);
            U4Android.goToAct(mContext, AppointAct.class, bundle, false);
        }
    };
}
