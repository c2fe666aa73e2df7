/*
 * Wraps a BigDecimal array as an ArrayOfDecimal element with one decimal child per value; main
 * serializes two values of 9 and prints them.
 */
package com.solrinix.sdk.xml;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * @Description ArrayOfDecimal:封装decimal-Array类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfDecimal
 */
@XStreamAlias("ArrayOfDecimal")
public class ArrayOfDecimal extends ArrayOf{

	@XStreamImplicit(itemFieldName="decimal")
	private List<BigDecimal> arrayOfDecimal;

	public void setArray(Object array){		
		// Only BigDecimal[] is accepted, with no primitive conversion; a null argument fails in
		// Arrays.asList.
		BigDecimal[] arr = (BigDecimal[])array;
		this.arrayOfDecimal = Arrays.asList(arr);
	}
	
	public BigDecimal[] getArray(){
		// toArray copies, so changing the returned array leaves the stored list untouched.
		return arrayOfDecimal == null ? null :arrayOfDecimal.toArray(new BigDecimal[0]);
	}
	
	public static void main(String[] args){
		
		ArrayOfDecimal arrayOfDecimal = new ArrayOfDecimal();
		arrayOfDecimal.setArray(new BigDecimal[]{new BigDecimal(9),new BigDecimal(9)});
		String s = SerializerUtility.write(arrayOfDecimal);
		System.out.println(s);
	}
}
