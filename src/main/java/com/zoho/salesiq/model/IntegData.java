/*
 * A serializable wrapper around one ClearBit value; the fixed serialVersionUID keeps it from
 * changing when the class is recompiled.
 */
package com.zoho.salesiq.model;

import java.io.Serializable;

public class IntegData implements Serializable {

    private static final long serialVersionUID = 2421340683122822125L;
    ClearBit Clearbit;

    public ClearBit getClearbit() {
        return Clearbit;
    }

    public void setClearbit(ClearBit clearbit) {
        Clearbit = clearbit;
    }
}
