/*
 * XStream-mapped runtime exception that carries a service time, an integer salt sequence and the
 * text of a service request as XML. The annotations fix the element names, and FormatDateConverter
 * turns the ServiceTime text into a Date. The main method feeds a sample document through
 * SerializerUtility.read and prints the three fields it gets back.
 */
package com.solrinix.esb.core.exception;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.xml.util.FormatDateConverter;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.util.Date;

@XStreamAlias("ErrorSaltSequenceException")
public class ErrorSaltSequenceException extends RuntimeException{

	/**
	 * This Date is read and written through FormatDateConverter.
	 */
	@XStreamAlias("ServiceTime")
	@XStreamConverter(FormatDateConverter.class)
	private Date serviceTime;
	@XStreamAlias("EncryptSaltSequence")
	private int encryptSaltSequence;
	/**
	 * The whole request document is kept as one string, and it is escaped as text inside the
	 * element when written.
	 */
	@XStreamAlias("ServiceRequestXml")
	private String serviceRequestXml;
	
	/**
	 * Leaves the fields at their defaults: a null time, sequence 0 and null request text.
	 */
	public ErrorSaltSequenceException (){
		
	}
	
	public ErrorSaltSequenceException(Date serviceTime, int encryptSaltSequence,
			String serviceRequestXml) {
		this.serviceTime = serviceTime;
		this.encryptSaltSequence = encryptSaltSequence;
		this.serviceRequestXml = serviceRequestXml;
	}



	public Date getServiceTime() {
		return serviceTime;
	}
	public void setServiceTime(Date serviceTime) {
		this.serviceTime = serviceTime;
	}
	public int getEncryptSaltSequence() {
		return encryptSaltSequence;
	}
	public void setEncryptSaltSequence(int encryptSaltSequence) {
		this.encryptSaltSequence = encryptSaltSequence;
	}
	public String getServiceRequestXml() {
		return serviceRequestXml;
	}
	public void setServiceRequestXml(String serviceRequestXml) {
		this.serviceRequestXml = serviceRequestXml;
	}
	
	/**
	 * The ServiceRequestXml element holds escaped markup, so after parsing the field gets the
	 * inner document as one string rather than as child elements.
	 */
	public static void main(String[] args) {
		String s = "<?xml version=\"1.0\" encoding=\"utf-16\"?>\r\n<ErrorSaltSequenceException xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
				"  <ServiceTime>2012-07-30T14:43:21.6288092+08:00</ServiceTime>" +
				"  <EncryptSaltSequence>1607</EncryptSaltSequence>" +
				"  <ServiceRequestXml>&lt;?xml version=\"1.0\" encoding=\"UTF-16\"?&gt;&lt;S&gt;" +
				"  &lt;H&gt;    &lt;r&gt;a2bf58e0-8c8c-47b6-900e-31e1c772601a&lt;/r&gt;" +
				"    &lt;a&gt;APP_ID_PLACEHOLDER&lt;/a&gt;" +
				"    &lt;s&gt;SecureService&lt;/s&gt;   " +
				" &lt;m&gt;GetFunctionList&lt;/m&gt;   " +
				" &lt;v&gt;1&lt;/v&gt;" +
				"    &lt;pw&gt;0&lt;/pw&gt;" +
				"    &lt;rw&gt;0&lt;/rw&gt;" +
				"    &lt;t&gt;CDSCXI/qsG37CQHEx9BfloBh1nQPH78F&lt;/t&gt;" +
				"    &lt;em&gt;MT:AS;HN:host-01.example&lt;/em&gt;   " +
				" &lt;ts&gt;1607&lt;/ts&gt; " +
				" &lt;/H&gt;  &lt;B&gt;kINo8KpExGp+RhxiyWNnmdBdwIl4fDKoUarlRqkOmuhUvjNwQQVb1qpmf2e2cbde0v2kcQia9P" +
				"cE1SdoUnetnGdJ0w46tOe5RmKlqVDkH8wAwFuLOqE7yXM60K3tbaJr9oUp1ReNowwHpu1tzGRVOtBA+ZX5a1ZQ7cywG+j5fE6" +
				"4XUuaWKSyeb+zH97WW1M//nTc+GV1+wkDp0//XLsK/ma2IVKpvh3ZQjJBfwjvHcV83mSVdU7PSQSukQZdMzYDT5yUyZIjiX24" +
				"R/1ILYaz0/0nKQlWndRhg+NCFUPuw0etYUdX+dj1AhdmLoxrm822zYWoD8BFa4JfCdiNVd77st7nmmRMrNXVVDLrHqacYcB4r" +
				"FYSJnaIkKLN4mS+VDaNhV9CqUxMkp7j1aGxxQ9Hoh8DFm5tXDdG8AL5T5viOu7H5yzvKk1yIYy0cThERJxMUJ44Kw0On/TWqUEpyx" +
				"8LHMGSYfltwsStoS4POeff2cBF4fwMnvwJsLY2DGzEuNCbSAOX7BnCirwOVjdXcGIpvw==&lt;/B&gt;  &lt;st&gt;0&lt;/st&gt;&lt;/S&gt;</ServiceRequestXml></ErrorSaltSequenceException>";
		System.out.println(s);
		// Reads the string into a new instance, matching elements to fields by their aliases.
		ErrorSaltSequenceException ess = SerializerUtility.read(ErrorSaltSequenceException.class, s);
		
		// Private fields are read directly because main is a member of the same class.
		System.out.println(ess.serviceTime);
		System.out.println(ess.serviceRequestXml);
		System.out.println(ess.encryptSaltSequence);
	}
}
