/*
 * Reply to a file upload: a success flag, a message and a BeanResp4UploadFileData payload. success
 * defaults to false, so a reply that never set it reads as a failure, and data may be null.
 */
package com.sellelia.mrjapp.bean.respond.upload;

import java.io.Serializable;

public class BeanResp4UploadFile implements Serializable {
	private boolean success;
	private String message;
	private BeanResp4UploadFileData data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public BeanResp4UploadFileData getData() {
		return data;
	}

	public void setData(BeanResp4UploadFileData data) {
		this.data = data;
	}
}
