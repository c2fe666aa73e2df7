/*
 * Gives SecureClientBase a new SecureClientImpl on each call, so no client object is reused.
 */
package com.solrinix.sdk.uaas.internet;

import com.solrinix.sdk.uaas.ISecureService;
import com.solrinix.sdk.uaas.SecureClientBase;

/**
 * 安全认证代理客户端实现
 */
public class SecureClient extends SecureClientBase {

	@Override
	public ISecureService getClient() {
		return new SecureClientImpl();
	}
}
