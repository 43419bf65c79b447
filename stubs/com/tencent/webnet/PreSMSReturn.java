/*
 * Stand-in for the Tencent SDK's price query answer: the stand-in never has a price to show.
 */
package com.tencent.webnet;

public class PreSMSReturn {

	public boolean m_bSuccess;

	public String m_contents;
}
