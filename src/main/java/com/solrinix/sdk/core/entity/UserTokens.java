package com.solrinix.sdk.core.entity;

/**
 * Pairs a parsed token with its raw token bytes and signature bytes.
 */
public class UserTokens {
	public UserTokens(){
		
	}
	/**
	 * Stores the given references as they are, with no copying or checks.
	 */
	public UserTokens(UserToken userToken,byte[] tokenData,byte[] signatureData){
		this.UserToken = userToken;
		this.TokenData = tokenData;
		this.SignatureData = signatureData;
	}
	
	/**
	 * @return the userToken
	 */
	public UserToken getUserToken() {
		return UserToken;
	}
	/**
	 * @param userToken the userToken to set
	 */
	public void setUserToken(UserToken userToken) {
		UserToken = userToken;
	}
	/**
	 * @return the tokenData
	 */
	public byte[] getTokenData() {
		return TokenData;
	}
	/**
	 * @param tokenData the tokenData to set
	 */
	public void setTokenData(byte[] tokenData) {
		TokenData = tokenData;
	}
	/**
	 * @return the signatureData
	 */
	public byte[] getSignatureData() {
		return SignatureData;
	}
	/**
	 * @param signatureData the signatureData to set
	 */
	public void setSignatureData(byte[] signatureData) {
		SignatureData = signatureData;
	}
	
	/**
	 * Null until set. The byte arrays default to empty rather than null.
	 */
	private UserToken UserToken = null;
	private byte[] TokenData = new byte[0];
	private byte[] SignatureData = new byte[0];
	
	
}
