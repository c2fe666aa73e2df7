/*
 * Client proxy for the "UserApp" service over the ESB. GetAppList wraps UserId as a single named
 * parameter, calls the service's GetAppList operation through ClientProxyBase.invoke and returns
 * the response as a String. main runs one sample call and prints the result.
 */
package com.solrinix.sdk.demo;

import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.util.ArrayList;
import java.util.List;

public class UserAppProxy extends ClientProxyBase{
	public UserAppProxy() throws Exception{
		super("UserApp");
	}
	public UserAppProxy(Protocol protocol) throws Exception{
		super(protocol,"UserApp");
	}
	
	public String GetAppList(String UserId) throws Exception
	{
		List<Parameters> param = new ArrayList<Parameters>();
		Parameters param_UserId = new Parameters("UserId",ESBClientTools.boxingParameters(UserId));
		param.add(param_UserId);
		String ret = super.<String>invoke("GetAppList",param, String.class);
		return ret;
	}
	
	public static void main(String[] args) throws Exception {
		String val = (new UserAppProxy()).GetAppList("2212");
		System.out.println("UserApp结果----" + val);
	}
}
