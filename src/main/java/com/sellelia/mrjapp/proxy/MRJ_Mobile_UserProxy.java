/*
 * Wraps the operation set named "MRJ_Mobile_User" in String-in, String-out Java methods, behind a
 * lazily created shared instance returned by getInstance. Each method boxes its arguments with
 * ESBClientTools.boxingParameters into named Parameters entries. It collects them in a list, calls
 * the inherited invoke with an operation name equal to its own method name, and casts the reply to
 * String. GetProvinces sends an empty list. Most other methods send either one "data" entry or a
 * short list of id and paging values. No state is kept between calls apart from the shared
 * instance.
 */
package com.sellelia.mrjapp.proxy;

import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Code outside this class reaches an instance only through getInstance, because both constructors
 * are private.
 */
public class MRJ_Mobile_UserProxy extends ClientProxyBase {

	/**
	 * Stays null until a construction in getInstance succeeds, then holds the shared proxy.
	 */
	private static MRJ_Mobile_UserProxy instance = null;
	
	/**
	 * getInstance always uses this constructor, which passes only the service name.
	 */
	private MRJ_Mobile_UserProxy() throws Exception{
		super("MRJ_Mobile_User");
	}
	
	/**
	 * Adds a caller-chosen Protocol for the base class; nothing in getInstance calls this
	 * constructor.
	 */
	private MRJ_Mobile_UserProxy(Protocol protocol) throws Exception{
		super(protocol,"MRJ_Mobile_User");
	}
	
	public static MRJ_Mobile_UserProxy getInstance(){
		// The check takes no lock: the first successful call creates the proxy, and later calls
		// get the same object.
		if(instance==null){
			try {
				instance = new MRJ_Mobile_UserProxy();
			} catch (Exception e) {
				// The exception is printed and swallowed, so getInstance returns null when
				// construction fails. Because instance stays null, the next call attempts
				// construction again.
				e.printStackTrace();
			}
			
		}
		return instance;
	}
	
