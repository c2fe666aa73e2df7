/*
 * Sends one request string to a SOAP endpoint through the ksoap2 library and returns the reply's
 * first body value as text. The endpoint address is given per call. The timeout is a class-wide
 * constant read from AppLicenseReader once, when the class loads.
 */
package com.solrinix.sdk.esb.client.esbserviceproxy;

import com.solrinix.esb.core.IESBService;
import com.solrinix.sdk.core.AppLicenseReader;

import java.io.IOException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ESBServiceClient implements IESBService {
	/**
	 * 连接超时设置
	 */
	private static final int TIMEOUT = AppLicenseReader
			.getSoapRequestTimeout();

	/**
	 * 服务代码
	 */
	private String serviceCode;

	public ESBServiceClient(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	/**
	 * 调用soap服务
	 * 
	 * @param request
	 *            参数
	 * @param soapAddress
	 *            地址
	 * @return 结果
	 * @throws SoapFault
	 *             网络异常
	 * @throws IOException
	 *             数据传输异常
	 * @throws XmlPullParserException
	 *             xml异常
	 */
	@Override
	public String call(String request, String soapAddress) throws SoapFault,
			IOException, XmlPullParserException {
		String result = "";
		long begin = System.currentTimeMillis();
		/* 命名空间 */
		String wsdlTargetNamespace = "http://tempuri.org/";
		/* 方法名 */
		String operationName = "Call";
		/* soapaction头 */
		String soapAction = "http://tempuri.org/IESBService/Call";

		/* 指定WebService的命名空间和调用的方法名 */
		SoapObject bodyOutSoapObject = new SoapObject(wsdlTargetNamespace,
				operationName);
		/* 设置需调用WebService接口需要传入的参数 */
		bodyOutSoapObject.addProperty("request", request);

		/* soap 信封 */
		final int SOAPVER = 100;
		// The envelope carries the Call operation with its single request property, set both as
		// bodyOut and through setOutputSoapObject.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAPVER);
		envelope.bodyOut = bodyOutSoapObject;
		envelope.setOutputSoapObject(bodyOutSoapObject);
		// dotNet true changes how ksoap2 writes the parameters, in line with the tempuri.org
		// namespace and SOAP action used above.
		envelope.dotNet = true;

		HttpTransportSE httpTransportSE = new HttpTransportSE(soapAddress,
				TIMEOUT);
		// The printed time covers only building the envelope and transport, not the network call
		// that follows.
		System.out.println("时间：" + (System.currentTimeMillis() - begin));
		/* 调用WebService */
		httpTransportSE.call(soapAction, envelope);
		/* 获取返回的数据 */
		if (envelope.getResponse() != null) {
			// The reply body is read only when getResponse is non-null; property 0 must be a
			// SoapPrimitive, since a structured value there fails the cast with
			// ClassCastException.
			SoapObject sb = (SoapObject) envelope.bodyIn;
			/* 获取返回的结果 */
			SoapPrimitive soapPrimitive = (SoapPrimitive) sb.getProperty(0);
			result = soapPrimitive.toString();
		}
		// When the reply has no response value, the initial empty string is returned, not null.
		return result;
	}
}
