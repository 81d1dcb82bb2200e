package com.zoho.wms.common.pex;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Callbacks for a connection's lifecycle, its messages and its log lines. It also supplies extra
 * headers for the connect request. A handler written for the chat library's shorter form of this
 * interface (onBeforeConnect, onConnect, onDisconnect, onMessage) gets reconnection and
 * network-up as messages (mtype -3 / -4), as that form delivered them.
 */
public interface PEXConnectionHandler {
    void onBeforeConnect();//called before connect
	void onConnect(); //Its Ready
	default void onConnectStart() {} //Start Connecting
	default void onReconnect(Hashtable data) { onMessage(data); } //did Reconnection
	void onDisconnect();
	default void onNetworkUp(Hashtable data) { onMessage(data); }
	void onMessage(Hashtable message);
	default void onLog(String message) {}
	default HashMap<String, String> getRequestConnectionHeaders() { return null; }
}
