/*
 * Renders each delivery address as a row with name, phone, address text and a default-address
 * radio image, and handles the row's four tap targets. Tapping the row returns the address to
 * PrepareOrderAct when DeliveryAddressAct was opened for choosing. The first button marks the
 * address default among the loaded beans, the second opens EditAddressAct with it, and the third
 * asks for confirmation and then has the server delete it. getView tags each button with its row's
 * bean, which is how the click handlers find the address.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.prepare.PrepareOrderAct;
import com.sellelia.mrjapp.act.user.DeliveryAddressAct;
import com.sellelia.mrjapp.act.user.EditAddressAct;
import com.sellelia.mrjapp.bean.request.address.BeanReq4EditAddress;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4ReceiveAddress;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4ReceiveAddress extends ArrayAdapter implements View.OnClickListener {

    private Context mContext = null;
    private List mList = null;
    private LayoutInflater mInflater = null;

    /**
     * Set by the row, default and edit handlers to the kind of the last tap; the delete handler
     * leaves it unchanged.
     */
    int state=0;    //0---点击进入订单详情        1---点击设置为默认地址     2---点击编辑地址

    public Adapter4ReceiveAddress(Context context, int viewResId, List list) {
        super(context, viewResId, list);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }


    /**
     * Counts mList, the same list handed to the superclass, so a removal in deleteDeal shows here
     * after notifyDataSetChanged.
     */
    public int getCount() {
        return mList.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the ViewHolder kept in their tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_receive_address, null);
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_rootLayout);
            viewHolder.bt1View = (LinearLayout) convertView.findViewById(R.id.Adapter_bt1View);
            viewHolder.bt2View = (LinearLayout) convertView.findViewById(R.id.Adapter_bt2View);
            viewHolder.bt3View = (LinearLayout) convertView.findViewById(R.id.Adapter_bt3View);
            viewHolder.receiverView = (TextView) convertView.findViewById(R.id.Adapter_receiverView);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.Adapter_phoneView);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.Adapter_addressView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BeanResp4ReceiveAddress beanResp = (BeanResp4ReceiveAddress) mList.get(position);
        String strAddress=beanResp.getDistr_addr()+" "+beanResp.getAddr();
        U4Android.loadText2View(viewHolder.receiverView,beanResp.getUname());
        // Concatenating with an empty string turns the phone value into text whatever its type.
        U4Android.loadText2View(viewHolder.phoneView,""+beanResp.getPhone());
        U4Android.loadText2View(viewHolder.addressView,strAddress);

        ImageView imageView= (ImageView) viewHolder.bt1View.getChildAt(0);
        // Boolean.valueOf is true only for the text true in any letter case; null, 1 or yes all
        // read as not default, so TRUE shows the selected image and 1 the unselected one.
        boolean isdefault=Boolean.valueOf(beanResp.getIs_def()).booleanValue();
        if(isdefault){
            imageView.setImageResource(R.drawable.bt_radio_img_1);
        }else{
            imageView.setImageResource(R.drawable.bt_radio_img_0);
        }
        // Tags are reset on every bind because a recycled row may have shown a different address
        // before.
        viewHolder.bt1View.setTag(beanResp);
        viewHolder.bt2View.setTag(beanResp);
        viewHolder.bt3View.setTag(beanResp);
        // The adapter itself is the listener for every row; onClick tells the targets apart by
        // view id.
        viewHolder.rootLayout.setOnClickListener(this);
        viewHolder.bt1View.setOnClickListener(this);
        viewHolder.bt2View.setOnClickListener(this);
        viewHolder.bt3View.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Adapter_rootLayout:       //点击整个布局
                btDeal(view);
                break;
            case R.id.Adapter_bt1View:          //点击 设置为默认地址按钮
                bt1Deal(view);
                break;
            case R.id.Adapter_bt2View:          //点击 编辑按钮
                bt2Deal(view);
                break;
            case R.id.Adapter_bt3View:          //删除按钮
                bt3Deal(view);
                break;
        }
    }

    private void btDeal(View view){
        state=0;
        // The bean is read from the tag of the first child of the root's first child, so changing
        // that layout nesting changes which tag is read.
        LinearLayout layoutView= (LinearLayout) view;
        LinearLayout layout1View= (LinearLayout) layoutView.getChildAt(0);
        LinearLayout layout2View= (LinearLayout) layout1View.getChildAt(0);
        BeanResp4ReceiveAddress beanResp= (BeanResp4ReceiveAddress) layout2View.getTag();
        // Outside choosing mode the tap does nothing. In choosing mode the bean is handed over
        // through a static field, and the context, which must be an Activity, is closed.
        if(DeliveryAddressAct.fromActType==1){
            PrepareOrderAct.beanResp4ReceiveAddress=beanResp;
            ((Activity)mContext).finish();
        }
    }

    private void bt1Deal(View view){
        state=1;
        //点击之后，修改当前地址为默认，其余默认地址改为非默认
        BeanResp4ReceiveAddress beanResp= (BeanResp4ReceiveAddress) view.getTag();
        /**更新当前地址*/
        ImageView imageView= (ImageView) ((LinearLayout)view).getChildAt(0);
        // This paints from the flag before the loop below changes it; notifyDataSetChanged then
        // rebinds the visible rows, and getView repaints each radio from the updated flags.
        boolean isdefault=Boolean.valueOf(beanResp.getIs_def()).booleanValue();
        if(isdefault){
            imageView.setImageResource(R.drawable.bt_radio_img_1);
        }else{
            imageView.setImageResource(R.drawable.bt_radio_img_0);
        }
        /**更新其余地址*/
        for(int i=0;i<mList.size();i++){
            // Reference comparison works because the tag holds the very object stored in mList, so
            // two addresses with equal contents stay distinct.
            BeanResp4ReceiveAddress beanResp4Address= (BeanResp4ReceiveAddress) mList.get(i);
            // Only the tapped row's bean becomes default and all others become non-default.
            if(beanResp4Address==beanResp){
                beanResp4Address.setIs_def("true");
            }else{
                beanResp4Address.setIs_def("false");
            }
        }
        notifyDataSetChanged();
    }

    private void bt2Deal(View view){
        state=2;
        BeanResp4ReceiveAddress beanResp= (BeanResp4ReceiveAddress) view.getTag();
        Bundle bundle=new Bundle();
        // The address travels serialized under BEANRESP4ADDRESS; edits appear in the list when
        // DeliveryAddressAct resumes and reloads.
        bundle.putSerializable("BEANRESP4ADDRESS",beanResp);
        U4Android.goToAct(mContext,EditAddressAct.class,bundle,false);
    }

    private void bt3Deal(View view){
        // Final so that the dialog's positive listener can still use it after this method returns.
        final BeanResp4ReceiveAddress beanResp= (BeanResp4ReceiveAddress) view.getTag();
        AlertDialog dialog=new AlertDialog.Builder(mContext).setTitle("温馨提示")
                .setMessage("您确定删除该条信息吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the request; both buttons close the
                        // dialog.
                        deleteDeal(beanResp);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(
                        "取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }
                ).create();
        dialog.show();
    }


    /** The row goes from the list once the server has deleted the address. */
    private void deleteDeal(final BeanResp4ReceiveAddress beanResp){
        // The request body is JSON holding just the address id and the current user's id.
        BeanReq4EditAddress beanReq=new BeanReq4EditAddress();
        beanReq.setId(beanResp.getId());
        beanReq.setUid(UserInfo.getInstance().getUid());
        // No wait dialog is passed. The Handler is created on the thread running the dialog
        // callback, the UI thread, so handleMessage can update the list and show the toast.
        U4HttpData.reqHttpData(mContext, null, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.getData().getBoolean("HTTP_IS_ERROR")){
                    U4Android.infoToast(mContext, msg.getData().getString("HTTP_ERROR_MSG"), Toast.LENGTH_SHORT);
                }else{
                    // Removes the bean captured when the delete button was tapped; if this empties
                    // the list, the activity's no-data view appears only after its next reload.
                    mList.remove(beanResp);
                    notifyDataSetChanged();
                }
            }
        }, 101, R.string.User_DeleteReceiveAddress, JSON.toJSONString(beanReq));
    }

    /**
     * Holds a row's child views so that getView can bind a recycled row without new lookups.
     */
    public static class ViewHolder {
        public LinearLayout rootLayout;
        public LinearLayout bt1View;
        public LinearLayout bt2View;
        public LinearLayout bt3View;
        public TextView receiverView;
        public TextView phoneView;
        public TextView addressView;
    }
}
