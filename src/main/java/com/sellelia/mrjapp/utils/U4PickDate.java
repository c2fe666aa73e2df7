/*
 * Shows a dialog with a date picker and a 24-hour time picker, seeded from initDateTime. On 设置, it
 * formats the pick with PATTERN into the static dateTime. That field and AppointAct.dateView are
 * shared, so only one pick is held at a time, and AppointAct.dateView must be set before a pick is
 * confirmed.
 */
package com.sellelia.mrjapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.sellelia.mrjapp.act.project.AppointAct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 预约日期时间选择框. The chosen time is kept in dateTime in the pattern AppointAct parses, and
 * shown in the given view and in AppointAct.dateView.
 */
@SuppressLint("SimpleDateFormat")
public class U4PickDate {

	/**
	 * The last confirmed value; null until a pick is confirmed.
	 */
	public static String dateTime;

	private static final String PATTERN = "yyyy年MM月dd日 HH:mm";
	private Activity activity;
	private String initDateTime;

	public U4PickDate(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	@SuppressWarnings("deprecation")
	public void dateTimePicKDialog(final EditText inputDate) {
		Calendar calendar = Calendar.getInstance();
		try {
			// If initDateTime does not match PATTERN, the calendar keeps the current time and the
			// dialog opens on now.
			calendar.setTime(new SimpleDateFormat(PATTERN).parse(initDateTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		final DatePicker datePicker = new DatePicker(activity);
		// Calendar.MONTH is 0-based, which is what DatePicker expects, so no offset is needed.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		final TimePicker timePicker = new TimePicker(activity);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(layout);

		new AlertDialog.Builder(activity).setTitle(initDateTime).setView(scrollView)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar picked = Calendar.getInstance();
						// Seconds and milliseconds stay from the current time, but PATTERN drops
						// them when formatting.
						picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						dateTime = new SimpleDateFormat(PATTERN).format(picked.getTime());
						inputDate.setText(dateTime);
						AppointAct.dateView.setText(dateTime);
					}
				}).setNegativeButton("取消", null).show();
	}
}
