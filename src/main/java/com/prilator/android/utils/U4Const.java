/*
 * Holds the bundle keys and message codes shared between whoever posts HTTP results and
 * BaseAct.handler4Http, which reads these three keys from each message's data.
 */
package com.prilator.android.utils;

public class U4Const {
	public static final String HTTP_IS_ERROR = "HTTP_IS_ERROR";
	public static final String HTTP_ERROR_MSG = "HTTP_ERROR_MSG";
	public static final String HTTP_RESP_DATA = "HTTP_RESP_DATA";

	public static final int WHAT_DID_LOAD_DATA = 0; // 数据加载中
	public static final int WHAT_DID_REFRESH = 1; // 数据刷新中
	public static final int WHAT_DID_MORE = 2; // 加载更多

	/**
	 * Codes 101 to 112 map one to one onto responseDataDeal01 to responseDataDeal12; any other
	 * code goes to responseDataDeal.
	 */
	public static final int WHAT4MSG01 = 101; // 用于http请求的数据返回处理
	public static final int WHAT4MSG02 = 102; // 用于http请求的数据返回处理
	public static final int WHAT4MSG03 = 103; // 用于http请求的数据返回处理
	public static final int WHAT4MSG04 = 104; // 用于http请求的数据返回处理
	public static final int WHAT4MSG05 = 105; // 用于http请求的数据返回处理
	public static final int WHAT4MSG06 = 106; // 用于http请求的数据返回处理
	public static final int WHAT4MSG07 = 107; // 用于http请求的数据返回处理
	public static final int WHAT4MSG08 = 108; // 用于http请求的数据返回处理
	public static final int WHAT4MSG09 = 109; // 用于http请求的数据返回处理
	public static final int WHAT4MSG10 = 110; // 用于http请求的数据返回处理
	public static final int WHAT4MSG11 = 111; // 用于http请求的数据返回处理
	public static final int WHAT4MSG12 = 112; // 用于http请求的数据返回处理
}
