/*
 * Models a response from the ESB, reusing the request header type for its H element, with a string
 * B body and any number of E error entries. A transient ServiceRequestBody can hold a parsed form
 * of the body and is created on demand. main deserializes a sample response with
 * SerializerUtility.read and prints each error it finds. The sample carries a header, an encoded
 * body and two error entries from the server side, so the loop prints two ServiceError lines.
 */
package com.solrinix.esb.core.entity;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("R")
public class ServiceResponse{
    /**
     * Typed as ServiceRequestHead, so responses carry the same header fields and aliases as
     * requests, such as r, s, m, pw and rw.
     */
    @XStreamAlias("H")
    private ServiceRequestHead ResponseHead;//返回头
    /**
     * Kept as the raw text of B; this class does not decode it.
     */
    @XStreamAlias("B")
    private String ResponseBody;//返回体
    /**
     * Transient and created lazily; it is separate from ResponseBody and is not filled from it
     * here.
     */
    private transient ServiceRequestBody ServiceBody = null;

    public ServiceRequestHead getResponseHead() {
        return ResponseHead;
    }

    public void setResponseHead(ServiceRequestHead responseHead) {
        ResponseHead = responseHead;
    }

    /**
     * Implicit, so every E element directly under R becomes one ServiceError in this list. The
     * field has no initializer, so it may be null when no E element is present, which is why main
     * checks it.
     */
    @XStreamImplicit(itemFieldName = "E")
    private List<ServiceError> ResponseError;//ESB服务返回的错误信息

    /**
     * Never returns null; a missing body is replaced by an empty one whose parameter list is null.
     */
    public ServiceRequestBody getServiceBody() {
        if(ServiceBody == null){
            ServiceBody = new ServiceRequestBody();
        }
        return ServiceBody;
    }

    public void setServiceBody(ServiceRequestBody serviceBody) {
        ServiceBody = serviceBody;
    }

    public String getResponseBody() {
        return ResponseBody;
    }

    public void setResponseBody(String responseBody)
    {
        ResponseBody = responseBody;
    }

    /**
     * Can return null, so check the result before iterating, as main does.
     */
    public List<ServiceError> getResponseError()
    {
        return ResponseError;
    }

    public void setResponseError(List<ServiceError> responseError)
    {
        ResponseError = responseError;
    }

