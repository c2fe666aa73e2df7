/*
 * Loads every clicked URL itself and returns true, which tells the WebView that the client has
 * handled the navigation.
 */
package com.sellelia.mrjapp.view.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of a page in the same WebView instead of a browser.
 */
public class View4WebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
