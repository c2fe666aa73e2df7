/*
 * Lets the user pick a province, city and district from three lists, each filled by its own HTTP
 * request, then hands the choice back to the address editor. Provinces load first. A province
 * click fetches that province's cities, and a city click fetches that city's districts; each reply
 * rebuilds the next list. The chosen ids and names live in shared fields, and each click clears
 * the fields below its own level. The top-right button copies the choice out only once a district
 * is chosen.
 */
package com.sellelia.mrjapp.act.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.BaseAct;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.respond.address.BeanResp4Area;
import com.sellelia.mrjapp.bean.respond.address.BeanResp4City;
import com.sellelia.mrjapp.bean.respond.address.BeanResp4Province;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4Area;
import com.sellelia.mrjapp.view.adapter.Adapter4City;
import com.sellelia.mrjapp.view.adapter.Adapter4Province;

import java.util.List;

/**
 * desc:省市区选择栏目
 *
 */
@SuppressLint("InflateParams")
public class RootAddressAct extends BaseAct4Mrj{
	
	//省市区列表
	@BaseAct.InjectView(id=R.id.RootAddress_list1View)		ListView list1View;
	@BaseAct.InjectView(id=R.id.RootAddress_list2View)		ListView list2View;
	@BaseAct.InjectView(id=R.id.RootAddress_list3View)		ListView list3View;
	
	@BaseAct.InjectView(id=R.id.RootAddress_bt1View)		Button bt1View;
	@BaseAct.InjectView(id=R.id.RootAddress_bt2View)		Button bt2View;
	@BaseAct.InjectView(id=R.id.RootAddress_bt3View)		Button bt3View;
	@BaseAct.InjectView(id=R.id.BindPhone_deleteBtView)		LinearLayout deleteBtView;

	//控制显示
	@BaseAct.InjectView(id=R.id.BindPhone_phoneView)		EditText phoneView;
		
	//listdata
	List<BeanResp4Province> list4Province;
	List<BeanResp4City> list4City;
	List<BeanResp4Area> list4Area;
	
	//adapter
	Adapter4Province adapter4Province;
	Adapter4City adapter4City;
	Adapter4Area adapter4Area;
	
	//选择的ID
	String provinceId;
	String cityId;
	String areaId;
	
	String provinceName;
	String cityName;
	String areaName;
	
	/*************************************[StartMethod|开始方法区域]***********************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		
		this.loadContent4View(R.layout.act_root_address);
	}
	
	/**
	 * Replaces whatever the base class put in the top-right slot with a single button whose click
	 * runs saveOnClick.
	 */
	@Override
	public void loadOtherView(){
		super.loadOtherView();
		
		topRightBtView.removeAllViews();
		View mview=LayoutInflater.from(mContext).inflate(R.layout.view_topright_bt, null);
		TextView btView=(TextView)mview.findViewById(R.id.View_btView);
		btView.setText("完成");
		btView.setOnClickListener(saveOnClick);
		topRightBtView.addView(mview);
	}
	
	@Override
	public void loadViewContent(){
		super.loadViewContent();
		this.setTopTitle("选择省市区");
		
		// Provinces are requested as soon as the content is shown, so the first list fills without
		// any click.
		this.bt1Deal();
	}
	
