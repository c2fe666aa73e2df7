/*
 * Converts objects to XML strings and back with XStream, with extra handling for arrays. write
 * first asks transformWriteObject whether the object's class simple name is a key of typeMapping.
 * If it is, the array is wrapped in a Base64Binary or ArrayOf-derived wrapper before it is
 * serialised. read uses the same table to parse the wrapper and return its inner array, and it
 * builds its XStream through createReader, which limits the classes the XML may name. Both public
 * methods swallow exceptions and return an empty string or null.
 */
package com.solrinix.sdk.core.oxm;

import com.solrinix.sdk.xml.ArrayOf;
import com.solrinix.sdk.xml.ArrayOfBigInteger;
import com.solrinix.sdk.xml.ArrayOfBoolean;
import com.solrinix.sdk.xml.ArrayOfChar;
import com.solrinix.sdk.xml.ArrayOfDateTime;
import com.solrinix.sdk.xml.ArrayOfDecimal;
import com.solrinix.sdk.xml.ArrayOfDouble;
import com.solrinix.sdk.xml.ArrayOfFloat;
import com.solrinix.sdk.xml.ArrayOfInt;
import com.solrinix.sdk.xml.ArrayOfLong;
import com.solrinix.sdk.xml.ArrayOfShort;
import com.solrinix.sdk.xml.ArrayOfString;
import com.solrinix.sdk.xml.Base64Binary;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

public class SerializerUtility {
	/**
	 * Prepended to every successful write result; the line ends with CR LF, so the output is the
	 * declaration, then "\r\n", then the XStream body.
	 */
	public static final String XML_PREFIX = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n";
	
	/**
	 * Keys are Class.getSimpleName() of array types, so lookup matches by short name only: an
	 * array of any class whose simple name is String, whatever its package, also gives "String[]"
	 * and is routed to ArrayOfString. The map is filled once in the static block and only read
	 * afterwards.
	 */
	private static Map<String, Class> typeMapping = new HashMap<>();
	
	static {
		// Both the primitive and the boxed byte array go to Base64Binary; transformWriteObject
		// tells them apart by the case of the key's first letter.
		typeMapping.put("byte[]"		, Base64Binary.class);
		typeMapping.put("Byte[]"		, Base64Binary.class);
		typeMapping.put("short[]"		, ArrayOfShort.class); //暂不支持
		typeMapping.put("Short[]"		, ArrayOfShort.class);
		typeMapping.put("int[]"			, ArrayOfInt.class); //暂不支持
		typeMapping.put("Integer[]"		, ArrayOfInt.class);
		typeMapping.put("long[]"		, ArrayOfLong.class); //暂不支持
		typeMapping.put("Long[]"		, ArrayOfLong.class);
		typeMapping.put("float[]"		, ArrayOfFloat.class); //暂不支持
		typeMapping.put("Float[]"		, ArrayOfFloat.class);
		typeMapping.put("double[]"		, ArrayOfDouble.class); //暂不支持
		typeMapping.put("Double[]"		, ArrayOfDouble.class);
		typeMapping.put("char[]"		, ArrayOfChar.class); //暂不支持
		typeMapping.put("Character[]"	, ArrayOfChar.class);
		typeMapping.put("boolean[]"		, ArrayOfBoolean.class); //暂不支持
		typeMapping.put("Boolean[]"		, ArrayOfBoolean.class);
		typeMapping.put("BigInteger[]"	, ArrayOfBigInteger.class);
		typeMapping.put("BigDecimal[]"	, ArrayOfDecimal.class);
		typeMapping.put("String[]"		, ArrayOfString.class);
		typeMapping.put("Date[]"		, ArrayOfDateTime.class);
	}
	
