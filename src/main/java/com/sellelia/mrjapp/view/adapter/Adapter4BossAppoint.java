/*
 * Lists appointment records under date headers and lets rows with status 1 be confirmed. getView
 * binds each BeanResp4RecivedAppoint and wires its confirm button to onCllick4Subscribe. That
 * listener finds the row's index by id and stores it in mPosition, then sends a confirm request
 * with status "2" through U4HttpData using the base class's context, wait dialog and handler.
 * responseDataDeal01 later reads mPosition to drop that row and redraw, so the click must come
 * before the response, and mPosition is the state the two share.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.adapter.Adapter4BaseArray;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.mine.BossAppointAct;
import com.sellelia.mrjapp.bean.model.Model4Appoint;
import com.sellelia.mrjapp.bean.request.appoint.BeanReq4AcceptAppoint;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4RecivedAppoint;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4Appoint;
import com.sellelia.mrjapp.utils.U4HttpData;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4BossAppoint extends Adapter4BaseArray
{
	
	/**
	 * Index of the row whose confirm button was last tapped; it stays -1 until the first tap.
	 */
	int mPosition = -1;
	
	@SuppressWarnings("rawtypes")
	@SuppressLint("UseSparseArrays")
	public Adapter4BossAppoint(final Context context, final int viewResId, final List list)
	{
		super(context, viewResId, list);
		this.mList = list;
	}
	
	@Override
	public int getCount()
	{
		return this.mList.size();
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = this.mInflater.inflate(R.layout.adapter_boss_appoint, null);
			
			holder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.Adapter_dateLayout);
			holder.dateView = (TextView) convertView.findViewById(R.id.Adapter_dateView);
			holder.checkBtView = (ImageView) convertView.findViewById(R.id.Adapter_checkBtView);
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.signImgView = (ImageView) convertView.findViewById(R.id.Adapter_signImgView);
			holder.phoneView = (TextView) convertView.findViewById(R.id.Adapter_phoneView);
			holder.pnameView = (TextView) convertView.findViewById(R.id.Adapter_pnameView);
			holder.timeView = (TextView) convertView.findViewById(R.id.Adapter_timeView);
			holder.subscribeBtView = (TextView) convertView.findViewById(R.id.Adapter_subscribeBtView);
			holder.stateView = (TextView) convertView.findViewById(R.id.Adapter_stateView);
			holder.snameView = (TextView) convertView.findViewById(R.id.Adapter_snameView);
			holder.bossSnameView = (TextView) convertView.findViewById(R.id.boss_sname);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final BeanResp4RecivedAppoint beanResp = (BeanResp4RecivedAppoint) this.mList.get(position);
		U4Android.loadText2View(holder.nameView, beanResp.getUname());
		
		// 项目名称
		final String pname = beanResp.getCname();
		
		if (!U4Java.isEmpty(pname) && (pname.length() > 9))
		{
			new StringBuilder(pname.substring(0, 8)).append("...").toString();
		}
		
		U4Android.loadPartText2View(holder.pnameView, beanResp.getCname(), 9);
		U4Android.loadText2View(holder.phoneView, beanResp.getUphone());
		U4Android.loadText2View(holder.bossSnameView, beanResp.getSname());
		// dateDeal keeps the first 10 characters: for a value shaped like yyyy-MM-dd HH:mm:ss that
		// is the yyyy-MM-dd part, which both the header text and the comparison below use.
		final String dayStr = dateDeal(beanResp.getDate());
		
		U4Android.loadText2View(holder.dateView, dayStr);
		
		// The date header shows only when this day differs from the day of the row above in the list.
		if(position>0){
			// Two rows whose dates both reduce to "" also compare equal, so the second one hides
			// its header. Rows of one day share a header only when they are adjacent in the list.
			final String tempStr = dateDeal(((BeanResp4RecivedAppoint) this.mList.get(position - 1)).getDate());
			if(tempStr.equals(dayStr)){
				holder.dateLayout.setVisibility(View.GONE);
			}else{
				holder.dateLayout.setVisibility(View.VISIBLE);
			}
		}else{
			holder.dateLayout.setVisibility(View.VISIBLE);
		}
		
		// Integer.valueOf throws NumberFormatException on non-numeric status text. INVISIBLE, not
		// GONE, keeps the buttons' space so every row has the same layout.
		if (Integer.valueOf(beanResp.getStatus()) == 1)
		{
			holder.subscribeBtView.setVisibility(View.VISIBLE);
			holder.checkBtView.setVisibility(View.VISIBLE);
		} else
		{
			holder.subscribeBtView.setVisibility(View.INVISIBLE);
			holder.checkBtView.setVisibility(View.INVISIBLE);
		}
		((View) holder.checkBtView.getParent()).setTag(beanResp);
		
		// timeDeal gives the HH:mm part of the same value.
		U4Android.loadText2View(holder.timeView, timeDeal(beanResp.getDate()));
		
		// The button carries its row's bean as tag because one listener serves every row.
		holder.subscribeBtView.setTag(beanResp);
		holder.subscribeBtView.setOnClickListener(this.onCllick4Subscribe);
		
		U4Android.loadText2View(holder.stateView, appointStateDeal(beanResp.getStatus()));
		U4Android.loadText2View(holder.snameView, beanResp.getSname());
		
		// Every bind resets the check button to tag 0 and the unchecked image, so a recycled row
		// never shows another row's check.
		holder.checkBtView.setTag(0);
		holder.checkBtView.setImageResource(R.drawable.check_img_0);
		return convertView;
	}
	
	public static class ViewHolder
	{
		public TextView		dateView;
		public RelativeLayout	dateLayout;
		public ImageView	checkBtView;
		public ImageView	imageView;
		public TextView		nameView;
		public ImageView	signImgView;
		public TextView		phoneView;
		public TextView		pnameView;
		public TextView		timeView;
		public TextView		subscribeBtView;
		public TextView		stateView;
		public TextView		snameView;
		public TextView		bossSnameView;
	}
	
	/**
	 * Returns "" for null, empty, or strings of 10 characters or fewer; only longer strings are
	 * cut to characters 0 to 9.
	 */
	public static String dateDeal(final String dateStr)
	{
		String info = "";
		if (!U4Java.isEmpty(dateStr) && (dateStr.length() > 10))
		{
			info = dateStr.substring(0, 10);
		}
		return info;
	}
	
	/**
	 * Characters 11 to 15 are returned only when the string is longer than 16; shorter or empty
	 * input gives "".
	 */
	public static String timeDeal(final String dateStr)
	{
		String info = "";
		if (!U4Java.isEmpty(dateStr) && (dateStr.length() > 16))
		{
			info = dateStr.substring(11, 16);
		}
		return info;
	}
	
	private View.OnClickListener	onCllick4Subscribe	= new View.OnClickListener()
												  {
													  @Override
													  public void onClick(final View v)
													  {
														  final BeanResp4RecivedAppoint beanResp = (BeanResp4RecivedAppoint) v.getTag();
														  // The index is found by comparing ids as ints
														  // instead of using getView's position. If several
														  // rows match, the last one wins; if none matches,
														  // mPosition keeps its earlier value.
														  int id4Temp = Integer.valueOf(beanResp.getId());
														  for(int i = 0; i<mList.size();i++){
															  BeanResp4RecivedAppoint bean = (BeanResp4RecivedAppoint) mList.get(i);
															  int id = Integer.valueOf(bean.getId());
															  if(id4Temp == id){
																  mPosition = i;
															  }
														  }
														  final BeanReq4AcceptAppoint beanReq = new BeanReq4AcceptAppoint();
														  beanReq.setUid(UserInfo.getInstance().getUid());
														  final Model4Appoint model4Appoint = new Model4Appoint();
														  model4Appoint.setId(beanResp.getId());
														  // Status "2" is the code that appointStateDeal shows
														  // as a successful appointment.
														  model4Appoint.setStatus("2");
														  final List<Model4Appoint> ms = new ArrayList<Model4Appoint>();
														  ms.add(model4Appoint);
														  beanReq.setList(ms);
														  final String reqStr = JSON.toJSONString(beanReq);
														  U4Log.e("dev", "Req_ConfirmAppoint:" + reqStr);
														  final String[] reqStrs =
														  { reqStr };
														  // The request passes 101 as its code, the
														  // User_ConfirmAppoint string resource and the single
														  // JSON string, and hands over the base class's
														  // handler4Http to receive the reply.
														  U4HttpData.reqHttpData(Adapter4BossAppoint.this.mContext,
														          Adapter4BossAppoint.this.waitDialog, Adapter4BossAppoint.this.handler4Http,
														          101, R.string.User_ConfirmAppoint, reqStrs); // 项目预约
													  }
												  };
												  
	@Override
	protected void responseDataDeal01(final String respData)
	{
		super.responseDataDeal01(respData);
		U4Log.e("dev", "User_ConfirmAppoint:" + respData);
		U4Android.infoToast(this.mContext, "预约确认成功!", Toast.LENGTH_SHORT);
		U4Appoint.initStore();
		this.mList.remove(mPosition);
		this.notifyDataSetChanged();
		BossAppointAct.page0ListView.invalidate();
	}
	
	/**
	 * Maps status codes 0, 1, 2, 3 and 99 to their labels; any other number gives "", and
	 * non-numeric text makes Integer.valueOf throw NumberFormatException.
	 */
	private String appointStateDeal(final String status)
	{
		String str = "";
		final int state = Integer.valueOf(status);
		switch (state)
		{
		case 0:
			str = "未预约";
			break;
		case 1:
			str = "待确认";
			break;
		case 2:
			str = "预约成功";
			break;
		case 3:
			str = "预约失败";
			break;
		case 99:
			str = "预约已取消";
			break;
		default:
			break;
		}
		return str;
	}
	
}
