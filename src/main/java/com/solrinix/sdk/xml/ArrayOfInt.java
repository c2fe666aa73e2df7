/*
 * Wraps an int or Integer array as an ArrayOfInt element with one int child per value, boxing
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
 * @Description ArrayOfInt:封装int类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfInt
 */
@XStreamAlias("ArrayOfInt")
public class ArrayOfInt extends ArrayOf{

	@XStreamImplicit(itemFieldName="int")
	private List<Integer> arrayOfInt;

	public void setArray(Object array){
		Integer[] arr;
		// For int[] {9, 9} the simple name "int[]" begins with 'i', so ArrayUtils boxes it to
		// Integer[] {9, 9}; an Integer[] skips boxing.
		if(isPrimitiveArray(array.getClass())){
			arr = ArrayUtils.toObject((int[])array);
		}else{//Integer[]类
			arr = (Integer[])array;
		}
		this.arrayOfInt = Arrays.asList(arr);
	}
	
	public Integer[] getArray(){
		// Each call copies the list into a new Integer[].
		return arrayOfInt == null ? null :arrayOfInt.toArray(new Integer[0]);
	}
	
	public static void main(String[] args){
		
		ArrayOfInt arrayOfInt = new ArrayOfInt();
		arrayOfInt.setArray(new Integer[]{9,9});
		String s = SerializerUtility.write(arrayOfInt);
		System.out.println(s);
	}
}
