/*
 * Wraps a BigInteger array so XStream writes an ArrayOfBigInteger element with one BigInteger
 * child per value. The list is implicit, so no extra element appears for the list itself.
 */
package com.solrinix.sdk.xml;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

/**
 * @Description ArrayOfBigInteger:封装BigInteger-Array类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfBigInteger
 */
@XStreamAlias("ArrayOfBigInteger")
public class ArrayOfBigInteger extends ArrayOf{

	@XStreamImplicit(itemFieldName="BigInteger")
	private List<BigInteger> arrayOfBigInteger;

	public void setArray(Object array){
		// Only BigInteger[] is accepted; other arrays throw ClassCastException, and the stored
		// list is backed by the caller's array.
		BigInteger[] bis = (BigInteger[])array;
		this.arrayOfBigInteger = Arrays.asList(bis);
	}
	
	public BigInteger[] getArray(){
		// Returns a new array each call, or null if nothing was set.
		return arrayOfBigInteger == null ? null :arrayOfBigInteger.toArray(new BigInteger[0]);
	}
	
	public static void main(String[] args){
		
		Object[] bis = new BigInteger[]{new BigInteger("1"),new BigInteger("1")};
		
		ArrayOfBigInteger abis = new ArrayOfBigInteger();
		abis.setArray(bis);
		String s = SerializerUtility.write(abis);
		
		System.out.println(s);
	}
	
}
