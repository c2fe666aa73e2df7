/*
 * Client proxy for the "UserQuery" service, whose UserQuery method sends QueryCondition as its one
 * named parameter and returns the String response. Its main makes no remote call; it reformats a
 * date-time string from yyyy-MM-dd'T'HH:mm:ss to yyyy-MM-dd HH:mm:ss.
 */
package com.solrinix.sdk.demo;

import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserQuery_1 extends ClientProxyBase{

	public UserQuery_1() throws Exception{
		super("UserQuery");
	}
	public UserQuery_1(Protocol protocol) throws Exception{
		super(protocol,"UserQuery");
	}

	public String UserQuery(String QueryCondition) throws Exception
	{
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_QueryCondition = new Parameters("QueryCondition",ESBClientTools.boxingParameters(QueryCondition));
		param.add(param_QueryCondition);
		String ret = super.<String>invoke("UserQuery",param, String.class);
		return ret;
	}
	
	public static void main(String[] args) throws Exception {
		
		String s = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		SimpleDateFormat output = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
		// parse throws ParseException when the text does not match the T-separated pattern, and
		// because main declares throws Exception, that exception propagates out of main.
		Date d = sdf.parse(s); 
		String formattedTime = output.format(d); 
		
		System.out.println(formattedTime);
	}
	
}
