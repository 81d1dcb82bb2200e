package com.zoho.rtcp_player.stubs;

import com.zoho.salesiq.stubs.Endpoints;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the RTCP recording server (tests only): it keeps recordings by player session id and
 * serves a session's bytes at {@code GET /rtcmaster?sid=<session>} (the address the recording player
 * builds from the recording's socket host); an unknown session gives 404. A recording added with
 * {@link #addRecording} also has its playback credentials, which the app's server hands out at
 * {@code GET /api/v3/<screen>/media/<media id>/recording}, and its player session, which the viewer
 * request {@code GET /rtcviewer?confkey=&vodkey=&pbtoken=} answers (a JSON string; 404 for other keys).
 * Either on its own: HTTPS on 127.0.0.1 with the run's test certificate, since the player always asks over
 * https; or as an area of the app's server stand-in ({@link Endpoints}), behind its proxy.
 */
public final class RecordingServer implements AutoCloseable, Endpoints {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, byte[]> sessions = new ConcurrentHashMap<>();
    private final Map<String, String[]> credentials = new ConcurrentHashMap<>();
    /** The viewer requests received, in order. */
    public final List<RecordedRequest> viewerRequests = new CopyOnWriteArrayList<>();

    /** Opens a player session on [bytes]. */
    public RecordingServer addSession(String sid, byte[] bytes) {
        sessions.put(sid, bytes);
        return this;
    }

    /**
     * A call recording with the app server's media id, whose credentials name the socket host
     * {@code wssUrl} and the keys, and whose viewer request gives the player session {@code sid}.
     */
    public RecordingServer addRecording(String mediaId, String wssUrl, String conferenceKey, String vodKey,
                                        String playbackToken, String sid, byte[] bytes) {
        credentials.put(mediaId, new String[]{wssUrl, conferenceKey, vodKey, playbackToken, sid});
        return addSession(sid, bytes);
    }

    public RecordingServer start(SSLSocketFactory certificate) throws IOException {
        server.useHttps(certificate, false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = serve(request);
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    @Override
    public MockResponse serve(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if ("/rtcmaster".equals(path)) {
            byte[] bytes = sessions.get(url.queryParameter("sid"));
            if (bytes == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(bytes));
        }
        if ("/rtcviewer".equals(path)) {
            viewerRequests.add(request);
            for (String[] recording : credentials.values()) {
                if (recording[1].equals(url.queryParameter("confkey")) && recording[2].equals(url.queryParameter("vodkey"))
                        && recording[3].equals(url.queryParameter("pbtoken"))) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody("\"" + recording[4] + "\"");
                }
            }
            return new MockResponse().setResponseCode(404);
        }
        List<String> segments = url.pathSegments();
        if (segments.size() == 6 && "api".equals(segments.get(0)) && "media".equals(segments.get(3))
                && "recording".equals(segments.get(5))) {
            String[] recording = credentials.get(segments.get(4));
            if (recording == null) {
                return new MockResponse().setResponseCode(404)
                        .setBody("{\"error\":{\"code\":1404,\"message\":\"no such recording\"}}");
            }
            return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"data\":{\"rtcp_credential\":{"
                    + "\"playback_token\":\"" + recording[3] + "\",\"wss_url\":\"" + recording[0] + "\","
                    + "\"vod_key\":\"" + recording[2] + "\",\"conferencekey\":\"" + recording[1] + "\"}}}");
        }
        return null;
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
