package com.solrinix.sdk.uaas;

/**
 * 验证方式协商结果
 */
public class NegotiationResponse {

    /**
     * 用户标识
     */
    public String UserId;

    /**
     * 应用标识
     */
    public String AppId;

    /**
     * 质询标识
     */
    public String ChallengeId = "";

    /**
     * 验证标识
     */
    public String VerifyCode = "";
}
