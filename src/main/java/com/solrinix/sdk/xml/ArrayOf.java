/*
 * Base for the array wrappers; isPrimitiveArray treats a class as primitive when its simple name
 * starts lowercase, so "int[]" counts and "Integer[]" does not.
 */
package com.solrinix.sdk.xml;

/**
 * @Description ArrayOf:封装数组类型
 * @TypeName com.solrinix.sdk.xml.ArrayOf
 */
public abstract class ArrayOf {
	
	public boolean isPrimitiveArray(Class type){
		
		char firstChar = type.getSimpleName().charAt(0);
		
		if(firstChar  >= 'a' && firstChar <= '{'){
			return true;
		}
		
		return false;
	}
	
	public abstract Object[] getArray();
	
	public abstract void setArray(Object arrays);
	
}
