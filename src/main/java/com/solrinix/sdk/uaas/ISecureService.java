package com.solrinix.sdk.uaas;

/**
 * 提供身份认证相关功能
 */
public interface ISecureService {

    /**
     * 查询验证方式
     */
    String Negotiate(String requestXml) throws Exception;

    /**
     * 用户登录
     */
    String Login(String secureRequestXml) throws Exception;

    /**
     * 修改口令
     */
    void ChangePassword(String secureRequestXml) throws Exception;

    /**
     * 按功能编码获取所有角色编码
     */
    String[] GetRoleList(String appId, String formId) throws Exception;

    /**
     * 按角色编码获取功能编码
     */
    String[] GetFunctionList(String appId, String[] roleIds) throws Exception;
}
