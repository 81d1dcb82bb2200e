/*
 * Integer codes for the stages of a call's lifecycle. SalesIQCallService stores them in
 * call_status and in the call session; there, 0 means no stage has been set yet.
 */
package com.zoho.salesiq.rtc;

public class CallState {
    public final static int OUTGOING_CALL = 1;
    public final static int INCOMING_CALL = 2;
    public final static int RINGING = 3;
    public final static int CONNECTING = 4;
    public final static int CONNECTED = 5;
    public final static int RECONNECTING = 6;
    public final static int ENDED = 7;
    public final static int USER_BUSY = 8;
    public final static int NO_RESPONSE = 9;
    public final static int REJECT = 10;
    public final static int FAILED = 11;
    public final static int TERMINATE = 12;
}
