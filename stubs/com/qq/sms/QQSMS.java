/*
 * Stand-in for QQ's SMS fee SDK (billing, not served by any registry): it has no fee codes.
 */
package com.qq.sms;

import javax.microedition.midlet.MIDlet;

public class QQSMS {

	public QQSMS(MIDlet midlet) {
	}

	public int getFeeMode() {
		return 0;
	}

	public String[] getFreeCode() {
		return new String[0];
	}

	public String[] getDoFeeCode(int n, int fee) {
		return new String[0];
	}

	public String[] requestSMS(int n) {
		return new String[0];
	}

	public String getChannelFirst() {
		return "";
	}

	public String getChannelSecond() {
		return "";
	}

	public String getInterChannel() {
		return "";
	}

	public String getTerm() {
		return "";
	}

	public String getQQ() {
		return "";
	}
}
