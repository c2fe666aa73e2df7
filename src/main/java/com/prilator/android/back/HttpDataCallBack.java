package com.prilator.android.back;

/**
 * Request callback with one completion hook and one data hook.
 */
public interface HttpDataCallBack {

	/** when request finish its work */
	void updateFinshBack();

	/**
	 * Called with the loaded data.
	 * 
	 * @param jsonData
	 *            :response data
	 * */
	void loadDataFinishBack(String jsonData);
}
