package com.prilator.android.dao;

import android.view.View;

/**
 * BaseAct.loadContent4View calls these after inflating content, in this order: loadOtherView,
 * loadViewContent, setViewListener.
 */
public interface ViewDao extends View.OnClickListener {

	/** 
	 * loadOtherView
	 * <p>
	 * if use fragment on one act, need to use tag to check the fragment and the view.<br>
	 * eg:<br>
	 * Fragment fragment=getSupportFragmentManager().findFragmentByTag("tag01");<br>
	 * fragment.getView();<br>
	 * </p>
	 */
	public void loadOtherView();
	
	/** 
	 * loadViewContent
	 * <p>
	 * default need to invoke part3 http control
	 * </p>
	 */
	public void loadViewContent();
	
	/** 
	 * setViewListener
	 * <p>
	 * default need to invoke button click control.
	 * </p>
	 */
	public void setViewListener();
}
