/*
 * Stand-in for the Tencent open-platform SDK's callback interface (billing and game services; the
 * SDK is not served by any registry).
 */
package com.tencent.webnet;

public interface WebNetEvent {

	/** Called by the SDK once a billing message has been sent. */
	boolean SendSMSCB(int id, String data);

	boolean SyncMicBlogCB(int requestId, String msg);
}
