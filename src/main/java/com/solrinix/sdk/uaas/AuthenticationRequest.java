/*
 * Data holder with constructors only. Every field starts as an empty string, and the
 * seven-argument constructor overwrites all of them, so passing null there leaves a null field.
 */
package com.solrinix.sdk.uaas;

/**
 * 登录请求：质询标识与验证码均已用口令加密
 */
public class AuthenticationRequest {

    private String UserId = "";

    private String AppId = "";

    private String OrderId = "";

    private String MacAddress = "";

    private String IpAddress = "";

    private String EncryptedChallengeId = "";

    private String EncryptedVerifyCode = "";

    /**
     * Keeps the empty-string defaults, so every field reads as empty rather than null.
     */
    public AuthenticationRequest() {
    }

    public AuthenticationRequest(String userId, String appId, String orderId, String macAddress,
                                 String ipAddress, String encryptedChallengeId, String encryptedVerifyCode) {
        this.UserId = userId;
        this.AppId = appId;
        this.OrderId = orderId;
        this.MacAddress = macAddress;
        this.IpAddress = ipAddress;
        this.EncryptedChallengeId = encryptedChallengeId;
        this.EncryptedVerifyCode = encryptedVerifyCode;
    }
}
