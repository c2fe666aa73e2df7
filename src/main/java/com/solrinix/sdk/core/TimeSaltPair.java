/*
 * Mutable holder that pairs a slot number with its slot time; the public fields and the accessors
 * expose the same two values.
 */
package com.solrinix.sdk.core;

import java.util.Date;

class TimeSaltPair {
	public TimeSaltPair(int sequence, Date timeSalt) {
		super();
		Sequence = sequence;
		TimeSalt = timeSalt;
	}

	public int getSequence() {
		return Sequence;
	}

	public void setSequence(int sequence) {
		Sequence = sequence;
	}

	public Date getTimeSalt() {
		return TimeSalt;
	}

	public void setTimeSalt(Date timeSalt) {
		TimeSalt = timeSalt;
	}

	public int Sequence;

	public Date TimeSalt;
}
