/*
 * Client stub that turns Java calls into calls on the remote service named XBTradeBackServiceTask,
 * through the inherited ClientProxyBase. Each public operation method follows the same path. It
 * packs its String arguments into an ordered list of named Parameters, passing each value through
 * ESBClientTools.boxingParameters. It then gives the operation name, that list and String.class to
 * super.invoke and casts the reply to String. No fields are declared here, so any connection or
 * protocol state lives in the base class set up by the constructors, and the shown methods need no
 * particular call order among themselves.
 */
package com.solrinix.sdk.demo;

import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method call builds its own parameter list and keeps nothing afterwards, so calls share no
 * state at this level.
 */
public class XBTradeBackServiceTaskProxy extends ClientProxyBase {
	/**
	 * Passes only the service name, leaving any protocol selection to ClientProxyBase. It is
	 * declared to throw Exception, so a failure while the base client is set up surfaces from this
	 * constructor.
	 */
	public XBTradeBackServiceTaskProxy() throws Exception {
		super("XBTradeBackServiceTask");
	}
	
	/**
	 * Targets the same service name as the no-argument constructor but hands an explicit Protocol
	 * to the base class, with the protocol first and the name second.
	 */
	public XBTradeBackServiceTaskProxy(Protocol protocol) throws Exception {
		super(protocol,"XBTradeBackServiceTask");
	}
	
	/** 通过基因道出根据用户id，得到的直接下级个数*/
	public String getsubordinates(String t, String u) throws Exception {

		// The list is created per call, and ArrayList keeps insertion order, so invoke receives
		// the values in exactly the order they are added below: t, then u.
		List<Parameters> param = new ArrayList<Parameters>();
		
		// Each raw String goes through boxingParameters and is paired with its literal name. That
		// name string travels with the value in the list, so editing it changes what invoke gets
		// even when the Java parameter name stays the same.
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		// String.class tells invoke the expected result type. The cast succeeds for a String or
		// for null, but throws ClassCastException if invoke returns any other object.
		String ret = (String)super.invoke("getsubordinates",param,String.class);
		return ret;
		
	}
	
	/** 通过基因道，筛选相关用户*/
	public String queryuser(String t, String uName,String mobile) throws Exception {

		// Three named values go in the order t, uName, mobile; the camelCase name uName is passed
		// exactly as written.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_uName = new Parameters("uName", ESBClientTools
				.boxingParameters(uName));
		param.add(param_uName);
		
		Parameters param_mobile = new Parameters("mobile", ESBClientTools
				.boxingParameters(mobile));
		param.add(param_mobile);
		
