/*
 * Wraps the operation set named "MRJ_Mobile_Transaction" in ordinary Java methods that all take
 * and return String. getInstance lazily creates one shared proxy. Every public method follows the
 * same path: it puts each argument through ESBClientTools.boxingParameters, pairs it with a fixed
 * name in a Parameters entry, and adds the entries to a list in a fixed order. It then passes the
 * list and an operation name, spelled like the method itself, to the inherited invoke, and casts
 * the reply to String. No method keeps its own state between calls.
 */
package com.sellelia.mrjapp.proxy;

import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Both constructors are private, so code outside this class can only get an instance through
 * getInstance.
 */
public class MRJ_Mobile_TransactionProxy extends ClientProxyBase {

	/**
	 * Holds the shared proxy; it stays null until a construction inside getInstance succeeds.
	 */
	private static MRJ_Mobile_TransactionProxy instance = null;
	
	/**
	 * getInstance uses this constructor; it gives the base class the service name alone, with no
	 * Protocol.
	 */
	private MRJ_Mobile_TransactionProxy() throws Exception{
		super("MRJ_Mobile_Transaction");
	}
	
	/**
	 * Also passes a caller-chosen Protocol to the base class; getInstance never calls this, so the
	 * shared instance is always built without one.
	 */
	private MRJ_Mobile_TransactionProxy(Protocol protocol) throws Exception{
		super(protocol,"MRJ_Mobile_Transaction");
	}
	
	public static MRJ_Mobile_TransactionProxy getInstance(){
		// The check takes no lock: the first successful call creates the proxy, and later calls
		// return that same object.
		if(instance==null){
			try {
				instance = new MRJ_Mobile_TransactionProxy();
			} catch (Exception e) {
				// A constructor failure is only printed, so this call returns null, and a caller
				// that uses the result directly gets a NullPointerException; the next call tries
				// again because instance is still null.
				e.printStackTrace();
			}
			
		}
		return instance;
	}
	
	/**
	 * One entry named "data" holding the whole argument. CancelOrder, ApplyRefund,
	 * CreateRedPackageShare, RemoveRedPackageShare, ShareRedPackageBySMS, ExchangeRedPkg and
	 * SubmitAnswers use the same one-entry shape under their own operation names.
	 */
	public String CreateOrder(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		// The first argument must match the operation name exactly. Exceptions from invoke pass
		// straight to the caller. The cast throws ClassCastException if invoke returns anything
		// other than a String or null.
		String ret = (java.lang.String)super.invoke("CreateOrder", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * id:订单号
	 * uid:用户id
	 */
	public String GetOrderStatus(String id,String uid) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// Entries follow the argument order, id then uid; each entry pairs its name with the boxed
		// value.
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		String ret = (java.lang.String)super.invoke("GetOrderStatus", param, java.lang.String.class);
		return ret;
	}
	
	public String CancelOrder(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("CancelOrder", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户id
	 * oid:订单id
	 */
	public String GetPayCode(String uid,String oid) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// Built in argument order: uid first, then oid.
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_oid = new Parameters("oid",ESBClientTools.boxingParameters(oid));
		param.add(param_oid);
		String ret = (java.lang.String)super.invoke("GetPayCode", param, java.lang.String.class);
		return ret;
	}
	
	public String ApplyRefund(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("ApplyRefund", param, java.lang.String.class);
		return ret;
	}
	
	public String CreateRedPackageShare(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("CreateRedPackageShare", param, java.lang.String.class);
		return ret;
	}
	
	public String RemoveRedPackageShare(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("RemoveRedPackageShare", param, java.lang.String.class);
		return ret;
	}
	
	public String ShareRedPackageBySMS(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("ShareRedPackageBySMS", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户ID
	 * status:代金券状态
	 * i:当前页码
	 * s:每页大小
	 * amount:金额
	 * pjtIds:项目ID
	 */
	public String GetRedPackages(String uid,String status,String i,String s,String amount,String pjtIds) throws Exception {
		// Six entries in argument order: uid, status, i, s, amount, pjtIds. All of them, including
		// i, s and amount, go through unchanged as strings, so this proxy does no number parsing
		// or range check; for example, i = "2" and s = "10" are boxed exactly as given.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_status = new Parameters("status",ESBClientTools.boxingParameters(status));
		param.add(param_status);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		Parameters param_amount = new Parameters("amount",ESBClientTools.boxingParameters(amount));
		param.add(param_amount);
		Parameters param_pjtIds = new Parameters("pjtIds",ESBClientTools.boxingParameters(pjtIds));
		param.add(param_pjtIds);
		String ret = (java.lang.String)super.invoke("GetRedPackages", param, java.lang.String.class);
		return ret;
	}
	
	public String ExchangeRedPkg(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("ExchangeRedPkg", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户ID
	 * i:当前页码
	 * s:每页大小
	 */
	public String GetExchangeTickets(String uid,String i,String s) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// Three entries, uid, i and s in that order; GetMyRedPkgList builds the same list for a
		// different operation.
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		String ret = (java.lang.String)super.invoke("GetExchangeTickets", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户id
	 */
	public String GetTicketCount(String uid) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// A single entry keyed "uid", the same shape GetMyAwardAcct sends.
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		String ret = (java.lang.String)super.invoke("GetTicketCount", param, java.lang.String.class);
		return ret;
	}
	
	public String SubmitAnswers(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("SubmitAnswers", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户id
	 */
	public String GetMyAwardAcct(String uid) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		String ret = (java.lang.String)super.invoke("GetMyAwardAcct", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户ID
	 * i:当前页码
	 * s:每页大小
	 */
	public String GetMyRedPkgList(String uid,String i,String s) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// Same uid, i, s list as GetExchangeTickets; only the operation name passed to invoke
		// differs.
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		String ret = (java.lang.String)super.invoke("GetMyRedPkgList", param, java.lang.String.class);
		return ret;
	}
	
	
}
