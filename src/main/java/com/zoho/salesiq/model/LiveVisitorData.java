/*
 * A snapshot of one live visitor: uvid, a details table, an integdata table and a previous
 * priority, all set once in the constructor.
 */
package com.zoho.salesiq.model;

import java.util.Hashtable;

public class LiveVisitorData {
    String uvid;
    Hashtable details;
    Hashtable integdata;
    int prevpriority;

    public LiveVisitorData(String uvid, Hashtable details, int prevpriority, Hashtable integdata) {
        this.uvid = uvid;
        this.details = details;
        this.prevpriority = prevpriority;
        this.integdata = integdata;
    }

    public Hashtable getDetails() {
        return this.details;
    }

    /**
     * Returns the stored table itself, as getDetails does, so a caller's changes reach this
     * object.
     */
    public Hashtable getIntegData() {
        return this.integdata;
    }

    public int getPrevpriority() {
        return this.prevpriority;
    }

    public String getUvid() {
        return this.uvid;
    }
}
