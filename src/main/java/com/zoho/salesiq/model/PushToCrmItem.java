/*
 * Holds one push-to-CRM row: a title, a data object, an editable value and a datatype code.
 */
package com.zoho.salesiq.model;

public class PushToCrmItem {
    String title;
    Object data;
    Object value;
    int datatype;
    boolean iscreatepotential;

    /**
     * Leaves iscreatepotential false; only the five-argument constructor can set it.
     */
    public PushToCrmItem(String title, Object data, Object value, int datatype) {
        this.title = title;
        this.data = data;
        this.value = value;
        this.datatype = datatype;
    }

    public PushToCrmItem(String title, Object data, Object value, int datatype, boolean iscreatepotential) {
        this.title = title;
        this.data = data;
        this.value = value;
        this.datatype = datatype;
        this.iscreatepotential = iscreatepotential;
    }

    public Object getData() {
        return this.data;
    }

    public int getDatatype() {
        return this.datatype;
    }

    public String getTitle() {
        return this.title;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * value is the only field that can change after construction.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public boolean iscreatepotential() {
        return this.iscreatepotential;
    }
}
