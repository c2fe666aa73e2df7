/*
 * Enumerates five message direction values, with Null as the first constant.
 */
package com.solrinix.esb.core.entity;

public enum MessageDirectionType {
	Null,
    HS,
    AS,
    HR,
    AR
}
