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
 * {@link #startSocketListener} serves the requests the app writes on a socket of its own.
 */
public class AppServer {

    public final MockWebServer server = new MockWebServer();
    private final List<Endpoints> areas = new CopyOnWriteArrayList<>();
    private boolean tunnel;
    private java.net.ServerSocket socketListener;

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

    /**
     * Serves the requests the app writes on a socket of its own (the profile photo's upload thread: TLS straight to
     * the host's port, no proxy; the test takes that connection to this listener): a listener on this machine that
     * answers TLS with the given (test) certificate, reads each request as an HTTP server does (empty lines before
     * the request line are skipped), hands it to the areas as the proxy's requests are, and writes the answer's status
     * line, length and body, one request a connection. Returns its port.
     */
    public int startSocketListener(javax.net.ssl.SSLSocketFactory certificate) throws java.io.IOException {
        socketListener = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(() -> {
            while (true) {
                java.net.Socket raw;
                try {
                    raw = socketListener.accept();
                } catch (java.io.IOException closed) {
                    return;
                }
                new Thread(() -> serveSocket(raw, certificate), "AppServer socket").start();
            }
        }, "AppServer socket listener");
        accepting.setDaemon(true);
        accepting.start();
        return socketListener.getLocalPort();
    }

    private void serveSocket(java.net.Socket raw, javax.net.ssl.SSLSocketFactory certificate) {
        try (javax.net.ssl.SSLSocket socket = (javax.net.ssl.SSLSocket) certificate.createSocket(raw, raw.getInetAddress().getHostAddress(), raw.getPort(), true)) {
            socket.setUseClientMode(false);
            okio.BufferedSource in = okio.Okio.buffer(okio.Okio.source(socket));
            String requestLine = in.readUtf8LineStrict();
            while (requestLine.isEmpty()) {
                requestLine = in.readUtf8LineStrict();
            }
            okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();
            for (String line = in.readUtf8LineStrict(); !line.isEmpty(); line = in.readUtf8LineStrict()) {
                int colon = line.indexOf(':');
                headers.add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
            String length = headers.get("Content-Length");
            okio.Buffer body = new okio.Buffer();
            if (length != null) {
                in.readFully(body, Long.parseLong(length));
            }
            RecordedRequest request = new RecordedRequest(requestLine, headers.build(), java.util.Collections.emptyList(),
                    body.size(), body, 0, socket, null);
            MockResponse response = server.getDispatcher().dispatch(request);
            okio.Buffer answer = response.getBody() != null ? response.getBody() : new okio.Buffer();
            okio.BufferedSink out = okio.Okio.buffer(okio.Okio.sink(socket));
            out.writeUtf8(response.getStatus() + "\r\nContent-Length: " + answer.size() + "\r\n\r\n");
            out.writeAll(answer);
            out.flush();
        } catch (Exception e) {
            // the connection ends; the app reads what it got
            e.printStackTrace();
        }
    }

    public void shutdown() throws java.io.IOException {
        if (socketListener != null) {
            socketListener.close();
        }
        if (tunnel) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        server.shutdown();
    }
}
