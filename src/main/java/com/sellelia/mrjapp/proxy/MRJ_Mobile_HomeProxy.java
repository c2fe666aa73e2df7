/*
 * Proxy for a group of remote home-screen operations, built the same way as the other proxies: a
 * lazily created shared instance, and methods that only package arguments and forward them. Each
 * method creates a fresh list, adds named Parameters whose values are boxed by
 * ESBClientTools.boxingParameters, and passes the list with an operation name equal to the method
 * name to invoke. The String result is returned untouched, so any parsing is left to the caller.
 * Two methods send a single data string that is built elsewhere, and the rest are reads, several
 * of them taking the i and s pair.
 */
package com.sellelia.mrjapp.proxy;

import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面相关接口代理
 *
 */
public   class MRJ_Mobile_HomeProxy extends ClientProxyBase { 
	/**
	 * Shared instance for this proxy. It is assigned only inside getInstance and is null until a
	 * constructor call succeeds.
	 */
	private static MRJ_Mobile_HomeProxy  instance = null;

	/**
	 * 构造函数
	 * 
	 */
	private MRJ_Mobile_HomeProxy() throws Exception {
		// This fixed name is the one getInstance uses, because getInstance never takes the
		// Protocol route.
		super("MRJ_Mobile_Home");
	}
	
	/**
	 * 构造函数
	 * 
	 */
	private MRJ_Mobile_HomeProxy(Protocol protocol) throws Exception {
		super(protocol, "MRJ_Mobile_Home");
	}

