// Stand-in for the Tencent QQ open SDK (UiError): the error passed to IUiListener.onError.
package com.tencent.tauth;

/**
 * No fields, unlike the QQ SDK's errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
