package unnamed;

import android.util.Log;

import com.zoho.salesiq.pexhandlers.MyConnectionHandler;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Holds connection state, reconnect settings and requests awaiting reply.
 */
public final class PexConnectionManager2 {
    public MessageEventHandler callback;
    public MyConnectionHandler connectionHandler;
    public final Object lock = new Object();
    public PEX pex;
    public String sessionId = null;
    public Timer reconnectTimer;
    public Long lastAttemptTime = 0L;
    public boolean stopped = false;
    public ConnectionState state = ConnectionState.DISCONNECTED;
    public boolean paused = false;
    public boolean reconnectPending = false;
    public final int version = 1;
    /**
     * Given to the PEX instance when the connection first creates it.
     */
    public int logLevel = 0;
    /**
     * Selects from retryDelays; stopReconnectTimer resets it to 0.
     */
    public int retryIndex = 0;
    public final List retryDelays = Arrays.asList(3000L, 5000L, 15000L, 30000L);
    public String clientId = null;
    /**
     * Keyed by a request's numeric type; each value is an ArrayList of requests.
     */
    public final HashMap pendingRequests = new HashMap<>();
    public String serverToken = null;

    /**
     * Static accessors take the instance explicitly as their first argument.
     */
    public static MyConnectionHandler getConnectionHandler(PexConnectionManager2 PexConnectionManager2) {
        return PexConnectionManager2.connectionHandler;
    }

    public static String getClientId(PexConnectionManager2 PexConnectionManager2) {
        return PexConnectionManager2.clientId;
    }

    public static void setClientId(PexConnectionManager2 PexConnectionManager2, String str) {
        PexConnectionManager2.clientId = str;
    }

    public static HashMap getPendingRequests(PexConnectionManager2 PexConnectionManager2) {
        return PexConnectionManager2.pendingRequests;
    }

    public static String getSessionId(PexConnectionManager2 PexConnectionManager2) {
        return PexConnectionManager2.sessionId;
    }

    public static void setSessionId(PexConnectionManager2 PexConnectionManager2, String str) {
        PexConnectionManager2.sessionId = str;
    }

    public static void setServerToken(PexConnectionManager2 PexConnectionManager2, String str) {
        PexConnectionManager2.serverToken = str;
    }

    public static void resetLastAttemptTime(PexConnectionManager2 PexConnectionManager2) {
        PexConnectionManager2.lastAttemptTime = 0L;
    }

    public static MessageEventHandler getListener(PexConnectionManager2 PexConnectionManager2) {
        return PexConnectionManager2.callback;
    }

    public static void setState(PexConnectionManager2 PexConnectionManager2, ConnectionState connectionState) {
        PexConnectionManager2.state = connectionState;
    }

    public static void markStopped(PexConnectionManager2 PexConnectionManager2) {
        PexConnectionManager2.stopped = true;
    }

    /**
     * Reconnecting is stopped first; hold reaches pex only while connected, and its failures are
     * logged, not thrown.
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

    public final void process(PEXEvent event) {
        // Not connected: PEXException code 101 escapes unchecked via sneakyThrow. While connected,
        // failures from pex are only logged.
        if (state == ConnectionState.CONNECTED) {
            try {
                pex.process(event);

            } catch (Exception ex) {
                Log.e("WMSLibrary", Log.getStackTraceString(ex));
            }
        } else throw sneakyThrow(new PEXException(101, "No connection available"));
    }

    public final void stopReconnectTimer() {
        // A cancelled Timer cannot schedule again, so later retries need a new Timer.
        stopped = true;
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer.purge();
        }
        retryIndex = 0;
    }

    public final void removeRequest(PexRequest request) {
        if (request != null) {
            Integer key = request.getNumericType();
            if (pendingRequests.containsKey(key)) {
                ArrayList requests = (ArrayList) pendingRequests.get(request.getNumericType());
                if (requests != null) {
                    // The list is cleared before removal, so anyone still holding it sees it
                    // empty.
                    requests.clear();
                }
                pendingRequests.remove(request.getNumericType());
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the checked throwable passes unchanged; the return
        // type only lets callers write "throw".
        throw (T) thrown;
    }
}
