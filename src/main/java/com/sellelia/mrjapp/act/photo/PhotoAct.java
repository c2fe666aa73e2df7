/*
 * Lets the user pick camera photos. On load it lists the .jpg files directly inside DCIM/Camera on
 * external storage into a grid. Each tap toggles that file's path in the static checked list. The
 * top-right 完成 button returns the list as the activity result and closes the screen. The grid
 * adapter and the tap handler share allFilePathList, so a grid position indexes straight into it.
 */
package com.sellelia.mrjapp.act.photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.prilator.android.BaseAct;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.view.adapter.PhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 把图片从相机中导入
 */
public class PhotoAct extends BaseAct4Mrj{
	/**
	 * Static and null until loadViewContent creates it; every load starts a new empty list.
	 */
	public static ArrayList<String> checkedFileList=null;
	
	@BaseAct.InjectView(id=R.id.Photo_gridView)
	GridView gridView=null;
	
	private File[] files=null;
	private List<String> allFilePathList=null;
	private PhotoAdapter allFileAdapter=null;
	AdapterView.OnItemClickListener onItemClick=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			FrameLayout layout=(FrameLayout)view;
			// Expects each grid cell to be a FrameLayout whose second child is the check box.
			CheckBox checkBoxView=(CheckBox)layout.getChildAt(1);

			// 网格位置对应已筛选的图片列表
			String filePath=allFilePathList.get(position);
			// Toggle: a path already picked is removed and unchecked, otherwise it is added and
			// checked, so taps never add duplicates.
			if(checkedFileList.contains(filePath)){
				checkedFileList.remove(filePath);
				checkBoxView.setChecked(false);
			}else{
				checkedFileList.add(filePath);
				checkBoxView.setChecked(true);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=PhotoAct.this;
		loadContent4View(R.layout.act_photo);
	}

	@Override
	public void loadOtherView() {
		super.loadOtherView();
		topRightBtView.removeAllViews();
		View view=LayoutInflater.from(mContext).inflate(R.layout.view_topright_bt, null);
		TextView btView=(TextView)view.findViewById(R.id.View_btView);
		btView.setText("完成");
		btView.setOnClickListener(this);
		topRightBtView.addView(view);
	}
	
	@Override
	public void loadViewContent() {
		super.loadViewContent();
		setTopTitle("全部分类");
		// Both lists must exist before the adapter wraps allFilePathList and before browseImgDeal
		// fills it.
		checkedFileList=new ArrayList<String>();
		allFilePathList=new ArrayList<String>();
		allFileAdapter=new PhotoAdapter(mContext,R.layout.adapter_photo,allFilePathList);
		gridView.setAdapter(allFileAdapter);
		gridView.setOnItemClickListener(onItemClick);
			
		browseImgDeal();
	}

	@Override
	public void setViewListener() {
		super.setViewListener();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.View_btView:
				topRightBtDeal();
				break;
			default:
				break;
		}
	}
	
	/** 顶部-右面按钮事件处理[完成]。*/
	private void topRightBtDeal(){
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		// The caller reads the picks under CHECKED_FILE_LIST; this is an empty list if nothing was
		// tapped.
		bundle.putStringArrayList("CHECKED_FILE_LIST", checkedFileList);
		intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
		finish();
	}
	
	/** 浏览图片处理。*/
	private void browseImgDeal(){
		String dirPath=new StringBuilder()
						.append(Environment.getExternalStorageDirectory().getAbsolutePath())
						.append("/DCIM/Camera/").toString();
		File dir=new File(dirPath);
		// listFiles gives null for a missing or unreadable folder; the empty array leaves the grid
		// empty instead.
		files=dir.listFiles();
		if(files==null){
			files=new File[0];
		}
		for(int i=0;i<files.length;i++){
			String path=files[i].getPath();
			// Only a lowercase .jpg suffix matches: IMG_1.jpg is listed, but IMG_2.JPG and .png
			// files are skipped.
			if(path.endsWith(".jpg")){
				String filePath = files[i].getAbsolutePath();
				if(!allFilePathList.contains(filePath)){
					allFilePathList.add(filePath);
				}
			}
		}
		allFileAdapter.notifyDataSetChanged();
	}
}
