package com.zoho.salesiq.util;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zoho.salesiq.SalesIQApplication;

/**
 * The app's one Volley queue. SalesIQHttpRequest queues every API request here; the queue is
 * made from the application context on first use.
 */
public class VolleyController {
    private static VolleyController instance;
    private RequestQueue requestQueue;

    public static synchronized VolleyController getInstance() {
        if (instance == null) {
            instance = new VolleyController();
        }
        return instance;
    }

    public synchronized void addToRequestQueue(Request request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(SalesIQApplication.getAppContext());
        }
        requestQueue.add(request);
    }
}
