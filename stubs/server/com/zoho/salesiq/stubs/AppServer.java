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
 *
 * <p>{@link #startAsProxy} serves the app's own addresses ({@code https://support.<dcl_bd>/...},
 * {@code https://salesiq.<dcl_bd>/...}, built from its settings {@code dcl_pfx}/{@code dcl_bd}) as the
 * run's HTTPS proxy (JDK settings {@code https.proxyHost}/{@code https.proxyPort}): each connection
 * opens with CONNECT, then TLS with the given (test) certificate, then the app's requests.
 */
public class AppServer {

    public final MockWebServer server = new MockWebServer();
    private final List<Endpoints> areas = new CopyOnWriteArrayList<>();
    private boolean tunnel;

    public AppServer add(Endpoints area) {
        areas.add(area);
        return this;
    }

    public AppServer start() throws java.io.IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse peek() {
                return tunnel ? new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
            }

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse();
                }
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

    /** Starts as the run's HTTPS proxy and sets the JDK's proxy settings to it. */
    public AppServer startAsProxy(javax.net.ssl.SSLSocketFactory certificate) throws java.io.IOException {
        tunnel = true;
        server.useHttps(certificate, true);
        start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        return this;
    }

    public void shutdown() throws java.io.IOException {
        if (tunnel) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        server.shutdown();
    }
}
