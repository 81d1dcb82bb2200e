package com.zoho.livechat.android;

import com.zoho.commons.LoaderTimer;

/**
 * A tapped client action as SIQChatActionRegistry keeps it: its message's id, the card element's
 * id, the action's name, label and client action name, whether it still waits (loader), the app's
 * result (state success/failure/timeout and its text), when the wait began (server time) and its
 * timer.
 */
public class CustomAction {
    public String id;
    public String elementID;
    public String name;
    public String label;
    public String clientActionName;
    public boolean loader;
    public String state;
    public String message;
    public long timerStartTime;
    public LoaderTimer loaderTimer;

    public CustomAction(String id, String elementID, String name, String label, String clientActionName, boolean loader, String state, String message, long timerStartTime, LoaderTimer loaderTimer) {
        this.id = id;
        this.elementID = elementID;
        this.name = name;
        this.label = label;
        this.clientActionName = clientActionName;
        this.loader = loader;
        this.state = state;
        this.message = message;
        this.timerStartTime = timerStartTime;
        this.loaderTimer = loaderTimer;
    }
}
