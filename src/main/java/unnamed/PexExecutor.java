package unnamed;

import android.util.Log;

import com.zoho.salesiq.pexhandlers.MyConnectionHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXException;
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
     * key must be non-null. getConnection returns null for it, and c.callback would then throw.
     */
    public static void connect(String key, String insid, OauthToken oauthToken, WmsService wmsService, MessageEventHandler connectionListener, Hashtable hashtable) throws WMSCommunicationException {
        PexConnectionManager2 c = getConnection(key);
        // The listener hears the connection's portal messages (PexConnectionManager2.getListener).
        c.callback = connectionListener;
        c.connect(oauthToken, insid, wmsService, null, hashtable, null);
    }

    /**
     * Null or unknown keys are ignored. The manager stays in the map after a disconnect.
     */
    public static void disconnect(String key) {
        if (key != null) {
            Hashtable hashtable = connections;
            if (hashtable.containsKey(key)) {
                ((PexConnectionManager2) hashtable.get(key)).disconnect();
            }
        }
    }

    /**
     * Returns the registered manager, or creates and registers one. A null key returns null.
     */
    public static PexConnectionManager2 getConnection(String key) {
        if (key != null) {
            Hashtable hashtable = connections;
            // Locked on the table, as PEXLibrary.getInstance is, so two callers never both
            // create an adapter for the same key.
            synchronized (hashtable) {
                if (hashtable.containsKey(key)) {
                    return (PexConnectionManager2) hashtable.get(key);
                }
                PexConnectionManager2 manager = new PexConnectionManager2();
                hashtable.put(key, manager);
                return manager;
            }
        }
        return null;
    }

    /**
     * key must be non-null, since Hashtable.containsKey throws on null. An unknown key or a
     * failing isHold() gives false.
     */
    public static boolean isOnHold(String key) {
        Hashtable hashtable = connections;
        if (hashtable.containsKey(key)) {
            return ((PexConnectionManager2) hashtable.get(key)).isHold();
        }
        return false;
    }

    /**
     * Requests for null or unregistered keys are dropped silently. Not connected, the adapter's
     * process throws PEXException 101 (declared here, as the messenger's process calls declare it).
     */
    public static void sendRequest(String key, PEXRequest request) throws PEXException, WMSCommunicationException {
        if (key != null) {
            Hashtable hashtable = connections;
            if (hashtable.containsKey(key)) {
                ((PexConnectionManager2) hashtable.get(key)).process(request);
            }
        }
    }

    /**
     * Unlike sendRequest, a null key throws NullPointerException from Hashtable. Unknown keys are
     * dropped.
     */
    public static void sendTask(String key, PEXTask task) throws PEXException, WMSCommunicationException {
        Hashtable hashtable = connections;
        if (hashtable.containsKey(key)) {
            ((PexConnectionManager2) hashtable.get(key)).process(task);
        }
    }
}
