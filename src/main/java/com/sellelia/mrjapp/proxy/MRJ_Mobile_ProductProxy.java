/*
 * Proxy for product and project operations, using the same shared-instance and argument-packaging
 * pattern as the other proxies. getInstance creates the single instance on first use, and each
 * method sends its arguments as an ordered list of named, boxed Parameters to invoke under an
 * operation name matching the method. The K and Y product calls come in list and single-item
 * pairs. Several project calls differ from each other only in the operation name, or in one extra
 * key such as category or key placed before the trailing i and s pair. The result comes back as an
 * unparsed String.
 */
package com.sellelia.mrjapp.proxy;

import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品 相关接口代理（服务代理）
 *
 */
public   class MRJ_Mobile_ProductProxy extends ClientProxyBase { 
	/**
	 * Holds the one proxy object; null until the first successful construction in getInstance.
	 */
	private static MRJ_Mobile_ProductProxy  instance = null;

	/**
	 * 构造函数
	 * 
	 */
	private MRJ_Mobile_ProductProxy() throws Exception {
		// The constructor used by getInstance, so the cached instance carries this fixed name.
		super("MRJ_Mobile_Product");
	}
	
	/**
	 * 构造函数
	 * 
	 */
	private MRJ_Mobile_ProductProxy(Protocol protocol) throws Exception {
		super(protocol, "MRJ_Mobile_Product");
	}

	/**
	 * 获取实例
	 * */
	public static MRJ_Mobile_ProductProxy getInstance() {
	    // A constructor exception is printed and dropped, which leaves instance null and makes
	    // this return null. Later calls keep retrying.
	    if (instance == null) {
	    	try {
	    		instance = new  MRJ_Mobile_ProductProxy();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    return instance;
	 }
	
	/**
     * 查询K产品列表
     * 
     * 
     * @param key  搜索关键字
     * @param pid  项目ID
     * @param i   第几页
     * @param s   每页多少条查询结果
     */
	public String GetKProducts(String key,String pid,String i,String s) throws Exception{
		 
		// Keys go in the order key, pid, i, s. Compared with GetYProducts, this list has an extra
		// pid before the paging pair.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_key = new Parameters("key",ESBClientTools.boxingParameters(key));
		param.add(param_key);
		Parameters param_pid = new Parameters("pid",ESBClientTools.boxingParameters(pid));
		param.add(param_pid);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetKProducts",param,String.class));
		return ret;
	}
	
	/**
     * 查询单个K产品
     * 
     * 
     * @param id  产品ID
     */
	public String GetKProduct(String id) throws Exception{
		 
		// The single-item lookup sends only id.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
 
		String ret = (String) ( super.invoke("GetKProduct",param,String.class));
		return ret;
	}
	
	/**
     * 查询Y产品列表
     * 
     * 
     * @param key   搜索关键字
     * @param i   第几页
     * @param s   查询每页多少条产品
     */
	public String GetYProducts(String key,String i,String s) throws Exception{
		 
		// There is no pid here, so the list holds key, i, s.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_key = new Parameters("key",ESBClientTools.boxingParameters(key));
		param.add(param_key);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetYProducts",param,String.class));
		return ret;
	}
	
	/**
     * 查询单个Y产品
     * 
     * 
     * @param id  产品ID
     */
	public String GetYProduct(String id) throws Exception{
		 
		// Same one-key shape as GetKProduct, sent under its own operation name.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
 
		String ret = (String) ( super.invoke("GetYProduct",param,String.class));
		return ret;
	}
	
	/**
     * 获取卡片项目
     * 
     * 
     * @param pid 项目ID
     * @param order  排序
     * @param i   第几页
     * @param s   每页多少数据
     */
	public String GetCardProjects(String pid,String order,String i,String s) throws Exception{
		 
		// The list holds pid, order, i, s. GetProjects builds the identical list, so only the
		// operation name passed to invoke tells the two apart.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_pid = new Parameters("pid",ESBClientTools.boxingParameters(pid));
		param.add(param_pid);
		Parameters param_order = new Parameters("order",ESBClientTools.boxingParameters(order));
		param.add(param_order);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetCardProjects",param,String.class));
		return ret;
	}
	
	/**
     * 获取项目
     * 
     * 
     * @param pid 项目ID
     * @param order  排序
     * @param i   第几页
     * @param s   每页多少数据
     */
	public String GetProjects(String pid,String order,String i,String s) throws Exception{
		 
		// Identical parameters to GetCardProjects. If one changes, check whether the other has to
		// change with it.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_pid = new Parameters("pid",ESBClientTools.boxingParameters(pid));
		param.add(param_pid);
		Parameters param_order = new Parameters("order",ESBClientTools.boxingParameters(order));
		param.add(param_order);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetProjects",param,String.class));
		return ret;
	}
	
	/**
     * 获取单个项目
     * 
     * 
     * @param id  产品id
     * @param uid  用户id
     */
	public String GetProject(String id,String uid) throws Exception{
		 
		// The list has id, then uid; neither is checked for null before boxing.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
 
		String ret = (String) ( super.invoke("GetProject",param,String.class));
		return ret;
	}
	

    /**
     * 获取某类项目的产品列表
     * 
     * 
     * @param pid  项目ID
     * @param order  排序
     * @param category  类型
     * @param i  第几页
     * @param s  每页多少数据
     */
	public String GetProjectList(String pid,String order,String category,String i,String s) throws Exception{

		// category sits between order and the paging pair, giving pid, order, category, i, s.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_pid = new Parameters("pid",ESBClientTools.boxingParameters(pid));
		param.add(param_pid);
		Parameters param_order = new Parameters("order",ESBClientTools.boxingParameters(order));
		param.add(param_order);
		Parameters param_category = new Parameters("category",ESBClientTools.boxingParameters(category));
		param.add(param_category);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);

		String ret = (String) ( super.invoke("GetProjectList",param,String.class));
		return ret;
	}
	
     /**
     * 获取某类项目的产品列表（带关键字）
     * 
     * 
     * @param pid  项目ID
     * @param order  排序
     * @param category  类型
     * @param key 关键字
     * @param i  第几页
     * @param s  每页多少数据
     */
	public String GetProjectList3(String pid,String order,String category,String key,String i,String s) throws Exception{
		 
		// Same as GetProjectList but with key inserted after category, giving pid, order,
		// category, key, i, s. The operation sent is GetProjectList3.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_pid = new Parameters("pid",ESBClientTools.boxingParameters(pid));
		param.add(param_pid);
		Parameters param_order = new Parameters("order",ESBClientTools.boxingParameters(order));
		param.add(param_order);
		Parameters param_category = new Parameters("category",ESBClientTools.boxingParameters(category));
		param.add(param_category);
		Parameters param_key = new Parameters("key",ESBClientTools.boxingParameters(key));
		param.add(param_key);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetProjectList3",param,String.class));
		return ret;
	}

    /**
     * 获取商圈的产品项目信息
     * 
     * 
     * @param bid  商圈id
     * @param i   第几页
     * @param s   每页多少条数据
     */
	public String GetProjectsByBS(String bid,String i,String s) throws Exception{
		 
		// The key sent is "bid"; the local variable name param_pid does not affect what goes out.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_pid = new Parameters("bid",ESBClientTools.boxingParameters(bid));
		param.add(param_pid);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		// As in every method here, the raw String from invoke is returned, and exceptions pass
		// through to the caller.
		String ret = (String) ( super.invoke("GetProjectsByBS",param,String.class));
		return ret;
	}
}
