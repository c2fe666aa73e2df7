/*
 * Implements ISecureService by turning each method into a named ESB operation through
 * ClientProxyBase. Each argument is wrapped with ESBClientTools.boxingParameters into a named
 * Parameters entry, added to a list in the method's argument order, and passed to invoke. Invoke
 * also receives the operation name and, where one is returned, the expected result type. Both
 * constructors fix the service code, app code and license to SDKCommon's built-in values; the
 * no-argument one leaves the protocol choice to ClientProxyBase.
 */
package com.solrinix.sdk.uaas.internet;

import com.solrinix.sdk.core.SDKCommon;
import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;
import com.solrinix.sdk.uaas.ISecureService;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全认证代理客户端基本功能实现
 */
public class SecureClientImpl extends ClientProxyBase implements ISecureService {
    /**
     * 构造方法
     */
    public SecureClientImpl() {
        // The built-in app code and license are set right after the base constructor, before any
        // invoke can run.
        super(SDKCommon.BuiltServiceCode);
        super.setAppCode(SDKCommon.BuiltInAppCode);
        super.setAppLicense(SDKCommon.BuiltInAppLicense);
    }

    /**
     * 构造方法
     *
     * @param protocol 调用协议
     */
    public SecureClientImpl(Protocol protocol) {
        // Same as the no-argument form, but the caller picks the protocol, such as
        // Protocol.Default for HTTP.
        super(protocol, SDKCommon.BuiltServiceCode);
        super.setAppCode(SDKCommon.BuiltInAppCode);
        super.setAppLicense(SDKCommon.BuiltInAppLicense);
    }

    @Override
    public String Negotiate(String negotiationRequest) throws Exception {
        List<Parameters> param = new ArrayList<Parameters>();
        Parameters paramnegotiationRequest = new Parameters(
                "negotiationRequest", ESBClientTools
                .boxingParameters(negotiationRequest));
        param.add(paramnegotiationRequest);

        // invoke is given String.class as the result type, and its result is cast back to String.
        String ret = (String) super.invoke("Negotiate", param, String.class);

        return ret;
    }

    @Override
    public String Login(String loginRequest) throws Exception {
        List<Parameters> param = new ArrayList<Parameters>();
        Parameters paramloginRequest = new Parameters("loginRequest",
                ESBClientTools.boxingParameters(loginRequest));
        param.add(paramloginRequest);

        String ret = (String) super.invoke("Login", param, String.class);

        return ret;
    }

    @Override
    public void ChangePassword(String changeRequest) throws Exception {
        List<Parameters> param = new ArrayList<Parameters>();
        Parameters paramchangeRequest = new Parameters("changeRequest",
                ESBClientTools.boxingParameters(changeRequest));
        param.add(paramchangeRequest);

        // The form without a result type is used because this operation returns nothing to the
        // caller.
        super.invoke("ChangePassword", param);
    }

    @Override
    public String[] GetRoleList(String appid, String funcid) throws Exception {
        List<Parameters> param = new ArrayList<Parameters>();
        Parameters paramappid = new Parameters("appid", ESBClientTools
                .boxingParameters(appid));
        param.add(paramappid);
        // appid is added before funcid, matching the method's argument order.
        Parameters paramfuncid = new Parameters("funcid", ESBClientTools
                .boxingParameters(funcid));
        param.add(paramfuncid);

        String[] ret = (String[]) super.invoke("GetRoleList", param, String[].class);

        return ret;
    }

    @Override
    public String[] GetFunctionList(String appid, String[] roleIds)
            throws Exception {
        List<Parameters> param = new ArrayList<Parameters>();
        Parameters paramappid = new Parameters("appid", ESBClientTools
                .boxingParameters(appid));
        param.add(paramappid);
        // roleIds is boxed as one whole array into a single parameter, not one parameter per role.
        Parameters paramroleIds = new Parameters("roleIds", ESBClientTools
                .boxingParameters(roleIds));
        param.add(paramroleIds);

        // The result is cast to String[], matching the String[].class type passed to invoke.
        String[] ret = (String[]) super.invoke("GetFunctionList", param, String[].class);

        return ret;
    }
}
