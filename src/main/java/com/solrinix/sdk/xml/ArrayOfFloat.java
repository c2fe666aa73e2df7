/*
 * Wraps a float or Float array as an ArrayOfFloat element with one float child per value, boxing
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
 * @Description ArrayOfFloat:封装float-Array类型
 * @TypeName com.solrinix.sdk.xml.ArrayOfFloat
 */
@XStreamAlias("ArrayOfFloat")
public class ArrayOfFloat extends ArrayOf{

	@XStreamImplicit(itemFieldName="float")
	private List<Float> arrayOfFloat;

	public void setArray(Object array){
		Float[] arr;
		// A null argument fails here on getClass; float[] is boxed into a new array, and a Float[]
		// is kept and shared with the caller.
		if(isPrimitiveArray(array.getClass())){
			arr = ArrayUtils.toObject((float[])array);			
		}else{//Float[]类
			arr = (Float[])array;
		}		
		this.arrayOfFloat = Arrays.asList(arr);
	}
	
	public Float[] getArray(){
		return arrayOfFloat == null ? null :arrayOfFloat.toArray(new Float[0]);
	}
	
	public static void main(String[] args){
		
		ArrayOfFloat arrayOfFloat = new ArrayOfFloat();
		// Passes a Float[], so the cast branch runs, not the boxing one.
		arrayOfFloat.setArray(new Float[]{9.9f,9.9f});
		String s = SerializerUtility.write(arrayOfFloat);
		
		System.out.println(s);
	}
}
