/*
 * Stand-in for the SMS SDK's result listener (not served by any registry).
 */
package com.sina.utils.wma;

public interface WMANotify {

	void NotifyWMAResult(String commandID, String commandInfo, String returnMessage, boolean isSuccess);
}
