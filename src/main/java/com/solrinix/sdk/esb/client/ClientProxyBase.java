/*
 * Base for ESB service proxies, holding the endpoint, the api package code, a token, and the app
 * code and license. Every invoke overload makes a random request id and lets tryCall build the
 * encrypted request XML and post it. It then either decodes a return value or only checks the
 * response for errors. tryCall retries on a SOAP fault after resyncing the clock offset kept in
 * ESBClientTools. Subclasses may change _UsedEndpontAddr after the constructor has set it.
 */
package com.solrinix.sdk.esb.client;

import com.solrinix.esb.core.ParamWrapMode;
import com.solrinix.esb.core.exception.ErrorSaltSequenceException;
import com.solrinix.sdk.core.AppLicenseReader;
import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;
import com.solrinix.sdk.esb.client.esbserviceproxy.ESBServiceClient;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ESB服务调用客户端代理基类<br/>
 *
 */
public class ClientProxyBase
{

    /**
     * Upper bound on tryCall attempts per request. Because the first call passes 1, a third
     * failing attempt throws instead of retrying, so at most three posts are made.
     */
    private static int allowRetryTimes = 3;

    /**
     * Address each call posts to; the constructor sets it from the api package code, and
     * subclasses may overwrite it.
     */
    protected String _UsedEndpontAddr = "";

    /**
     * Sent in each request head by tryCall; it stays null unless set.
     */
    public byte[] token;

    public byte[] getToken()
    {
        return this.token;
    }

    public void setToken(byte[] token)
    {
        this.token = token;
    }

    private String appCode;
    private String appLicense = "";

    /**
     * 读取当前应用的唯一命名，在license.config文件中配置。<br>
     * 未配置时抛出异常，也可以通过setAppCode()直接指定。
     */
    public String getAppCode()
    {
        // Lazily loaded: the license reader is asked only while the field is null or empty, so a
        // value from setAppCode wins.
        if (appCode == null || appCode.length() == 0)
        {
            appCode = AppLicenseReader.getAppCode();
            if (appCode == null || appCode.length() == 0)
            {
                throw new RuntimeException("请配置当前应用的AppCode!");
            }
        }
        return this.appCode;
    }

    public void setAppCode(String appCode)
    {
        this.appCode = appCode;
    }

    /**
     * 读取当前应用的license（appKey），在license.config文件中配置。<br>
     * 未配置时抛出异常，也可以通过setAppLicense()直接指定。
     */
    public String getAppLicense()
    {
        if (appLicense == null || appLicense.length() == 0)
        {
            appLicense = AppLicenseReader.getAppKey();
            if (appLicense == null || appLicense.length() == 0)
            {
                throw new RuntimeException("请配置当前应用得license.config文件，默认应放置在当前应用的根目录下！");
            }
        }
        return this.appLicense;
    }

    public void setAppLicense(String appLicense)
    {
        this.appLicense = appLicense;
    }

    private final String apiPackageCode;

    public String getApiPackageCode()
    {
        return apiPackageCode;
    }

    /**
     * 使用默认协议创建客户端代理
     * 
     * @param apiPackageCode
     *            api包的名称
     */
    public ClientProxyBase(String apiPackageCode)
    {
        this(Protocol.Default, apiPackageCode);
    }

    private Protocol clientProtocol;

    public ClientProxyBase(Protocol protocol, String apiPackageCode)
    {
        this.apiPackageCode = apiPackageCode;
        clientProtocol = protocol;
        _UsedEndpontAddr = ESBClientTools.getESBSvcHttpAddr(apiPackageCode);
    }

    @SuppressWarnings("unchecked")
    protected <T> T invoke(String methodName, List<Parameters> param, Class<T> returnType)
            throws Exception
    {
        return (T) invoke(methodName, param, ParamWrapMode.XmlSerialize, returnType);
    }

