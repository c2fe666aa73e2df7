package com.solrinix.esb.core;

/**
 * Values are bit masks for ParamUtility: 1025 is 1024+1, 1026 is 1024+2.
 */
public class ParamWrapMode {
    public static int XmlSerialize = 0;
    public static int BinarySerialize = 1025;
    public static int ZipCompress = 1026;
    public static int StringSpecial = 1024;

	/*ParamWrapModeAttribute
	XmlSerialize: The ParametersEntity Or ReturnEntity Will Be Serialized By Xml
	BinarySerialize: The ParametersEntity Or ReturnEntity Will Be Serialized By Binary
*/
}
