/*
 * Wraps a short or Short array as an ArrayOfShort element with one short child per value, boxing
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
 * @Description ArrayOfShort: 封装short类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfShort
 */
@XStreamAlias("ArrayOfShort")
public class ArrayOfShort extends ArrayOf{

	@XStreamImplicit(itemFieldName="short")
	private List<Short> arrayOfShort;

	public void setArray(Object array){
		Short[] arr;
		// "short[]" begins with 's' and is boxed into a new Short[]; a Short[] is cast directly,
		// and any other array type throws ClassCastException.
		if(isPrimitiveArray(array.getClass())){
			arr = ArrayUtils.toObject((short[])array);
		}else{//Short[]类
			arr = (Short[])array;
		}
		this.arrayOfShort = Arrays.asList(arr);
	}
	
	public Short[] getArray(){
		return arrayOfShort == null ? null :arrayOfShort.toArray(new Short[0]);
	}
	
	public static void main(String[] args){
		
		ArrayOfShort arrayOfShort = new ArrayOfShort();
		// Passes a Short[], so the cast branch runs, not the boxing one.
		arrayOfShort.setArray(new Short[]{(short)1,(short)2});
		String s = SerializerUtility.write(arrayOfShort);
		
		System.out.println(s);
	}
}
