/*
 * Holds shared values for the SDK: the protocol version, client limits, send and receive timeouts,
 * and the built-in app code, license and service name. This class gives no units for the numbers.
 * The numeric fields are compile-time constants that Java inlines into callers, so changing one
 * needs those callers recompiled. The three built-in strings are public static but not final, so
 * any code can reassign them at runtime.
 */
package com.solrinix.sdk.core;

/**
 * 系统交互使用的常量等
 * 
 */
public class SDKCommon {

    /**
     * 版本号
     */
    public static final int Version = 1;

    public static final int LimitedClient = 300;

    public static final int LimitedClientTimeout = 5000;

    /**
     * 请求超时时间
     */
    public static final long ReceiveTimeout = 600;
    
    /**
     * 发送超时时间
     */
    public static final long SendTimeout = 40;

    public static final int ET = 2;

    /**
     * 内置Appcode
     */
    public static String BuiltInAppCode = "BIA792E4738";

    /**
     * 内置AppLicense
     */
    public static String BuiltInAppLicense = "PD94bWwgdmVyc2lvbj0iMS4wIiBlbmNvZVswQb2ucDFrRZL3Kv9+GLu4BPGeSMugHM4gWNV3iKkwnys2i6Q0Hcf1fPJ5Cd30d3pyhgUbj8FwCnWeZAMvGR5JO7MkMA1vCiP4bWsnesr1l4h0Nom7rVD8Nb51b0jzamZiv5YeQgSvURRsOB0MX9MvDI5nUKhqi1AsnnBqPx8VXcPuVSMxnVGgwcWlo13Qg1LhJbblcPMnR7ArBJniEN0nVY8JkNPRAYUpwE9cQ04hCO5KJpGxEDgtE7XxK1TVKL1l2W0U229K173I53Q0S439E330M0566343nFjYLIvF1H0lMBDRIg+NJRFUzt0TSwDSItkYCH8n0AHjLhkPmh6Bv5fPLo7I4P9icYoOJfOGtM6JGIMfBRTgWMAPjDzkPT1RaFtQWMqqsMwBPy8UO8QleQqcWS7A1A7Xe6BUJK4RDKycaqauUhniU3NOQI9brPTQ3XqlNVQU7cSfziFL2rvXgqOUODfMdmhVHsAFNpaIJx3JIY1GE3rznrOMCrRwo5xn193ZO9odbSfaCPPXrkJW8gzvjFsEVCti8jJAdVScc3qHEMlGlyfqyISyWX5SC9PHWmPv2c0ETNwcduvltMZE9URVkaHDCU9V1270JG55256654481539Y38A3R415";

	/**
	 * 服务名称
	 */
	public static String BuiltServiceCode = "SecureService";

}
