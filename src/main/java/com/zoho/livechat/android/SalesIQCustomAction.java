package com.zoho.livechat.android;

/**
 * A client action a visitor tapped on a bot's card, as the host app's handler is given it: the
 * card element's id (none for a card without elements), the action's name, label and the
 * client action's name the app registered.
 */
public class SalesIQCustomAction {
    public String elementID;
    public String name;
    public String label;
    public String clientActionName;

    public SalesIQCustomAction(String elementID, String name, String label, String clientActionName) {
        this.elementID = elementID;
        this.name = name;
        this.label = label;
        this.clientActionName = clientActionName;
    }
}
