/*
 * Runs the app's remote calls off the main thread and hands each result to a Handler. reqHttpData
 * first checks connectivity with isNet. When offline, it only shows the settings prompt from
 * noticeNetWork. Otherwise it starts a thread in which gainHttpDataByProxy maps a string-resource
 * id to one proxy method and filterErrorMsg classifies the raw body; the error flag, error text
 * and body are then posted in a Bundle. Failed or unknown calls come back as an empty string,
 * which filterErrorMsg turns into an error. The static ctx4NoticeNet is the only shared state, and
 * it stops the offline prompt from repeating for the same Context until a different Context has
 * been prompted.
 */
package com.sellelia.mrjapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Java;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.dialog.WaitDialog;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.BeanResp4Error;
import com.sellelia.mrjapp.bean.respond.BeanResp4Root;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_BeautySalonProxy;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_HomeProxy;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_ProductProxy;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_TransactionProxy;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_UserProxy;

public class U4HttpData {

	/**
	 * Holds the last Context that was shown the offline dialog, kept statically so that repeated
	 * offline requests from one Context do not stack dialogs. It is replaced only when a different
	 * Context triggers the prompt, and it keeps a reference to that Context until then.
	 */
	public static Context ctx4NoticeNet = null;

	/**
	 * 请求网络数据
	 * 
	 * @param mContext
	 * @param waitDialog
	 *            如果有，则显示请求数据等待框
	 * @param httpRequestCode
	 */
	public static void reqHttpData(final Context mContext, final WaitDialog waitDialog,
			final Handler handler, final int msg4what, final int httpRequestCode, final String... reqStrs) {
		// mContext must be non-null here, because isNet calls getSystemService on it without any
		// null check.
		boolean isconn = isNet(mContext);
		if (!isconn) {
			// When offline, no thread starts and no message reaches the handler, so whatever waits
			// on msg4what receives nothing for this request.
			noticeNetWork(mContext);
		} else {
			// The dialog is shown on the calling thread, and nothing in this method dismisses it,
			// on success or on failure.
			if (mContext != null && waitDialog != null) {
				waitDialog.show();
			}

			// Each request gets its own new Thread. The result leaves the thread only through
			// handler, so any UI work happens on the handler's thread.
			new Thread() {
				@Override
				public void run() {
					try {
						U4Log.e("httpRequestCode", httpRequestCode);
						// A failed proxy call, too few reqStrs for the chosen case, or an unknown
						// code all arrive here as an empty string rather than as an exception.
						String respStr = gainHttpDataByProxy(httpRequestCode, reqStrs);
						U4Log.e("respStr", respStr);

						// filterErrorMsg alone decides the error flag and message that are posted
						// below.
						BeanResp4Root beanResp4Root = filterErrorMsg(respStr);

						// -----
						// 发送到 handle
						Message message = handler.obtainMessage();
						// The three Bundle keys are the whole reply. HTTP_ERROR_MSG is empty
						// unless HTTP_IS_ERROR is true, and HTTP_RESP_DATA is the body as
						// received.
						message.what = msg4what;
						Bundle bundle = new Bundle();
						bundle.putBoolean("HTTP_IS_ERROR", beanResp4Root.isError());
						bundle.putString("HTTP_ERROR_MSG", beanResp4Root.getErrorMsg());
						bundle.putString("HTTP_RESP_DATA", beanResp4Root.getRespData());
						message.setData(bundle);
						handler.sendMessage(message);

					} catch (Exception e) {
						// Any exception in the thread, including one raised by handler or by the
						// logging calls, is only logged. No message is sent, so the receiver gets
						// no reply for this request.
						U4Log.e("hl", "Http-Exception:" + e.getMessage());
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	/**
	 * 网络代理
	 * 
	 * @param httpRequestCode
	 *            请求对应的字符串资源 id
	 * @param reqStrs
	 *            请求参数
	 * @return 响应数据，失败时为空串
	 */
	public static String gainHttpDataByProxy(int httpRequestCode, String[] reqStrs) {
		// Starts empty so that every failure path and the default branch return an empty string
		// instead of throwing.
		String respData = "";
		// httpRequestCode is an R.string resource id used purely as a request key. Each case calls
		// one proxy singleton method and passes reqStrs by position, so the caller must supply at
		// least as many strings as that case reads, in that order. Missing entries throw
		// ArrayIndexOutOfBoundsException, which the case's own catch swallows.
		switch (httpRequestCode) {
		
		//MRJ_Mobile_HomeProxy 首页的模块
		case R.string.Home_GetSpecialities:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetSpecialities();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetSpecialityProjects:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetSpecialityProjects(reqStrs[0], reqStrs[1],
						reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetAdvertisements:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetAdvertisements();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetLimitBuys:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetLimitBuys(reqStrs[0], reqStrs[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetThemes:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetThemes(reqStrs[0], reqStrs[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetThemeDetail:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetThemeDetail(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetThemeReplies:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetThemeReplies(reqStrs[0], reqStrs[1], reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetRecommends:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetRecommends(reqStrs[0], reqStrs[1], reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_CreateAppoint:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().CreateAppoint(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetBeautyNewsCategories:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetBeautyNewsCategories();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetBeautyNewses:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetBeautyNewses(reqStrs[0], reqStrs[1],
						reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetBeautyNews:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetBeautyNews(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_CreateSkinTest:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().CreateSkinTest(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Home_GetSkinTests:
			try {
				respData = MRJ_Mobile_HomeProxy.getInstance().GetSkinTests(reqStrs[0], reqStrs[1], reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		//美容店
		case R.string.BeautySalon_GetShops:
			try {
				respData = MRJ_Mobile_BeautySalonProxy.getInstance().GetShops(reqStrs[0], reqStrs[1],reqStrs[2],
						reqStrs[3], reqStrs[4], reqStrs[5],reqStrs[6],	reqStrs[7]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.BeautySalon_GetShop:
			try {
				respData = MRJ_Mobile_BeautySalonProxy.getInstance().GetShop(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.BeautySalon_GetShopComments:
			try {
				respData = MRJ_Mobile_BeautySalonProxy.getInstance().GetShopComments(reqStrs[0], reqStrs[1],
						reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.BeautySalon_GetHotCity:
			try {
				respData = MRJ_Mobile_BeautySalonProxy.getInstance().GetHotCity();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.BeautySalon_GetCities:
			try {
				respData = MRJ_Mobile_BeautySalonProxy.getInstance().GetCities(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.BeautySalon_GetBusinessAreas:
			try {
				respData = MRJ_Mobile_BeautySalonProxy.getInstance().GetBusinessAreas(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.BeautySalon_GetShopsByUser:
			try {
				respData = MRJ_Mobile_BeautySalonProxy.getInstance().GetShopsByUser(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		//美容项目相关
		case R.string.Product_GetKProducts:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetKProducts(reqStrs[0], reqStrs[1], reqStrs[2],reqStrs[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Product_GetKProduct:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetKProduct(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Product_GetYProducts:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetYProducts(reqStrs[0], reqStrs[1], reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Product_GetYProduct:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetYProduct(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Product_GetCardProjects:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetCardProjects(reqStrs[0], reqStrs[1], reqStrs[2],reqStrs[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Product_GetProjects:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetProjects(reqStrs[0], reqStrs[1], reqStrs[2],reqStrs[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Product_GetProject:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetProject(reqStrs[0], reqStrs[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Product_GetProjectList:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetProjectList(reqStrs[0], reqStrs[1], reqStrs[2],
						reqStrs[3], reqStrs[4]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Product_GetProjectList3:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetProjectList3(reqStrs[0], reqStrs[1], reqStrs[2],
						reqStrs[3], reqStrs[4], reqStrs[5]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Product_GetProjectsByBS:
			try {
				respData = MRJ_Mobile_ProductProxy.getInstance().GetProjectsByBS(reqStrs[0], reqStrs[1], reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// 交易
		case R.string.Transaction_CreateOrder:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().CreateOrder(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_GetOrderStatus:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().GetOrderStatus(reqStrs[0], reqStrs[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_CancelOrder:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().CancelOrder(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_GetPayCode:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().GetPayCode(reqStrs[0], reqStrs[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_ApplyRefund:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().ApplyRefund(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_CreateRedPackageShare:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().CreateRedPackageShare(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_RemoveRedPackageShare:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().RemoveRedPackageShare(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_ShareRedPackageBySMS:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().ShareRedPackageBySMS(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_GetRedPackages:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().GetRedPackages(reqStrs[0], reqStrs[1], reqStrs[2],
						reqStrs[3], reqStrs[4], reqStrs[5]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_GetExchangeTickets:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().GetExchangeTickets(reqStrs[0], reqStrs[1], reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction__ExchangeRedPkg:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().ExchangeRedPkg(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_GetTicketCount:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().GetTicketCount(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.Transaction_SubmitAnswers:
			try {
				respData = MRJ_Mobile_TransactionProxy.getInstance().SubmitAnswers(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// 用户
		case R.string.User_GetSMSToken:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetSMSToken(reqStrs[0], reqStrs[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetEmailToken:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetEmailToken(reqStrs[0], reqStrs[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_Register:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().Register(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_RegisterEmail:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().RegisterEmail(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_ModifyUser:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().ModifyUser(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_ModifyUserLogo:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().ModifyUserLogo(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_Login:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().Login(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetUser:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetUser(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_ModifyPassword:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().ModifyPassword(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetReceiveAddress:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetReceiveAddress(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_AddReceiveAddress:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().AddReceiveAddress(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_ModifyReceiveAddress:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().ModifyReceiveAddress(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_DeleteReceiveAddress:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().DeleteReceiveAddress(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_Feedback:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().Feedback(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetSendedAppoints:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetSendedAppoints(reqStrs[0],reqStrs[1],reqStrs[2],
						reqStrs[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetRecivedAppoints:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetRecivedAppoints(reqStrs[0], 
						reqStrs[1],reqStrs[2], reqStrs[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_ModifyAppoint:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().ModifyAppoint(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_ConfirmAppoint:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().ConfirmAppoint(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetMyProjects:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetMyProjects(reqStrs[0], reqStrs[1], reqStrs[2],
						reqStrs[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetMyProject:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetMyProject(reqStrs[0], reqStrs[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetMyOrders:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetMyOrders(reqStrs[0], reqStrs[1], reqStrs[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetMyOrder:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetMyOrder(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetProvinces:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetProvinces();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// User_GetCities is a different resource id from BeautySalon_GetCities, so the two ids
		// reach different proxies even though both call a method named GetCities.
		case R.string.User_GetCities:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetCities(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetDistricts:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetDistricts(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_GetProjectBeautySalons:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().GetProjectBeautySalons(reqStrs[0], reqStrs[1], reqStrs[2],
						reqStrs[3], reqStrs[4]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.string.User_ClearValidateCode:
			try {
				respData = MRJ_Mobile_UserProxy.getInstance().ClearValidateCode(reqStrs[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// Any id without a case, including unrelated string resources, falls through with respData
		// still empty.
		default:
			break;
		}
		// A caller cannot tell a failed proxy call from an unknown code, since both return the
		// same empty string.
		return respData;
	}

	/**
	 * 判断网络是否联通
	 * 
	 * @return
	 */
	public static boolean isNet(Context mContext) {
		// Online means CONNECTED or CONNECTING on either the mobile or the Wi-Fi network. Other
		// network types are not checked.
		boolean isconn = false;
		ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State mobile = null;
		// getNetworkInfo(0) and getNetworkInfo(1) ask for ConnectivityManager.TYPE_MOBILE and
		// TYPE_WIFI. Either may return null when that type is not supported, which leaves its
		// state null so it counts as not connected.
		if (conMan.getNetworkInfo(0) != null) {
			mobile = conMan.getNetworkInfo(0).getState();
		}
		NetworkInfo.State wifi = null;
		if (conMan.getNetworkInfo(1) != null) {
			wifi = conMan.getNetworkInfo(1).getState();
		}

		// CONNECTING is accepted as online too, so a request may start before the link is usable.
		if (mobile != null && (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING))
			isconn = true;
		if (wifi != null && (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING))
			isconn = true;

		return isconn;
	}

	/**
	 * 提示网络不可用
	 */
	public static void noticeNetWork(final Context mContext) {
		// The dialog appears only when mContext differs from the last prompted Context. Two
		// offline requests from Context A give one dialog; a request from B then gives a new one,
		// and after that A is prompted again because the stored Context is now B.
		if ((ctx4NoticeNet == null) || (ctx4NoticeNet != mContext)) {
			ctx4NoticeNet = mContext;
			// The dialog is built on mContext and shown on the caller's thread. reqHttpData calls
			// this before any worker thread starts.
			new AlertDialog.Builder(mContext).setTitle("提示").setMessage("网络不可用，是否设置联网？")
					.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Opens the system wireless settings screen through mContext. The
							// button click itself dismisses the dialog, as usual for AlertDialog
							// buttons.
							mContext.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						// Cancel only closes the dialog. ctx4NoticeNet is not reset, so the same
						// Context is not prompted again until another Context has been.
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).show();
		}
	}

	/**
	 * Classifies a raw response body. An empty body, a body not starting with { or [, or a body
	 * over 20 characters that starts like an error object all set the error flag; anything else
	 * passes as data.
	 */
	public static BeanResp4Root filterErrorMsg(String respStr) {
		BeanResp4Root beanResp4Root = new BeanResp4Root();
		boolean isError = false;
		String errorMsg = "";

		// Catches the empty string that gainHttpDataByProxy returns for every failed or unknown
		// call, so those cases surface as the no-response message.
		if(U4Java.isEmpty(respStr)){
			isError = true;
			errorMsg = "服务器无响应";
		}else{
			// Only the first character is tested, so a body with leading whitespace, such as "
			// {...}", is reported as a format error.
			String tempStr = respStr.substring(0,1);
			if(!tempStr.equals("{")&&!tempStr.equals("[")){
				//异常
				U4Log.e("hl","数据格式:"+respStr);
				isError = true;
				errorMsg = "服务器响应数据格式错误！";
			}else if(respStr.length()>0&&respStr.length()<=20){
				//长度合适，正常
				isError = false;
			}else if(respStr.length()>20){
				//判断错误数据
				String errorMsg1 = respStr.substring(0,9);
				// The prefixes are taken only from bodies longer than 20 characters, so
				// substring(0,9) stays in range. A body of 20 characters or fewer skips this
				// check: for example {"errmsg":"x"} has 14 characters and is accepted as normal
				// data.
				String errorMsg2 = respStr.substring(0,8);
				// The match is on the exact leading text, 9 characters for {"errcode and 8 for
				// {"errmsg. An error object whose first key is something else, or that has a space
				// after the brace, is passed on as data.
				if(errorMsg1.equals("{\"errcode")||errorMsg2.equals("{\"errmsg")){
					// If the body starts like an error object but is not valid JSON, it is
					// reported as a format error.
					try {
						// fastjson maps the body onto BeanResp4Error, and only its errmsg value
						// becomes the error message.
						BeanResp4Error beanResp4Error = JSON.parseObject(respStr, BeanResp4Error.class);
						errorMsg = beanResp4Error.getErrmsg();
					} catch (Exception e) {
						U4Log.e("hl","数据格式:"+respStr);
						errorMsg = "服务器响应数据格式错误！";
					}
					// Set after the try, so the body counts as an error whether or not it parsed.
					isError = true;
				}else{
					//正常
					isError = false;
				}
			}

		}

		// respData keeps the raw body in every branch, so receivers get the body even when isError
		// is true.
		beanResp4Root.setError(isError);
		beanResp4Root.setErrorMsg(errorMsg);
		beanResp4Root.setRespData(respStr);
		return beanResp4Root;
	}


}