	/**
	 * Returns XML_PREFIX plus the XStream rendering of o, or "" when anything throws, including a
	 * null o, which fails at o.getClass(). A new XStream is built on each call, so no
	 * configuration is shared between calls.
	 */
	public static String write(Object o) {
		String xml = "";
		
		try {
			XStream xstream = new XStream();
		
			//处理定制
			Object realSource = transformWriteObject(o);
			// A null from transformWriteObject means no wrapper applies, and o is written
			// unchanged, e.g. an Integer 16 or a user bean.
			if (realSource != null) {
				o = realSource;
			}
			
			// Annotations are registered from the class actually written, which is the wrapper
			// when one was made, so the wrapper's aliases and attribute markings shape the XML.
			xstream.processAnnotations(o.getClass());
			
			StringWriter sw = new StringWriter();
			xstream.toXML(o, sw);
			
			xml = XML_PREFIX + sw.getBuffer().toString();
		} catch (Exception e) {
			e.printStackTrace();
		} 

		return xml;
	}
	
	/**
	 * Returns null for null input or an unmapped class, a Base64Binary holding a byte[] for byte[]
	 * or Byte[], and otherwise a fresh instance of the mapped wrapper given o as its array.
	 * newInstance needs an accessible no-argument constructor; otherwise the declared exceptions
	 * reach the caller.
	 */
	@SuppressWarnings("rawtypes")
	public static Object transformWriteObject(Object o) throws InstantiationException, IllegalAccessException {
		Object realSource = null;

		if (o != null) {
			String key = o.getClass().getSimpleName();
			Class c = typeMapping.get(key);
			if (c == null) {
				realSource = null;
			} else if (c == Base64Binary.class) {
				Base64Binary base64Binary = new Base64Binary();
				
				// lower-case first letter means the primitive byte[]
				char ascii = o.getClass().getSimpleName().charAt(0);
				// The key "byte[]" starts with 'b' and "Byte[]" with 'B', so the range check picks
				// a direct cast for the primitive form and unboxes the boxed form through
				// ArrayUtils.toPrimitive, which throws if any element is null.
				if (ascii >= 'a' && ascii <= '{') {
					base64Binary.setArrayOfByte((byte[])o);
				} else {
					base64Binary.setArrayOfByte(ArrayUtils.toPrimitive((Byte[])o));
				}

				realSource = base64Binary;
			} else if (c.getSuperclass() == ArrayOf.class) {
				// Only a class whose direct superclass is ArrayOf is instantiated; any other
				// mapped class leaves realSource null. The (Object[]) cast accepts arrays of
				// reference types such as Integer[], while a primitive array such as int[] throws
				// ClassCastException here.
				ArrayOf arrayOf = (ArrayOf)c.newInstance();
				arrayOf.setArray((Object[])o);
				realSource = arrayOf;
			}
		}

		return realSource;
	}
	
	/**
	 * Builds the XStream used by read with a list of the types the input may name. NONE comes
	 * first, so the grants after it are the only ones in effect: null, primitives and their boxes,
	 * arrays, the listed value classes, the collection, map and ArrayOf hierarchies, the two
	 * package wildcards, and finally the requested type. An element naming any other class makes
	 * fromXML throw, and read turns that into a null result.
	 */
	private static XStream createReader(Class<?> type) {
		XStream xstream = new XStream();
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypes(new Class[] {String.class, Date.class, BigInteger.class, BigDecimal.class, Base64Binary.class});
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypeHierarchy(Map.Entry.class);
		xstream.allowTypeHierarchy(ArrayOf.class);
		// "**" also matches subpackages, so every SDK class is allowed, including the ArrayOf
		// wrappers and Base64Binary, and the ESB entities (ServiceError items of a response).
		xstream.allowTypesByWildcard(new String[] {"com.solrinix.sdk.**", "com.solrinix.esb.**"});
		// Adding the requested type and its subtypes lets a caller read its own classes from
		// outside the wildcard packages without editing this list.
		xstream.allowTypeHierarchy(type);
		return xstream;
	}
	
