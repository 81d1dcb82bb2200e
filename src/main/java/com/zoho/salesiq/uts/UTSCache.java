/*
 * Holds a process-wide table of custom actions keyed by id strings; syncCustomActions swaps the
 * whole table, and getCustomActionsFilters maps integer ids to their stored values as strings,
 * skipping ids with no entry.
 */
package com.zoho.salesiq.uts;

import java.util.ArrayList;
import java.util.Hashtable;

public class UTSCache {
    private static Hashtable customactions = new Hashtable();

    public static void syncCustomActions(Hashtable action){
        customactions = action;
    }

    public static Hashtable getCustomActions(){

        return customactions;
    }

    public static ArrayList<String> getCustomActionsFilters(ArrayList<Integer> lids){
        ArrayList<String> ids = new ArrayList<>();
        for(int id:lids){
            if (customactions.containsKey("" + id)) {
                ids.add("" + customactions.get("" + id));
            }
        }
        return ids;
    }
}
