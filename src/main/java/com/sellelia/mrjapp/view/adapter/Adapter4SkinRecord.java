/*
 * Lists skin test records as adapter_skin_record rows, each with a body part, a result value and a
 * date header. The day of a record is the first ten characters of its create time, taken by
 * dateDeal. dayMap remembers the day bound at each position, and getView compares a row's day with
 * the day before it so that the header shows only on the first row of each day.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.skin.BeanResp4SkinRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class Adapter4SkinRecord extends ArrayAdapter {
	
	private List mList = null;
	private LayoutInflater mInflater = null;
	/**
	 * Maps a bound list position to its day string; getView writes it as rows are bound and reads
	 * the entry for the previous position when deciding the header.
	 */
	private Map<Integer, String> dayMap = null;
	
	@SuppressLint("UseSparseArrays")
	public Adapter4SkinRecord(Context context, int viewResId, List list) {
		super(context, viewResId, list);
		
		this.mInflater = LayoutInflater.from(context);
		this.mList = list;
		
		this.dayMap = new HashMap<Integer, String>();
	}
	
	@Override
	public int getCount() {
		return this.mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			 holder = new ViewHolder();
			 convertView = mInflater.inflate(R.layout.adapter_skin_record, null);
			 
			 holder.dateLayout =    (LinearLayout) convertView.findViewById(R.id.Adapter_dateLayout);
			 holder.dateView =    	(TextView) convertView.findViewById(R.id.Adapter_dateView);
			 holder.nameView = 		(TextView) convertView.findViewById(R.id.Adapter_nameView);
			 holder.valueView = 	(TextView) convertView.findViewById(R.id.Adapter_valueView);
			 
			 convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 获取Bean对象
		BeanResp4SkinRecord beanResp = (BeanResp4SkinRecord) this.mList.get(position);
		
		// 日期处理
		String dayStr = dateDeal(beanResp.getCreateTime());
		U4Android.loadText2View(holder.dateView, dayStr);
		// The day is saved for this position before the header check, so that the next position
		// can compare against it.
		this.dayMap.put(position, dayStr);
		
		// 根据日期的不同，显示列表的日期栏为可见或不可见
		if (position > 0) {
			// The date header is hidden when the previous position has the same day. This makes
			// consecutive records of one day share a single header. When position - 1 has not
			// been bound yet, its day is read from the previous record.
			String tempStr = this.dayMap.get(position - 1);
			if (tempStr == null)
				tempStr = dateDeal(((BeanResp4SkinRecord) this.mList.get(position - 1)).getCreateTime());
			// Records whose create times are empty or ten characters or shorter all give "", so
			// they also count as the same day and share one header.
			if (tempStr.equals(dayStr)) 
				holder.dateLayout.setVisibility(View.GONE);
			else {
				holder.dateLayout.setVisibility(View.VISIBLE);
				this.dayMap.put(position, dayStr);
			}
		} else {
			// The first row has no row before it and always shows its header.
			holder.dateLayout.setVisibility(View.VISIBLE);
			this.dayMap.put(position, dayStr);
		}
		
		U4Android.loadText2View(holder.nameView, beanResp.getBodyPart());
		
		// 检测结果
		U4Android.loadText2View(holder.valueView, beanResp.getResultValue());
		
		return convertView;
	}
	
	// 日期处理
	public static String dateDeal(String dateStr) {
		// Gives "" for empty input and for input of ten characters or fewer; only a longer string
		// keeps its first ten characters, e.g. a 19-character timestamp becomes its leading 10
		// characters.
		String info = "";
		
		if (!U4Java.isEmpty(dateStr)) {
			if (dateStr.length() > 10)
				info = dateStr.substring(0, 10);
		}
		
		return info;
	}
	
	
	/**
	 * Cached child views of a row, stored as its tag.
	 */
	public static class ViewHolder {  
		
		public LinearLayout dateLayout;
		public TextView dateView;
		public TextView nameView;
		public TextView valueView;

    }
  
}
