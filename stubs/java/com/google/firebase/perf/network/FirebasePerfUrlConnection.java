/*
 * Stand-in for the performance-monitoring library's URL-connection wrapper (not served by Maven
 * Central). The library wraps a connection to time its requests; no timing is recorded here, so
 * the connection is handed back as it is.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