	/**
	 * 获取实例
	 * */
	public static MRJ_Mobile_HomeProxy getInstance() {
	    // Failure is swallowed after printing the stack trace, so a failed first construction
	    // makes this return null. Construction is attempted again on every call until it succeeds.
	    if (instance == null) {
	    	try {
	    		instance = new  MRJ_Mobile_HomeProxy();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    return instance;
	 }
	
	/**
     * 获取专科列表
     * 
     */
	public String GetSpecialities() throws Exception{
		 
		// No inputs, so invoke receives an empty list.
		List<Parameters> param = new ArrayList<Parameters>();
 
		String ret = (String) ( super.invoke("GetSpecialities",param,String.class));
		return ret;
	}
	
	/**
     * 获取专科项目
     * 
     * 
     * @param spc 专科
     * @param i   第几页
     * @param s   每页多少条数据
     */
	public String GetSpecialityProjects(String spc,String i,String s) throws Exception{
		 
		// Keys go in the order spc, i, s. Values are boxed without any check, so a non-numeric i
		// or s is forwarded as is.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_spc = new Parameters("spc",ESBClientTools.boxingParameters(spc));
		param.add(param_spc);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetSpecialityProjects",param,String.class));
		return ret;
	}
	
    /**
     * 获取首页广告
     * 
     */
	public String GetAdvertisements() throws Exception{
		 
		List<Parameters> param = new ArrayList<Parameters>();
 
		// The result is returned without a null check; whatever invoke yields after the cast goes
		// straight back.
		String ret = (String) ( super.invoke("GetAdvertisements",param,String.class));
		return ret;
	}
	
    /**
     * 获取限时抢购
     * 
     * 
     * @param i  第几页
     * @param s  每页多少条数据
     */
	public String GetLimitBuys(String i,String s) throws Exception{
		 
		// Only the i and s pair is sent; no filter argument exists for this call.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetLimitBuys",param,String.class));
		return ret;
	}

    /**
     * 获取小组列表
     * 
     * 
     * @param i  第几页
     * @param s  每页多少条数据
     */
	public String GetThemes(String i,String s) throws Exception{
		 
		// Builds the same two-key list as GetLimitBuys; only the operation name passed to invoke
		// differs.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetThemes",param,String.class));
		return ret;
	}

    /**
     * 获取小组详细信息
     * 
     * 
     * @param id 小组id
     */
	public String GetThemeDetail(String id) throws Exception{
		 
		List<Parameters> param = new ArrayList<Parameters>();
		// A single id key, boxed without validation.
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
 
		String ret = (String) ( super.invoke("GetThemeDetail",param,String.class));
		return ret;
	}

    /**
     * 获取小组回复
     * 
     * 
     * @param id 小组id
     * @param i  第几页
     * @param s  每页多少条数据
     */
	public String GetThemeReplies(String id,String i,String s) throws Exception{
		 
		// The id comes first, followed by i and s, mirroring GetShopComments in the salon proxy.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		String ret = (String) ( super.invoke("GetThemeReplies",param,String.class));
		return ret;
	}
    
	
    /**
     * 获取首页推荐
     * 
     * 
     * @param i  第几页
     * @param s  每页多少条数据
     * @param uid 用户ID
     */
	public String GetRecommends(String i,String s,String uid) throws Exception{
		 
		// Here uid is added after the paging pair, so the order is i, s, uid. GetSkinTests puts
		// uid first, so check the order when copying one into the other.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
 
		String ret = (String) ( super.invoke("GetRecommends",param,String.class));
		return ret;
	}
	
	/**
     * 创建预约
     * 
     * 
     * @param data 预约信息
     */
	public String CreateAppoint(String data) throws Exception{
		 
		// data is forwarded as one opaque string. Nothing in this method parses, checks or builds
		// its contents, so its format is set by whoever calls it.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
 
		String ret = (String) ( super.invoke("CreateAppoint",param,String.class));
		return ret;
	}
	
	/**
     * 获取所有的美容资讯分类
     * 
     */
	public String GetBeautyNewsCategories() throws Exception{
		 
		// An empty list again, since the category lookup takes no inputs.
		List<Parameters> param = new ArrayList<Parameters>();
 
		String ret = (String) ( super.invoke("GetBeautyNewsCategories",param,String.class));
		return ret;
	}
	
	/**
     *  获取美容资讯
     * 
     * 
     * @param i  第几页
     * @param s  每页多少条信息
     * @param category 分类id
     */
	public String GetBeautyNewses(String i,String s,String category) throws Exception{
		 
		// The order is i, s, category, with the filter added after the paging pair.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
		Parameters param_category = new Parameters("category",ESBClientTools.boxingParameters(category));
		param.add(param_category);
 
		String ret = (String) ( super.invoke("GetBeautyNewses",param,String.class));
		return ret;
	}
	
	/**
     * 获取美容资讯详细信息
     * 
     * 
     * @param id 资讯id
     */
	public String GetBeautyNews(String id) throws Exception{
		 
		// Same shape as GetThemeDetail, with a different operation name.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_id = new Parameters("id",ESBClientTools.boxingParameters(id));
		param.add(param_id);
 
		String ret = (String) ( super.invoke("GetBeautyNews",param,String.class));
		return ret;
	}
	
	/**
     * 创建皮肤检测
     * 
     * 
     * @param data 检测信息
     */
	public String CreateSkinTest(String data) throws Exception{
		 
		// Same pattern as CreateAppoint: a single caller-built data string passed through
		// unchanged under its own operation name.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_data = new Parameters("data",ESBClientTools.boxingParameters(data));
		param.add(param_data);
 
		String ret = (String) ( super.invoke("CreateSkinTest",param,String.class));
		return ret;
	}
	
	/**
     * 获取皮肤检测
     * 
     * 
     * @param uid  用户id
     * @param i   第几页
     * @param s   每页多少条信息
     */
	public String GetSkinTests(String uid,String i,String s) throws Exception{
		 
		// Here uid leads, followed by i and s. That is the reverse of GetRecommends, where uid
		// comes last.
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_uid = new Parameters("uid",ESBClientTools.boxingParameters(uid));
		param.add(param_uid);
		Parameters param_i = new Parameters("i",ESBClientTools.boxingParameters(i));
		param.add(param_i);
		Parameters param_s = new Parameters("s",ESBClientTools.boxingParameters(s));
		param.add(param_s);
 
		// Any exception from invoke leaves this method unchanged, because the method declares
		// throws Exception and catches nothing.
		String ret = (String) ( super.invoke("GetSkinTests",param,String.class));
		return ret;
	}
 
}
