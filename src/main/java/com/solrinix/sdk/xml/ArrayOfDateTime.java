/*
 * Wraps a Date array as an ArrayOfDateTime element with one dateTime child per value; main
 * serializes two current dates and prints the result.
 */
package com.solrinix.sdk.xml;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * @Description ArrayOfDateTime:封装DateTime-Array类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfDateTime
 */
@XStreamAlias("ArrayOfDateTime")
public class ArrayOfDateTime extends ArrayOf{

	@XStreamImplicit(itemFieldName="dateTime")
	private List<Date> arrayOfDateTime;

	public void setArray(Object array){
		// Date has no primitive form, so the argument is cast straight to Date[], and the stored
		// list shares that array.
		Date[] arr = (Date[])array;
		this.arrayOfDateTime = Arrays.asList(arr);
	}
	
	public Date[] getArray(){
		// Null until setArray is called.
		return arrayOfDateTime == null ? null :arrayOfDateTime.toArray(new Date[0]);
	}
	
	public static void main(String[] args){
		
		ArrayOfDateTime arrayOfDateTime = new ArrayOfDateTime();
		arrayOfDateTime.setArray(new Date[]{new Date(),new Date()});
		String s = SerializerUtility.write(arrayOfDateTime);
		System.out.println(s);
	}
}