    @SuppressWarnings("rawtypes")
    protected Object invoke(String methodName, List<Parameters> param, int paramWrapMode, Class returnType)
            throws Exception
    {
        String requestId = UUID.randomUUID().toString();
        // The attempt counter starts at 1, so the retry limit in tryCall counts this first post.
        String outMessage = tryCall(requestId, methodName, param, paramWrapMode, 1, "Invoke", "");
        return ESBClientTools.genResponseObject(outMessage, returnType, this);
    }

    protected void invoke(String methodName, List<Parameters> param, int paramWrapMode, String extendContent)
            throws Exception
    {
        String requestId = UUID.randomUUID().toString();
        String outMessage = tryCall(requestId, methodName, param, paramWrapMode, 1, "Invoke", extendContent);
        // By now tryCall has called getAppLicense, which fills the appLicense field, so the field
        // holds the license used to encrypt the request.
        ESBClientTools.checkResponse(outMessage, this.appLicense);
    }

    protected void invoke(String methodName, List<Parameters> param) throws Exception
    {
        invoke(methodName, param, ParamWrapMode.XmlSerialize);
    }

    protected void invoke(String methodName, List<Parameters> param, int paramWrapMode)
            throws Exception
    {
        String requestId = UUID.randomUUID().toString();
        String outMessage = tryCall(requestId, methodName, param, paramWrapMode, 1, "Invoke", "");
        ESBClientTools.checkResponse(outMessage, this.appLicense);
    }

    /**
     * 尝试调用
     * 
     * @param requestId
     * @param methodName
     * @param param
     * @param paramWrapMode
     * @param retryTimes
     * @param retryReason
     * @param extendContent
     * @return
     * @throws Exception
     */
    public String tryCall(String requestId, String methodName, List<Parameters> param,
            int paramWrapMode, int retryTimes, String retryReason, String extendContent)
            throws Exception
    {
        // The request XML is rebuilt on every attempt, so a retry after syncServerTime is
        // encrypted with the corrected server time while keeping the same request id.
        String inMessage = ESBClientTools.genRequestXml(requestId, this.apiPackageCode, methodName, param,
                this.token, paramWrapMode, getAppCode(), getAppLicense(), extendContent);
        System.out.println("inMessage:" + inMessage);
        String s = null;
        try
        {
            s = callPrivate(requestId, inMessage);
        } catch (SoapFault e)
        {
            // The fault text is read as an ErrorSaltSequenceException carrying the server's time.
            // Its offset from the local clock is stored before deciding whether to retry.
            ErrorSaltSequenceException error = SerializerUtility.read(
                    ErrorSaltSequenceException.class, e.faultstring);
            // 尝试同步服务器时间
            ESBClientTools.syncServerTime(error.getServiceTime());
            // Example: the first call has retryTimes 1 and retries with 2, that one retries with
            // 3, and a fault on the third throws.
            if (retryTimes >= allowRetryTimes)
            {
                throw new Exception(
                        "与服务器时间不同步，请重新发起数据请求。如果多次请求仍然出现错误请考虑是否APP License不一致。");
            }
            s = tryCall(requestId, methodName, param, paramWrapMode, retryTimes + 1,
                    "TimeUnsynced", extendContent);
        } catch (IOException ex)
        {
            throw new RuntimeException("网络通讯过程中输入输出发生错误。");
        } catch (XmlPullParserException ex)
        {
            throw new RuntimeException("ESB服务器正在维护或服务不可用,请与管理员联系。");
        }
        // Other exceptions are not caught here and reach the caller.
        return s;
    }

    /**
     * 通过代理方式调用WebService
     * 
     * @param requestId
     * @param inMessage
     * @return
     * @throws SoapFault
     * @throws IOException
     * @throws XmlPullParserException
     */
    private String callPrivate(String requestId, String inMessage) throws SoapFault, IOException,
            XmlPullParserException
    {

        // A new ESBServiceClient is made for each post.
        return new ESBServiceClient(this.apiPackageCode).call(inMessage, _UsedEndpontAddr);

    }
}
