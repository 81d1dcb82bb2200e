package unnamed;

import android.util.Log;

import com.zoho.salesiq.pexhandlers.MyConnectionHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXTask;
import com.zoho.wms.common.pex.credentials.OauthToken;

import java.util.Hashtable;
import java.util.Timer;

public abstract class PexExecutor {
    public static final int NONE = 0;
    public static final int UNSET;
    /**
     * Holds one connection manager per key. getConnection creates them lazily, and nothing here
     * removes them.
     */
    public static final Hashtable connections;

    static {
        UNSET = 0;
        connections = new Hashtable<>();
    }

    /**
     * str must be non-null. getConnection returns null for it, and c.lock would then throw.
     */
    public static void connect(String str, String str2, OauthToken oauthToken, WmsService wmsService, MessageEventHandler connectionListener, Hashtable hashtable) throws WMSCommunicationException {
        PexConnectionManager2 c = getConnection(str);
        // The PEX instance and the timer are created once per manager, under its lock.
        synchronized (c.lock) {
            if (c.pex == null) {
                (c.pex = PEX.getInstance()).setHandler(new PexHandlerCallback(c, 9));
                c.pex.setLogLevel(c.logLevel);
            }
            if (c.reconnectTimer == null) {
                c.reconnectTimer = new Timer();
            }
        }
        boolean z;
        // A failing isHold() counts as not on hold.
        try {
            PEX pex2 = c.pex;
            if (pex2 != null) {
                z = pex2.isHold();
            } else {
                z = false;
            }
        } catch (Exception unused) {
            z = false;
        }
        // Does nothing while the connection is on hold.
        if (z) {
            return;
        }
        ConnectionState connectionState = ConnectionState.CONNECTING;
        ConnectionState connectionState2 = c.state;
        if (connectionState2 == connectionState) {
            c.stopped = false;
        }
        ConnectionState connectionState3 = ConnectionState.RECONNECTED;
        ConnectionState connectionState4 = ConnectionState.DISCONNECTED;
        // A RECONNECTED manager goes back to DISCONNECTED, with its timer cancelled and retry
        // index zeroed, so the block below starts a fresh connect.
        if (connectionState2 == connectionState3) {
            c.reconnectPending = false;
            Timer timer = c.reconnectTimer;
            if (timer != null) {
                timer.cancel();
                c.reconnectTimer.purge();
            }
            c.retryIndex = 0;
            c.state = connectionState4;
        }
        MyConnectionHandler myConnectionHandler = c.connectionHandler;
        // Domain and subdomain must both be non-null and not blank after trim. Otherwise the
        // method throws WMSCommunicationException.
        if (myConnectionHandler != null && myConnectionHandler.getDomain() != null && c.connectionHandler.getDomain().trim().length() != 0 && c.connectionHandler.getSubDomain() != null && c.connectionHandler.getSubDomain().trim().length() != 0) {
            // Only a DISCONNECTED manager starts a connect. The state is set to CONNECTING first,
            // so a repeated call in any other state returns without a second init.
            if (c.state == connectionState4) {
                c.state = connectionState;
                c.reconnectPending = false;
                c.stopped = false;
                String valueOf;
                if (c.connectionHandler.isSSL()) {
                    valueOf = "wss";
                } else {
                    valueOf = "ws";
                }
                String sb = new StringBuilder(valueOf).append("://").append(c.connectionHandler.getSubDomain()).append(".").append(c.connectionHandler.getDomain())
                        .toString();
                if (c.serverToken != null) {
                    sb = new StringBuilder(valueOf).append("://").append(c.serverToken).toString();
                }
                c.pex.setEventTimeout(60);
                try {
                    c.lastAttemptTime = System.currentTimeMillis();
                    c.connectionHandler.onBeforeconnect();
                    MyConnectionHandler myConnectionHandler2 = c.connectionHandler;
                    if (myConnectionHandler2 != null) {
                        myConnectionHandler2.onLog("connect started --->");
                    }
                    c.pex.setCompressionEnabled(false);
                    // The path "/pconnect" is appended to the chosen URL.
                    c.pex.init(sb + "/pconnect", str2, wmsService, connectionListener, oauthToken, hashtable, c.sessionId, c.clientId);
                } catch (Exception e) {
                    // Failures are logged and not rethrown, and the state stays CONNECTING.
                    Log.e("WMSLibrary", Log.getStackTraceString(e));
                }
            }
            return;
        }
        throw new WMSCommunicationException("Domain and SubDomain should be given");
    }

    /**
     * Null or unknown keys are ignored. The manager stays in the map after a disconnect.
     */
    public static void disconnect(String str) {
        if (str != null) {
            Hashtable hashtable = connections;
            if (hashtable.containsKey(str)) {
                PexConnectionManager2 connection = (PexConnectionManager2) hashtable.get(str);
                connection.stopReconnectTimer();
                try {
                    connection.state = ConnectionState.DISCONNECTED;
                    // If pex was never created, the exception is caught and logged like any other.
                    connection.pex.shutDown();
                } catch (Exception e) {
                    Log.e("WMSLibrary", Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Returns the registered manager, or creates and registers one. A null key returns null.
     */
    public static PexConnectionManager2 getConnection(String str) {
        if (str != null) {
            Hashtable hashtable = connections;
            if (hashtable.containsKey(str)) {
                return (PexConnectionManager2) hashtable.get(str);
            }
            PexConnectionManager2 pexConnectionManager2 = new PexConnectionManager2();
            hashtable.put(str, pexConnectionManager2);
            return pexConnectionManager2;
        }
        return null;
    }

    /**
     * str must be non-null, since Hashtable.containsKey throws on null. An unknown key or a
     * failing isHold() gives false.
     */
    public static boolean isOnHold(String str) {
        Hashtable hashtable = connections;
        if (hashtable.containsKey(str)) {
            PexConnectionManager2 connection = (PexConnectionManager2) hashtable.get(str);
            connection.getClass();
            try {
                PEX pex = connection.pex;
                if (pex != null) {
                    return pex.isHold();
                }
            } catch (Exception unused) {}
        }
        return false;
    }

    /**
     * Requests for null or unregistered keys are dropped silently.
     */
    public static void sendRequest(String str, PEXRequest pEXRequest) {
        if (str != null) {
            Hashtable hashtable = connections;
            if (hashtable.containsKey(str)) {
                ((PexConnectionManager2) hashtable.get(str)).process(pEXRequest);
            }
        }
    }

    /**
     * Unlike sendRequest, a null key throws NullPointerException from Hashtable. Unknown keys are
     * dropped.
     */
    public static void sendTask(String str, PEXTask pEXTask) {
        Hashtable hashtable = connections;
        if (hashtable.containsKey(str)) {
            ((PexConnectionManager2) hashtable.get(str)).process(pEXTask);
        }
    }
}
