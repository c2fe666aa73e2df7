/*
 * Shows the advisory form's picked photos as square tiles, each with a delete button. getView
 * sizes every tile from the screen width and the number of photos, then loads the photo at that
 * path into it. Tapping a delete button removes its path from the static AdvisoryAct.photoPathList
 * and then calls AdvisoryAct.notifyAdapterDeal. The adapter itself only reads the list passed to
 * its constructor.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.advisory.AdvisoryAct;

import java.util.List;

@SuppressLint("InflateParams")
public class Adapter4AdvisoryPhoto extends ArrayAdapter<String> implements View.OnClickListener
{
	
	/**
	 * Paths of the photos to show; getCount and getView read it directly, so it must not be null.
	 */
	private List<String>		mList		= null;
	private LayoutInflater		mInflater	= null;
	
	public Adapter4AdvisoryPhoto(final Context context, final int viewResId, final List<String> list)
	{
		super(context, viewResId);
		this.mInflater = LayoutInflater.from(context);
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
			convertView = this.mInflater.inflate(R.layout.adapter_advisory_photo, null);
			holder.imgView = (ImageView) convertView.findViewById(R.id.Adapter_image);
			holder.deleteBtView = (ImageView) convertView.findViewById(R.id.Adapter_deleteImgBt);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final String photoPath = this.mList.get(position);
		// The delete button carries its row's path as tag, and onClick reads it back, because one
		// listener, the adapter itself, serves every row.
		holder.deleteBtView.setTag(photoPath);
		holder.deleteBtView.setOnClickListener(this);
		int width = 0;
		int height = 0;
		// Tile side depends on the photo count, with integer division: on a 1080-pixel-wide screen
		// one photo gets 1060, two or four get 525, and three, five or more get 346 (1040 / 3
		// truncated).
		if (this.mList.size() == 1)
		{
			width = U4Device.widthPixels - 20;
			height = U4Device.widthPixels - 20;
		} else if ((this.mList.size() == 2) || (this.mList.size() == 4))
		{
			width = (U4Device.widthPixels - 30) / 2;
			height = (U4Device.widthPixels - 30) / 2;
		} else
		{
			width = (U4Device.widthPixels - 40) / 3;
			height = (U4Device.widthPixels - 40) / 3;
		}
		
		holder.imgView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		
		// The same width is passed as the bitmap size so the image matches the tile size set just
		// above.
		final Bitmap bmp = U4Android.centerSquareScaleBitmap(photoPath, width);
		holder.imgView.setImageBitmap(bmp);
		return convertView;
	}
	
	@Override
	public void onClick(final View v)
	{
		final String photoPath = v.getTag().toString();
		// The contains check guards the removal; if the path is listed twice, only its first
		// occurrence is removed. The activity is notified even when nothing was removed.
		if (AdvisoryAct.photoPathList.contains(photoPath))
		{
			AdvisoryAct.photoPathList.remove(photoPath);
		}
		AdvisoryAct.notifyAdapterDeal();
	}
	
	public static class ViewHolder
	{
		public ImageView	imgView;
		public ImageView	deleteBtView;
	}
	
}
