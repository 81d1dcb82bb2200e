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
 * nothing. Events from the client ({i, o, d}) are recorded and answered {i, d:"Success"}; a request
 * (a PEXRequest, o = "req@<service>:<METHOD>:<screen>/<name>") that an added area answers gets its answer as d;
 * joining the portal (joinportal.int: its message board) and switching to it (switchportal.int) are answered here.
 * push() sends {mtype, msg} to every open socket; dropAll() closes them from the server side, as a lost server does.
 */
public class WmsStubServer {

    public final String screenName;
    public final List<String> sessions = new CopyOnWriteArrayList<>();
    public final List<RecordedRequest> connects = new CopyOnWriteArrayList<>();
    public final BlockingQueue<Hashtable> events = new LinkedBlockingQueue<>();
    private final List<WebSocket> open = new CopyOnWriteArrayList<>();
    private boolean refuse = false;
    private final List<Requests> areas = new CopyOnWriteArrayList<>();
    /** The server's clock against this machine's, in ms (told at a connection's start as its "t"); 0: the same clock. */
    public long clockOffset;

    /** An area of the requests the app sends over the channel. */
    public interface Requests {
        /** The reply's data for the request to this path ("<screen>/<name>"), or null when the path is not this area's. */
        Object answer(String method, String path, Hashtable data) throws Exception;
    }

    public WmsStubServer add(Requests area) {
        areas.add(area);
        return this;
    }

    /** The reply data the app's handlers read (SalesIQUtil.getObjectType/getObjectString): [{objType, objString}]. */
    public static ArrayList<Hashtable<String, Object>> result(String type, Object value) {
        Hashtable<String, Object> result = new Hashtable<>();
        result.put("objType", type);
        result.put("objString", value);
        return new ArrayList<>(Collections.singletonList(result));
    }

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
                    msg.put("t", String.valueOf(System.currentTimeMillis() + clockOffset));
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
                    Object answer = answer((Hashtable) frame);
                    reply.put("d", answer != null ? answer : "Success");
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

    private Object answer(Hashtable frame) {
        String operation = String.valueOf(frame.get("o"));
        if (!operation.startsWith("req@")) {
            return null;
        }
        String[] parts = operation.split(":", 3);
        Hashtable data = frame.get("d") instanceof Hashtable ? (Hashtable) frame.get("d") : new Hashtable();
        Hashtable<String, Object> reply = new Hashtable<>();
        if (parts[2].equals(screenName + "/joinportal.int")) {
            reply.put("msgboardid", "mb-" + screenName);
            return result("joinportal", reply);
        }
        if (parts[2].equals(screenName + "/switchportal.int")) {
            reply.put("message", "success");
            return result("switchportal", reply);
        }
        try {
            for (Requests area : areas) {
                Object answer = area.answer(parts[1], parts[2], data);
                if (answer != null) {
                    return answer;
                }
            }
        } catch (Exception e) {
            return result("error", String.valueOf(e));
        }
        return null;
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
