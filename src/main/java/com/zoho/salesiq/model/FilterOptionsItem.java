package com.zoho.salesiq.model;

/**
 * Describes one filter option with an id, a display value and a checked state that can be changed
 * after construction.
 */
public class FilterOptionsItem {

    String id;
    String  value;
    boolean ischecked ;
    /**
     * Stays 0 until setImageres is called, because the constructor never sets it.
     */
    int imageres = 0;
    public FilterOptionsItem(final String r, final String v, final boolean c) {
        this.id = r;
        this.value = v;
        ischecked = c;

    }
    public  String getId() {
        return id;
    }

    public int getImageres() {
        return imageres;
    }

    public String getValue() {
        return value;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setImageres(int imageres) {
        this.imageres = imageres;
    }
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
