/*
 * Manages the PEX real-time connection for the current zuid, whose connection object lives in
 * ConnectionRegistry. connectToPex either resumes a held connection or starts a new one by marking
 * the shared ConnectionUtil status CONNECTING and requesting an OAuth token whose callback carries
 * a ConnectTask; holdPex does the reverse when neither the background service nor the foreground
 * app needs the connection. Both paths store a status snapshot through saveConnectionStatus, which
 * connectToPex reads back before a fresh connect to report a previous session that was neither
 * disconnected nor held. The ConnectionUtil status is the check that keeps connectToPex from
 * starting a second connect. The other static helpers each send one request: clearing unread
 * chats, joining the portal and registering an installation id.
 */
package unnamed;

import com.zoho.salesiq.util.ConnectionUtil;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil;
import com.zoho.salesiq.pexhandlers.DummyHandler;
import com.zoho.salesiq.pexhandlers.JoinPortalHandler;
import com.zoho.salesiq.pexhandlers.MyConnectionHandler;
import com.zoho.salesiq.pexhandlers.MyPresenceGroupHandler;
import com.zoho.salesiq.pexhandlers.MyServiceChatHandler;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXTask;
import com.zoho.wms.common.pex.PEXTaskTypes;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PexConnectionManager
{
    /**
     * Created by getInstance on its first call and returned on every later call.
     */
    public static PexConnectionManager instance;

    public PEX session;
    public MyConnectionHandler connectionHandler;
    public MyServiceChatHandler serviceChatHandler;
    public MyPresenceGroupHandler presenceGroupHandler;

    public static void processUnreadChats(){
        Cursor chatCur = null;
        try
        {
            // Collects chat ids with unread status '2' from both chat tables; UNION ALL keeps
            // duplicates, so an id present in both tables gets two clear requests.
            chatCur = CursorUtility.INSTANCE.executeRawQuery("SELECT CHID FROM SIQ_LIVE_CHATS WHERE UNREADSTATUS = '2' UNION ALL SELECT CHID FROM SIQ_USER_CHATS WHERE UNREADSTATUS = '2'");
            // Any exception, from the query or from a send, is logged and ends the loop, and the
            // finally block still closes the cursor.
            chatCur.moveToFirst();
            while (!chatCur.isAfterLast())
            {
                String chid = chatCur.getString(chatCur.getColumnIndex("CHID"));

                SessionManager.INSTANCE.sendClearUnread(chid);

                chatCur.moveToNext();
            }
        }
        catch (Exception e)
        {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
        finally
        {
            if(chatCur != null)
            {
                chatCur.close();
            }
        }
    }

    /**
     * Posts the stored portal sid to the default portal's joinportal.int endpoint with the MDM
     * headers; the reply goes to JoinPortalHandler and send failures are only logged.
     */
    public static void joinPortal()
    {
        SharedPreferences prefs = SalesIQApplication.getSharedPref();
        String sid = prefs.getString("portal_sid", null);

        Hashtable<String, Object> values = new Hashtable<>();
        values.put("sid", sid);

        PEXRequest joinPortalReq = new PEXRequest(AppUtils.createWmsService(), AppUtils.getDefaultPortalScreenName() + "/joinportal.int", values);
        joinPortalReq.setMethod("POST");
        MdmHeaders.addHeadersToRequest(joinPortalReq);
        joinPortalReq.setHandler(new JoinPortalHandler());

        try
        {
            ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), joinPortalReq);
        }
        catch (PEXException | WMSCommunicationException e)
        {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }

    }

    /*sets the instance*/
    public static PexConnectionManager getInstance()
    {
        if (instance == null)
        {
            instance = new PexConnectionManager();
        }
        return instance;

    }

    public static void holdPex()
    {
        boolean isServiceStarted = SalesIQCache.getInstance().isServiceStarted();
        boolean isAppInForeground = SalesIQApplication.isAppInForeground();

        // Holds only when nothing needs the connection, that is the call service is stopped and
        // the app is in the background; otherwise it only logs.
        if (!isServiceStarted && !isAppInForeground)
        {
            String currentZuid = MdmHeaders.getZuid();
            Hashtable<String, PexConnectionManager2> connections = ConnectionRegistry.connections;

            if (connections.containsKey(currentZuid))
            {
                // A zuid absent from the registry is not held, but its reconnect timer is still
                // stopped below.
                connections.get(currentZuid).hold();
            }

            ConnectionRegistry.getConnection(MdmHeaders.getZuid()).stopReconnectTimer();

            // Debug logging
            currentZuid = MdmHeaders.getZuid();
            // The values gathered from here on feed only the debug log line; the snapshot is saved
            // after it, once the hold has been applied.
            boolean isConnected = connections.containsKey(currentZuid) && connections.get(currentZuid).state == ConnectionState.CONNECTED;
            boolean isHold = ConnectionRegistry.isOnHold(MdmHeaders.getZuid());
            String accountStatus = (ConnectionUtil.getInstance().getStatus()).toString();


            AppUtils.logPexDebug("PEX Hold | status: " + accountStatus + " |isHold: " + isHold +
                                 " |isConnected: " + isConnected + " | isServiceStarted: " + isServiceStarted +
                                 " | isAppInForeground: " + isAppInForeground);

            // Save connection status for future logging
            saveConnectionStatus();
        }
        else
        {
            AppUtils.logPexDebug("PEX Hold skipped | isServiceStarted: " + isServiceStarted +
                                 " | isAppInForeground: " + isAppInForeground);
        }
    }

    /**
     * Stores pexStatus, isHold, insId and callServiceRunning as one string under
     * "pex_connection_status". connectToPex parses pexStatus as a ConnectionUtil.Status name and casts isHold
     * and callServiceRunning to Boolean, so these keys and types must stay in step.
     */
    public static void saveConnectionStatus()
    {
        SharedPreferences pref = SalesIQApplication.getSharedPref();
        SharedPreferences.Editor editor = pref.edit();

        Hashtable<String, Object> statusData = new Hashtable<>();
        statusData.put("pexStatus", ConnectionUtil.getInstance().getStatus());
        statusData.put("isHold", ConnectionRegistry.isOnHold(MdmHeaders.getZuid()));

        // insId prefers the insid preference and falls back to installation_id.
        String insid = pref.getString("insid", null);
        if (insid != null)
        {
            statusData.put("insId", insid);
        }
        else
        {
            statusData.put("insId", pref.getString("installation_id", ""));
        }

        statusData.put("callServiceRunning", SalesIQCache.getInstance().isServiceStarted());

        editor.putString(
                "pex_connection_status",
                HttpDataWraper.getString(statusData)
        );
        // apply commits the edit to memory at once and writes it to disk in the background.
        editor.apply();
    }

    /**
     * Sends the id as deviceInfo.insid in a REGISTER_INSID task only while the status is
     * CONNECTED; in any other status nothing is sent or queued, and send failures are only logged.
     */
    public static void registerInsid(String insid)
    {
        ConnectionUtil.Status connectionStatus = ConnectionUtil.getInstance().getStatus();

        if (connectionStatus == ConnectionUtil.Status.CONNECTED)
        {
            Hashtable<String, Object> deviceInfo = new Hashtable<>();
            deviceInfo.put("insid", insid);

            Hashtable<String, Object> data = new Hashtable<>();
            data.put("deviceInfo", deviceInfo);

            PEXTask registerInsidTask = new PEXTask(PEXTaskTypes.REGISTER_INSID, data);
            registerInsidTask.setHandler(new DummyHandler());

            try
            {
                ConnectionRegistry.sendTask(MdmHeaders.getZuid(), registerInsidTask);
            }
            catch (Exception e)
            {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }
        }
    }

    public final void connectUsingStoredInsid()
    {
        SharedPreferences pref = SalesIQApplication.getSharedPref();
        // Prefers insid and falls back to installation_id, passing null when neither is stored.
        String insid = pref.getString("insid", null);

        if (insid != null)
        {
            connectToPex(insid);
        }
        else
        {
            connectToPex(pref.getString("installation_id", null));
        }
    }

    public final void connectToPex(String insid)
    {
        // Status, hold flag and registry state are read once the preconditions pass and decide one
        // of three outcomes.
        String currentZuid = MdmHeaders.getZuid();
        boolean isOAuthMigInProgress = ArticlesAndFaqsCache.getInstance().isRunning;
        boolean isPortalSyncCompleted = SalesIQCache.getInstance().portalSyncCompleted;
        boolean isAppInForeground = SalesIQApplication.isAppInForeground();
        boolean isServiceStarted = SalesIQCache.getInstance().isServiceStarted();
        boolean isZuidCurrent = true;

        // Debug logging for preconditions
        AppUtils.logPexDebug("PEX connectToPex called | isOAuthMigInProgress: " + isOAuthMigInProgress +
                             " | isPortalSyncCompleted: " + isPortalSyncCompleted +
                             " | isAppInForeground: " + isAppInForeground +
                             " | isServiceStarted: " + isServiceStarted +
                             " | zuid: " + isZuidCurrent);

        // Check preconditions: OAuth migration not in progress, portal sync completed, and (app in foreground OR service running)
        if (!isOAuthMigInProgress && isPortalSyncCompleted && (isAppInForeground || isServiceStarted))
        {
            ConnectionUtil.Status currentStatus = ConnectionUtil.getInstance().getStatus();
            boolean isOnHold = ConnectionRegistry.isOnHold(currentZuid);
            Hashtable<String, PexConnectionManager2> connections = ConnectionRegistry.connections;
            boolean isConnected = connections.containsKey(currentZuid) &&
                                  connections.get(currentZuid).state == ConnectionState.CONNECTED;

            // CONNECTED and held resumes; not CONNECTING with no CONNECTED registry entry starts a
            // new connection; anything else is skipped. For example, DISCONNECTED with the
            // registry entry already CONNECTED is skipped, and so is CONNECTING.
            if (currentStatus == ConnectionUtil.Status.CONNECTED && isOnHold)
            {
                // Resume existing connection
                AppUtils.logPexDebug("PEX doing Resume | currentStatus: CONNECTED | isHold: true");

                if (connections.containsKey(currentZuid))
                {
                    PexConnectionManager2 connection = connections.get(currentZuid);
                    try
                    {
                        // A DISCONNECTED connection is left untouched; any other state has paused
                        // cleared before pex.resume() is called.
                        if (connection.state != ConnectionState.DISCONNECTED)
                        {
                            connection.paused = false;
                            connection.pex.resume();
                        }
                    }
                    catch (Exception e)
                    {
                        // resume failures are ignored
                    }
                }
                // The snapshot is saved even when the zuid had no registry entry to resume.
                saveConnectionStatus();
                AppUtils.logPexDebug("PEX Resume | status: " + (ConnectionUtil.getInstance().getStatus()).toString());
            }
            else if (currentStatus != ConnectionUtil.Status.CONNECTING && !isConnected)
            {
                AppUtils.logPexDebug("PEX initiating new connection | currentStatus: " + currentStatus + " | isConnected: " + isConnected);

                SharedPreferences prefs = SalesIQApplication.getSharedPref();
                String statusString = prefs.getString("pex_connection_status", null);
                // Snapshot left by the last saveConnectionStatus; a value that does not parse to a
                // Hashtable is treated as absent.
                Object statusObj = HttpDataWraper.getObject(statusString);

                if (statusObj instanceof Hashtable)
                {
                    Hashtable<String, Object> statusData = (Hashtable<String, Object>) statusObj;

                    try
                    {
                        // A bad snapshot throws here, since an unknown pexStatus name fails in
                        // valueOf and a missing isHold or callServiceRunning fails on unboxing;
                        // the catch below only logs it and the connect goes ahead.
                        ConnectionUtil.Status previousStatus = ConnectionUtil.Status.valueOf(AppUtils.toUnescapedString(statusData.get("pexStatus")));
                        boolean wasOnHold = (Boolean) statusData.get("isHold");
                        boolean wasCallServiceRunning = (Boolean) statusData.get("callServiceRunning");
                        String previousInsid = AppUtils.toUnescapedString(statusData.get("insId"));

                        // Debug the retrieved previous status
                        AppUtils.logPexDebug("PEX previous connection status | pexStatus: " + previousStatus +
                                             " | isHold: " + wasOnHold + " | callServiceRunning: " + wasCallServiceRunning +
                                             " | insId: " + previousInsid);
                        // Only a previous status other than DISCONNECTED that was not on hold is
                        // sent on a LogDebugInfoThread: CONNECTED with isHold false is sent,
                        // CONNECTED with isHold true is not.
                        if (previousStatus != ConnectionUtil.Status.DISCONNECTED && !wasOnHold)
                        {
                            Log.i("SalesIQ", "Sending previous Pex connection status info");

                            new LogDebugInfoThread(HttpDataWraper.getString(statusData)).start();
                        }
                    }
                    catch (Exception e)
                    {
                        AppUtils.logPexDebug("PEX error parsing previous connection status: " + e.getMessage());
                    }
                }
                else
                {
                    AppUtils.logPexDebug("PEX no previous connection status found or invalid format");
                }

                // CONNECTING is set before the token request, so any call arriving meanwhile takes
                // the skip branch.
                ConnectionUtil.getInstance().setStatus(ConnectionUtil.Status.CONNECTING);

                // Fetch IAM token and use it for connection
                ConnectTask connectTask = new ConnectTask(this, 15, insid, currentZuid);
                // The ConnectTask of kind 15, carrying the insid and zuid, is wrapped in a
                // TokenCallback of kind 8 that receives the token.
                TokenCallback tokenCallback = new TokenCallback(connectTask, 8);
                IAMOAuth2SDK iamOAuthSDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
                if (iamOAuthSDK != null)
                {
                    // On a token error the status goes back to DISCONNECTED only if it is still
                    // CONNECTING, so a status changed in the meantime is kept.
                    iamOAuthSDK.getToken(new IamTokenCallback(tokenCallback, () -> { if (ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTING) ConnectionUtil.getInstance().setStatus(ConnectionUtil.Status.DISCONNECTED); return kotlin.Unit.INSTANCE; }, "oauth_get_token_error"));
                }
                else
                {
                    // With no SDK instance CONNECTING is undone at once, so a later call is not
                    // blocked by it.
                    ConnectionUtil.getInstance().setStatus(ConnectionUtil.Status.DISCONNECTED);
                }
            }
            else
            {
                AppUtils.logPexDebug("PEX Skipping connect request | currentStatus: " + currentStatus +
                                     " | isConnecting: " + (currentStatus == ConnectionUtil.Status.CONNECTING) +
                                     " | isConnected: " + isConnected + " | isHold: " + isOnHold);
            }
        }
        else
        {
            AppUtils.logPexDebug("PEX connectToPex preconditions failed | isOAuthMigInProgress: " + isOAuthMigInProgress +
                                 " | isPortalSyncCompleted: " + isPortalSyncCompleted +
                                 " | isAppInForeground: " + isAppInForeground);
        }
    }

}
