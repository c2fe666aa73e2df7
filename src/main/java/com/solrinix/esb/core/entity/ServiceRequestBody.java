/*
 * Holds the list of service parameters for a request body. Its main method prints the XML that
 * SerializerUtility produces for two sample parameters.
 */
package com.solrinix.esb.core.entity;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@XStreamAlias("B")
public class ServiceRequestBody
{
	/**
	 * Implicit, so each parameter is written as its own P element directly inside B, with no
	 * wrapping list element; the list starts as null.
	 */
	@XStreamImplicit(itemFieldName= "P") 
	private List<ServiceParameter> ServiceParameters; 
	
	public List<ServiceParameter> getServiceParameters()
	{
		return ServiceParameters;
	}

	public void setServiceParameters(List<ServiceParameter> serviceParameters)
	{
		ServiceParameters = serviceParameters;
	}

	@Override
	public String toString()
	{
		return "ServiceRequestBody [ServiceParameters=" + ServiceParameters + "]";
	}

	public static void main(String[] args)
	{
		ServiceRequestBody serviceRequestBody = new ServiceRequestBody();
		List<ServiceParameter> serviceParameters = new ArrayList<ServiceParameter>(Arrays.asList(
				new ServiceParameter("name1", "value1"),
				new ServiceParameter("name2", "value2")
			));
		
		serviceRequestBody.setServiceParameters(serviceParameters);
		
		String x = SerializerUtility.write(serviceRequestBody);
		
		System.out.println(x);
		
	}
}
