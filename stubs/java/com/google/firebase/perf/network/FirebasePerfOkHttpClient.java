/*
 * Stand-in for the performance-monitoring library's OkHttp wrapper (not served by Maven Central).
 * The library times the call it runs; no timing is recorded here, so the call just runs.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
