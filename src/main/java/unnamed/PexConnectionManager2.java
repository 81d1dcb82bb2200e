/*
 * Manages one PEX connection. connect lazily creates the PEX instance with a PexHandlerCallback
 * and builds a ws or wss URL from the registered handler's subdomain and domain, or from the
 * server token. It adds installation, product, config and session values to the credentials, then
 * starts init on a separate thread. The state field gates the other operations: process and hold
 * act only when CONNECTED, and resume acts only when not DISCONNECTED. The static accessors let
 * other classes read and set the session id, client id, state and listener. registerHandler must
 * come before connect, which otherwise throws.
 */
package unnamed;

import android.util.Log;

import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.salesiq.pexhandlers.MyConnectionHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public final class PexConnectionManager2 {
    public MessageEventHandler callback;
    public MyConnectionHandler connectionHandler;
    /**
     * Guards only the lazy creation of the PEX instance and the timer in connect; other fields are
     * read and written without it.
     */
    public final Object lock = new Object();
    public PEX pex;
    /**
     * Passed with clientId to PEX.init on every connect; both start as null and return to null
     * through clearSid.
     */
    public String sessionId = null;
    public Timer reconnectTimer;
    /**
     * Wall-clock milliseconds of the latest connect attempt; resetLastAttemptTime puts it back to
     * 0.
     */
    public Long lastAttemptTime = 0L;
    /**
     * Set by stopReconnectTimer and markStopped; connect clears it while CONNECTING and when a new
     * attempt starts.
     */
    public boolean stopped = false;
    public ConnectionState state = ConnectionState.DISCONNECTED;
    public boolean paused = false;
    public boolean reconnectPending = false;
    public final int version = 1;
    /**
     * Given to the PEX instance when the connection first creates it.
     */
    public int logLevel = 0;
    public int retryIndex = 0;
    public final List retryDelays = Arrays.asList(3000L, 5000L, 15000L, 30000L);
    public String clientId = null;
    public final HashMap pendingRequests = new HashMap<>();
    /**
     * When set, the connect URL uses this value after the scheme instead of subdomain.domain.
     */
    public String serverToken = null;

    public static MyConnectionHandler getConnectionHandler(PexConnectionManager2 manager) {
        return manager.connectionHandler;
    }

    public static String getClientId(PexConnectionManager2 manager) {
        return manager.clientId;
    }

    public static void setClientId(PexConnectionManager2 manager, String clientId) {
        manager.clientId = clientId;
    }

    public static HashMap getPendingRequests(PexConnectionManager2 manager) {
        return manager.pendingRequests;
    }

    public static String getSessionId(PexConnectionManager2 manager) {
        return manager.sessionId;
    }

    public static void setSessionId(PexConnectionManager2 manager, String sessionId) {
        manager.sessionId = sessionId;
    }

    public static void setServerToken(PexConnectionManager2 manager, String serverToken) {
        manager.serverToken = serverToken;
    }

    public static void resetLastAttemptTime(PexConnectionManager2 manager) {
        manager.lastAttemptTime = 0L;
    }

    public static MessageEventHandler getListener(PexConnectionManager2 manager) {
        return manager.callback;
    }

    public static void setState(PexConnectionManager2 manager, ConnectionState connectionState) {
        manager.state = connectionState;
    }

    public static void markStopped(PexConnectionManager2 manager) {
        manager.stopped = true;
    }

    /**
     * Reconnect retries stop even when not connected; only a CONNECTED session is put on hold, and
     * PEX errors are only logged.
     */
    public final void hold() {
        stopReconnectTimer();
        if (state == ConnectionState.CONNECTED) {
            try {
                pex.hold();
            } catch (Exception ex) {
                Log.e("WMSLibrary", Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * In any state but CONNECTED, PEXException 101 escapes through sneakyThrow without a throws
     * clause. Failures inside PEX itself are logged and swallowed.
     */
    public final void process(PEXEvent event) {
        if (state == ConnectionState.CONNECTED) {
            try {
                pex.process(event);

            } catch (Exception ex) {
                Log.e("WMSLibrary", Log.getStackTraceString(ex));
            }
        } else throw sneakyThrow(new PEXException(101, "No connection available"));
    }

    /**
     * cancel drops every scheduled retry and purge removes them from the timer's queue; stopped
     * and retryIndex are reset even when there is no timer.
     */
    public final void stopReconnectTimer() {
        stopped = true;
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer.purge();
        }
        retryIndex = 0;
    }

    /**
     * Connects with the given credentials; the installation id, the product, the config and the
     * session properties go with them to the server.
     */
    public final void connect(PEXCredentials credentials, String insid, WmsService wmsService, WmsConfig config, Hashtable sessionProperties, Map<String, String> requestProperties) throws WMSCommunicationException {
        PexConnectionManager2 c = this;
        synchronized (c.lock) {
            // Because the PEX instance and timer are created under the lock, concurrent connect
            // calls share one of each. The instance receives this manager's callback and the
            // stored log level only at creation.
            if (c.pex == null) {
                (c.pex = PEX.getInstance()).setHandler(new PexHandlerCallback(c, 9));
                c.pex.setLogLevel(c.logLevel);
            }
            if (c.reconnectTimer == null) {
                c.reconnectTimer = new Timer();
            }
        }
        // A held connection is left untouched, so connect returns before any state change; an
        // error from isHold counts as not held.
        boolean onHold;
        try {
            PEX currentPex = c.pex;
            if (currentPex != null) {
                onHold = currentPex.isHold();
            } else {
                onHold = false;
            }
        } catch (Exception unused) {
            onHold = false;
        }
        if (onHold) {
            return;
        }
        ConnectionState connecting = ConnectionState.CONNECTING;
        ConnectionState previousState = c.state;
        // In CONNECTING only stopped is cleared. The DISCONNECTED check below then starts nothing,
        // so a second call while connecting starts no second attempt.
        if (previousState == connecting) {
            c.stopped = false;
        }
        ConnectionState reconnected = ConnectionState.RECONNECTED;
        ConnectionState disconnected = ConnectionState.DISCONNECTED;
        // Leaving RECONNECTED drops the pending reconnect, stops retries and forces DISCONNECTED,
        // so the attempt below proceeds.
        if (previousState == reconnected) {
            c.reconnectPending = false;
            Timer timer = c.reconnectTimer;
            if (timer != null) {
                timer.cancel();
                c.reconnectTimer.purge();
            }
            c.retryIndex = 0;
            c.state = disconnected;
        }
        MyConnectionHandler myConnectionHandler = c.connectionHandler;
        // Domain and subdomain must both be non-blank, or WMSCommunicationException is thrown.
        // Even with both set, only the DISCONNECTED state starts an attempt; other states return
        // quietly.
        if (myConnectionHandler != null && myConnectionHandler.getDomain() != null && c.connectionHandler.getDomain().trim().length() != 0 && c.connectionHandler.getSubDomain() != null && c.connectionHandler.getSubDomain().trim().length() != 0) {
            if (c.state == disconnected) {
                c.state = connecting;
                c.reconnectPending = false;
                c.stopped = false;
                String scheme;
                if (c.connectionHandler.isSSL()) {
                    scheme = "wss";
                } else {
                    scheme = "ws";
                }
                String baseUrl = new StringBuilder(scheme).append("://").append(c.connectionHandler.getSubDomain()).append(".").append(c.connectionHandler.getDomain())
                        .toString();
                if (c.serverToken != null) {
                    baseUrl = new StringBuilder(scheme).append("://").append(c.serverToken).toString();
                }
                c.pex.setEventTimeout(60);
                try {
                    // Recorded before the handler callbacks, so the attempt time is kept even if
                    // those callbacks throw.
                    c.lastAttemptTime = System.currentTimeMillis();
                    c.connectionHandler.onBeforeconnect();
                    MyConnectionHandler handler = c.connectionHandler;
                    if (handler != null) {
                        handler.onLog("connect started --->");
                    }
                    // Compression is switched off for every new attempt; setCompressionEnabled can
                    // turn it on again afterwards.
                    c.pex.setCompressionEnabled(false);
                    // The path "/pconnect" is appended to the chosen URL.
                    // The pex library takes the connect values as the credentials' info, sent with the
                    // connect request.
                    if (credentials != null) {
                        // prd is null without a WmsService, and config is added only when one is
                        // given. Session properties are added as String.valueOf texts. Nothing is
                        // added when credentials are null.
                        credentials.addInfo("insid", insid);
                        credentials.addInfo("prd", wmsService != null ? wmsService.getPrdId() : null);
                        if (config != null) {
                            credentials.addInfo("config", String.valueOf(config.getConfig()));
                        }
                        if (sessionProperties != null) {
                            for (Object key : sessionProperties.keySet()) {
                                credentials.addInfo(String.valueOf(key), String.valueOf(sessionProperties.get(key)));
                            }
                        }
                    }
                    // The socket opens on the connection's own thread: the connect headers wait for the accounts
                    // library, which answers on the main thread (the caller's, often).
                    final String connectUrl = baseUrl + "/pconnect";
                    // connect returns once the thread has started. A failure in init is only
                    // logged and sets DISCONNECTED, so callers learn of it only through the state.
                    new Thread(() -> {
                        try {
                            c.pex.init(connectUrl, credentials, requestProperties, c.sessionId, c.clientId);
                        } catch (Exception e) {
                            Log.e("WMSLibrary", Log.getStackTraceString(e));
                            c.state = ConnectionState.DISCONNECTED;
                        }
                    }, "pex-connect").start();
                } catch (Exception e) {
                    // Failures are logged and not rethrown, and the state goes back to DISCONNECTED.
                    Log.e("WMSLibrary", Log.getStackTraceString(e));
                    c.state = ConnectionState.DISCONNECTED;
                }
            }
            return;
        }
        throw new WMSCommunicationException("Domain and SubDomain should be given");
    }

    /**
     * Stops reconnecting and shuts the connection down; the manager stays registered.
     */
    public final void disconnect() {
        stopReconnectTimer();
        try {
            // The state is set before shutDown, so it reads DISCONNECTED even when shutDown throws
            // or pex is null.
            state = ConnectionState.DISCONNECTED;
            pex.shutDown();
        } catch (Exception e) {
            Log.e("WMSLibrary", Log.getStackTraceString(e));
        }
    }

    public final boolean isHold() {
        try {
            if (pex != null) {
                return pex.isHold();
            }
        } catch (Exception unused) {}
        return false;
    }

    public final boolean isConnected() {
        return state == ConnectionState.CONNECTED;
    }

    /**
     * Skipped while DISCONNECTED; failures are logged, not thrown.
     */
    public final void resume() {
        try {
            if (state != ConnectionState.DISCONNECTED) {
                paused = false;
                pex.resume();
            }
        } catch (Exception e) {
            Log.e("WMSLibrary", Log.getStackTraceString(e));
        }
    }

    /**
     * The next connect starts a new session.
     */
    public final void clearSid() {
        sessionId = null;
        clientId = null;
    }

    public final void registerHandler(ConnectionCallbacks handler) {
        connectionHandler = (MyConnectionHandler) handler;
    }

    /**
     * Stored so that connect can pass it to a PEX instance created later; applied at once when an
     * instance already exists.
     */
    public final void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        if (pex != null) {
            pex.setLogLevel(logLevel);
        }
    }

    public final void setCompressionEnabled(boolean compress) {
        if (pex != null) {
            pex.setCompressionEnabled(compress);
        }
    }

    /**
     * Ignored until connect has created the PEX instance.
     */
    public final void updateOauthToken(String oauthToken, long expiry) {
        if (pex != null) {
            pex.updateOauthToken(oauthToken, expiry);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original checked exception is thrown as it is. The RuntimeException return type lets the
        // caller write throw.
        throw (T) thrown;
    }
}
