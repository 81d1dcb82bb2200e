/*
 * Static, process-wide record of visitor-history view ids already seen, plus a start key string
 * stored per view id. clearCache replaces both collections with new empty ones, so any references
 * taken earlier keep the old contents.
 */
package com.zoho.salesiq.util;

import android.util.Log;

import com.zoho.salesiq.constants.SSOConstants;

import java.util.ArrayList;
import java.util.Hashtable;

public class VisitorHistoryCache {

    private static Hashtable<Long, String> startkeys = new Hashtable<Long, String>();
    private static ArrayList<Long> visitorHistoryViews = new ArrayList<>();


    public static boolean isViewIDAvailable(long viewid) {
        // The id is boxed to Long for the lookup. putViewID does not check for duplicates, so an
        // id can be added more than once and still reads as present.
        return visitorHistoryViews.contains(viewid);
    }

    public static void putViewID(long viewid) {
        visitorHistoryViews.add(viewid);
    }

    public static void putStartKey(long viewid, String startkey) {
        startkeys.put(viewid, startkey);
    }

    public static String getStartKey(long viewid) {
        return startkeys.get(viewid);
    }

    public static void removeStartKey(long viewid) {
        startkeys.remove(viewid);
    }

    public static void clearCache() {
        Log.i(SSOConstants.getServiceName(), "Clear Visitor history cache..");
        visitorHistoryViews = new ArrayList<>();
        startkeys = new Hashtable<Long, String>();
    }
}
