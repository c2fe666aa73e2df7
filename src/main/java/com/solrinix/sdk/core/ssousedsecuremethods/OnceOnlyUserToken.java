/*
 * Holds the three Base64 text fields that SecureUtility.buildOnceOnlyUserToken fills: the
 * symmetrically encrypted token bytes, their signature, and the asymmetrically encrypted random
 * key. XStream maps the class and its fields to the short element names OT, t, s and k.
 */
package com.solrinix.sdk.core.ssousedsecuremethods;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("OT")
public class OnceOnlyUserToken {

   @XStreamAlias("t") 
    private String EncryptToken;
   @XStreamAlias("s") 
	private String Signature;
   @XStreamAlias("k") 
	private String EncryptRandomKey;

	
	/**
	 * Starting every field as an empty string means the getters return empty strings, not null,
	 * until the setters run.
	 */
	public OnceOnlyUserToken(){
		this.EncryptToken = "";
		this.Signature = "";
		this.EncryptRandomKey = "";
	}
	
	public OnceOnlyUserToken(String encryptToken, String signature, String encryptRandomKey)
	{
		this.EncryptToken = encryptToken;
		this.Signature = signature;
		this.EncryptRandomKey = encryptRandomKey;
	}

	
	// <summary>
	// 令牌被签名令牌原字符串加密后的Base64编码字符串
	// </summary>
	public String getEncryptToken(){
		return this.EncryptToken;
	}
	public void setEncryptToken(String encryptToken){
		this.EncryptToken=encryptToken;
	}
	
	
	// <summary>
	// 令牌被签名令牌原字符串签名后的Base64编码签名字符串
	// </summary>
	public String getSignature(){
      return this.Signature;
	}
	public void setSignature(String signature){
	      this.Signature = signature;
		}
	
	// <summary>
	// 令牌被签名令牌原字符串加密后，加密该字符串的随机密钥加密后的Base64编码字符串
	// </summary>
	public String getEncryptRandomKey(){
	    return this.EncryptRandomKey ;
		}
	public void setEncryptRandomKey(String encryptRandomKey){
	      this.EncryptRandomKey  = encryptRandomKey;
	}
	
	
}
