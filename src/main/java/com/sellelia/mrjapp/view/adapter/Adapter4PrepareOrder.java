/*
 * Shows the items being ordered as rows with a logo, name, current price, struck-through original
 * price and quantity. Wares flagged for invite codes also get an input box. Typed codes are kept
 * per row model in mInviteCodes, so recycled rows show the right text. When a code reaches six
 * characters, EditChangedListener rewrites the shared create-order JSON in OftenUseVariate,
 * putting the code on the product or project entry whose id matches. Each bind removes the
 * listener left on a reused EditText before attaching a new one, so edits reach only the model now
 * shown.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.model.Model4Storage;
import com.sellelia.mrjapp.bean.model.Model4Ware;
import com.sellelia.mrjapp.bean.request.order.BeanReq4CreateOrder;
import com.sellelia.mrjapp.bean.request.order.BeanReq4CreateOrder4Product;
import com.sellelia.mrjapp.bean.request.order.BeanReq4CreateOrder4Project;
import com.sellelia.mrjapp.session.OftenUseVariate;
import com.sellelia.mrjapp.utils.U4Other;
import com.sellelia.mrjapp.view.image.AsyncTask4Image;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单模块的 adapter
 * 
 */
@SuppressLint("InflateParams")
public class Adapter4PrepareOrder extends ArrayAdapter {

