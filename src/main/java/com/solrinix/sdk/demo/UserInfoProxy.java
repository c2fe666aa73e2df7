/*
 * Client proxy for the "UserInfo" service. Each of its two operations packs From and Type into
 * named parameters, calls the remote operation of the same name through ClientProxyBase.invoke and
 * returns the String response. main calls GetUserInfo once with sample values and prints the
 * result.
 */
package com.solrinix.sdk.demo;

import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.util.ArrayList;
import java.util.List;

public class UserInfoProxy extends ClientProxyBase{
	
	public UserInfoProxy() throws Exception{
		super("UserInfo");
	}
	public UserInfoProxy(Protocol protocol) throws Exception{
		super(protocol,"UserInfo");
	}

	public String GetUserInfo(Integer From, Integer Type) throws Exception
	{
		// Each value is sent together with its name, "From" or "Type". GetUser below builds an
		// identical list and differs only in the operation name passed to invoke.
		List<Parameters> params = new ArrayList<Parameters>();
		Parameters param_From = new Parameters("From",ESBClientTools.boxingParameters(From));
		params.add(param_From);
		Parameters param_Type = new Parameters("Type",ESBClientTools.boxingParameters(Type));
		params.add(param_Type);
		
		String ret = super.<String> invoke("GetUserInfo", params, String.class);
		return ret;
	}
	
	public String GetUser(Integer From, Integer Type) throws Exception
	{
		List<Parameters> params = new ArrayList<Parameters>();
		Parameters param_From = new Parameters("From",ESBClientTools.boxingParameters(From));
		params.add(param_From);
		Parameters param_Type = new Parameters("Type",ESBClientTools.boxingParameters(Type));
		params.add(param_Type);
		
		String ret = super.<String> invoke("GetUser", params, String.class);
		return ret;
	}
	
	public static void main(String[] args) throws Exception {
		UserInfoProxy u = new UserInfoProxy();
		String r = u.GetUserInfo(2212, 0);
		System.out.println(r);
	}
}
