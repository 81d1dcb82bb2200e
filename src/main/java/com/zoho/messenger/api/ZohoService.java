package com.zoho.messenger.api;

import java.util.ArrayList;

import unnamed.ChatEventListener;

/**
 * The messenger's chat service: one handler per tag hears the service chats of that tag's
 * connection (ChatEventListener's callbacks). The connection's handler (PexHandlerCallback) hands
 * each chat frame to the listeners the tag's adapter keeps for the frame's chat type.
 */
public class ZohoService {

    /**
     * The wms chat type of the service's chats: the portal's messages about a chat carry ctype 4
     * (ChatInfoProcessor, InfoMessageProcessor).
     */
    protected static final Integer SERVICE_CHAT_TYPE = 4;

    /**
     * A null tag or handler makes the call a no-op; a later handler replaces the earlier one.
     */
    public static void setServiceHandler(String tag, ChatEventListener handler) {
        if (tag != null && handler != null) {
            ArrayList<ChatEventListener> listeners = new ArrayList<>();
            listeners.add(handler);
            PEXLibrary.getInstance(tag).pendingRequests.put(SERVICE_CHAT_TYPE, listeners);
        }
    }
}
