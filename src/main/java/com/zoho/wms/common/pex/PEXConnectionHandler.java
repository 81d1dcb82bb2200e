package com.zoho.wms.common.pex;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Callbacks for a connection's lifecycle, its messages and its log lines. It also supplies extra
 * headers for the connect request.
 */
public interface PEXConnectionHandler {
    void onBeforeConnect();//called before connect
	void onConnect(); //Its Ready
	void onConnectStart(); //Start Connecting
	void onReconnect(Hashtable data); //did Reconnection
	void onDisconnect();
	void onNetworkUp(Hashtable data);
	void onMessage(Hashtable message);
	void onLog(String message);
	HashMap<String, String> getRequestConnectionHeaders();
}
