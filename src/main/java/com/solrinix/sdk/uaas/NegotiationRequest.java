/*
 * Carries the five values of a negotiation request, set once in the only constructor. The strings
 * have no defaults and keep whatever is passed, null included.
 */
package com.solrinix.sdk.uaas;

/**
 * 验证方式协商请求
 */
public class NegotiationRequest {

    private String UserId;

    private String AppId;

    private String MacAddress;

    private String IpAddress;

    /**
     * 验证授权方式，见 VerifyMethod
     */
    private int VerifyMode;

    public NegotiationRequest(String userId, String appId, String macAddress, String ipAddress,
                              int verifyMode) {
        this.UserId = userId;
        this.AppId = appId;
        this.MacAddress = macAddress;
        this.IpAddress = ipAddress;
        this.VerifyMode = verifyMode;
    }
}
