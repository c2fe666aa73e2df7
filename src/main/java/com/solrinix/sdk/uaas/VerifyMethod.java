package com.solrinix.sdk.uaas;

/**
 * 身份检验方式
 */
public class VerifyMethod {
    /**
     * 无（默认）
     */
    public static final int None = 1;

    /**
     * 动态密码口令
     */
    public static final int Code = 2;

    /**
     * 短信口令
     */
    public static final int SMS = 4;
}
