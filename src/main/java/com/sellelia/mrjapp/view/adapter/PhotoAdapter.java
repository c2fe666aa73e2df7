/*
 * Fills a grid of photo thumbnails from a list of file paths, ticking each cell's checkbox when
 * its path is in PhotoAct's shared checked list. Each bind decodes a centre-cropped square bitmap
 * whose edge is a third of the screen width less a margin.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.photo.PhotoAct;

import java.util.List;

@SuppressLint("InflateParams")
public class PhotoAdapter extends ArrayAdapter<String>
{
	private List<String>				mList			= null;
	private LayoutInflater				mInflater		= null;


	public PhotoAdapter(Context context, int resource, List<String> objects)
	{
		// The paths are not passed to the superclass, so getCount below reads mList to report how
		// many cells there are.
		super(context, resource);
		this.mInflater = LayoutInflater.from(context);
		this.mList = objects;
	}


	@Override
	public int getCount()
	{
		return this.mList.size();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			convertView = this.mInflater.inflate(R.layout.adapter_photo, null);
			holder = new ViewHolder();
			holder.imgView = (ImageView) convertView.findViewById(R.id.Adapter_image);
			holder.checkBoxView = (CheckBox) convertView.findViewById(R.id.Adapter_checkBox);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		String photoPath = this.mList.get(position);
		// The box is set both ways because a recycled cell would otherwise keep the checked state
		// of its previous photo.
		if (PhotoAct.checkedFileList.contains(photoPath))
		{
			holder.checkBoxView.setChecked(true);
		} else
		{
			holder.checkBoxView.setChecked(false);
		}

		// Integer division: on a screen 1080 pixels wide, (1080 - 40) / 3 gives 346 pixels per
		// edge.
		int edgeLength = (U4Device.widthPixels - 40) / 3;
		Bitmap bmp = U4Android.centerSquareScaleBitmap(photoPath, edgeLength);
		holder.imgView.setImageBitmap(bmp);

		return convertView;
	}


	public static class ViewHolder
	{
		public ImageView	imgView;
		public CheckBox		checkBoxView;
	}

}
