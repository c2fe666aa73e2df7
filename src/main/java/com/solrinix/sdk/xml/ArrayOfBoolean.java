/*
 * Wraps a boolean or Boolean array as an ArrayOfBoolean element with one boolean child per value.
 */
package com.solrinix.sdk.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * @Description ArrayOfBoolean:封装boolean-Array类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfBoolean
 */
@XStreamAlias("ArrayOfBoolean")
public class ArrayOfBoolean extends ArrayOf{
	
	@XStreamImplicit(itemFieldName="boolean")
	private List<Boolean> arrayOfBoolean;

	public void setArray(Object array){
		
		Boolean[] arr;
		
		// A boolean[] is boxed into a new Boolean[]. A Boolean[] is used as is, so the list is
		// then backed by the caller's array.
		if(isPrimitiveArray(array.getClass())){
			arr = ArrayUtils.toObject((boolean[])array);
		}else{//Boolean[]类
			arr = (Boolean[])array;
		}
		
		this.arrayOfBoolean = Arrays.asList(arr);
	}
	
	public Boolean[] getArray(){
		return arrayOfBoolean == null ? null :arrayOfBoolean.toArray(new Boolean[0]);
	}
	
	public static void main(String[] args){
		// Prints "boolean[]" and "Boolean[]", the names whose first-letter case isPrimitiveArray
		// relies on.
		System.out.println(boolean[].class.getSimpleName());//是不是以为输出boolean？
		System.out.println(Boolean[].class.getSimpleName());
	}
}
