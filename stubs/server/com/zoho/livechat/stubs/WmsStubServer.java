package com.zoho.livechat.stubs;

import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the wms server (tests only): the WebSocket behind /pconnect, speaking what PEX and
 * the library's handlers parse. A new connection (no sid/xa) gets the session frame {mtype:0,
 * msg:{sid, xa, zuid, accesskey, screenname, t}}; one that resumes a session it handed out gets
 * nothing. Events from the client ({i, o, d}) are recorded and answered {i, d:"Success"}.
 * push() sends {mtype, msg} to every open socket; dropAll() closes them from the server side, as a lost server does.
 */
public class WmsStubServer {

    public final String screenName;
    public final List<String> sessions = new CopyOnWriteArrayList<>();
    public final List<RecordedRequest> connects = new CopyOnWriteArrayList<>();
    public final BlockingQueue<Hashtable> events = new LinkedBlockingQueue<>();
    private final List<WebSocket> open = new CopyOnWriteArrayList<>();
    private boolean refuse = false;

    public WmsStubServer(String screenName) {
        this.screenName = screenName;
    }

    /**
     * While set, connections are refused with HTTP 503 (the server is down).
     */
    public void setRefuse(boolean refuse) {
        this.refuse = refuse;
    }

    public MockResponse connect(RecordedRequest request) {
        if (refuse) {
            return new MockResponse().setResponseCode(503);
        }
        connects.add(request);
        final String sid = request.getRequestUrl().queryParameter("sid");
        final String accessKey = request.getRequestUrl().queryParameter("key");
        final String user = request.getRequestUrl().queryParameter("uname");
        final boolean resumed = sid != null && sessions.contains(sid);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open.add(webSocket);
                if (!resumed) {
                    String newSid = UUID.randomUUID().toString();
                    sessions.add(newSid);
                    Hashtable<String, Object> msg = new Hashtable<>();
                    msg.put("sid", newSid);
                    msg.put("xa", "xa-" + newSid);
                    msg.put("zuid", user != null ? user : "0");
                    msg.put("accesskey", accessKey != null ? accessKey : "");
                    msg.put("screenname", screenName);
                    msg.put("t", String.valueOf(System.currentTimeMillis()));
                    send(webSocket, 0, msg);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Object frame = HttpDataWraper.getObject(text);
                if (!(frame instanceof Hashtable)) {
                    return;
                }
                events.add((Hashtable) frame);
                Object id = ((Hashtable) frame).get("i");
                if (id != null) {
                    Hashtable<String, Object> reply = new Hashtable<>();
                    reply.put("i", id);
                    reply.put("d", "Success");
                    webSocket.send(HttpDataWraper.getString(reply));
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                open.remove(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                open.remove(webSocket);
            }
        });
    }

    public int openCount() {
        return open.size();
    }

    public void push(int mtype, Hashtable msg) {
        for (WebSocket socket : open) {
            send(socket, mtype, msg);
        }
    }

    /**
     * Sends raw text, for frames the client must cope with.
     */
    public void pushRaw(String text) {
        for (WebSocket socket : open) {
            socket.send(text);
        }
    }

    public void dropAll() {
        List<WebSocket> sockets = new ArrayList<>(open);
        open.clear();
        for (WebSocket socket : sockets) {
            socket.close(1001, "gone");
        }
    }

    private static void send(WebSocket socket, int mtype, Hashtable msg) {
        Hashtable<String, Object> frame = new Hashtable<>();
        frame.put("mtype", mtype);
        frame.put("msg", msg);
        socket.send(HttpDataWraper.getString(frame));
    }
}
