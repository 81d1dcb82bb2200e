/*
 * Pairs a details table with a type code; the TYPE_ constants give 0, 1 and 2, and the constructor
 * does not check the value.
 */
package com.zoho.salesiq.model;

import java.util.Hashtable;

public class SupportInfoItem {

    Hashtable details;
    public static final int TYPE_PRIMARYINFO = 0;
    public static final int TYPE_THISTICKET = 1;
    public static final int TYPE_RECENTTICKET = 2;

    int type;

    public SupportInfoItem(Hashtable details, int type) {
        this.type = type;
        this.details = details;
    }

    public Hashtable getDetails() {
        return details;
    }

    public int getType() {
        return type;
    }
}
