package com.solrinix.esb.core;

import java.io.IOException;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ESB服务接口
 */
public interface IESBService
{
	/**
	 * 调用ESB服务
	 * 
	 * @param serviceCode 服务代码
	 * @param serviceRequestXml 被计算好并序列化的ServiceRequest对象的Xml
	 * @return 被序列化后的ServiceResponse对象的Xml
	 * @throws SoapFault 
	 * @throws XmlPullParserException 
	 * @throws IOException 
	 */
	String call(String serviceCode, String serviceRequestXml) throws SoapFault, IOException, XmlPullParserException;
}
