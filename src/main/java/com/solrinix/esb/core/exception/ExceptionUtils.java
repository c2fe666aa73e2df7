/*
 * Renders an exception as its toString line followed by tab-indented "at" frame lines, joined by
 * CRLF with no trailing break.
 */
package com.solrinix.esb.core.exception;

public class ExceptionUtils {

	public static String getStackTrace(Exception e) {
		StringBuffer sb = new StringBuffer();
		sb.append(e.toString() + "\r\n");
		StackTraceElement[] stacks = e.getStackTrace();
		for (int i = 0; stacks != null && i < stacks.length; i++) {
			if (i > 0) {
				sb.append("\r\n");
			}
			sb.append("	" + "at " + e.getStackTrace()[i]);
		}
		return sb.toString();
	}
	
	public static void main(String[] args)
	{
		Object  value = new String("asdasd");
		String result = test(value,String.class);
		
		System.out.println(result);
	}
	
	/**
	 * Unchecked cast; c is never consulted, so a mismatch only shows up where the result is used.
	 */
	public static  <T> T test(Object s, Class<T> c )
	{
		 
		return (T)s;
	}
}