	/**
	 * Returns the parsed object cast to T, or null if anything throws. The cast is unchecked and
	 * erased at runtime, so a mismatch between the parsed value and c only surfaces at the
	 * caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T read(Class<? extends T> c, String xml) {
		T t = null; 
		
		try {
			XStream xstream = createReader(c);
			
			// Uses the same simple-name key as transformWriteObject, so a type that write wrapped
			// is unwrapped here: Integer[].class gives "Integer[]", the XML is parsed as
			// ArrayOfInt, and its getArray() result is returned.
			String key = c.getSimpleName();
			Class clazz = typeMapping.get(key);
			
			if (clazz != null) { //处理定制
				// For both byte[] and Byte[] the wrapper's byte[] is what comes back, whichever of
				// the two c was.
				if (clazz == Base64Binary.class) {
					xstream.processAnnotations(clazz);
					Base64Binary b = (Base64Binary) xstream.fromXML(xml);	
					t = (T) b.getArrayOfByte();
				} else { //别的都是继承的ArrayOf
					xstream.processAnnotations(clazz);
					ArrayOf o = (ArrayOf) xstream.fromXML(xml);	
					t = (T) o.getArray();
				}
			} else { //这里都不用动，不用知道要转换的是什么类
				// Unmapped types are parsed directly; XStream picks the class from the root
				// element name, so c only adds its annotations and its entry in the permitted
				// types.
				xstream.processAnnotations(c);
				t = (T) xstream.fromXML(xml);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return t;
	}
	
	/*************************单元测试******************************/
	
