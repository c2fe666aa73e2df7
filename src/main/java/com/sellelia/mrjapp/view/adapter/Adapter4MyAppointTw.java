/*
 * Shows a list of appointment beans, one row each, with a cancel button on rows still waiting for
 * confirmation. getView fills each row, hides the day header when the row above falls on the same
 * day, and redraws the check mark from an identity set of beans that the check listener edits. A
 * cancel click stores the clicked row's index in mPosition and posts a status-99 request with code
 * 101. responseDataDeal01 deletes the row at that index, so a cancel click must have set it before
 * then.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.adapter.Adapter4BaseArray;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.mine.MyAppointAct;
import com.sellelia.mrjapp.bean.request.project.BeanReq4ConfirmAppoint;
import com.sellelia.mrjapp.bean.request.project.BeanReq4ConfirmAppointModel;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyAppoint;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class Adapter4MyAppointTw extends Adapter4BaseArray {
	/**
	 * The checked row beans, so the check stays with the row when views are recycled.
	 */
	private Set<Object> checkedSet = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
	/**
	 * Caches one row's child views so a recycled row needs no further lookups.
	 */
	public static class ViewHolder {
		public LinearLayout dateLayout;
		public TextView dateView,priceView, nameView, phoneView, pnameView,stateView,AdapterDateTview,subscribeBtView;
		public ImageView signImgView, imageView, checkBtView;
	}
	
	@SuppressLint("UseSparseArrays")
	public Adapter4MyAppointTw(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		// The field and the super call share the caller's list reference, so rows removed here
		// disappear from the caller's list too.
		mList = objects;
	}
	@Override
	public int getCount() {
		return mList.size();
	}
	/**
	 * Row index chosen by the last cancel click, or -1 before any; responseDataDeal01 removes this
	 * index.
	 */
	int mPosition=-1;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.adapter_myappoint, null);
			holder.dateLayout = (LinearLayout) view.findViewById(R.id.Adapter_dateLayout);
			holder.dateView = (TextView) view.findViewById(R.id.Adapter_dateView);
			holder.checkBtView = (ImageView) view.findViewById(R.id.Adapter_checkBtView);
			holder.imageView = (ImageView) view.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) view.findViewById(R.id.Adapter_nameView);
			holder.signImgView = (ImageView) view.findViewById(R.id.Adapter_signImgView);
			holder.phoneView = (TextView) view.findViewById(R.id.Adapter_phoneView);
			holder.pnameView = (TextView) view.findViewById(R.id.Adapter_pnameView);
			holder.priceView = (TextView) view.findViewById(R.id.Adapter_priceView);
			holder.subscribeBtView = (TextView) view.findViewById(R.id.Adapter_subscribeBtView);
			holder.stateView = (TextView) view.findViewById(R.id.tv_state);
			holder.AdapterDateTview = (TextView) view.findViewById(R.id.Adapter_dateTview);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final BeanResp4MyAppoint beanResp = (BeanResp4MyAppoint) mList.get(position);
		// Integer.valueOf throws if the stored user type is not numeric.
		int userType=Integer.valueOf(UserInfo.getInstance().getType());
		// Only users with a positive type see the check button; the text fields below are filled
		// only for the others.
		if(userType>0){
			holder.checkBtView.setVisibility(View.VISIBLE);
		}else{
			holder.checkBtView.setVisibility(View.GONE);
			String addr = beanResp.getAddr();
			// Addresses of 16 or more characters become their first 16 plus "...", so 25
			// characters show 16 and the ellipsis.
			if(!U4Java.isEmpty(addr)&&addr.length()>15){
				addr=addr.substring(0, 16)+"...";
			}
			String sname=beanResp.getSname();
			// Shop names of 12 or more characters become their first 11 plus "...".
			if(!U4Java.isEmpty(sname)&&sname.length()>11){
				sname=sname.substring(0, 11)+"...";
			}
			String pname=beanResp.getCname();
			// Project names of 12 or more characters become their first 10 plus "...", so 15
			// characters show 10 and the ellipsis.
			if(!U4Java.isEmpty(pname)&&pname.length()>11){
				pname= pname.substring(0, 10)+"...";
			}
			String data=beanResp.getDate();
			// Everything before index 11 is dropped, leaving what follows the day part; a
			// 19-character value keeps its last 8. A null date throws.
			if(data.length()>11){
				data=data.substring(11,data.length());
			}
			U4Android.loadText2View(holder.AdapterDateTview, "预约时间:"+data);
			U4Android.loadText2View(holder.nameView, sname);
			U4Android.loadText2View(holder.pnameView, pname);
			U4Android.loadText2View(holder.phoneView, beanResp.getSphone());
			U4Android.loadText2View(holder.priceView, addr);
		}
		String dayStr = dateDeal(beanResp.getDate());
		holder.dateView.setText(dayStr);
		
		// The header is hidden only when the row above in the list has the same day.
		if (position > 0) {
			String tempStr = dateDeal(((BeanResp4MyAppoint) mList.get(position - 1)).getDate());
			if (dayStr.equals(tempStr)) {
				holder.dateLayout.setVisibility(View.GONE);
			} else {
				holder.dateLayout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.dateLayout.setVisibility(View.VISIBLE);
		}
		
		
		// The row bean sits on the button's parent view, which onClick4Check reads to update
		// checkedSet.
		holder.checkBtView.setOnClickListener(onClick4Check);
		((View) holder.checkBtView.getParent()).setTag(beanResp);
		boolean checked = checkedSet.contains(beanResp);
		holder.checkBtView.setImageResource(checked ? R.drawable.check_img_1 : R.drawable.check_img_0);
		// The check state is also written into the button's tag as 1 or 0, which onClick4Check
		// reads as the current state.
		holder.checkBtView.setTag(checked ? 1 : 0);
		// The cancel button is visible only for status 1 and merely invisible otherwise, so the
		// row keeps its layout space.
		if(Integer.valueOf(beanResp.getStatus()) == 1){
			holder.subscribeBtView.setVisibility(View.VISIBLE);
		}else{
			holder.subscribeBtView.setVisibility(View.INVISIBLE);
		}
		holder.subscribeBtView.setTag(beanResp);
		holder.subscribeBtView.setOnClickListener(onCllick4Subscribe);
		U4Android.loadText2View(holder.stateView,appointStateDeal(beanResp.getStatus()));
		return view;
	}

	/**
	 * Builds the day key from the first 10 characters; values U4Java.isEmpty reports empty, or of
	 * 10 characters or fewer, give "".
	 */
	public static String dateDeal(String dateStr) {
		String info = "";
		if (!U4Java.isEmpty(dateStr) && dateStr.length() >10) {
			info = dateStr.substring(0, 10);
		}
		return info;
	}
	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		U4Log.e("hl", "respData:"+respData);
		U4Android.infoToast(mContext, "成功取消预约！", 0);
		mList.remove(mPosition);
		notifyDataSetChanged();
		
		// Also invalidates the static page1ListView held by MyAppointAct.
		MyAppointAct.page1ListView.invalidate();
	}
	
	private View.OnClickListener onClick4Check=new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			ImageView imageview=(ImageView)v;
			
			// A tag of 0 means unchecked, so the row is checked; any other value unchecks it, and
			// the parent's bean is added to or removed from checkedSet.
			int tag=Integer.valueOf(v.getTag().toString());
			if (tag==0) {
				imageview.setImageResource(R.drawable.check_img_1);
				imageview.setTag(1);
				checkedSet.add(((View) v.getParent()).getTag());
			}else {
				imageview.setImageResource(R.drawable.check_img_0);
				imageview.setTag(0);
				checkedSet.remove(((View) v.getParent()).getTag());
			}
		}
	};
	
	/**
	 * Status 0 maps to not booked, 1 to waiting for the shop to confirm, 2 to succeeded, 3 to
	 * failed and 99 to cancelled; other numbers give "" and non-numeric input throws.
	 */
	public static String appointStateDeal(String status) {
		String str = "";
		int state = Integer.valueOf(status);
		switch (state) {
		case 0:
			str = "未预约";
			break;
		case 1:
			str = "等待店家确认";
			break;
		case 3:
			str = "预约失败";
			break;
		case 2:
			str = "预约成功";
			break;
		case 99:
			str = "已取消";
			break;
		}
		return str;
	}
	
	private View.OnClickListener onCllick4Subscribe=new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			BeanResp4MyAppoint beanResp=(BeanResp4MyAppoint)v.getTag();//当前点击的beanResq
			
			// Every row is compared by numeric id with no early exit, so duplicate ids leave the
			// last match in mPosition, and no match leaves it unchanged.
			int id4Temp= Integer.valueOf(beanResp.getId());
			for(int i=0;i<mList.size();i++){
				BeanResp4MyAppoint model=(BeanResp4MyAppoint)mList.get(i);
				int id4=Integer.valueOf(model.getId());
				if(id4Temp==id4){
					mPosition=i;
				}
			}
			
			List<BeanReq4ConfirmAppointModel> list=new ArrayList<>();
			BeanReq4ConfirmAppointModel beanReq4Model=new BeanReq4ConfirmAppointModel();
			beanReq4Model.setId(beanResp.getId());
			// 99 is the status appointStateDeal shows as cancelled; a single id/status pair is
			// sent with the current user's uid.
			beanReq4Model.setStatus("99");
			list.add(beanReq4Model);
			
			BeanReq4ConfirmAppoint beanReq=new BeanReq4ConfirmAppoint();
			beanReq.setUid(UserInfo.getInstance().getUid());
			beanReq.setList(list);
			
			String reqStr= JSON.toJSONString(beanReq);
			String[] reqStrs={reqStr};
			// The request goes out as one fastjson string under code 101, with the inherited wait
			// dialog and handler.
			U4HttpData.reqHttpData(mContext, waitDialog,handler4Http , 101, R.string.User_ConfirmAppoint, reqStrs);
		}
	};
}
