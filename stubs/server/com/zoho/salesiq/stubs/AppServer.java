package com.zoho.salesiq.stubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's own server (tests and the start driver only): one local HTTP server on
 * 127.0.0.1 that hands each request to the areas' {@link Endpoints} in the order they were added;
 * a path no area answers gives 404.
 */
public class AppServer {

    public final MockWebServer server = new MockWebServer();
    private final List<Endpoints> areas = new CopyOnWriteArrayList<>();

    public AppServer add(Endpoints area) {
        areas.add(area);
        return this;
    }

    public AppServer start() throws java.io.IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    for (Endpoints area : areas) {
                        MockResponse response = area.serve(request);
                        if (response != null) {
                            return response;
                        }
                    }
                    return new MockResponse().setResponseCode(404);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void shutdown() throws java.io.IOException {
        server.shutdown();
    }
}
