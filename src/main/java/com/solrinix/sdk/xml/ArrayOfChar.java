/*
 * Wraps a char or Character array as an ArrayOfChar element with one char child per value; main
 * serializes two characters and prints the result.
 */
package com.solrinix.sdk.xml;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * @Description ArrayOfChar:封装char-Array类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfChar
 */
@XStreamAlias("ArrayOfChar")
public class ArrayOfChar extends ArrayOf{

	@XStreamImplicit(itemFieldName="char")
	private List<Character> arrayOfChar;

	public void setArray(Object array){
		Character[] arr;
		// char[] is boxed into a new Character[]; any other array must be Character[] or the cast
		// fails.
		if(isPrimitiveArray(array.getClass())){
			arr = ArrayUtils.toObject((char[])array);
		}else{//Character[]类
			arr = (Character[])array;
		}
		this.arrayOfChar = Arrays.asList(arr);
	}
	
	public Character[] getArray(){
		// Returns a fresh array each call, or null if nothing was set.
		return arrayOfChar == null ? null :arrayOfChar.toArray(new Character[0]);
	}
	
	public static void main(String[] args){
		
		ArrayOfChar arrayOfChar = new ArrayOfChar();
		arrayOfChar.setArray(new Character[]{'c','c'});
		String s = SerializerUtility.write(arrayOfChar);
		
		System.out.println(s);
	}
}
