package com.zoho.commons;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The client actions the visitor has tapped on the bot's cards: each entry a one-entry table of
 * the message's id to its CustomAction (pending, or with the app's result until its row shows it).
 * Used by the links, articles and multiple-product rows.
 */
public class SIQChatActionRegistry {

    private static ArrayList<Hashtable> actionsList;

    public static ArrayList<Hashtable> getActionsList() {
        return actionsList;
    }

    public static void setActionsList(ArrayList<Hashtable> actionsList) {
        SIQChatActionRegistry.actionsList = actionsList;
    }
}
