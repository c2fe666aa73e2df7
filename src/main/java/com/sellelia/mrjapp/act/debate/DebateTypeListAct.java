/*
 * Shows the all-categories screen as a grid filled by Adapter4DebateType from a fixed list of
 * twenty strings, with no click handling beyond the base class.
 */
package com.sellelia.mrjapp.act.debate;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.prilator.android.BaseAct;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.view.adapter.Adapter4DebateType;

import java.util.ArrayList;
import java.util.List;

public class DebateTypeListAct extends BaseAct4Mrj {
	@BaseAct.InjectView(id = R.id.DebateTypeList_gridView)
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		loadContent4View(R.layout.act_debate_type_list);
	}

	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("全部分类");
		// The items are only the numbers "0" to "19" as text; no data is requested for this
		// screen.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < 20; i++){
			list.add("" + i);
		}
		Adapter4DebateType adapter4DebateType = new Adapter4DebateType(mContext, R.layout.adapter_debate_type, list);
		gridView.setAdapter(adapter4DebateType);
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

}
