/*
 * Client-side proxy that turns each Java call into a remote invocation through ClientProxyBase,
 * with one shared instance handed out by getInstance. Every public method collects its String
 * arguments into an ordered list of named Parameters, wrapping each one with
 * ESBClientTools.boxingParameters. It then calls invoke with an operation name spelled the same as
 * the method, asks for String.class, and returns the result cast to String. The only state kept
 * between calls is the cached instance, and any exception from invoke reaches the caller
 * unchanged.
 */
package com.sellelia.mrjapp.proxy;

import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容院代理
 *
 */
public   class MRJ_Mobile_BeautySalonProxy extends ClientProxyBase { 
	/**
	 * Lazily filled by getInstance and reused by every later call. It stays null for as long as
	 * construction keeps failing.
	 */
	private static MRJ_Mobile_BeautySalonProxy  instance = null;

	/**
	 * 构造函数
	 * 
	 */
	private MRJ_Mobile_BeautySalonProxy() throws Exception {
		// getInstance calls only this constructor, so the shared instance is always built with
		// this fixed name and never with a Protocol.
		super("MRJ_Mobile_BeautySalon");
	}
	
	/**
	 * 构造函数
	 * 
	 */
	private MRJ_Mobile_BeautySalonProxy(Protocol protocol) throws Exception {
		super(protocol, "MRJ_Mobile_BeautySalon");
	}

	/**
	 * 获取实例
	 * */
	public static MRJ_Mobile_BeautySalonProxy getInstance() {
	    // If the constructor throws, the trace is printed, instance stays null and this call
	    // returns null. The next call tries construction again, so callers have to handle a null
	    // result.
	    if (instance == null) {
	    	try {
	    		instance = new  MRJ_Mobile_BeautySalonProxy();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    return instance;
	 }
	
	/**
     * 加载附近美容院
     * 
     * 
     * @param cid   城市id
     * @param did   商圈id
     * @param aid   热点商圈id
     * @param position   位置信息
     * @param distance  距离
     * @param order      排序
     * @param i   第几页
     * @param s   每页多少个信息
     */
	public String GetShops(String cid,String did,String aid,String position,String distance,String order,String i,String s) throws Exception{
		 
		// Each argument is added in signature order: cid, did, aid, position, distance, order, i,
		// s. The string given to each Parameters is the key passed to invoke, separate from the
		// Java parameter name, so renaming one does not change the other.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_cid = new Parameters("cid",ESBClientTools.boxingParameters(cid));
		param.add(param_cid);
		Parameters param_did = new Parameters("did",ESBClientTools.boxingParameters(did));
		param.add(param_did);
		Parameters param_aid = new Parameters("aid",ESBClientTools.boxingParameters(aid));
		param.add(param_aid);
		Parameters param_position = new Parameters("position",ESBClientTools.boxingParameters(position));
		param.add(param_position);
		Parameters param_distance = new Parameters("distance",ESBClientTools.boxingParameters(distance));
		param.add(param_distance);
		Parameters param_order = new Parameters("order",ESBClientTools.boxingParameters(order));
		param.add(param_order);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		// The operation name is a literal that matches the method name. The cast relies on invoke
		// returning a String when asked for String.class.
		String ret = (String) ( super.invoke("GetShops",param,String.class));
		return ret;
	}
	
	/**
     * 获取美容院的信息
     * 
     * 
     * @param id 美容院ID
     */
	public String GetShop(String id) throws Exception{
		 
		// A single id goes through unchecked; nothing here tests for null or empty before boxing.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
 
		String ret = (String) ( super.invoke("GetShop",param,String.class));
		return ret;
	}
	
	/**
     * 获取美容院评论
     * 
     * 
     * @param sid 美容院id
     * @param i  第几页
     * @param s  每页多少条数据
     */
	public String GetShopComments(String sid,String i,String s) throws Exception{
		 
		// sid comes first and then the i and s pair, the same trailing order used by the other
		// paged calls.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_sid = new Parameters("sid",ESBClientTools.boxingParameters(sid));
		param.add(param_sid);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetShopComments",param,String.class));
		return ret;
	}
	
	/**
     * 加载热点城市
     * 
     */
	public String GetHotCity() throws Exception{
		 
		// Even with no arguments, an empty list is still passed to invoke rather than null.
		List<Parameters> param = new ArrayList<Parameters>();
 
		String ret = (String) ( super.invoke("GetHotCity",param,String.class));
		return ret;
	}
	
	/**
     * 加载城市
     * 
     * 
     *@param key 关键字
     */
	public String GetCities(String key) throws Exception{
		 
		List<Parameters> param = new ArrayList<Parameters>();
		// key is boxed as given, so an empty or null key reaches boxingParameters unchanged.
		Parameters param_key = new Parameters("key",ESBClientTools.boxingParameters(key));
		param.add(param_key);
 
		String ret = (String) ( super.invoke("GetCities",param,String.class));
		return ret;
	}
	
	/**
     * 加载城市下面的商圈
     * 
     * 
     * @param cid 城市id
     */
	public String GetBusinessAreas(String cid) throws Exception{
		 
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_cid = new Parameters("cid",ESBClientTools.boxingParameters(cid));
		param.add(param_cid);
 
		String ret = (String) ( super.invoke("GetBusinessAreas",param,String.class));
		return ret;
	}
	
	/**
     * 获取用户的美容院信息
     * 
     * 
     * @param uid 用户ID
     */
	public String GetShopsByUser(String uid) throws Exception{
		 
		// The lookup uses only uid; no shop id or paging values are sent.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
 
		String ret = (String) ( super.invoke("GetShopsByUser",param,String.class));
		return ret;
	}

}
