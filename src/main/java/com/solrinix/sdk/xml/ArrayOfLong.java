/*
 * Wraps a long or Long array as an ArrayOfLong element with one long child per value, boxing
 * primitives first.
 */
package com.solrinix.sdk.xml;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * @Description ArrayOfLong:封装long类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfLong
 */
@XStreamAlias("ArrayOfLong")
public class ArrayOfLong extends ArrayOf{

	@XStreamImplicit(itemFieldName="long")
	private List<Long> arrayOfLong;

	public void setArray(Object array){
		Long[] arr;
		if(isPrimitiveArray(array.getClass())){
			// "long[]" begins with 'l', inside the 'a' to '{' range, so it is boxed into a new
			// Long[]; a Long[] is cast and shared with the caller.
			arr = ArrayUtils.toObject((long[])array);
		}else{//Long[]类
			arr = (Long[])array;
		}
		this.arrayOfLong = Arrays.asList(arr);
	}
	
	public Long[] getArray(){
		// Returns null if setArray was never called.
		return arrayOfLong == null ? null :arrayOfLong.toArray(new Long[0]);
	}
	
	public static void main(String[] args){
		
		ArrayOfLong arrayOfLong = new ArrayOfLong();
		arrayOfLong.setArray(new Long[]{new Long(9L),new Long(9L)});
		String s = SerializerUtility.write(arrayOfLong);
		System.out.println(s);
	}
}
