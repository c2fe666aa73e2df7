/*
 * Keeps a byte array as Base64 text in one field, so serialization stores only the encoded string,
 * and the getter decodes it back each time.
 */
package com.solrinix.sdk.xml;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.core.tools.Base64;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.ArrayUtils;

/**
 * @Description Base64Binary:封装base64Binary-Array of byte类型
 * @TypeName com.solrinix.sdk.xml.Base64Binary
 */
@XStreamAlias("base64Binary")
public class Base64Binary{

	private String base64Binary;
	
	public Byte[] getArrayOfByte(){
		Byte[] bs = null;
		// If decoding throws, the stack trace is printed and null is returned instead of an
		// exception.
		try {
			bs = ArrayUtils.toObject(Base64.decode(base64Binary));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bs;
	}

	public void setArrayOfByte(Byte[] arrayOfByte){
		// Byte[] is unboxed before encoding; both setters replace the stored text.
		base64Binary = Base64.encode(ArrayUtils.toPrimitive(arrayOfByte));
	}
	
	public void setArrayOfByte(byte[] arrayOfByte){
		base64Binary = Base64.encode(arrayOfByte);
	}
	
	public static void main(String[] args){
		
		Base64Binary base64Binary = new Base64Binary();
		base64Binary.setArrayOfByte(new byte[]{1,1,1});
		
		String s = SerializerUtility.write(base64Binary);
		System.out.println(s);
	}
}
