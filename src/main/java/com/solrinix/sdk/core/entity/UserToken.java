package com.solrinix.sdk.core.entity;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.xml.util.LevinDateConverter;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

/**
 * Element and attribute names are single letters, so renaming an alias breaks reading existing
 * token XML.
 */
@XStreamAlias("T")
public class UserToken {

	@XStreamAlias("u")
	@XStreamAsAttribute
	private int UNID = 0;

	@XStreamAlias("i")
	@XStreamAsAttribute
	private String UserId = "";

	@XStreamAlias("n")
	@XStreamAsAttribute
	private String UserName = "";

	@XStreamAlias("a")
	@XStreamAsAttribute
	private String AppId = "";

	@XStreamAlias("o")
	@XStreamAsAttribute
	private String OrderId = "";

	/**
	 * Read through a custom converter. The sample in main carries seven fractional second digits
	 * and a zone offset.
	 */
	@XStreamAlias("d")
	@XStreamAsAttribute
	@XStreamConverter(LevinDateConverter.class)
	private Date IssuedOn = new Date();

	/**
	 * Each instance created with new gets the current time above and a fresh random UUID here.
	 */
	@XStreamAlias("s")
	@XStreamAsAttribute
	private String Stub = UUID.randomUUID().toString();

	/**
	 * The sample in main writes these lists as space-separated attribute values, for example "1 2
	 * 3".
	 */
	@XStreamAlias("r")
	@XStreamAsAttribute
	private String[] RoleIds = new String[0];
	@XStreamAlias("x")
	@XStreamAsAttribute
	private String[] OrderIds = new String[0];
	@XStreamAlias("y")
	@XStreamAsAttribute
	private String[] OrderNames = new String[0];

	/**
	 * @return the uNID
	 */
	public int getUNID() {
		return UNID;
	}

	/**
	 * @param uNID
	 *            the uNID to set
	 */
	public void setUNID(int uNID) {
		UNID = uNID;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return UserId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return UserName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		UserName = userName;
	}

	/**
	 * @return the appId
	 */
	public String getAppId() {
		return AppId;
	}

	/**
	 * @param appId
	 *            the appId to set
	 */
	public void setAppId(String appId) {
		AppId = appId;
	}

	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return OrderId;
	}

	/**
	 * @param orderId
	 *            the orderId to set
	 */
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	/**
	 * @return the issuedOn
	 */
	public Date getIssuedOn() {
		return IssuedOn;
	}

	/**
	 * @param issuedOn
	 *            the issuedOn to set
	 */
	public void setIssuedOn(Date issuedOn) {
		IssuedOn = issuedOn;
	}

	/**
	 * @return the stub
	 */
	public String getStub() {
		return Stub;
	}

	/**
	 * @param stub
	 *            the stub to set
	 */
	public void setStub(String stub) {
		Stub = stub;
	}

	/**
	 * @return the roleIds
	 */
	public String[] getRoleIds() {
		// Returns the stored array itself, so changes by the caller show in this token. The same
		// holds for the other array getters and setters.
		return RoleIds;
	}

	/**
	 * @param roleIds
	 *            the roleIds to set
	 */
	public void setRoleIds(String[] roleIds) {
		RoleIds = roleIds;
	}

	/**
	 * @return the orderIds
	 */
	public String[] getOrderIds() {
		return OrderIds;
	}

	/**
	 * @param orderIds
	 *            the orderIds to set
	 */
	public void setOrderIds(String[] orderIds) {
		OrderIds = orderIds;
	}

	/**
	 * @return the orderNames
	 */
	public String[] getOrderNames() {
		return OrderNames;
	}

	/**
	 * @param orderNames
	 *            the orderNames to set
	 */
	public void setOrderNames(String[] orderNames) {
		OrderNames = orderNames;
	}

	@Override
	public String toString() {
		return "UserToken [UNID=" + UNID + ", UserId=" + UserId + ", UserName="
				+ UserName + ", AppId=" + AppId + ", OrderId=" + OrderId
				+ ", IssuedOn=" + IssuedOn + ", Stub=" + Stub + ", RoleIds="
				+ Arrays.toString(RoleIds) + ", OrderIds="
				+ Arrays.toString(OrderIds) + ", OrderNames="
				+ Arrays.toString(OrderNames) + "]";
	}

	/**
	 * Parses a fixed sample token and prints it, as a manual check of the XML mapping.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException {

		Class<UserToken> c = UserToken.class;
		String xml = "<T xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" u=\"83\" i=\"demo_user\" n=\"示例用户111\" a=\"YOUR_APP_ID\" o=\"ORDAPP31b605e2201207111529468182058\" d=\"2012-07-11T15:50:54.6167198+08:00\" s=\"00e58d04-da1d-485c-bc25-fa22d0a7bd8a\" r=\"1 2 3\" x=\"4 5 6\" y=\"7 8 9\" />";
		UserToken ut = SerializerUtility.read(c, xml);
		System.out.println(ut);
	}
}
