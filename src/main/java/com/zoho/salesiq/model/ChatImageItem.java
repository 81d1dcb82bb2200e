/*
 * Holds one chat image's id, name, time and fname, all fixed at construction and read back through
 * getters.
 */
package com.zoho.salesiq.model;

public class ChatImageItem {
    long time;
    String name;
    String imageid;
    String fname;

    /**
     * The argument order differs from the field order: imageid comes first and time third.
     */
    public ChatImageItem(String imageid, String name, long time, String fname) {
        this.time = time;
        this.name = name;
        this.imageid = imageid;
        this.fname = fname;
    }

    public String getFname() {
        return this.fname;
    }

    public String getImageid() {
        return this.imageid;
    }

    public String getName() {
        return this.name;
    }

    public long getTime() {
        return this.time;
    }
}
