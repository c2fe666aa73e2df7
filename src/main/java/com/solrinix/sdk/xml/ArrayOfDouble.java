/*
 * Wraps a double or Double array as an ArrayOfDouble element with one double child per value,
 * boxing primitives first.
 */
package com.solrinix.sdk.xml;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * @Description ArrayOfDouble:封装double-Array类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfDouble
 */
@XStreamAlias("ArrayOfDouble")
public class ArrayOfDouble extends ArrayOf{

	@XStreamImplicit(itemFieldName="double")
	private List<Double> arrayOfDouble;

	public void setArray(Object array){
		
		Double[] arr;
		// "double[]" starts with a lowercase letter and is boxed into a new Double[], while
		// "Double[]" starts uppercase and is cast directly.
		if(isPrimitiveArray(array.getClass())){
			arr = ArrayUtils.toObject((double[])array);
		}else{//Double[]类
			arr = (Double[])array;
		}
		
		this.arrayOfDouble = Arrays.asList(arr);
	}
	
	public Double[] getArray(){
		// Returns null when no array was set, else a new Double[] copy.
		return arrayOfDouble == null ? null :arrayOfDouble.toArray(new Double[0]);
	}
	
	public static void main(String[] args){
		
		ArrayOfDouble arrayOfDouble = new ArrayOfDouble();
		arrayOfDouble.setArray(new Double[]{9.9,9.9});
		String s = SerializerUtility.write(arrayOfDouble);
		System.out.println(s);
	}
}
