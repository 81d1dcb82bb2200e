package com.zoho.messenger.api;

import java.util.Hashtable;

import unnamed.ChatEventListener;

/**
 * The messenger's chat service: one handler per tag hears the service chats of that tag's
 * connection (ChatEventListener's callbacks).
 */
public class ZohoService {

    protected static Hashtable<String, ChatEventListener> servicehandlers = new Hashtable<String, ChatEventListener>();

    /**
     * A null tag or handler makes the call a no-op; a later handler replaces the earlier one.
     */
    public static void setServiceHandler(String tag, ChatEventListener handler) {
        if (tag != null && handler != null) {
            servicehandlers.put(tag, handler);
        }
    }
}
