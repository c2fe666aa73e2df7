/*
 * Wraps a String array as an ArrayOfString element with one string child per value; main
 * serializes two strings and prints the result.
 */
package com.solrinix.sdk.xml;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Arrays;
import java.util.List;

/**
 * @Description ArrayOfString:封装string-Array类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfString
 */
@XStreamAlias("ArrayOfString")
public class ArrayOfString extends ArrayOf{

	@XStreamImplicit(itemFieldName="string")
	private List<String> arrayOfString;

	public void setArray(Object array){
		// String[] only; the list is a fixed-size view of that array, so later changes to it show
		// up when the wrapper is serialized.
		String[] arr = (String[])array;
		this.arrayOfString = Arrays.asList(arr);
	}
	
	public String[] getArray(){
		return arrayOfString == null ? null :arrayOfString.toArray(new String[0]);
	}
	
	public static void main(String[] args){
		
		ArrayOfString arrayOfString = new ArrayOfString();
		arrayOfString.setArray(new String[]{"哈哈","哈哈"});
		String s = SerializerUtility.write(arrayOfString);
		System.out.println(s);
	}
}
