/*
 * Static helpers shared by the client proxies: they resolve the ESB address, keep a clock offset
 * to the server, build the request XML and read the response. Outgoing requests carry the server
 * time and the body, both encrypted with the app license at the offset-corrected time. A response
 * with a head and a body is accepted only if its encrypted time decrypts to within three minutes
 * of the local server-time estimate. The body is then decrypted and the first return parameter
 * unwrapped. syncServerTime must run after a time fault for later requests to use the corrected
 * time.
 */
package com.solrinix.sdk.esb.client;

import com.solrinix.esb.core.ParamUtility;
import com.solrinix.esb.core.ParamWrapMode;
import com.solrinix.esb.core.entity.MessageDirectionType;
import com.solrinix.esb.core.entity.ServiceParameter;
import com.solrinix.esb.core.entity.ServiceRequest;
import com.solrinix.esb.core.entity.ServiceRequestBody;
import com.solrinix.esb.core.entity.ServiceRequestHead;
import com.solrinix.esb.core.entity.ServiceResponse;
import com.solrinix.esb.core.exception.ErrorResponseBuilder;
import com.solrinix.sdk.core.AppLicenseReader;
import com.solrinix.sdk.core.EncryptedValue;
import com.solrinix.sdk.core.SaltCryptor;
import com.solrinix.sdk.core.exception.LogProcessException;
import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.core.tools.DateTime;
import com.solrinix.sdk.esb.client.entity.Parameters;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ESBClientTools {

    /**
     * When set via setESBHost it overrides the license configuration; null means the config is
     * read on every call.
     */
    private static String defaultESBHost = null;

    /**
     * Address templates. #ESBHOST# becomes getESBHost() on each call, so a later setESBHost is
     * honoured. #SVCINFO# becomes "/" + apiPackageCode.
     */
    private static String ESBSvcHttpAddr = "http://#ESBHOST#"
	    + "#SVCINFO#/Service";

    private static String ESBSvcTcpAddr = "net.tcp://#ESBHOST#"
	    + "#SVCINFO#/Service";

    /**
     * 读取当前应用配置的ESB访问地址，在license.config文件中配置，或通过setESBHost指定。<br>
     * 均未指定时抛出异常。<br>
     */
    public static String getESBHost() {
	String s;
	if (defaultESBHost == null) {

	    // Not cached: each call without an override rereads the config, and an empty or missing
	    // value throws.
	    s = AppLicenseReader.get("ESBHost");
	    if (s == null || s.length() == 0) {
		throw new RuntimeException("请配置ESBHost访问地址");
	    }
	} else {
	    s = defaultESBHost;
	}

	return s;

    }

    public static void setESBHost(String esbHost) {
	defaultESBHost = esbHost;
    }

    public static String getESBSvcHttpAddr(String apiPackageCode) {
	return ESBSvcHttpAddr.replace("#ESBHOST#", getESBHost()).replace(
		"#SVCINFO#", "/" + apiPackageCode);
    }

    public static String getESBSvcTcpAddr(String apiPackageCode) {
	return ESBSvcTcpAddr.replace("#ESBHOST#", getESBHost()).replace(
		"#SVCINFO#", "/" + apiPackageCode);
    }

    private static Object syncObject = new Object();

    /**
     * Milliseconds to add to the local clock to estimate server time; it is written under
     * syncObject.
     */
    private static long ts = 0;

    public static void syncServerTime(Date serviceTime)
	    throws LogProcessException {
	synchronized (syncObject) {
	    // Example: server time 10:00:05 against local 10:00:00 stores 5000, so getServerTime later
	    // returns local time plus 5 s; a negative offset moves it back.
	    ts = serviceTime.getTime() - DateTime.Now().getTime();
	}
    }

    public static Date getServerTime() {
	Date dt = DateTime.Now();
	dt.setTime(dt.getTime() + ts);
	return dt;
    }

    public static Date verifyData(String encryptServerTime,
	    int encryptSaltSequence, String clientAppLicense,
	    Date decryptServerTime) {
	Date retVal = null;
	// Starts at the minimum date and is handed to TryParse; its time is compared only if parsing
	// succeeds.
	Date serverTime = new Date(DateTime.MinValue.getTime());
	String s = SaltCryptor.decrypt(encryptServerTime, encryptSaltSequence,
		clientAppLicense, decryptServerTime);
	if (s != null && DateTime.TryParse(s, serverTime)) {
	    // Integer division truncates to whole minutes: a gap of 239 s gives 3 and passes, while
	    // 240 s gives 4 and yields null.
	    if ((Math
		    .abs(((serverTime.getTime() - decryptServerTime.getTime()) / 1000 / 60))) <= 3) {
		retVal = serverTime;
	    }
	}
	return retVal;
    }

    public static ServiceRequest createRequest(ServiceRequestHead head,
	    List<ServiceParameter> serviceParam, String appLicense,
	    Date requestCreateTime) throws UnsupportedEncodingException,
	    NoSuchAlgorithmException {
	// The request carries both the plain parameter body and its encrypted serialized form.
	ServiceRequest retVal = new ServiceRequest();
	retVal.setRequestHead(head);
	ServiceRequestBody serviceRequestBody = new ServiceRequestBody();
	serviceRequestBody.setServiceParameters(serviceParam);
	String serviceBody = encryptServiceBody(serviceParam, appLicense,
		requestCreateTime);
	retVal.setRequestBody(serviceBody);
	retVal.setServiceBody(serviceRequestBody);
	return retVal;
    }

    public static String genRequestXml(String requestId, String apiPackageCode,
	    String method, List<Parameters> param, String cleintAppCode,
	    String clientAppLicense) throws Exception {
	// Convenience form: no token, XML-serialize wrap mode and no extend content.
	return genRequestXml(requestId, apiPackageCode, method, param, null,
		ParamWrapMode.XmlSerialize, cleintAppCode, clientAppLicense, "");
    }

    public static String genRequestXml(String requestId, String apiPackageCode,
	    String method, List<Parameters> param, byte[] token,
	    int paramWrapMode, String clientAppCode, String clientAppLicense,
	    String extendContent) throws Exception {
	return genRequestXml(requestId, apiPackageCode, method, param, token,
		null, paramWrapMode, clientAppCode, clientAppLicense,
		extendContent);

    }

    public static String genRequestXml(String requestId, String apiPackageCode,
	    String method, List<Parameters> param, byte[] token,
	    byte[] signature, int paramWrapMode, String clientAppCode,
	    String clientAppLicense, String extentContent) throws Exception {
	ServiceRequestHead head = new ServiceRequestHead();
	head.setRequestId(requestId);
	head.setClientAppCode(clientAppCode);
	head.setServiceCode(apiPackageCode);
	head.setMethodName(method);
	head.setParamWrapMode(paramWrapMode);
	// Responses are asked for in the same wrap mode as the parameters; genResponseObject later
	// reads it back from the response head.
	head.setReturnWrapMode(paramWrapMode);

	// The extended message is "MT:" plus the AS direction name, then ";HN:" and the local host
	// name. ";MSG:<extend content>" is appended only when that content is non-empty, for example
	// ";MSG:JavaESB|add" from PSImpl.
	head.setExtendedMsg("MT:" + MessageDirectionType.AS.toString() + ";HN:"
		+ Inet4Address.getLocalHost().getHostName());
	if (extentContent != null && extentContent.length() > 0) {
	    head.setExtendedMsg(head.getExtendedMsg() + ";MSG:" + extentContent);
	}

	// 使用与服务器同步后的时间加密
	EncryptedValue ev = SaltCryptor.encrypt(
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
			.format(getServerTime()), clientAppLicense,
		getServerTime());
	// The head gets both the salt sequence and the encrypted time, the same pair verifyData reads
	// from a response head.
	head.setEncryptSaltSequence(ev.getSaltSequence());
	head.setEncryptServerTime(ev.getValue());

	// 转换请求参数
	List<ServiceParameter> serviceParam;
	// Parameters map one to one by name and value in list order; a null list becomes an empty one
	// rather than failing.
	if (param != null) {
	    serviceParam = new ArrayList<ServiceParameter>(param.size());
	    for (int i = 0; i < param.size(); i++) {

		Parameters p = param.get(i);
		ServiceParameter sp = new ServiceParameter();
		sp.setName(p.getParamName());
		sp.setValue(p.getParamValue());

		serviceParam.add(sp);
	    }
	} else {
	    serviceParam = new ArrayList<ServiceParameter>(0);
	}

	// The body is encrypted with the same license and a fresh server-time reading.
	ServiceRequest request = createRequest(head, serviceParam,
		clientAppLicense, getServerTime());

	return SerializerUtility.write(request);
    }

    public static String encryptServiceBody(List<ServiceParameter> serviceParam,
	    String clientAppCode) throws UnsupportedEncodingException,
	    NoSuchAlgorithmException {
	// Uses the app key from the license reader and the current server time.
	return encryptServiceBody(serviceParam,
		AppLicenseReader.getAppKey(), getServerTime());
    }

    public static String encryptServiceBody(List<ServiceParameter> serviceParam,
	    String clientAppLicense, Date encyptDateTime)
	    throws UnsupportedEncodingException, NoSuchAlgorithmException {
	ServiceRequestBody serviceBody = new ServiceRequestBody();
	serviceBody.setServiceParameters(serviceParam);

	// The parameter body is serialized to XML first and that text is encrypted; only the encrypted
	// value is returned, not its salt sequence.
	String serviceBodySerializeStr = SerializerUtility.write(serviceBody);

	EncryptedValue bodyEncryptedValue = SaltCryptor.encrypt(
		serviceBodySerializeStr, clientAppLicense, encyptDateTime);
	return bodyEncryptedValue.getValue();
    }

    public static ServiceResponse genResponseFromXML(String xmlContent,
	    String clientAppLicense) throws Exception {
	ServiceResponse response = SerializerUtility.read(
		ServiceResponse.class, xmlContent);
	// Responses with no head, or with a null or empty body, are returned as read, with no time
	// check or decryption.
	if (response.getResponseHead() != null
		&& response.getResponseBody() != null
		&& !response.getResponseBody().equals("")) {
	    Date serverTime = verifyData(response.getResponseHead()
		    .getEncryptServerTime(), response.getResponseHead()
		    .getEncryptSaltSequence(), clientAppLicense, getServerTime());
	    // A null from verifyData means the time did not decrypt, did not parse or fell outside
	    // three minutes, and the response is rejected.
	    if (serverTime == null) {
		throw new Exception("非法数据!无法反序列化为ServiceResponse!");
	    }

	    boolean checkEncryptSaltSequence = true;
	    if (checkEncryptSaltSequence) {
		String requestBody = SaltCryptor.decrypt(response
			.getResponseBody(), response.getResponseHead()
			.getEncryptSaltSequence(), clientAppLicense,
			getServerTime());
		// If decryption gives null, the response keeps whatever service body was deserialized from
		// the XML.
		if (requestBody != null) {
		    ServiceRequestBody serviceRequestBody = (ServiceRequestBody) SerializerUtility
			    .read(ServiceRequestBody.class, requestBody);
		    response.setServiceBody(serviceRequestBody);
		}
	    }

	}
	return response;
    }

    @SuppressWarnings("rawtypes")
    public static Object genResponseObject(String xml, Class returnType,
	    ClientProxyBase cpb) throws Exception {
	Object retVal = null;
	ServiceResponse response;
	try
	{
		// Any failure reading or verifying the response is rethrown with a generic message and the
		// original cause.
		response = genResponseFromXML(xml, cpb.getAppLicense());
	}
	catch (Exception e)
	{
		throw new Exception("获取ESB服务器返回对象时发生错误", e);
	}
	if (response != null
		&& (response.getResponseError() != null && response
			.getResponseError().size() != 0)) {
	    // A non-empty error list always throws; the message includes the rebuilt server
	    // exception's text when one can be made.
	    Exception e = ErrorResponseBuilder.GetExceptionOfResponse(response);
	    String message = "服务器端错误，可能是系统正在维护，请联系系统管理员解决该问题。";
	    if (e != null) {
		message = "ESB服务器调用的原始服务发生错误：" + e.getMessage();
	    }
	    throw new Exception(message, e);
	} else {
	    if (response != null && response.getServiceBody() != null
		    && response.getServiceBody().getServiceParameters() != null) {
		List<ServiceParameter> returnValue = response.getServiceBody()
			.getServiceParameters();
		// Only the first returned parameter is unwrapped, using the wrap mode from the response
		// head; no parameters gives null.
		if (returnValue != null && returnValue.size() != 0) {
		    try {
			retVal = unboxingReturnValue(returnValue.get(0)
				.getValue(), returnType, response
				.getResponseHead().getReturnWrapMode());
		    } catch (Exception e) {
			throw new Exception("将获取到的数据转换成返回值类型"
				+ returnType.getName() + "发生错误\n" + xml, e);
		    }
		}
	    }
	}
	return retVal;
    }

    public static void checkResponse(String xml, String clientAppLicense)
	    throws Exception {
	ServiceResponse response = genResponseFromXML(xml, clientAppLicense);
	// Success returns normally with nothing; only a non-empty error list throws, with the rebuilt
	// server exception as cause.
	if (response.getResponseError() != null
		&& response.getResponseError().size() != 0) {
	    throw new Exception("服务器端错误，可能是系统正在维护，请联系系统管理员解决该问题。",
		    ErrorResponseBuilder.GetExceptionOfResponse(response));
	}
    }

    public static String boxingParameters(Object param) throws IOException {
	return boxingParameters(param, ParamWrapMode.XmlSerialize);
    }

    public static String boxingParameters(Object param, int paramWrapMode)
	    throws IOException {
	return ParamUtility.wrap(param, paramWrapMode);
    }

    @SuppressWarnings("rawtypes")
    public static Object unboxingReturnValue(String value, Class type,
	    int returnWrapMode) throws IOException {
	// Reverse of boxingParameters: the string is unwrapped with the given mode into the requested
	// type.
	return ParamUtility.unWrap(value, returnWrapMode, type);
    }

}
