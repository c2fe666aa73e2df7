/*
 * Binds experience-code beans to adapter_myprojectinfo_vcode rows, showing each code with a status
 * label. The QR-code button is shown only while the code is still pending. Rows reuse inflated
 * views through ViewHolder tags.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.view.adapter.Adapter4BaseArray;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProjectInfoVcode;

import java.util.List;

/**
 * 描述 : 体验码
 */
@SuppressLint("InflateParams")
public class Adapter4MyProjectInfoVcode extends Adapter4BaseArray {

    public Adapter4MyProjectInfoVcode(Context context, int resource, List list) {
        super(context, resource, list);
    }

    public static class ViewHolder {
        public TextView codeView;
        public TextView statusView;
        public TextView createQrCodeView;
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
            convertView = mInflater.inflate(R.layout.adapter_myprojectinfo_vcode, null);
            holder.codeView = (TextView) convertView.findViewById(R.id.Adapter_codeView);
            holder.statusView = (TextView) convertView.findViewById(R.id.Adapter_statusView);
            holder.createQrCodeView = (TextView) convertView.findViewById(R.id.Adapter_createQrCodeView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanResp4MyProjectInfoVcode beanResp = (BeanResp4MyProjectInfoVcode) mList.get(index);
        U4Android.loadText2View(holder.codeView, "体验码:" + beanResp.getCode());
        // The status arrives as a string and is parsed. 0 means pending (待体验) and keeps the QR
        // button visible; any other number counts as done (已完成) and hides it.
        int status = Integer.valueOf(beanResp.getStatus());
        // This empty default is always replaced by one of the two branches below.
        String state = "";
        if (status == 0) {
            state = "待体验";
            holder.createQrCodeView.setVisibility(View.VISIBLE);
        } else {
            state = "已完成";
            holder.createQrCodeView.setVisibility(View.GONE);
        }
        U4Android.loadText2View(holder.statusView, "状态:" + state);
        // Stores the bean on the code view as its tag; this adapter sets no click listener.
        holder.codeView.setTag(beanResp);
        return convertView;
    }

}