	/**
	 *  
	 * phone:手机号
	 * t:token类型
	 */
	public String GetSMSToken(String phone,String t) throws Exception {
		// Two entries in argument order, phone then t; t is boxed as given.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_phone = new Parameters("phone",ESBClientTools.boxingParameters(phone));
		param.add(param_phone);
		Parameters param_t = new Parameters("t",ESBClientTools.boxingParameters(t));
		param.add(param_t);
		String ret = (java.lang.String)super.invoke("GetSMSToken", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * email:邮箱
	 * t:token类型
	 */
	public String GetEmailToken(String email,String t) throws Exception {
		// Same two-entry shape as GetSMSToken, with "email" in place of "phone".
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_email = new Parameters("email",ESBClientTools.boxingParameters(email));
		param.add(param_email);
		Parameters param_t = new Parameters("t",ESBClientTools.boxingParameters(t));
		param.add(param_t);
		String ret = (java.lang.String)super.invoke("GetEmailToken", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 * One entry named "data" carrying the whole argument. RegisterEmail, ModifyUser,
	 * ModifyUserLogo, Login, ModifyPassword, AddReceiveAddress, ModifyReceiveAddress,
	 * DeleteReceiveAddress, Feedback, ModifyAppoint, ConfirmAppoint and ClearValidateCode repeat
	 * this shape under their own operation names.
	 */
	public String Register(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("Register", param, java.lang.String.class);
		return ret;
	}
	
	public String RegisterEmail(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("RegisterEmail", param, java.lang.String.class);
		return ret;
	}
	
	public String ModifyUser(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("ModifyUser", param, java.lang.String.class);
		return ret;
	}
	
	public String ModifyUserLogo(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("ModifyUserLogo", param, java.lang.String.class);
		return ret;
	}
	
	public String Login(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("Login", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户id
	 */
	public String GetUser(String uid) throws Exception {
		// A single "uid" entry; GetReceiveAddress sends the same list under a different operation
		// name.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		String ret = (java.lang.String)super.invoke("GetUser", param, java.lang.String.class);
		return ret;
	}
	
	public String ModifyPassword(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		// The operation name passed to invoke must match the method name exactly. Any exception it
		// throws reaches the caller unchanged.
		String ret = (java.lang.String)super.invoke("ModifyPassword", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户id
	 */
	public String GetReceiveAddress(String uid) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		String ret = (java.lang.String)super.invoke("GetReceiveAddress", param, java.lang.String.class);
		return ret;
	}
	
	public String AddReceiveAddress(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("AddReceiveAddress", param, java.lang.String.class);
		return ret;
	}
	
	public String ModifyReceiveAddress(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("ModifyReceiveAddress", param, java.lang.String.class);
		return ret;
	}
	
	public String DeleteReceiveAddress(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("DeleteReceiveAddress", param, java.lang.String.class);
		return ret;
	}
	
	public String Feedback(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("Feedback", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户id
	 * i:页码
	 * s:每页大小
	 * status:状态
	 */
	public String GetSendedAppoints(String uid,String status,String i,String s) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// The list order here is uid, i, s, status, which differs from the argument order uid,
		// status, i, s. Moving these add calls changes the order of entries that invoke receives.
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		Parameters param_status = new Parameters("status",ESBClientTools.boxingParameters(status));
		param.add(param_status);
		String ret = (java.lang.String)super.invoke("GetSendedAppoints", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户id
	 * i:页码
	 * s:每页大小
	 * status:状态
	 */
	public String GetRecivedAppoints(String uid,String status,String i,String s) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// Unlike GetSendedAppoints, entries follow the argument order: uid, status, i, s.
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_status = new Parameters("status",ESBClientTools.boxingParameters(status));
		param.add(param_status);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		String ret = (java.lang.String)super.invoke("GetRecivedAppoints", param, java.lang.String.class);
		return ret;
	}
	
	public String ModifyAppoint(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("ModifyAppoint", param, java.lang.String.class);
		return ret;
	}
	
	public String ConfirmAppoint(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		String ret = (java.lang.String)super.invoke("ConfirmAppoint", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户id
	 * i:页码
	 * s:每页大小
	 */
	public String GetMyProjects(String uid,String i,String s,String c) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// Four entries, uid, i, s and c, in argument order; c is boxed as given like the others.
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		Parameters param_c = new Parameters("c",ESBClientTools.boxingParameters(c));
		param.add(param_c);
		String ret = (java.lang.String)super.invoke("GetMyProjects", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * uid:用户id
	 * i:页码
	 * s:每页大小
	 */
	public String GetMyOrders(String uid,String i,String s) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// Three entries, uid, i and s, in argument order; values stay strings, so "1" and "20" are
		// sent as given.
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		String ret = (java.lang.String)super.invoke("GetMyOrders", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * id:订单id
	 */
	public String GetMyOrder(String id) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// One entry named "id"; GetCities and GetDistricts also use the key "id", and only the
		// operation name tells them apart.
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
		String ret = (java.lang.String)super.invoke("GetMyOrder", param, java.lang.String.class);
		return ret;
	}
	
	public String GetProvinces() throws Exception {
		// No parameters, so invoke receives an empty list rather than null.
		List<Parameters> param = new ArrayList<Parameters>();
		String ret = (java.lang.String)super.invoke("GetProvinces", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * id:省id
	 */
	public String GetCities(String id) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// The single "id" entry holds whatever the caller passes; no check is made before invoke.
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
		String ret = (java.lang.String)super.invoke("GetCities", param, java.lang.String.class);
		return ret;
	}
	
	/**
	 *  
	 * id:市id
	 */
	public String GetDistricts(String id) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		// Same one-entry "id" list as GetCities; only the operation name differs.
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
		String ret = (java.lang.String)super.invoke("GetDistricts", param, java.lang.String.class);
		return ret;
	}
	
	public String GetProjectBeautySalons(String pid,String aid,String id,String i,String s) throws Exception {
		// Five entries in argument order: pid, aid, id, i, s.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_pid = new Parameters("pid",ESBClientTools.boxingParameters(pid));
		param.add(param_pid);
		Parameters param_aid = new Parameters("aid",ESBClientTools.boxingParameters(aid));
		param.add(param_aid);
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		String ret = (java.lang.String)super.invoke("GetProjectBeautySalons", param, java.lang.String.class);
		return ret;
	}
	
	public String GetMyProject(String uid,String pid) throws Exception {
		// Two entries in argument order, uid then pid.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_pid = new Parameters("pid",ESBClientTools.boxingParameters(pid));
		param.add(param_pid);
		String ret = (java.lang.String)super.invoke("GetMyProject", param, java.lang.String.class);
		return ret;
	}
	
	public String ClearValidateCode(String data) throws Exception {
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
		// The reply is cast to String like every other method here, so a null reply comes back as
		// null.
		String ret = (java.lang.String)super.invoke("ClearValidateCode", param, java.lang.String.class);
		return ret;
	}
	
	
}
