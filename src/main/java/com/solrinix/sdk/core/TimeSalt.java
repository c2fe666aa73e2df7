/*
 * Splits each day into 59-second slots and maps a time to a numbered slot and back. Create hands
 * out one shared instance, whose constructor builds the slot end offsets once. GetCurrentTimeSalt
 * returns a time's slot number plus initSequence, together with the slot's end time.
 * GetTimeSaltBySequence turns such a number back into that end time.
 */
package com.solrinix.sdk.core;

import com.solrinix.sdk.core.tools.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TimeSalt {
	private TimeSalt() {
		CountTimeSaltList();
	}

	private static TimeSalt timeSalt = null;

	/**
	 * The outer null check skips the lock once the instance exists. The inner one keeps two
	 * threads that both saw null from each building an instance.
	 */
	public static TimeSalt Create() {
		if (timeSalt == null) {
			synchronized (thisLock) {
				if (timeSalt == null) {
					timeSalt = new TimeSalt();
				}
			}
		}
		return timeSalt;
	}

	private static final Object thisLock = new Object();

	/**
	 * Ascending end offsets in seconds from midnight, (i+1)*59 for index i.
	 */
	private List<Double> secondList = null;

	// 间隔时间 秒
	private double interval = 59;

	// 顺序起始数字
	private int initSequence = 709;

	private void CountTimeSaltList() {
		// 每天0时 增加
		secondList = new ArrayList<Double>();
		Date startTime = new Date(DateTime.MinValue.getYear(),
				DateTime.MinValue.getMonth(), DateTime.MinValue.getDate(), 0, 0, 0);
		Date endTime = new Date(DateTime.MinValue.getYear(),
				DateTime.MinValue.getMonth(), DateTime.MinValue.getDate(), 23, 59, 59);

		double temp = 0;
		int endSecondsOfDay = ((endTime.getHours() * 60) * 60) + (endTime.getMinutes() * 60) + endTime.getSeconds();
		int startSecondsOfDay = ((startTime.getHours() * 60) * 60) + (startTime.getMinutes() * 60) + startTime.getSeconds();

		// The day spans 86399 seconds, so the loop stops after adding 1465*59 = 86435, which
		// leaves 1465 entries.
		while (temp <= endSecondsOfDay - startSecondsOfDay) {
			temp = temp + interval;
			secondList.add(temp);
		}
	}

	public TimeSaltPair GetCurrentTimeSalt(Date curTime) {
		Date startTime = new Date(curTime.getYear(), curTime.getMonth(),
				curTime.getDate(), 0, 0, 0);

		int sequence = GetSequence(curTime);
		Date timeSalt = new Date(startTime.getYear(), startTime.getMonth(),
				startTime.getDate(), startTime.getHours(),
				startTime.getMinutes(), startTime.getSeconds());
		int seconds = timeSalt.getSeconds();
		// Seconds past 59 roll into minutes. At 10:00:00 the slot is 610, giving 36049 s =
		// 10:00:49 and number 1319.
		timeSalt.setSeconds(secondList.get(sequence).intValue() + seconds);
		return new TimeSaltPair(initSequence + sequence, timeSalt);
	}

	// 根据当前时间获取 顺序值
	private int GetSequence(Date curTime) {
		int result = -1;
		Date startTime = new Date(curTime.getYear(), curTime.getMonth(),
				curTime.getDate(), 0, 0, 0);
		int endSecondsOfDay = ((curTime.getHours() * 60) * 60)
				+ (curTime.getMinutes() * 60) + curTime.getSeconds();
		int startSecondsOfDay = ((startTime.getHours() * 60) * 60)
				+ (startTime.getMinutes() * 60) + startTime.getSeconds();
		double temp = 0;

		temp = endSecondsOfDay - startSecondsOfDay;

		// Picks the first offset above the elapsed seconds: 36000 elapsed gives index 610 (36049).
		for (int i = 0; i < secondList.size(); i++) {
			if (secondList.get(i) > temp) {
				result = i;
				break;
			}
		}
		return result;
	}

	public Date GetTimeSaltBySequence(int sequence, Date curTime) {
		Date timeSalt = null;
		Date startTime = new Date(curTime.getYear(), curTime.getMonth(),
				curTime.getDate(), 0, 0, 0);
		// If sequence is at least 1463 (size minus 2) and fewer than four whole minutes have
		// passed since midnight, the previous day is used as the base.
		if ((sequence >= (secondList.size() - 2))
				&& ((((curTime.getTime() - startTime.getTime()) / 1000) / 60) <= 3)) {
			startTime.setDate(startTime.getDate() - 1);
		}
		int key = sequence - initSequence;
		// A key above 1464 returns null, while a sequence below 709 gives a negative key that
		// List.get rejects.
		if (key < secondList.size()) {
			timeSalt = new Date(startTime.getYear(), startTime.getMonth(),
					startTime.getDate(), startTime.getHours(),
					startTime.getMinutes(), startTime.getSeconds());
			int seconds = timeSalt.getSeconds();
			timeSalt.setSeconds(secondList.get(key).intValue() + seconds);
		}

		return timeSalt;
	}

}
