/*
 * Groups many user-app links with an error message and extra parameters under an
 * OrderAppUserRequest element. Items are written inline as OrderAppUses elements and parameters as
 * Params elements.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("OrderAppUserRequest")
public class OrderAppUserRequest {

	private String ErrorMessage = "";

	/**
	 * Starts as an empty list, so a request created with new can take items through getItemList
	 * without a null check. setItemList can still replace the list with null.
	 */
	@XStreamImplicit(itemFieldName = "OrderAppUses")
	private List<OrderAppUserItem> ItemList = new ArrayList<OrderAppUserItem>();

	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList = new ArrayList<Param>();

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String ErrorMessage) {
		this.ErrorMessage = ErrorMessage;
	}

	public List<OrderAppUserItem> getItemList() {
		return ItemList;
	}

	public void setItemList(List<OrderAppUserItem> ItemList) {
		this.ItemList = ItemList;
	}

	public List<Param> getParamList() {
		return ParamList;
	}

	public void setParamList(List<Param> ParamList) {
		this.ParamList = ParamList;
	}

}