	@Override
	public void setViewListener(){
		super.setViewListener();
		//切换按钮
		bt1View.setOnClickListener(this);
		bt2View.setOnClickListener(this);
		bt3View.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		case R.id.RootAddress_bt1View:
			bt1Deal();
			break;
		case R.id.RootAddress_bt2View:
			bt2Deal();
			break;
		case R.id.RootAddress_bt3View:
			bt3Deal();
			break;

		default:
			break;
		}
	}
	/*************************************[End|结束方法区域]***********************************************/
	
	/**
	 * 保存完成选项
	 */
	private View.OnClickListener saveOnClick=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			
			//如果没有选择城镇不能做出任何动作
			if(U4Java.isEmpty(areaId)){
				U4Android.infoDialog(mContext, "请选择省市区");
				return;
			}
			
			// Ids and names are joined the same way; for example, ids "1", "2" and "3" give the
			// tag "1-2-3", and the names give the matching text.
			String address=provinceId+"-"+cityId+"-"+areaId;
			String addressStr=provinceName+"-"+cityName+"-"+areaName;
			
			// The result goes back through a view that EditAddressAct holds statically: the id
			// string becomes its tag and the names become its text, and finish() then returns to
			// that screen.
			EditAddressAct.rootAddressView.setTag(address);
			EditAddressAct.rootAddressView.setText(addressStr);
			
			finish();
		}
	};
	
	/**
	 * 切换按钮1处理
	 */
	private void bt1Deal(){
		this.gainProvinceDeal();
	}
	
	/**
	 * 切换按钮2处理
	 */
	private void bt2Deal(){
	}
	
	/**
	 * 切换按钮3处理
	 */
	private void bt3Deal(){
	}
	
	/**
	 * 获取省ListData
	 */
	private void gainProvinceDeal(){
		// Sends the province request with no parameters, tagged 101, the code this class pairs
		// with responseDataDeal01.
		U4HttpData.reqHttpData(mContext, waitDialog,
				handler4Http, 101,
				R.string.User_GetProvinces, null);
	}
	
	@Override
	protected void responseDataDeal01(String respData){
		super.responseDataDeal01(respData);
		try {
			U4Log.e("hl","User_GetProvinces:"+respData);
			
			// Parses the reply as a JSON array; if parsing fails, the catch shows a toast and the
			// list view keeps its previous adapter.
			list4Province=JSON.parseArray(respData, BeanResp4Province.class);
			adapter4Province=new Adapter4Province(mContext,R.layout.adapter_province,list4Province);
			list1View.setAdapter(adapter4Province);
			list1View.setOnItemClickListener(onItemClick4Province);
			adapter4Province.notifyDataSetChanged();
			
			//自动帮"没有省份层级"的要求
			if(list4Province!=null && list4Province.size()==1 ){
				provinceId=list4Province.get(0).getId();
				provinceName=list4Province.get(0).getName();
				this.gainCityDeal();
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext,mContext.getResources().getString(R.string.HttpResdDataError),0);
		}	
	}
	
	/**
	 * List4Province点击事件处理
	 */
	AdapterView.OnItemClickListener onItemClick4Province=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			//记录省份ID&省份名称
			provinceId=((LinearLayout)view).getChildAt(0).getTag().toString();
			provinceName=((TextView)((LinearLayout)view).getChildAt(0)).getText().toString();
			// Clearing the lower levels keeps saveOnClick from accepting a district left over from
			// a different province.
			cityId=null;
			cityName=null;
			areaId=null;
			areaName=null;
			
			//调用取市数据方法
			gainCityDeal();
		}
	};
	
	/**
	 * 获取市ListData
	 */
	private void gainCityDeal(){
		// Cities are requested for the current provinceId, tagged 102.
		String[] reqStrs={provinceId};
		U4HttpData.reqHttpData(mContext, waitDialog, 
				handler4Http, 102,
				R.string.User_GetCities, reqStrs);
	}
	
	@Override
	protected void responseDataDeal02(String respData){
		super.responseDataDeal02(respData);
		try {
			U4Log.e("hl","User_GetCities:"+respData);
			
			list4City=JSON.parseArray(respData, BeanResp4City.class);
			adapter4City=new Adapter4City(mContext,R.layout.adapter_city,list4City);
			list2View.setAdapter(adapter4City);
			list2View.setOnItemClickListener(onItemClick4City);
			adapter4City.notifyDataSetChanged();
			
			//自动帮"没有二级城市层级"的要求
			if(list4City!=null && list4City.size()==1){
				cityId=list4City.get(0).getId();
				cityName=list4City.get(0).getName();
				this.gainAreaDeal();			//设置区域
			}
		} catch (Exception e) {
			U4Android.infoToast(mContext,mContext.getResources().getString(R.string.HttpResdDataError),0);
		}	
	}
	
	/**
	 * List4City点击事件处理
	 */
	AdapterView.OnItemClickListener onItemClick4City=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			//记录市ID&市名称
			cityId=((LinearLayout)view).getChildAt(0).getTag().toString();
			cityName=((TextView)((LinearLayout)view).getChildAt(0)).getText().toString();
			// Only the district is cleared here, because the province choice stays valid.
			areaId=null;
			areaName=null;

			gainAreaDeal();
		}
	};
	
	/**
	 * 获取区ListData
	 */
	private void gainAreaDeal(){
		// Districts are requested for cityId, tagged 103; that reply fills the last list and ends
		// the chain of requests.
		String[] reqStrs={cityId};
		U4HttpData.reqHttpData(mContext, waitDialog,
				handler4Http, 103,
				R.string.User_GetDistricts, reqStrs);
	}
	
	@Override
	protected void responseDataDeal03(String respData){
		super.responseDataDeal03(respData);
		try {
			U4Log.e("hl","User_GetDistricts:"+respData);
			
			list4Area=JSON.parseArray(respData, BeanResp4Area.class);
			adapter4Area=new Adapter4Area(mContext,R.layout.adapter_area,list4Area);
			list3View.setAdapter(adapter4Area);
			list3View.setOnItemClickListener(onItemClick4Area);
			adapter4Area.notifyDataSetChanged();
		} catch (Exception e) {
			U4Android.infoToast(mContext,mContext.getResources().getString(R.string.HttpResdDataError),0);
		}	
	}
	
	/**
	 * List4Area点击事件处理
	 */
	AdapterView.OnItemClickListener onItemClick4Area=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			//记录区ID&区名称
			areaId=((LinearLayout)view).getChildAt(0).getTag().toString();
			areaName=((TextView)((LinearLayout)view).getChildAt(0)).getText().toString();
		}
	};
	
}
