package com.zoho.rtcp_player.stubs;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the RTCP recording server (tests only): it keeps recordings by player session id and
 * serves a session's bytes at {@code GET /rtcmaster?sid=<session>} (the address the recording player
 * builds from the recording's socket host); an unknown session gives 404. HTTPS on 127.0.0.1 with the
 * run's test certificate, since the player always asks over https.
 */
public final class RecordingServer implements AutoCloseable {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, byte[]> sessions = new ConcurrentHashMap<>();

    /** Opens a player session on [bytes]. */
    public RecordingServer addSession(String sid, byte[] bytes) {
        sessions.put(sid, bytes);
        return this;
    }

    public RecordingServer start(SSLSocketFactory certificate) throws IOException {
        server.useHttps(certificate, false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                byte[] bytes = "/rtcmaster".equals(request.getRequestUrl().encodedPath())
                        ? sessions.get(request.getRequestUrl().queryParameter("sid")) : null;
                if (bytes == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(bytes));
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    /** The host and port the recording's socket address names: {@code localhost:<port>}. */
    public String host() {
        return "localhost:" + server.getPort();
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
