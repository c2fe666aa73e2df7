/*
 * Date helpers for the current time, pattern formatting, millisecond timestamps and parsing.
 * MinValue is the epoch, so GetTimestamp() yields milliseconds since 1970 as a decimal string.
 */
package com.solrinix.sdk.core.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {

///定义全局日期最小值
	public static Date MinValue = new Date(0l);
	
// <summary>
// 获取当前时间系统日期
// </summary>
// <returns>返回时间</returns>
	public static Date Now(){
		return new Date();
	}
	
	public static String Now(String parttern){
		SimpleDateFormat sdf = new SimpleDateFormat(parttern);
		return sdf.format(Now());
	}
// <summary>
// 获取新的时间戳生成规则
// </summary>
// <param name="value">时间</param>
// <returns>返回当前时戳</returns>
	public static String GetTimestamp(Date value) {
		SimpleDateFormat sdf = new SimpleDateFormat("");
		return sdf.format(value);
	}
	
// <summary>
// 获取新的时间戳生成规则
// </summary>
// <returns>获取计算时戳</returns>
	public static String GetTimestamp() {
		// Subtracting MinValue, which is zero, leaves Now().getTime() unchanged: a clock at 1500
		// ms past the epoch gives "1500".
		return new StringBuilder(String.valueOf(Now().getTime() - MinValue.getTime())).toString();
	}
	
	/**
	 * The caller must pass a non-null Date, which is overwritten in place with the result. The
	 * boolean reports whether the text matched yyyy-MM-dd HH:mm:ss.
	 */
	public static boolean TryParse(String dateString, Date outDate)
	{
		boolean parsed;
		try
		{
			String ds = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(ds);
			Date d = sdf.parse(dateString);
			outDate.setTime(d.getTime());
			parsed = true;
		}
		catch (ParseException e)
		{
			//如果解析失败，默认时间为MinValue
			outDate.setTime(0l);
			parsed = false;
		}
		
		return parsed;
	}
}
