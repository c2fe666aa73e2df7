/*
 * Binds received-appointment records from mList to list rows and lets the user confirm a pending
 * one. getView shows a row's date header only when its day differs from the previous element's
 * day, and shows the confirm button only for status 1. A click on that button finds the record's
 * index by id and stores it in mPosition, then sends a request that sets the record's status to
 * "2". responseDataDeal01 later removes the element at mPosition and refreshes the list, so the
 * click must come before the response it relies on.
 */
package com.sellelia.mrjapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/***
 * 老板的预约管理的适配器
 */
public class Adapter4BossAppoint02 extends Adapter4BaseArray {

	/**
	 * mList is the same list handed to the base class, so getCount, getView, the click handler and
	 * the removal in responseDataDeal01 all work on one shared list.
	 */
	public Adapter4BossAppoint02(Context context, int resource, List list) {
		super(context, resource, list);
		mList = list;
	}

	/**
	 * Holds the row's child views so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {
		public RelativeLayout dateLayout;
		public TextView dateView;
		public ImageView checkBtView;
		public ImageView imageView;
		public TextView nameView;
		public ImageView signImgView;
		public TextView phoneView;
		public TextView pnameView;
		public TextView timeView;
		public TextView subscribeBtView;
		public TextView stateView;
		public TextView snameView;
		public TextView bossSnameView;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when none is recycled, and its holder goes into the view's tag
		// for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_boss_appoint, null);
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
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BeanResp4RecivedAppoint beanResp = (BeanResp4RecivedAppoint) mList.get(position);
		U4Android.loadText2View(holder.nameView, beanResp.getUname());
		// 控制产品名称显示的字数
		String pname = beanResp.getCname();
		if (!U4Java.isEmpty(pname) && pname.length() > 9) {
			pname = pname.substring(0, 8) + "...";
		}
		U4Android.loadPartText2View(holder.pnameView, beanResp.getCname(), 9);
		U4Android.loadText2View(holder.phoneView, beanResp.getUphone());
		U4Android.loadText2View(holder.bossSnameView, beanResp.getSname());
		// Only the first ten characters form the day key, so two records with the same leading ten
		// characters count as the same day.
		String dayStr = dateDeal(beanResp.getDate());
		U4Android.loadText2View(holder.dateView, dayStr);
		// The first row always shows its date header. Later rows hide it when the day of the list
		// element at position - 1 equals this day.
		if (position > 0) {
			String tempStr = dateDeal(((BeanResp4RecivedAppoint) mList.get(position - 1)).getDate());
			if (tempStr.equals(dayStr)) {
				holder.dateLayout.setVisibility(View.GONE);
			} else {
				holder.dateLayout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.dateLayout.setVisibility(View.VISIBLE);
		}
		// 从服务器返回的数据中获取预约状态
		int status = Integer.valueOf(beanResp.getStatus());
		// 以预约的状态为条件，判断确定按钮的显示与隐藏
		if (status == 1) {
			holder.subscribeBtView.setVisibility(View.VISIBLE);
			holder.checkBtView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the buttons' space, so rows keep the same layout
			// whatever their status.
			holder.subscribeBtView.setVisibility(View.INVISIBLE);
			holder.checkBtView.setVisibility(View.INVISIBLE);
		}
		// 配置选中势力
		View mView = (View) holder.checkBtView.getParent();
		mView.setTag(beanResp);

		U4Android.loadText2View(holder.timeView, timeDeal(beanResp.getDate()));
		// The tag is rewritten on every bind, so a recycled button always carries the record of
		// the row it now shows, which the click handler reads.
		holder.subscribeBtView.setTag(beanResp);
		holder.subscribeBtView.setOnClickListener(onCllick4Subscribe);
		U4Android.loadText2View(holder.stateView, appointStateDeal(beanResp.getStatus()));
		U4Android.loadText2View(holder.snameView, beanResp.getSname());
		// The check state and image are reset on every bind, so a recycled row never keeps the
		// checked look of an earlier row.
		holder.checkBtView.setTag(0);
		holder.checkBtView.setImageResource(R.drawable.check_img_0);
		return convertView;
	}

	/*** 序列化预约日期 */
	static public String dateDeal(String dateStr) {
		// Returns "" when the value is null, empty or at most ten characters long; exactly ten
		// characters also gives "", because the test is strictly greater than 10.
		String info = "";
		if (!U4Java.isEmpty(dateStr) && dateStr.length() > 10) {
			info = dateStr.substring(0, 10);
		}
		return info;
	}

	/*** 序列化时间值*/
	static public String timeDeal(String dateStr) {
		String info = "";
		if (!U4Java.isEmpty(dateStr) && dateStr.length() > 16) {
			info = dateStr.substring(11, 16);
		}
		return info;
	}

	/**
	 * Index of the record last sent for confirmation; it stays -1 until the first click.
	 */
	int mPosition = -1;
	private View.OnClickListener onCllick4Subscribe = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BeanResp4RecivedAppoint beanResp = (BeanResp4RecivedAppoint) v.getTag();
			int id4Temp = Integer.valueOf(beanResp.getId());
			// Matches on the numeric id across the whole list, so with duplicate ids the last
			// match wins, and with no match mPosition keeps its earlier value.
			for (int i = 0; i < mList.size(); i++) {
				BeanResp4RecivedAppoint bean = (BeanResp4RecivedAppoint) mList.get(i);
				int id = Integer.valueOf(bean.getId());
				if (id4Temp == id) {
					mPosition = i;
				}
			}
			// The body holds the current user's uid and a one-element list with this record's id
			// and status "2", serialized to JSON by fastjson.
			BeanReq4AcceptAppoint beanReq = new BeanReq4AcceptAppoint();
			beanReq.setUid(UserInfo.getInstance().getUid());
			Model4Appoint model4Appoint = new Model4Appoint();
			model4Appoint.setId(beanResp.getId());
			model4Appoint.setStatus("2");
			List<Model4Appoint> ms = new ArrayList<Model4Appoint>();
			ms.add(model4Appoint);
			beanReq.setList(ms);
			String reqStr = JSON.toJSONString(beanReq);
			U4Log.e("hl", "Req_ConfirmAppoint:" + reqStr);
			String[] reqStrs = { reqStr };
			// The request uses code 101 with waitDialog and handler4Http, neither of which is
			// declared in this class.
			U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101, R.string.User_ConfirmAppoint, reqStrs);
		}
	};

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);
		U4Log.e("hl", "User_ConfirmAppoint:" + respData);
		U4Android.infoToast(mContext, "预约确认成功!", 0);
		U4Appoint.initStore();
		// The element must be removed before notifyDataSetChanged, so the redraw no longer
		// includes the confirmed row.
		mList.remove(mPosition);
		notifyDataSetChanged();
		BossAppointAct.page1ListView.invalidate();
	}

	/***
	 * 根据状态码显示预约的相应状态
	 */
	private String appointStateDeal(String status) {
		// Codes 0, 1, 2, 3 and 99 map to labels; any other number gives "", and a non-numeric
		// status throws NumberFormatException.
		String str = "";
		int state = Integer.valueOf(status);
		switch (state) {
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
