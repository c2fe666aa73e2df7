/*
 * Thin client whose SendMsg forwards to PushMsg. Its main builds a sample message, sends it with
 * the default protocol and prints the stack trace of any failure.
 */
package com.solrinix.sdk.esb.PubSubscribe;

import com.solrinix.sdk.esb.PubSubscribe.Internet.PSImpl;

public class PSClient extends PSImpl {

	public void SendMsg(MsgEntity msg) throws Exception {
		super.PushMsg(msg);
	}
	
	public static void main(String[] args) {
		try
		{
			PSClient c = new PSClient();
			MsgEntity msg = new MsgEntity();
			msg.setChannelCode("JavaESB");
			msg.setMsgCatelog("add");
			msg.setMsgContent("sssss撒地方sss1");
			c.SendMsg(msg);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
