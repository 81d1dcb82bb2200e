package com.zoho.wms.common.pex;

import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket connection to a wms server.
 *
 * <p>Connect: the url (ws:// or wss://, ending in /pconnect) gets the query parameters key, type,
 * the credentials' info, and sid/xa when a session is being resumed; the given headers and the
 * handler's request headers go with it. Frames are JSON text both ways. From the server: messages
 * {mtype, msg} go to the handler's onMessage; a reply to an event carries the event's "i" with "d"
 * (data, "p":true while more parts follow) or "e" ({code, message}). To the server: the event's
 * getObject() ({i, o, h, d, c}) and the control frames {"o":"hold"} and {"o":"resume"}.
 *
 * <p>Reconnect/resume with the previous sid and xa report {mtype:-3} to onReconnect once open. A
 * socket closed by anything but shutDown or hold reports onDisconnect; retrying is the caller's.
 */
public class PEX {

    private static final int NORMAL_CLOSE = 1000;

    private PEXConnectionHandler handler;
    private OkHttpClient client;
    private WebSocket socket;
    private String url;
    private PEXCredentials credentials;
    private Map<String, String> headers;
    private String sid;
    private String xa;
    private boolean hold = false;
    private boolean connected = false;
    private int eventTimeout = 30;
    private int logLevel = 0;
    private boolean compression = false;
    private final Map<String, PEXEvent> pending = new ConcurrentHashMap<>();
    private final Timer timeouts = new Timer("pex-timeouts", true);

    /**
     * Every caller gets its own connection.
     */
    public static PEX getInstance() {
        return new PEX();
    }

    public PEXCredentials getCredentials() {
        return credentials;
    }

    public void setHandler(PEXConnectionHandler handler) {
        this.handler = handler;
    }

    /**
     * Seconds an event waits for its reply before onTimeOut.
     */
    public void setEventTimeout(int seconds) {
        this.eventTimeout = seconds;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setCompressionEnabled(boolean compression) {
        this.compression = compression;
    }

    public void init(String url, PEXCredentials credentials, Map<String, String> headers, String sid, String xa) throws PEXException {
        // The handler's headers are read before the lock is taken: they may wait for the main thread, and shutDown
        // (a sign-out) takes the lock there.
        Map<String, String> handlerHeaders = handler != null ? handler.getRequestConnectionHeaders() : null;
        synchronized (this) {
            if (url == null || HttpUrl.parse(url.replaceFirst("^ws", "http")) == null) {
                throw new PEXException(100, "Invalid url " + url);
            }
            this.url = url;
            this.credentials = credentials;
            this.headers = headers;
            this.hold = false;
            open(sid, xa, handlerHeaders);
        }
    }

    /**
     * Opens a new socket for the given session, closing any open one first.
     */
    public void reconnect(String sid, String xa) throws PEXException {
        // As in init: the headers wait for the main thread, where hold (the app going out of sight) takes the lock.
        Map<String, String> handlerHeaders = handler != null ? handler.getRequestConnectionHeaders() : null;
        synchronized (this) {
            if (url == null) {
                throw new PEXException(101, "No connection available");
            }
            this.hold = false;
            open(sid, xa, handlerHeaders);
        }
    }

    /**
     * Closes the socket but keeps the session, so that resume() can take it up again.
     */
    public synchronized void hold() throws PEXException {
        if (socket == null) {
            throw new PEXException(101, "No connection available");
        }
        hold = true;
        WebSocket current = socket;
        socket = null;
        connected = false;
        current.send("{\"o\":\"hold\"}");
        current.close(NORMAL_CLOSE, "hold");
    }

    public synchronized boolean isHold() {
        return hold;
    }

    public void resume() throws PEXException {
        // As in init: the headers wait for the main thread, where hold (the app going out of sight) takes the lock.
        Map<String, String> handlerHeaders = handler != null ? handler.getRequestConnectionHeaders() : null;
        synchronized (this) {
            if (url == null) {
                throw new PEXException(101, "No connection available");
            }
            if (hold || socket == null) {
                hold = false;
                open(sid, xa, handlerHeaders);
            }
        }
    }

    /**
     * Closes the socket and forgets the session. The handler gets onDisconnect.
     */
    public synchronized void shutDown() {
        hold = false;
        sid = null;
        xa = null;
        WebSocket current = socket;
        socket = null;
        connected = false;
        if (current != null) {
            current.close(NORMAL_CLOSE, "shutdown");
        }
        failPending();
        if (handler != null) {
            handler.onDisconnect();
        }
    }

    public synchronized void updateOauthToken(String key, long expiryTime) {
        if (credentials != null) {
            credentials.setKey(key);
        }
        if (socket != null) {
            Hashtable<String, Object> frame = new Hashtable<>();
            frame.put("o", "updatetoken");
            frame.put("d", key);
            socket.send(HttpDataWraper.getString(frame));
        }
    }

    /**
     * Sends the event; its handler (if any) hears of the reply or of the timeout.
     */
    public void process(PEXEvent event) throws PEXException {
        WebSocket current;
        synchronized (this) {
            current = socket;
            if (current == null || !connected) {
                throw new PEXException(101, "No connection available");
            }
        }
        PEXEventHandler eventHandler = event.getHandler();
        if (eventHandler != null) {
            eventHandler.onBeforeSend(event);
        }
        pending.put(event.getId(), event);
        final String id = event.getId();
        timeouts.schedule(new TimerTask() {
            @Override
            public void run() {
                PEXEvent timedOut = pending.remove(id);
                if (timedOut != null && timedOut.getHandler() != null) {
                    timedOut.getHandler().onTimeOut(timedOut);
                }
            }
        }, TimeUnit.SECONDS.toMillis(eventTimeout));
        if (!current.send(HttpDataWraper.getString(event.getObject()))) {
            pending.remove(id);
            throw new PEXException(101, "No connection available");
        }
    }

    private void open(String sid, String xa, Map<String, String> handlerHeaders) {
        final boolean resuming = sid != null && xa != null;
        this.sid = sid;
        this.xa = xa;
        if (socket != null) {
            WebSocket old = socket;
            socket = null;
            old.close(NORMAL_CLOSE, "reconnect");
        }
        connected = false;
        if (handler != null) {
            handler.onBeforeConnect();
            handler.onConnectStart();
        }
        HttpUrl.Builder builder = HttpUrl.parse(url.replaceFirst("^ws", "http")).newBuilder();
        if (credentials != null) {
            builder.addQueryParameter("key", credentials.getKey());
            builder.addQueryParameter("type", String.valueOf(credentials.getType()));
            for (Map.Entry<String, String> entry : credentials.getInfo().entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        if (sid != null) {
            builder.addQueryParameter("sid", sid);
        }
        if (xa != null) {
            builder.addQueryParameter("xa", xa);
        }
        Request.Builder request = new Request.Builder().url(builder.build());
        Map<String, String> allHeaders = new HashMap<>();
        if (headers != null) {
            allHeaders.putAll(headers);
        }
        if (handlerHeaders != null) {
            allHeaders.putAll(handlerHeaders);
        }
        for (Map.Entry<String, String> entry : allHeaders.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                request.header(entry.getKey(), entry.getValue());
            }
        }
        if (compression) {
            request.header("Sec-WebSocket-Extensions", "permessage-deflate");
        }
        if (client == null) {
            client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
        }
        log("PEX connect " + url + (resuming ? " (resume)" : ""));
        socket = client.newWebSocket(request.build(), new Listener(resuming));
    }

    private void failPending() {
        for (PEXEvent event : pending.values()) {
            if (event.getHandler() != null) {
                event.getHandler().onFailure(new PEXError(101, "No connection available"));
            }
        }
        pending.clear();
    }

    private void log(String message) {
        if (logLevel > 0 && handler != null) {
            handler.onLog(message);
        }
    }

    private void onFrame(String text) {
        Object parsed = HttpDataWraper.getObject(text);
        if (!(parsed instanceof Hashtable)) {
            log("PEX dropped frame " + text);
            return;
        }
        Hashtable frame = (Hashtable) parsed;
        Object id = frame.get("i");
        if (id != null && !frame.containsKey("mtype")) {
            onReply(id.toString(), frame);
            return;
        }
        if (frame.containsKey("mtype") && "0".equals(frame.get("mtype").toString()) && frame.get("msg") instanceof Hashtable) {
            Hashtable msg = (Hashtable) frame.get("msg");
            synchronized (this) {
                if (socket != null) {
                    if (msg.get("sid") != null) {
                        sid = msg.get("sid").toString();
                    }
                    if (msg.get("xa") != null) {
                        xa = msg.get("xa").toString();
                    }
                }
            }
        }
        if (handler != null) {
            handler.onMessage(frame);
        }
    }

    private void onReply(String id, Hashtable frame) {
        boolean progressive = Boolean.TRUE.equals(frame.get("p"));
        PEXEvent event = progressive ? pending.get(id) : pending.remove(id);
        if (event == null) {
            return;
        }
        PEXEventHandler eventHandler = event.getHandler();
        if (frame.get("e") instanceof Hashtable) {
            Hashtable error = (Hashtable) frame.get("e");
            Object code = error.get("code");
            PEXError pexError = new PEXError(code == null ? -1 : Integer.parseInt(code.toString()), (String) error.get("message"));
            event.setStatus(-1);
            if (eventHandler != null) {
                eventHandler.onFailure(pexError);
                eventHandler.onComplete(event.getResponse(), false);
            }
            return;
        }
        PEXResponse response = event.getResponse();
        if (response == null) {
            response = new PEXResponse(frame, event.isProgTask() || event.isProgRequest());
            event.setResponse(response);
        } else {
            response.addResponse(frame);
        }
        if (eventHandler == null) {
            return;
        }
        if (progressive) {
            eventHandler.onProgress(response);
        } else {
            event.setStatus(1);
            eventHandler.onSuccess(response);
            eventHandler.onComplete(response, true);
        }
    }

    private class Listener extends WebSocketListener {
        private final boolean resuming;

        Listener(boolean resuming) {
            this.resuming = resuming;
        }

        private boolean isCurrent(WebSocket webSocket) {
            synchronized (PEX.this) {
                return socket == webSocket;
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (!isCurrent(webSocket)) {
                return;
            }
            synchronized (PEX.this) {
                connected = true;
            }
            log("PEX open");
            if (handler == null) {
                return;
            }
            handler.onConnect();
            if (resuming) {
                Hashtable<String, Object> frame = new Hashtable<>();
                frame.put("mtype", -3);
                frame.put("msg", new Hashtable<String, Object>());
                handler.onReconnect(frame);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (isCurrent(webSocket)) {
                onFrame(text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(NORMAL_CLOSE, null);
            lost(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            log("PEX failure " + t);
            lost(webSocket);
        }

        private void lost(WebSocket webSocket) {
            synchronized (PEX.this) {
                if (socket != webSocket) {
                    return;
                }
                socket = null;
                connected = false;
            }
            failPending();
            if (handler != null) {
                handler.onDisconnect();
            }
        }
    }
}
