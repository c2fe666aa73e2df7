/*
 * Test fixture holding one public field for each scalar and array type the serializer maps, each
 * marked for XStream attribute output, plus a nested Complex object. toString prints every field,
 * so a value can be compared before and after a round trip.
 */
package com.solrinix.sdk.core.oxm;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;

public class Types {
	/**
	 * The annotation takes effect only when XStream processes annotations for Types, as write does
	 * for the class it serialises.
	 */
	@XStreamAsAttribute
	public byte    				a 			= 1; //java primitive
	@XStreamAsAttribute
	public short   				b 			= 2; //java primitive
	@XStreamAsAttribute
	public int     				c 			= 3; //java primitive
	@XStreamAsAttribute
	public long    				d 			= 4; //java primitive
	@XStreamAsAttribute
	public float   				e 			= 5.5f; //java primitive
	@XStreamAsAttribute
	public double  				f 			= 6.6; //java primitive
	@XStreamAsAttribute
	public char    				g 			= '7'; //java primitive
	@XStreamAsAttribute
	public boolean 				h 			= true; //java primitive
	@XStreamAsAttribute
	public BigInteger   		i 			= new BigInteger("8");
	@XStreamAsAttribute
	public BigDecimal 			j 			= new BigDecimal("9");
	@XStreamAsAttribute
	public String 				string 				= "张三";
	/**
	 * Set at construction, so each instance carries its own creation time and two instances differ
	 * here.
	 */
	@XStreamAsAttribute
	public Date 				date 				= new Date();
	@XStreamAsAttribute
	public byte[]   			asss 			= {1, 1, 1};
	@XStreamAsAttribute
	public short[]   			bsss 			= {2, 2, 2};
	/**
	 * This is the only boxed array among the array fields; the others are primitive arrays or
	 * object types.
	 */
	@XStreamAsAttribute
	public Integer[]    csss 		= {3, 3, 3};
	@XStreamAsAttribute
	public long[]   			dsss 			= {4, 4, 4};
	@XStreamAsAttribute
	public float[]   			esss 			= {5.5f, 5.5f, 5.5f};
	@XStreamAsAttribute
	public double[]  			fsss 		= {6.6, 6.6, 6.6};
	@XStreamAsAttribute
	public char[]    			gsss 			= {'7', '7', '7'};
	@XStreamAsAttribute
	public boolean[] 			hsss 		= {true, true, true};
	@XStreamAsAttribute
	public BigInteger[]   		isss 	= {new BigInteger("8"), new BigInteger("8"), new BigInteger("8")};
	@XStreamAsAttribute
	public BigDecimal [] 				jsss 	= {new BigDecimal("9.9"), new BigDecimal("9.9"), new BigDecimal("9.9")};
	@XStreamAsAttribute
	public String [] 				stringsss 		= {"张三", "张三", "张三"};
	@XStreamAsAttribute
	public Date[] 				datesss 			= {new Date(), new Date(), new Date()};
	
	/**
	 * Not marked as an attribute, so it is written as a nested element built from Complex's own
	 * fields.
	 */
	public Complex complex = new Complex();

	/**
	 * Arrays go through Arrays.toString so that their contents print instead of identity hashes,
	 * and complex relies on its own toString.
	 */
	@Override
	public String toString() {
		return "Types [a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f
				+ ", g=" + g + ", h=" + h + ", i=" + i + ", j=" + j + ", string=" + string
				+ ", date=" + date + ", asss=" + Arrays.toString(asss) + ", bsss=" + Arrays.toString(bsss) + ", csss="
				+ Arrays.toString(csss) + ", dsss=" + Arrays.toString(dsss) + ", esss=" + Arrays.toString(esss) + ", fsss="
				+ Arrays.toString(fsss) + ", gsss=" + Arrays.toString(gsss) + ", hsss=" + Arrays.toString(hsss) + ", isss="
				+ Arrays.toString(isss) + ", jsss=" + Arrays.toString(jsss) + ", stringsss=" + Arrays.toString(stringsss)
				+ ", datesss=" + Arrays.toString(datesss) + ", complex=" + complex + "]";
	}
	
	
}
