/*
 * Binds theme reply beans to list rows that show the replier's avatar, name, sex, content, and
 * praise and reply counts. Rows are recycled through a ViewHolder stored in the row tag. Each bind
 * overwrites the text fields from the bean at that position and starts an asynchronous task that
 * puts a round avatar into the row's image view.
 */
package com.sellelia.mrjapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeThemeReply;
import com.sellelia.mrjapp.view.image.AsyncTask4RoundImage;

import java.util.List;

@SuppressWarnings("rawtypes")
public class Adapter4ThemeReply extends ArrayAdapter
{
	/**
	 * This is the same list reference given to ArrayAdapter; getCount and getView read it
	 * directly.
	 */
	private List							mList			= null;
	private LayoutInflater					mInflater		= null;


	@SuppressWarnings("unchecked")
	public Adapter4ThemeReply(Context context, int resource, List objects)
	{
		super(context, resource, objects);
		this.mInflater = LayoutInflater.from(context);
		this.mList = objects;
	}


	@Override
	public int getCount()
	{
		return this.mList.size();
	}


	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		// On first use of a row, it is inflated without a parent and every child is looked up
		// once; recycled rows take the holder back from their tag.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = this.mInflater.inflate(R.layout.adapter_theme_reply, null);
			holder.userImageView = (ImageView) convertView.findViewById(R.id.Adapter_userImageView);
			holder.nameView = (TextView) convertView.findViewById(R.id.Adapter_nameView);
			holder.fromView = (TextView) convertView.findViewById(R.id.Adapter_fromView);
			holder.sexView = (TextView) convertView.findViewById(R.id.Adapter_sexView);
			holder.infoView = (TextView) convertView.findViewById(R.id.Adapter_infoView);
			holder.picsLayout = (LinearLayout) convertView.findViewById(R.id.Adapter_picsLayout);
			holder.timeView = (TextView) convertView.findViewById(R.id.Adapter_timeView);
			holder.praiseNumView = (TextView) convertView.findViewById(R.id.Adapter_praiseNumView);
			holder.discussNumView = (TextView) convertView.findViewById(R.id.Adapter_discussNumView);

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		BeanResp4HomeThemeReply beanResp = (BeanResp4HomeThemeReply) mList.get(position);

		// Cleared on every bind because a recycled row would otherwise keep text from an earlier
		// item.
		holder.fromView.setText("");
		// "男" means male and "女" female; only the exact lowercase value "f" shows female, and any
		// other value falls back to male.
		String sex = "男";
		if (beanResp.getUsex().equals("f"))
		{
			sex = "女";
		}
		holder.sexView.setText(sex);

		U4Android.loadText2View(holder.nameView, beanResp.getUname());
		U4Android.loadText2View(holder.infoView, beanResp.getContent());
		// Counts are concatenated with an empty string to become text, so 12 becomes "12".
		U4Android.loadText2View(holder.praiseNumView, beanResp.getScount() + "");
		U4Android.loadText2View(holder.discussNumView, beanResp.getRcount() + "");

		// A fresh task runs on every bind, with the image view and the logo value as its
		// arguments.
		AsyncTask4RoundImage task = new AsyncTask4RoundImage();
		task.execute(holder.userImageView, beanResp.getUlogo());

		return convertView;
	}


	public static class ViewHolder
	{
		public ImageView			userImageView;
		public TextView				nameView;
		public TextView				fromView;
		public TextView				sexView;

		public TextView				infoView;
		public LinearLayout			picsLayout;

		public TextView				timeView;

		public TextView				praiseNumView;

		public TextView				discussNumView;

	}

}
