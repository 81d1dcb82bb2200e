/*
 * Ready states of a response as numbers: the only state, NOT_LOADED, reports 0 through
 * getReadyState.
 */
package com.zoho.wms.common.pex;

/**
 * Ready state of a PEXResponse.
 */
public enum PEXReadyState {
    NOT_LOADED(0);

    private final int readyState;

    PEXReadyState(int readyState) {
        this.readyState = readyState;
    }

    public int getReadyState() {
        return readyState;
    }
}
