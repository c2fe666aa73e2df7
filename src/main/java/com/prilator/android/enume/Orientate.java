/*
 * Five positions: the four compass directions plus a center.
 */
package com.prilator.android.enume;

public enum Orientate {
	East, West, South, North, Center;
}