	public static void testByte() {
		// Each test writes a sample value, prints the XML, reads it back with the matching class
		// and prints the result; none asserts, so checking is done by eye.
		System.out.println("===========Byte============");
		byte a = 3;
		
		// The primitive is boxed to Byte, whose key "Byte" is not in typeMapping, so it is written
		// without a wrapper.
		String xml = SerializerUtility.write(a);
		System.out.println("序列化:\r\n" + xml);
		Byte obj = SerializerUtility.read(Byte.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testShort() {
		System.out.println("===========Short============");
		short s = 16;
		
		String xml = SerializerUtility.write(s);
		System.out.println("序列化:\r\n" + xml);
		Short obj = SerializerUtility.read(Short.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testInteger() {
		System.out.println("===========Integer============");
		int i = 16;
		
		String xml = SerializerUtility.write(i);
		System.out.println("序列化:\r\n" + xml);
		Integer obj = SerializerUtility.read(Integer.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testLong() {
		System.out.println("===========Long============");
		long l = 12;
		
		String xml = SerializerUtility.write(l);
		System.out.println("序列化:\r\n" + xml);
		Long obj = SerializerUtility.read(Long.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testFloat() {
		System.out.println("===========Float============");
		float f = 3.3f;
		
		String xml = SerializerUtility.write(f);
		System.out.println("序列化:\r\n" + xml);
		Float obj = SerializerUtility.read(Float.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testDouble() {
		System.out.println("===========Double============");
		double d = 3.3;
		
		String xml = SerializerUtility.write(d);
		System.out.println("序列化:\r\n" + xml);
		Double obj = SerializerUtility.read(Double.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testCharacter() {
		System.out.println("===========Character============");
		char c = 'S';
		
		String xml = SerializerUtility.write(c);
		System.out.println("序列化:\r\n" + xml);
		Character obj = SerializerUtility.read(Character.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testBoolean() {
		System.out.println("===========Boolean============");
		boolean b = true;
		
		String xml = SerializerUtility.write(b);
		System.out.println("序列化:\r\n" + xml);
		Boolean obj = SerializerUtility.read(Boolean.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testBigInteger() {
		System.out.println("===========BigInteger============");
		BigInteger bi = new BigInteger("1234567");
		
		String xml = SerializerUtility.write(bi);
		System.out.println("序列化:\r\n" + xml);
		BigInteger obj = SerializerUtility.read(BigInteger.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testBigDecimal() {
		System.out.println("===========BigDecimal============");
		BigDecimal bd = new BigDecimal("1234.567");
		
		String xml = SerializerUtility.write(bd);
		System.out.println("序列化:\r\n" + xml);
		BigDecimal obj = SerializerUtility.read(BigDecimal.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testString() {
		System.out.println("===========String============");
		String s = "你好 Simple XML";
		
		String xml = SerializerUtility.write(s);
		System.out.println("序列化:\r\n" + xml);
		String obj = SerializerUtility.read(String.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testDate() {
		System.out.println("===========Date============");
		Date d = new Date();
		
		String xml = SerializerUtility.write(d);
		System.out.println("序列化:\r\n" + xml);
		Date obj = SerializerUtility.read(Date.class, xml);
		System.out.println("反序列化:\r\n" + obj);
	}
	
	public static void testByteArray() {
		System.out.println("===========Byte[]============");
		Byte[] bs = {1, 1, 1};
		
		// Byte[] maps to Base64Binary, so its boxed elements are unboxed into a byte[] inside the
		// wrapper before writing.
		String xml = SerializerUtility.write(bs);
		System.out.println("序列化:\r\n" + xml);
		Byte[] array = SerializerUtility.read(Byte[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testShortArray() {
		System.out.println("===========Short[]============");
		Short[] ss = {2, 2, 2};
		
		String xml = SerializerUtility.write(ss);
		System.out.println("序列化:\r\n" + xml);
		Short[] array = SerializerUtility.read(Short[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testIntegerArray() {
		System.out.println("===========Integer[]============");
		Integer[] is = {3, 3, 3};
		
		// Integer[] passes the Object[] cast and is carried by a new ArrayOfInt instance.
		String xml = SerializerUtility.write(is);
		System.out.println("序列化:\r\n" + xml);
		Integer[] array = SerializerUtility.read(Integer[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testLongArray() {
		System.out.println("===========Long[]============");
		Long[] ls = {4L, 4L, 4L};
		
		String xml = SerializerUtility.write(ls);
		System.out.println("序列化:\r\n" + xml);
		Long[] array = SerializerUtility.read(Long[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testFloatArray() {
		System.out.println("===========Float[]============");
		Float[] fs = {5.5f, 5.5f, 5.5f};
		
		String xml = SerializerUtility.write(fs);
		System.out.println("序列化:\r\n" + xml);
		Float[] array = SerializerUtility.read(Float[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testDoubleArray() {
		System.out.println("===========Double[]============");
		Double[] ds = {6.6, 6.6, 6.6};
		
		String xml = SerializerUtility.write(ds);
		System.out.println("序列化:\r\n" + xml);
		Double[] array = SerializerUtility.read(Double[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testCharacterArray() {
		System.out.println("===========Character[]============");
		Character[] cs = {'S', 'E', 'L'};
		
		String xml = SerializerUtility.write(cs);
		System.out.println("序列化:\r\n" + xml);
		Character[] array = SerializerUtility.read(Character[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testBooleanArray() {
		System.out.println("===========Boolean[]============");
		Boolean[] bs = {true, true, true};
		
		String xml = SerializerUtility.write(bs);
		System.out.println("序列化:\r\n" + xml);
		Boolean[] array = SerializerUtility.read(Boolean[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testBigIntegerArray() {
		System.out.println("===========BigInteger[]============");
		BigInteger[] bis = {new BigInteger("1234567"), new BigInteger("1234567"), new BigInteger("1234567")};
		
		String xml = SerializerUtility.write(bis);
		System.out.println("序列化:\r\n" + xml);
		BigInteger[] array = SerializerUtility.read(BigInteger[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testBigDecimalArray() {
		System.out.println("===========BigDecimal[]============");
		BigDecimal[] bds = {new BigDecimal("1234.567"), new BigDecimal("1234.567"), new BigDecimal("1234.567")};
		
		String xml = SerializerUtility.write(bds);
		System.out.println("序列化:\r\n" + xml);
		BigDecimal[] array = SerializerUtility.read(BigDecimal[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testStringArray() {
		System.out.println("===========String[]============");
		String[] s = {"你好 Simple XML", "你好 Simple XML", "你好 Simple XML"};
		
		String xml = SerializerUtility.write(s);
		System.out.println("序列化:\r\n" + xml);
		String[] array = SerializerUtility.read(String[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	public static void testDateArray() {
		System.out.println("===========Date[]============");
		Date[] ds = {new Date(), new Date(), new Date()};
		
		// Each Date is taken at call time, so the printed values change from run to run.
		String xml = SerializerUtility.write(ds);
		System.out.println("序列化:\r\n" + xml);
		Date[] array = SerializerUtility.read(Date[].class, xml);
		System.out.println("反序列化:\r\n" + Arrays.toString(array));
	}
	
	
	/**
	 * Only the two Date round trips run; the other test methods are called by hand.
	 */
	public static void main(String[] args) {
		testDate();
		testDateArray();
	}
}
