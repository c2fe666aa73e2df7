/*
 * Checks how filterErrorMsg turns a raw server reply into a BeanResp4Root. An empty reply and a
 * non-JSON body each become an error with its own fixed message. A JSON object with errcode and
 * errmsg becomes an error carrying errmsg. Any other JSON is passed through unchanged as the
 * response data.
 */
package com.sellelia.mrjapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellelia.mrjapp.bean.respond.BeanResp4Root;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class U4HttpDataTest {

	@Test
	public void emptyAndNonJsonRepliesAreErrors() {
		BeanResp4Root root = U4HttpData.filterErrorMsg("");
		assertTrue(root.isError());
		assertEquals("服务器无响应", root.getErrorMsg());

		root = U4HttpData.filterErrorMsg("<html>502 Bad Gateway</html>");
		assertTrue(root.isError());
		assertEquals("服务器响应数据格式错误！", root.getErrorMsg());
	}

	@Test
	public void errorObjectGivesItsMessage() {
		BeanResp4Root root = U4HttpData.filterErrorMsg("{\"errcode\":1001,\"errmsg\":\"密码错误\"}");
		assertTrue(root.isError());
		assertEquals("密码错误", root.getErrorMsg());
	}

	@Test
	public void normalReplyIsPassedOn() {
		// This object has no errcode field, so it counts as a normal reply and getRespData returns
		// the whole string unchanged.
		String json = "{\"uid\":\"7\",\"uname\":\"13800000000\",\"type\":\"0\"}";
		BeanResp4Root root = U4HttpData.filterErrorMsg(json);
		assertFalse(root.isError());
		assertEquals(json, root.getRespData());
	}
}