	/**
	 * Demonstrates parsing: the loop checks getResponseError() for null on every pass, then prints
	 * each entry through ServiceError.toString, which includes the type, the message and the full
	 * stack trace text.
	 */
	public static void main(String[] args)
	{
		Class<ServiceResponse> c = ServiceResponse.class;

        // A sample response document: head values in short-alias elements, an opaque body, and two
        // E elements whose ErrorType, ErrorMessage and ErrorStackTrace children match
        // ServiceError's field names. The root R and its child names must match the aliases in
        // this class and in ServiceRequestHead for read to fill the fields.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-16\"?><R xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">  <H>    <r>887b9e1a-88bd-46ae-a474-2a97e6841574</r>    <a>JAVASDKTest1.0</a>    <s>AccountService</s>    <m>GetApp</m>    <pw>0</pw>    <rw>0</rw>    <t>3aYFN+Im6/ZPVDtyNwqLthqlwLiO+b5R</t>    <em>MT:HR;HN:XBAPP101</em>    <ts>1573</ts>  </H>  <B>f4apaFI1yXr80OtPke7YVBhhEgShNTBNm9fw3zwUvpvKdQGM5EGVQKq3cJ6WFO22IpMxY61IfA72P3CXNxACF9AMVZmsQt3YPILM+vr+MvvRSX7TeOHHDoTyFZELb0nFqcYX3JVlJyFxYfaFbJzjzf43h+qGHcC7O/g3R02klPloCLO7kSdzL17vKEGXCNxzDvg4L4b/Fqk=</B>  <E>    <ErrorType>System.ServiceModel.FaultException`1[[System.ServiceModel.ExceptionDetail, System.ServiceModel, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089]]</ErrorType>    <ErrorMessage>There is an error in XML document (1, 1).</ErrorMessage>    <ErrorStackTrace>An ExceptionDetail, likely created by IncludeExceptionDetailInFaults=true, whose value is:\tSystem.InvalidOperationException: There is an error in XML document (1, 1). ----&gt; System.Xml.XmlException: Data at the root level is invalid. Line 1, position 1.   at System.Xml.XmlTextReaderImpl.Throw(String res, String arg)   at System.Xml.XmlTextReaderImpl.ParseRootLevelWhitespace()   at System.Xml.XmlTextReaderImpl.ParseDocumentContent()   at System.Xml.XmlReader.MoveToContent()   at Microsoft.Xml.Serialization.GeneratedAssembly.XmlSerializationReaderAppRequest.Read3_AppRequest()   --- End of inner ExceptionDetail stack trace ---   at System.Xml.Serialization.XmlSerializer.Deserialize(XmlReader xmlReader, String encodingStyle, XmlDeserializationEvents events)   at System.Xml.Serialization.XmlSerializer.Deserialize(XmlReader xmlReader, String encodingStyle)   at Xiben.UAAS.Core.Common.Xml.SerializeUtility.DeSerializeByXML(String srcString, Type type) in C:/DevUser/Development/UaaS Platform_Publish/Xiben.UAAS.WebSite/Xiben.UAAS.Core.Common/Xml/SerializeUtility.cs:line 107   at Xiben.UAAS.Core.Common.Xml.SerializeUtility.DeSerializeByXML[T](String srcString) in C:/DevUser/Development/UaaS Platform_Publish/Xiben.UAAS.WebSite/Xiben.UAAS.Core.Common/Xml/SerializeUtility.cs:line 117   at Xiben.UAAS.Service.AccountService.GetApp(String appRequest) in C:/DevUser/Development/UaaS Platform_Publish/Xiben.UAAS.WebSite/Xiben.UAAS.Service/AccountService.svc.cs:line 23   at SyncInvokeGetApp(Object , Object[] , Object[] )   at System.ServiceModel.Dispatcher.SyncMethodInvoker.Invoke(Object instance, Object[] inputs, Object[]&amp; outputs)   at System.ServiceModel.Dispatcher.DispatchOperationRuntime.InvokeBegin(MessageRpc&amp; rpc)   at System.ServiceModel.Dispatcher.ImmutableDispatchRuntime.ProcessMessage5(MessageRpc&amp; rpc)   at System.ServiceModel.Dispatcher.ImmutableDispatchRuntime.ProcessMessage31(MessageRpc&amp; rpc)   at System.ServiceModel.Dispatcher.MessageRpc.Process(Boolean isOperationContextSet)    </ErrorStackTrace>  </E>  <E>    <ErrorType>System.ServiceModel.FaultException`1[[System.ServiceModel.ExceptionDetail, System.ServiceModel, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089]]</ErrorType>    <ErrorMessage>There is an error in XML document (1, 1).</ErrorMessage>    <ErrorStackTrace>An ExceptionDetail, likely created by IncludeExceptionDetailInFaults=true, whose value is:\tSystem.InvalidOperationException: There is an error in XML document (1, 1). ----&gt; System.Xml.XmlException: Data at the root level is invalid. Line 1, position 1.   at System.Xml.XmlTextReaderImpl.Throw(String res, String arg)   at System.Xml.XmlTextReaderImpl.ParseRootLevelWhitespace()   at System.Xml.XmlTextReaderImpl.ParseDocumentContent()   at System.Xml.XmlReader.MoveToContent()   at Microsoft.Xml.Serialization.GeneratedAssembly.XmlSerializationReaderAppRequest.Read3_AppRequest()   --- End of inner ExceptionDetail stack trace ---   at System.Xml.Serialization.XmlSerializer.Deserialize(XmlReader xmlReader, String encodingStyle, XmlDeserializationEvents events)   at System.Xml.Serialization.XmlSerializer.Deserialize(XmlReader xmlReader, String encodingStyle)   at Xiben.UAAS.Core.Common.Xml.SerializeUtility.DeSerializeByXML(String srcString, Type type) in C:/DevUser/Development/UaaS Platform_Publish/Xiben.UAAS.WebSite/Xiben.UAAS.Core.Common/Xml/SerializeUtility.cs:line 107   at Xiben.UAAS.Core.Common.Xml.SerializeUtility.DeSerializeByXML[T](String srcString) in C:/DevUser/Development/UaaS Platform_Publish/Xiben.UAAS.WebSite/Xiben.UAAS.Core.Common/Xml/SerializeUtility.cs:line 117   at Xiben.UAAS.Service.AccountService.GetApp(String appRequest) in C:/DevUser/Development/UaaS Platform_Publish/Xiben.UAAS.WebSite/Xiben.UAAS.Service/AccountService.svc.cs:line 23   at SyncInvokeGetApp(Object , Object[] , Object[] )   at System.ServiceModel.Dispatcher.SyncMethodInvoker.Invoke(Object instance, Object[] inputs, Object[]&amp; outputs)   at System.ServiceModel.Dispatcher.DispatchOperationRuntime.InvokeBegin(MessageRpc&amp; rpc)   at System.ServiceModel.Dispatcher.ImmutableDispatchRuntime.ProcessMessage5(MessageRpc&amp; rpc)   at System.ServiceModel.Dispatcher.ImmutableDispatchRuntime.ProcessMessage31(MessageRpc&amp; rpc)   at System.ServiceModel.Dispatcher.MessageRpc.Process(Boolean isOperationContextSet)    </ErrorStackTrace>  </E></R>";

		// read takes the target class and the XML text and returns an instance of that class,
		// typed here as ServiceResponse.
		ServiceResponse response = SerializerUtility.read(c, xml);

		for(int i=0;response.getResponseError()!=null && i < response.getResponseError().size() ; i++){
			System.out.println(response.getResponseError().get(i));
		}
	}

}