		String ret = (String)super.invoke("queryuser",param,String.class);
		return ret;
		
	}
	
	/** 创建任务*/
	public String createtask(String data) throws Exception {

		// The whole request is one value under the name data. This proxy neither inspects nor
		// validates it, so its content format is agreed between the caller and the remote
		// operation.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("createtask",param,String.class);
		return ret;
		
	}
	
	/** 提交任务*/
	public String finishtask(String data) throws Exception {

		// Same single-data pattern as createtask; only the operation string given to invoke
		// differs.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("finishtask",param,String.class);
		return ret;
		
	}
	
	/**  通过评分*/
	public String taskevaluate(String data) throws Exception {

		// Same single-data pattern; the operation string is taskevaluate.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("taskevaluate",param,String.class);
		return ret;
		
	}
	
	/** 取消任务*/
	public String canceltask(String data) throws Exception {

		// Same single-data pattern; the operation string is canceltask.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("canceltask",param,String.class);
		return ret;
		
	}
	
	/** 转发任务*/
	public String transmittask(String data) throws Exception {

		// Same single-data pattern; the operation string is transmittask.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("transmittask",param,String.class);
		return ret;
		
	}
	
	/** 退回任务*/
	public String backtask(String data) throws Exception {

		// Same single-data pattern; the operation string is backtask.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("backtask",param,String.class);
		return ret;
		
	}
	
	/** 添加意见*/
	public String createopinion(String data) throws Exception {

		// Same single-data pattern; the operation string is createopinion.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("createopinion",param,String.class);
		return ret;
		
	}
	
	/** 修改任务责任人*/
	public String editresponsibility(String data) throws Exception {

		// Same single-data pattern; the operation string is editresponsibility.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("editresponsibility",param,String.class);
		return ret;
		
	}
	
	/** 创建评分*/
	public String directevaluate(String data) throws Exception {

		// Same single-data pattern; the operation string is directevaluate.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("directevaluate",param,String.class);
		return ret;
		
	}
	
	/** 获取指定任务详情*/
	public String gettaskinfo(String t, String taskid) throws Exception {

		// Two values in the order t, taskid; taskid is passed as a String and not parsed here.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_taskid = new Parameters("taskid", ESBClientTools
				.boxingParameters(taskid));
		param.add(param_taskid);
		
		String ret = (String)super.invoke("gettaskinfo",param,String.class);
		return ret;
		
	}
	
	/** 通过中心圈子返回任务列表*/
	public String getgrouprelationtask(String t, String groupId) throws Exception {

		// Two values in the order t, groupId, with groupId in camelCase.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_groupId = new Parameters("groupId", ESBClientTools
				.boxingParameters(groupId));
		param.add(param_groupId);
		
		String ret = (String)super.invoke("getgrouprelationtask",param,String.class);
		return ret;
		
	}
	
	/** 返回指定领导职责内的所有任务列表数（根据基因道出）*/
	public String usertasklist(String t, String u, String p,String s) throws Exception {

		// Four values in the order t, u, p, s. getstayevaluatelist and getmypendingtask reuse
		// these exact names and this order, so a change here may need matching edits there.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		Parameters param_p = new Parameters("p", ESBClientTools
				.boxingParameters(p));
		param.add(param_p);
		
		Parameters param_s = new Parameters("s", ESBClientTools
				.boxingParameters(s));
		param.add(param_s);
		
		String ret = (String)super.invoke("usertasklist",param,String.class);
		return ret;
		
	}
	
	/** 返回所有自己的发布任务*/
	public String getmyperformedlist(String t, String u, String p,String s,String Status) throws Exception {

		// Five values: the same t, u, p, s sequence as usertasklist, then one more.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		Parameters param_p = new Parameters("p", ESBClientTools
				.boxingParameters(p));
		param.add(param_p);
		
		Parameters param_s = new Parameters("s", ESBClientTools
				.boxingParameters(s));
		param.add(param_s);
		
		// The name Status starts with a capital letter, unlike the lower-case names before it, and
		// is sent with that exact spelling.
		Parameters param_Status = new Parameters("Status", ESBClientTools
				.boxingParameters(Status));
		param.add(param_Status);
		
		String ret = (String)super.invoke("getmyperformedlist",param,String.class);
		return ret;
		
	}
	
	/** 返回指定用户未完成的评分任务列表数*/
	public String getstayevaluatelist(String t, String u, String p,String s) throws Exception {

		// Identical in names and order to usertasklist; only the operation string differs.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		Parameters param_p = new Parameters("p", ESBClientTools
				.boxingParameters(p));
		param.add(param_p);
		
		Parameters param_s = new Parameters("s", ESBClientTools
				.boxingParameters(s));
		param.add(param_s);
		
		String ret = (String)super.invoke("getstayevaluatelist",param,String.class);
		return ret;
		
	}
	
	/**  返回指定领导已完成的评分任务列表*/
	public String userevaluatedtasklist(String t, String u, String y, String p,String s, String sd, String ed) throws Exception {

		// Seven values in the order t, u, y, p, s, sd, ed. The sample in main fills them
		// positionally, so reordering the Java parameters would silently shift which string lands
		// under which name.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		// y is used only by this operation.
		Parameters param_y = new Parameters("y", ESBClientTools
				.boxingParameters(y));
		param.add(param_y);
		
		Parameters param_p = new Parameters("p", ESBClientTools
				.boxingParameters(p));
		param.add(param_p);
		
		Parameters param_s = new Parameters("s", ESBClientTools
				.boxingParameters(s));
		param.add(param_s);
		
		// sd and ed come after p and s here. getscorelist places them before p and s.
		Parameters param_sd = new Parameters("sd", ESBClientTools
				.boxingParameters(sd));
		param.add(param_sd);
		
		Parameters param_ed = new Parameters("ed", ESBClientTools
				.boxingParameters(ed));
		param.add(param_ed);
		
		String ret = (String)super.invoke("userevaluatedtasklist",param,String.class);
		return ret;
		
	}
	
	/** 返回指定领导英雄榜和孬种榜*/
	public String userevaluatedtaskchart(String t, String u, String sd, String ed) throws Exception {

		// Four values in the order t, u, sd, ed, the same names and order as getscoregather.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		Parameters param_sd = new Parameters("sd", ESBClientTools
				.boxingParameters(sd));
		param.add(param_sd);
		
		Parameters param_ed = new Parameters("ed", ESBClientTools
				.boxingParameters(ed));
		param.add(param_ed);
		
		String ret = (String)super.invoke("userevaluatedtaskchart",param,String.class);
		return ret;
		
	}
	
	/** 发通知*/
	public String sendnotice(String data) throws Exception {

		// Same single-data pattern; the operation string is sendnotice.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("sendnotice",param,String.class);
		return ret;
		
	}
	
	/** 处理通知*/
	public String handlenotice(String data) throws Exception {

		// Same single-data pattern; the operation string is handlenotice.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("handlenotice",param,String.class);
		return ret;
		
	}
	
	/** 获取个人通知列表*/
	public String getnoticelist(String t, String u) throws Exception {

		// Two values in the order t, u, the same pair used by getsubordinates, getpmevaluateinfo
		// and getpmscorebalance.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		String ret = (String)super.invoke("getnoticelist",param,String.class);
		return ret;
		
	}
	
	/** 获取指定职员的评分详情*/
	public String getpmevaluateinfo(String t, String u) throws Exception {

		// Same t, u pair as getnoticelist; only the operation string differs.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		String ret = (String)super.invoke("getpmevaluateinfo",param,String.class);
		return ret;
		
	}
	
	/** 获取指定两个用户之间的对应关系*/
	public String getuserrelationship(String t, String AUnid, String AnotherUnid) throws Exception {

		// Three values in the order t, AUnid, AnotherUnid. Swapping the two user arguments swaps
		// which value is sent under each name.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_AUnid = new Parameters("AUnid", ESBClientTools
				.boxingParameters(AUnid));
		param.add(param_AUnid);
		
		Parameters param_AnotherUnid = new Parameters("AnotherUnid", ESBClientTools
				.boxingParameters(AnotherUnid));
		param.add(param_AnotherUnid);
		
		String ret = (String)super.invoke("getuserrelationship",param,String.class);
		return ret;
		
	}
	
	/**上传附件*/
	public String uploadattachment(String data) throws Exception {

		// Same single-data pattern; the operation string is uploadattachment.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("uploadattachment",param,String.class);
		return ret;
		
	}
	
	/**转换分数*/
	public String transferscore(String data) throws Exception {

		// Same single-data pattern; the operation string is transferscore.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("transferscore",param,String.class);
		return ret;
		
	}
	
	/**获取分数总汇*/
	public String getscoregather(String t, String u, String sd, String ed) throws Exception {

		// Four values in the order t, u, sd, ed, matching userevaluatedtaskchart.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		Parameters param_sd = new Parameters("sd", ESBClientTools
				.boxingParameters(sd));
		param.add(param_sd);
		
		Parameters param_ed = new Parameters("ed", ESBClientTools
				.boxingParameters(ed));
		param.add(param_ed);
		
		String ret = (String)super.invoke("getscoregather",param,String.class);
		return ret;
		
	}
	
	/** 获取分数记录列表*/
	public String getscorelist(String t, String u, String tp, String sd, String ed, String p,String s) throws Exception {

		// Seven values in the order t, u, tp, sd, ed, p, s. Here p and s come last, after sd and
		// ed, the reverse of userevaluatedtasklist. tp appears only in this operation.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		Parameters param_tp = new Parameters("tp", ESBClientTools
				.boxingParameters(tp));
		param.add(param_tp);
		
		Parameters param_sd = new Parameters("sd", ESBClientTools
				.boxingParameters(sd));
		param.add(param_sd);
		
		Parameters param_ed = new Parameters("ed", ESBClientTools
				.boxingParameters(ed));
		param.add(param_ed);
		
		Parameters param_p = new Parameters("p", ESBClientTools
				.boxingParameters(p));
		param.add(param_p);
		
		Parameters param_s = new Parameters("s", ESBClientTools
				.boxingParameters(s));
		param.add(param_s);
		
		String ret = (String)super.invoke("getscorelist",param,String.class);
		return ret;
		
	}
	
	/** 获取指定员工未完成任务列表*/
	public String getmypendingtask(String t, String u,String p,String s) throws Exception {

		// Four values in the order t, u, p, s, matching usertasklist.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		Parameters param_p = new Parameters("p", ESBClientTools
				.boxingParameters(p));
		param.add(param_p);
		
		Parameters param_s = new Parameters("s", ESBClientTools
				.boxingParameters(s));
		param.add(param_s);
		
		String ret = (String)super.invoke("getmypendingtask",param,String.class);
		return ret;
		
	}
	
	/** 获取指定员工分数结余数*/
	public String getpmscorebalance(String t, String u) throws Exception {

		// Two values in the order t, u; the reply comes back as a String even though it may carry
		// a number.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_t = new Parameters("t", ESBClientTools.boxingParameters(t));
		param.add(param_t);
		
		Parameters param_u = new Parameters("u", ESBClientTools
				.boxingParameters(u));
		param.add(param_u);
		
		String ret = (String)super.invoke("getpmscorebalance",param,String.class);
		return ret;
		
	}
	
	/*查询根据业务查询某业务相关附件信息列表*/
	public String getattachmentbybusiness(String BusinessId, String BusinessType, String t) throws Exception {

		// Three values in the order BusinessId, BusinessType, t. This is the only method that adds
		// t last rather than first, so the Java parameter order here differs from the rest of the
		// class.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_BusinessId = new Parameters("BusinessId", ESBClientTools.boxingParameters(BusinessId));
		param.add(param_BusinessId);
		
		Parameters param_BusinessType = new Parameters("BusinessType", ESBClientTools.boxingParameters(BusinessType));
		param.add(param_BusinessType);
		
		Parameters param_t = new Parameters("t", ESBClientTools
				.boxingParameters(t));
		param.add(param_t);
		
		String ret = (String)super.invoke("getattachmentbybusiness",param,String.class);
		return ret;
		
	}
	
	/*删除附件*/
	public String deleteattachment(String data) throws Exception {

		// Same single-data pattern; the operation string is deleteattachment.
		List<Parameters> param = new ArrayList<Parameters>();
		
		Parameters param_data = new Parameters("data", ESBClientTools
				.boxingParameters(data));
		param.add(param_data);
		
		String ret = (String)super.invoke("deleteattachment",param,String.class);
		return ret;
		
	}
	
	/**
	 * Builds a proxy with the no-argument constructor, runs one query and prints the reply. Any
	 * exception from construction or invoke propagates out of main.
	 */
	public static void main(String[] args) throws Exception {

		// The seven arguments map positionally to t, u, y, p, s, sd, ed. u becomes 2913, y and p
		// are each 1, s is 10, and the last two strings fill sd and ed.
		String result = new XBTradeBackServiceTaskProxy().userevaluatedtasklist("YOUR_TOKEN", "2913", "1", "1", "10", "1990-1-1", "2014-7-31");
		// Prints the reply's character count before the reply itself, which shows at a glance how
		// much came back.
		System.out.println(result.length());
		System.out.println(result);
		

	}

}
