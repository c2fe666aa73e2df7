/*
 * Holds the header fields shared by requests and responses: ids, service and method names, wrap
 * modes, version, encrypted time, extended message and salt sequence. Each field has a one- or
 * two-letter XML alias, and these aliases match the element names inside H in the ServiceResponse
 * sample.
 */
package com.solrinix.esb.core.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ServiceRequestHead")
public class ServiceRequestHead {
    @XStreamAlias("r")
    private String RequestId;//请求ID
    @XStreamAlias("a")
    private String ClientAppCode;//客户端应用的代码
    @XStreamAlias("s")
    private String ServiceCode;//服务代码
    @XStreamAlias("m")
    private String MethodName;//方法名
    /**
     * The sample response carries 0 here and in rw, and ParamUtility treats 0 as plain XML
     * serialization.
     */
    @XStreamAlias("pw")
    private int ParamWrapMode;//参数包装方式
    @XStreamAlias("rw")
    private int ReturnWrapMode;//返回值包装方式
    /**
     * Starts at 1 and changes only through setVersion.
     */
    @XStreamAlias("v")
    private int Version = 1;//版本号
    @XStreamAlias("t")
    private String EncryptServerTime;//加密后的服务器时间
    @XStreamAlias("em")
    private String ExtendedMsg;//扩展消息，以键值对的形式携带
    /**
     * Defaults to 0 when never set, as the other int fields do.
     */
    @XStreamAlias("ts")
    private int EncryptSaltSequence;//密钥加盐片段的序号

    /**
     * Leaves every field at its default, except Version, which its initializer sets to 1.
     */
    public ServiceRequestHead() {

    }


    /**
     * Returns the constant 1 without reading the Version field, so a value passed to setVersion is
     * not seen here.
     */
    public int getVersion() {
        return 1;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getClientAppCode() {
        return ClientAppCode;
    }

    public void setClientAppCode(String clientAppCode) {
        ClientAppCode = clientAppCode;
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(String serviceCode) {
        ServiceCode = serviceCode;
    }

    public String getMethodName() {
        return MethodName;
    }

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public int getParamWrapMode() {
        return ParamWrapMode;
    }

    public void setParamWrapMode(int paramWrapMode) {
        ParamWrapMode = paramWrapMode;
    }

    public int getReturnWrapMode() {
        return ReturnWrapMode;
    }

    public void setReturnWrapMode(int returnWrapMode) {
        ReturnWrapMode = returnWrapMode;
    }

    public String getEncryptServerTime() {
        return EncryptServerTime;
    }

    public void setEncryptServerTime(String encryptServerTime) {
        EncryptServerTime = encryptServerTime;
    }

    public String getExtendedMsg() {
        return ExtendedMsg;
    }

    public void setExtendedMsg(String extendedMsg) {
        ExtendedMsg = extendedMsg;
    }

    public int getEncryptSaltSequence() {
        return EncryptSaltSequence;
    }

    public void setEncryptSaltSequence(int encryptSaltSequence) {
        EncryptSaltSequence = encryptSaltSequence;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
