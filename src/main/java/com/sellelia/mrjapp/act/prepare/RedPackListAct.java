/*
 * Shows a paged list of red packets the user can apply to the order being prepared, and writes the
 * chosen one back into the open PrepareOrderAct. loadViewContent reads the Model4GetRedPackages
 * extra and starts the first load. onRefresh and onMore reset or advance the page and call
 * loadData4View. Each reply reaches responseDataDeal01, which appends rows and stops the matching
 * spinner. listState records which of these three paths started the request, so the reply can stop
 * the right spinner. Tapping a row updates PrepareOrderAct.act's red packet amount, pay amount and
 * their views, stores the packet id in OftenUseVariate, and closes this screen.
 */
package com.sellelia.mrjapp.act.prepare;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.model.Model4GetRedPackages;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4RedPack;
import com.sellelia.mrjapp.session.OftenUseVariate;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.sellelia.mrjapp.view.adapter.Adapter4RedPack;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 红包列表
 *
 */
public class RedPackListAct extends BaseAct4Mrj {

	@InjectView(id = R.id.RedPackList_noDataView)
	LinearLayout noDataView;
	@InjectView(id = R.id.RedPackList_listView)
	PullDownView pullDownView;
	private Model4GetRedPackages bean;

	ListView listView;
	Adapter4RedPack adapter4RedPack;

	/**
	 * Backing list shared with the adapter; it is filled in place, so notifyDataSetChanged must
	 * follow each change.
	 */
	List<BeanResp4RedPack> list4Order = new ArrayList<BeanResp4RedPack>();
	/**
	 * One-based page number sent with each request; pages hold 10 rows.
	 */
	private int index4Order = 1;
	private boolean isLoadedAllData4Order = false;

	/**
	 * 0 for the first load, 1 for pull-to-refresh, 2 for load-more.
	 */
	private int listState;

    float totalMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_redpack_list);
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();

		optBaseContentLayoutParams(1);
        topRightBtView.removeAllViews();
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("红包列表");

		listView = pullDownView.getListView();
		adapter4RedPack = new Adapter4RedPack(mContext,
				R.layout.adapter_redpack, list4Order);
		listView.setAdapter(adapter4RedPack);
		listView.setOnItemClickListener(onItemClick);
		pullDownView.setOnPullDownListener(pullDownListener);
		pullDownView.enableAutoFetchMore(true, 1);

        Bundle b=getIntent().getExtras();
        if (b != null) {
            // loadData4View reads bean on every request, so this extra must be present before the
            // first load.
            bean=(Model4GetRedPackages)b.getSerializable("Model4GetRedPackages");
        }

        totalMoney=bean.getMoney();


		listState = 0;
		loadData4View();
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
            // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 shows as
            // "0.50".
            DecimalFormat decimalFormat=new DecimalFormat("#0.00");

			// Walks the row layout to the price TextView (row child 1, then its child 0, then that
			// one's child 0); the adapter's bean is read from that view's tag, so this depends on
			// R.layout.adapter_redpack keeping that nesting.
			LinearLayout layout4RedPack = (LinearLayout) view;
			LinearLayout layout4Content = (LinearLayout) layout4RedPack
					.getChildAt(1);
			LinearLayout layout4Pack = (LinearLayout) layout4Content
					.getChildAt(0);
			TextView price = (TextView) layout4Pack.getChildAt(0);
			BeanResp4RedPack bean = (BeanResp4RedPack) price.getTag();

			PrepareOrderAct.act.redPackMoney = Float.valueOf(bean.getAmount());
            PrepareOrderAct.act.redPackPriceView.setText("- ￥"+decimalFormat.format(PrepareOrderAct.act.redPackMoney));

            PrepareOrderAct.act.redMoneyView.setText(decimalFormat.format(Float.valueOf(bean.getAmount())));
            // Pay amount is the order total minus the packet, e.g. 100 - 15 = 85, shown as
            // "85.00".
            PrepareOrderAct.act.payMoney=PrepareOrderAct.act.totalMoney-PrepareOrderAct.act.redPackMoney;
            PrepareOrderAct.act.payMoneyView.setText(""+decimalFormat.format(PrepareOrderAct.act.payMoney));
            OftenUseVariate.redpkgId=bean.getId();
            finish();
		}

	};

	PullDownView.OnPullDownListener pullDownListener = new PullDownView.OnPullDownListener() {

		@Override
		public void onRefresh() {
			listState = 1;
			// Refresh drops all loaded rows and returns to page 1 before requesting again.
			list4Order.clear();
			adapter4RedPack.notifyDataSetChanged();
			index4Order = 1;
			isLoadedAllData4Order = false;
			loadData4View();
		}

		@Override
		public void onMore() {
			listState = 2;
			if (isLoadedAllData4Order) {
				pullDownView.notifyDidMore();
				U4Android.infoToast(mContext, "暂无更多数据！", 0);
			} else {
				// Derives the next page from rows already held, e.g. 20 rows gives page 20 / 10 +
				// 1 = 3.
				index4Order = list4Order.size() / 10 + 1;
				loadData4View();
			}
		}
	};

	private void loadData4View() {
		String userId = UserInfo.getInstance().getUid();
        String pj=bean.getPjtIds();
        U4Log.e("hl", "pj:"+pj);
        // Sends user id, "1", page number, page size 10, the order total read from
        // PrepareOrderAct.act, and the project ids from bean.
        String[] reqStrs = { userId, "1", "" + index4Order, "10", ""+ PrepareOrderAct.act.totalMoney,pj};
		U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
				R.string.Transaction_GetRedPackages, reqStrs);
	}

	@Override
	protected void responseDataDeal01(String respData) {
		super.responseDataDeal01(respData);

		try {
			U4Log.e("hl", "Transaction_GetRedPackages:" + respData);
			List<BeanResp4RedPack> beanResps = JSON.parseArray(respData,
					BeanResp4RedPack.class);
			// An empty reply shows the no-data view when nothing is loaded yet, and stops paging. It
			// notifies both load and more, so whichever spinner is running is stopped.
			if (beanResps == null || beanResps.size() < 1) {
				noDataNotice(list4Order.size());
				isLoadedAllData4Order = true;
				pullDownView.notifyDidLoad();
				pullDownView.notifyDidMore();
				return;
			} else {
				pullDownView.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
			}

			// A page shorter than 10 rows is taken as the last one, e.g. 7 rows ends paging.
			if (beanResps.size() != 10) {
				isLoadedAllData4Order = true;
			}
			for (BeanResp4RedPack bean : beanResps) {
				list4Order.add(bean);
			}
			adapter4RedPack.notifyDataSetChanged();

			// Stops only the spinner that matches how this request was started.
			switch (listState) {
			case 0:
				pullDownView.notifyDidLoad();
				break;
			case 1:
				pullDownView.notifyDidRefresh();
				break;
			case 2:
				pullDownView.notifyDidMore();
				break;
			}

		} catch (Exception e) {
			// A parse failure only shows an error toast; no spinner is notified here.
			U4Android.infoToast(mContext, mContext.getResources()
					.getString(R.string.HttpResdDataError), 0);
		}
	}

	/**
	 * Shows the list if it already holds rows, otherwise the empty view.
	 */
	private void noDataNotice(int size) {
		if (size > 0) {
			pullDownView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else {
			pullDownView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}

}