	private List mList = null;
	private LayoutInflater mInflater = null;
	/**
	 * Keyed by object identity rather than equals, so two storage models that compare equal still
	 * keep separate codes. It holds whatever text was typed for each model, so the text survives
	 * view recycling.
	 */
	private Map<Model4Storage, String> mInviteCodes = new IdentityHashMap<Model4Storage, String>();

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param viewResId
	 *            布局
	 * @param list
	 *            list
	 */
	public Adapter4PrepareOrder(Context context, int viewResId, List list) {
		super(context, viewResId, list);
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.adapter_prepare_order, null);

			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.Adapter_imageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.price2View = (TextView) convertView.findViewById(R.id.Adapter_price2View);
			holder.carteNumView = (TextView) convertView.findViewById(R.id.Adapter_carteNumView);
			holder.inviteCodeLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_inviteCodeLayout);
			holder.RlcodeView=(RelativeLayout)convertView.findViewById(R.id.rl_codeView);
			holder.inviteCodeView=(EditText) convertView.findViewById(R.id.et_inviteCodeView);
			holder.OpriceView=(TextView)convertView.findViewById(R.id.Adapter_OpriceView);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Model4Storage model = (Model4Storage) mList.get(position);
		Model4Ware bean = model.getModel4Ware();
		// A total of 0 is shown as 1; any other total is shown as it is.
		if (model.getTotal() == 0) {
			holder.carteNumView.setText("1");
		} else {
			holder.carteNumView.setText("" + model.getTotal());
		}

		String name = bean.getName();
		U4Android.loadText2View(holder.nameView, name);
		U4Android.loadText2View(holder.price2View, bean.getCprice());
		U4Android.loadText2View(holder.OpriceView, "￥"+bean.getOprice());
		// setFlags replaces all of the paint's flags, so only strike-through and anti-aliasing
		// remain set on the original-price text.
		holder.OpriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); 
		//判断是否有受邀码，如果有就根据id把受邀码填充到订单内的产品里
		boolean  isInviteCode=Boolean.valueOf(model.getModel4Ware().getIsInviteCode());
		if(isInviteCode){
			holder.RlcodeView.setVisibility(View.VISIBLE);
			holder.inviteCodeLayout.setVisibility(View.VISIBLE);
			//给EditText添加监听器
			if (holder.inviteCodeView.getTag() instanceof TextWatcher) {
				holder.inviteCodeView.removeTextChangedListener((TextWatcher) holder.inviteCodeView.getTag());
			}
			// Restores the code typed earlier for this model, or clears text left over from a
			// recycled row.
			String code = mInviteCodes.get(model);
			holder.inviteCodeView.setText(code == null ? "" : code);
			EditChangedListener listener = new EditChangedListener(holder.inviteCodeView,model);
			holder.inviteCodeView.addTextChangedListener(listener);
			holder.inviteCodeView.setTag(listener);
		}else{
			holder.RlcodeView.setVisibility(View.GONE);
			holder.inviteCodeLayout.setVisibility(View.GONE);
		}
		
		// The logo load is skipped when the ware has no logo.
		if (bean.getLogo() != null) {
			int widthMax = U4Device.widthPixels / 4;
			String arg4Qiniu = AsyncTask4Image.optQiNiuImgArg(0, widthMax, 0);
			new AsyncTask4Image().execute(holder.imageView, bean.getLogo(), arg4Qiniu);
		}

		return convertView;
	}

	public static class ViewHolder {
		public ImageView imageView;
		public TextView nameView;
		public TextView price2View;
		public TextView carteNumView;
		public LinearLayout inviteCodeLayout;
		public EditText inviteCodeView;
		public RelativeLayout RlcodeView;
		public TextView OpriceView;
	}
	
	/**
	 * 受邀码输入框的监听器，输入满6位后把受邀码写入下单json
	 *
	 */
	private class EditChangedListener implements TextWatcher{
		private EditText mEditText;
		/**
		 * type and id are parsed once, when the listener is built for one model. Integer.valueOf
		 * throws NumberFormatException if either is not numeric. A type of 1 selects the products
		 * array and any other value selects the projects array.
		 */
		private int type,id;
		private Model4Storage model4Storage;
		
		
		public EditChangedListener(EditText editText,
				Model4Storage model) {
			mEditText = editText;
			model4Storage=model;
			type=Integer.valueOf(model4Storage.getModel4Ware().getType());
			id=Integer.valueOf(model4Storage.getModel4Ware().getId());
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit is stored, even a partial code, so the row can restore it. Only a length
			// of exactly six updates the order JSON: typing a seventh character changes nothing
			// there, and deleting back to six writes the code again.
			String inputStr=mEditText.getText().toString();
			mInviteCodes.put(model4Storage, inputStr);
			 if(inputStr.length()==6){
			//输入框内已经输入6位，触发修改请求下单json的受邀码
			 
			 String json4CreateOrder = OftenUseVariate.json4CreateOrder;
			 // When no order JSON is cached yet, it is built with U4Other.gainJson4CreateOrder
			 // before being parsed.
			 if (U4Java.isEmpty(json4CreateOrder)) {
				json4CreateOrder = U4Other.gainJson4CreateOrder();
			}
			//解析json
			BeanReq4CreateOrder beanReq4CreateOrder= JSON.parseObject(json4CreateOrder,BeanReq4CreateOrder.class);
			//获取产品数组
			if(type==1){
				//产品
			 	for(int i=0;i<beanReq4CreateOrder.getProducts().size();i++){
			 		// Only the first entry whose id matches gets the code; break stops the search.
			 		// If none matches, the JSON is still written back without the code.
			 		BeanReq4CreateOrder4Product beanReq4Product=(BeanReq4CreateOrder4Product) beanReq4CreateOrder.getProducts().get(i);
			 		int id4Temp=Integer.valueOf(beanReq4Product.getId());
			 		
			 		if(id4Temp==id){
			 			beanReq4Product.setInviteCode(inputStr);
			 			break;
			 		}
			 		
			 	}
				
			}else{
				//项目
			 	for(int i=0;i<beanReq4CreateOrder.getProjects().size();i++){
			 		// Same matching as for products, applied to the projects array.
			 		BeanReq4CreateOrder4Project beanReq4Project=(BeanReq4CreateOrder4Project) beanReq4CreateOrder.getProjects().get(i);
			 		int id4Temp=Integer.valueOf(beanReq4Project.getId());
			 		
			 		if(id4Temp==id){
			 			beanReq4Project.setInviteCode(inputStr);
			 			break;
			 		}
			 		
			 	}
			}
			//开始把添加完受邀码的json重新填充到json4CreateOrder
			OftenUseVariate.json4CreateOrder=JSON.toJSONString(beanReq4CreateOrder);
			
			}
		}
	}

}
