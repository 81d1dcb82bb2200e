/*
 * Holds one CRM field row: a type, a title, a key and an untyped value, all fixed after
 * construction.
 */
package com.zoho.salesiq.model;

public class CrmItem {

    String title, key;
    Object value;
    int type;
    public static final int CONTACT = 1;
    public static final int LEAD = 2;
    public static final int POTENTIAL = 3;
    public static final int RECENT_POTENTIAL = 4;
    public static final int JUNKLEAD = 5;
    /**
     * Maps t to type, c to title, k to key and v to value; t is not checked against the constants
     * above.
     */
    public CrmItem(final int t, final String c, final String k, Object v) {

        this.type = t;
        this.key = k;
        this.value = v;
        this.title = c;

    }

    public String getKey() {
        return this.key;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public Object getValue() {
        return this.value;
    }
}
