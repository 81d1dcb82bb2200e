/*
 * Manages the real-time PEX connection and push registration for the signed-in user, identified by
 * the zuid from OAuthUtil. connectToPex exits early unless OAuth migration is idle, portal sync is
 * done and the app is in the foreground. It then either resumes a held connection or fetches an
 * OAuth token, sets system properties through initConnection, registers the connection, message
 * and service handlers once, and calls PEXLibrary.connect. holdConnection and
 * updateConnectionStatus save a status snapshot under pex_connection_status, which
 * checkPreviousConnectionStatus reads back before the next connect. The other methods send
 * join-portal, switch-portal, push and installation-id requests through PEXLibrary.process, and
 * the inner handlers react to their results.
 */
package com.zoho.salesiq.util;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.messenger.api.ZohoService;
import com.zoho.salesiq.RemoteConfig;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.pexhandlers.JoinPortalHandler;
import com.zoho.salesiq.pexhandlers.MyConnectionHandler;
import com.zoho.salesiq.pexhandlers.MyPresenceGroupHandler;
import com.zoho.salesiq.pexhandlers.MyServiceChatHandler;
import com.zoho.salesiq.pexhandlers.PortalMessageHandler;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.wms.common.pex.PEXTask;
import com.zoho.wms.common.pex.PEXTaskTypes;
import com.zoho.wms.common.pex.credentials.OauthToken;

import java.util.Hashtable;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the three handler instances as fields so each is created and registered with PEXLibrary
 * only once between disconnects; disconnect nulls them so the next connect registers fresh ones.
 */
public class WmsUtil {

    /**
     * Shared instance, created lazily by getInstance on its first call.
     */
    private static WmsUtil wmsUtil = null;

    /**
     * Null until the first token callback in connectToPex creates and registers it, and set back
     * to null by disconnect; the next two fields follow the same rule.
     */
    private MyConnectionHandler connectionHandler;
    private PortalMessageHandler messageHandler;
    private MyServiceChatHandler serviceChatHandler;

    /**
     * Returns the shared instance, creating it the first time it is requested; later calls return
     * that same object.
     */
    public static WmsUtil getInstance() {
        if (wmsUtil == null) {
            wmsUtil = new WmsUtil();
        }
        return wmsUtil;
    }

    /**
     * Sends the stored portal_sid as the sid field of a POST request; JoinPortalHandler receives
     * the result, and exceptions from process are only logged.
     */
    public void doJoinPortal() {
        String portalSid = SalesIQApplication.getSharedPref().getString("portal_sid", null);

        Hashtable data = new Hashtable();
        data.put("sid", portalSid);


        // The path is built from the current screen name, so a screen name of salesiqapis gives
        // salesiqapis/joinportal.int.
        PEXRequest restRequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/joinportal.int", data);
        restRequest.setMethod("POST");

        restRequest.setHandler(new JoinPortalHandler());
        try {
            PEXLibrary.process(OAuthUtil.getZuid(), restRequest);
        } catch (PEXException | WMSCommunicationException e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
    }

    /**
     * Fetches the device push token asynchronously; everything else happens in the callback, which
     * caches the token and then sends a REGISTER_UNS task whose success is recorded by
     * RegisterforUNSHandler.
     */
    public void registerForPush() {

        PushNotificationServiceProviderUtil.getDeviceToken(null, data -> {
            SharedPreferences sharedPref = SalesIQApplication.getSharedPref();
            String insgcmregisterid = sharedPref.getString("insgcmregisterid", null);
            SharedPreferences.Editor editor = sharedPref.edit();
            // The token is cached only when it is non-blank and differs from the cached one
            // ignoring case: cached ABC and new abc causes no write, and a new value of spaces is
            // never stored.
            if ((insgcmregisterid == null || !insgcmregisterid.equalsIgnoreCase(data)) && data != null && data.trim().length() > 0) {
                editor.putString("insgcmregisterid", data);
                editor.commit();
            }

            // When getDetailsForPush returns null no registration is sent, though a new token may
            // already have been cached above.
            Hashtable details = PushNotificationServiceProviderUtil.getDetailsForPush(data);
            if (details != null) {
                // Records the connection status and serialized device info in the PEX log before
                // the request is sent.
                SalesIQUtil.insertPEXLog("PEX Register called | status: " + ConnectionUtil.getInstance().getStatus().toString() + " deviceinfo: " + HttpDataWraper.getString(details));
                Hashtable data1 = new Hashtable();
                data1.put("deviceInfo", details);
                PEXTask pushRequest = new PEXTask(PEXTaskTypes.REGISTER_UNS, data1);
                pushRequest.setHandler(new RegisterforUNSHandler());
                try {
                    PEXLibrary.process(OAuthUtil.getZuid(), pushRequest);
                } catch (PEXException | WMSCommunicationException e) {
                    Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
                }
            }
        });

    }

    /**
     * Sets JVM-wide system properties for the connection: oscode, appversion (only when the
     * versionCode is positive), useragent, and, when their conditions hold, insid and wmsserver.
     */
    public void initConnection(String insid) {
        Log.i(SSOConstants.getServiceName(), " SalesIQ log: PEX connect");
        System.setProperty("oscode", "AND");
        String versionName = "1.0";
        int versionCode;
        // A failed package lookup is only logged; versionName then stays 1.0 and appversion is not
        // set.
        try {
            versionCode = SalesIQApplication.getAppContext().getPackageManager().getPackageInfo(SalesIQApplication.getAppContext().getPackageName(), 0).versionCode;
            versionName = SalesIQApplication.getAppContext().getPackageManager().getPackageInfo(SalesIQApplication.getAppContext().getPackageName(), 0).versionName;
            if (versionCode > 0) {
                System.setProperty("appversion", "" + versionCode);
            }
        } catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }

        String sdkVersion = SSOConstants.getServiceName() + "/" + versionName;
        // For example, service name S and version 2.1 on Android 13 with model M give the user
        // agent S/2.1(Android 13,M).
        System.setProperty("useragent", sdkVersion + "(Android " + Build.VERSION.RELEASE + "," + Build.MODEL + ")");

        // insid is passed only when an earlier push registration succeeded: RegisterforUNSHandler
        // sets pushreg1 and UnregisterUNSHandler clears it.
        if (insid != null && SalesIQApplication.getSharedPref().getBoolean("pushreg1", false)) {
            System.setProperty("insid", insid);
        }

        // On a dev setup the wmsserver property is pointed at a fixed server address.
        if (SalesIQUtil.isDevSetup()) {
            System.setProperty("wmsserver", "ws://172.20.6.33:8080");
        }
    }

    /**
     * Sends the installation id in a REGISTER_INSID task, but only while the status is CONNECTED;
     * in any other state the call does nothing.
     */
    public void updatePexInstallationId(String insid) {
        if (ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTED) {
            Hashtable<String, String> insObj = new Hashtable<>();
            insObj.put("insid", insid);
            Hashtable hash = new Hashtable();
            hash.put("deviceInfo", insObj);
            PEXTask pushRequest = new PEXTask(PEXTaskTypes.REGISTER_INSID, hash);
            pushRequest.setHandler(new RegisterInsidHandler());
            try {
                PEXLibrary.process(OAuthUtil.getZuid(), pushRequest);
            } catch (Exception e) {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Prefers the insid preference and falls back to installation_id; that fallback may itself be
     * null, and it is passed on as is.
     */
    public void connectToPex() {

        SharedPreferences sharedPref = SalesIQApplication.getSharedPref();
        String insId = sharedPref.getString("insid", null);

        if (insId != null) {
            connectToPex(insId);
        } else {
            connectToPex(sharedPref.getString("installation_id", null));
        }
    }

    /**
     * Runs the full connect sequence: stop when blocked, resume a held session, skip when already
     * connecting or connected, otherwise mark CONNECTING and finish the connect inside the
     * asynchronous OAuth token callback.
     */
    public void connectToPex(String insid) {
        String zuid = OAuthUtil.getZuid();

        // No connect starts while an OAuth migration is in progress, before portal sync has
        // completed, or while the app is in the background.
        if (SalesIQCache.getInstance().isOAuthMigrationInProgress || !SalesIQCache.getInstance().portalSyncCompleted || !SalesIQApplication.isAppInForeground()) {
            return;
        }

        // A session that is connected but held is resumed rather than reconnected, and the new
        // hold state is saved by updateConnectionStatus.
        if ((ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTED) && (PEXLibrary.isHold(zuid))) {
            PEXLibrary.resume(zuid);
            updateConnectionStatus();
            SalesIQUtil.insertPEXLog("PEX Resume | status: " + ConnectionUtil.getInstance().getStatus().toString());
            return;
        }

        // Guards against duplicate connects: CONNECTING is set below before the asynchronous token
        // fetch, so a second call made during that fetch stops here.
        if (ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTING || PEXLibrary.isConnected(zuid)) {
            SalesIQUtil.insertPEXLog("PEX Skipping connect request | status: " + ConnectionUtil.getInstance().getStatus().toString());
            return;
        }

        // Reports the snapshot saved by the last hold or resume before this new attempt changes
        // the status.
        checkPreviousConnectionStatus();

        ConnectionUtil.getInstance().setStatus(ConnectionUtil.Status.CONNECTING);
        OAuthUtil.getOAuthToken(token -> {
            // These system properties must be set before PEXLibrary.connect below, so they run
            // inside the callback and ahead of it.
            initConnection(insid);
            Log.i(SSOConstants.getServiceName(), "connectToPex " + SalesIQUtil.getCurrentPortalUserWmsID());
            // Each handler is created and registered only while its field is null, so repeated
            // connects reuse the handlers already registered for this zuid.
            if (connectionHandler == null) {
                connectionHandler = new MyConnectionHandler();
                PEXLibrary.setConnectionHandler(zuid, connectionHandler);
            }
            if (messageHandler == null) {
                messageHandler = new PortalMessageHandler();
                PEXLibrary.setMessageHandler(zuid, messageHandler);
            }

            if (serviceChatHandler == null) {
                serviceChatHandler = new MyServiceChatHandler(new MyPresenceGroupHandler());
                ZohoService.setServiceHandler(zuid, serviceChatHandler);
            }

            // When the library calls this listener, it requests a WMS token from the IAM SDK and
            // returns it with its expiry through onTokenGot; if there is no SDK instance, no token
            // is fetched.
            OauthToken accessToken = OauthToken.getInstance(token, oauthTokenListener -> {
                try {
                    IAMOAuth2SDK instance = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
                    if (instance != null) {
                        instance.getTokenForWMS(new IAMTokenCallback() {
                            @Override
                            public void onTokenFetchInitiated() {

                            }

                            @Override
                            public void onTokenFetchComplete(IAMToken iamToken) {
                                // A null token string is still passed to onTokenGot below; this
                                // branch first gathers the IAM status, trace, expiry, time zone
                                // and zuid into a table.
                                String accessToken = iamToken.getToken();
                                if (accessToken == null) {
                                    try {
                                        Hashtable hashtable = new Hashtable();
                                        hashtable.put("type", "oauth_token_string_wms_null");
                                        hashtable.put("time", "" + System.currentTimeMillis());
                                        hashtable.put("iamerrorcode", "" + iamToken.getStatus());
                                        if (iamToken.getStatus() != null) {
                                            hashtable.put("iamerrorname", "" + iamToken.getStatus().name());
                                            hashtable.put("iamerrordesc", "" + iamToken.getStatus().getDescription());
                                            hashtable.put("iamerrorordinal", "" + iamToken.getStatus().ordinal());
                                            if (iamToken.getStatus().getTrace() != null) {
                                                if (iamToken.getStatus().getTrace().getMessage() != null) {
                                                    // Trace messages are cut to their first 100
                                                    // characters, so a 250-character message keeps only
                                                    // characters 0 to 99.
                                                    if (iamToken.getStatus().getTrace().getMessage().length() < 100) {
                                                        hashtable.put("iamtracemessage", "" + iamToken.getStatus().getTrace().getMessage());
                                                    } else {
                                                        hashtable.put("iamtracemessage", "" + iamToken.getStatus().getTrace().getMessage().substring(0, 100));
                                                    }
                                                } else {
                                                    hashtable.put("iamtracemessage", "Trace message is null");
                                                }
                                                if (iamToken.getStatus().getTrace().getCause() != null) {
                                                    hashtable.put("iamtracecausemessage", "" + iamToken.getStatus().getTrace().getCause().getMessage());
                                                } else {
                                                    hashtable.put("iamtracecausemessage", "Trace cause message is null");
                                                }
                                            } else {
                                                hashtable.put("iamtracemessage", "Trace is null");
                                            }
                                        }
                                        hashtable.put("iamexpiresin", "" + iamToken.getExpiresIn());
                                        hashtable.put("timezone", "" + TimeZone.getDefault().getID());
                                        hashtable.put("zuid", "" + OAuthUtil.getIAMCurrentUser().getZuid());
                                    } catch (Exception e) {
                                        Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
                                    }
                                }
                                // Runs whether or not the token string is null and passes on the
                                // expiry reported by IAM.
                                oauthTokenListener.onTokenGot(zuid, new OauthToken(accessToken, iamToken.getExpiresIn()));
                            }

                            @Override
                            public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {

                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception raised while requesting the token is logged under the IAMError
                    // tag.
                    Log.e("IAMError", Log.getStackTraceString(e));
                }

            });

            try {
                // The token carries fixed org, user and operation scopes and is bound to the
                // current portal user's WMS id.
                accessToken.setOrgscope("SalesIQ");
                accessToken.setUserscope("portals");
                accessToken.setOprscope("ALL");
                accessToken.setUserId(SalesIQUtil.getCurrentPortalUserWmsID());
                Hashtable data = new Hashtable();

                // An empty data table and a null final argument are passed; the WMS service and
                // config come from SalesIQUtil.
                PEXLibrary.connect(zuid, insid, accessToken, SalesIQUtil.getWmsService(), SalesIQUtil.getWMSConfig(), data, null);

                SalesIQUtil.insertPEXLog("PEX connect request starts | status: " + ConnectionUtil.getInstance().getStatus().toString() + " insid: " + insid);
            } catch (PEXException | WMSCommunicationException e) {
                // Setting DISCONNECTED again keeps the CONNECTING guard above from blocking a
                // later retry; when connect returns normally the status stays CONNECTING here.
                ConnectionUtil.getInstance().setStatus(ConnectionUtil.Status.DISCONNECTED);
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }

        });
        // Checked right after the token request: without an IAM SDK instance the status returns to
        // DISCONNECTED so later connect attempts are not skipped.
        if (SalesIQApplication.getAppContext().getIAMOAuthSDKInstance() == null) {
            ConnectionUtil.getInstance().setStatus(ConnectionUtil.Status.DISCONNECTED);
        }

    }

    /**
     * Response handler for REGISTER_INSID tasks; its callbacks are empty, so the outcome of that
     * task is not acted on.
     */
    private static class RegisterInsidHandler implements PEXEventHandler {
        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onComplete(PEXResponse pexResponse, boolean status) {

        }

        @Override
        public void onFailure(PEXError pexError) {

        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }
    }

    /**
     * Unregisters this device from push and reports to the optional handler: onError when the
     * token fetch fails, when details are null, when processing throws, or when an exception
     * escapes; otherwise UnregisterUNSHandler reports the result.
     */
    public void unRegisterForPush(UnRegisterResponseHandler unRegisterResponseHandler) {

        try {
            PushNotificationServiceProviderUtil.getDeviceToken(exception -> {
                if (unRegisterResponseHandler != null) {
                    unRegisterResponseHandler.onError();
                }
            }, data -> {
                Hashtable details = PushNotificationServiceProviderUtil.getDetailsForPush(data);

                if (details != null) {
                    Hashtable data1 = new Hashtable();
                    data1.put("deviceInfo", details);
                    PEXTask pushRequest = new PEXTask(PEXTaskTypes.UNREGISTER_UNS, data1);
                    // The caller's handler is passed to UnregisterUNSHandler, which calls
                    // onSuccess or onError once the server answers.
                    pushRequest.setHandler(new UnregisterUNSHandler(unRegisterResponseHandler));
                    try {
                        PEXLibrary.process(OAuthUtil.getZuid(), pushRequest);
                    } catch (PEXException pexException) {
                        Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(pexException));
                        if (unRegisterResponseHandler != null) {
                            unRegisterResponseHandler.onError();
                        }
                    } catch (WMSCommunicationException wmsException) {
                        Log.e("SalesIQException", wmsException.getLocalizedMessage(), wmsException);
                        if (unRegisterResponseHandler != null) {
                            unRegisterResponseHandler.onError();
                        }
                    }
                } else {
                    if (unRegisterResponseHandler != null) {
                        unRegisterResponseHandler.onError();
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown synchronously by getDeviceToken itself, so callers still
            // get onError.
            if (unRegisterResponseHandler != null) {
                unRegisterResponseHandler.onError();
            }
        }
    }

    /**
     * Posts the target wmsid with ostype 2 to the current screen name's switchportal.int path;
     * switchPortalHandler sets the switch-portal flag only when the reply message is success.
     */
    public void switchPortal(String wmsid) {
        Hashtable<String, String> receivedItem = new Hashtable<String, String>();
        receivedItem.put("wmsid", wmsid);
        receivedItem.put("ostype", "2");

        PEXRequest restRequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/switchportal.int", receivedItem);
        restRequest.setMethod("POST");

        restRequest.setHandler(new switchPortalHandler());
        try {
            PEXLibrary.process(OAuthUtil.getZuid(), restRequest);
        } catch (PEXException | WMSCommunicationException e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
    }

    /**
     * Finds chat ids whose UNREADSTATUS is 2 in both the live and the user chat tables and calls
     * ApiUtil.clearUnReadChat for each one; any exception ends the loop and is logged, and the
     * cursor is closed in finally.
     */
    public void clearOfflineReadChats() {
        Cursor cursor = null;
        try {
            // UNION ALL keeps duplicates, so an id present in both tables is cleared twice.
            String q = "SELECT CHID FROM SIQ_LIVE_CHATS WHERE UNREADSTATUS = '2' UNION ALL SELECT CHID FROM SIQ_USER_CHATS WHERE UNREADSTATUS = '2'";
            cursor = CursorUtility.INSTANCE.executeRawQuery(q);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                ApiUtil.clearUnReadChat(cursor.getString(cursor.getColumnIndex("CHID")));
            }

        } catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Holds the connection only when no service is running and the app is in the background, then
     * logs the status and saves the new hold state.
     */
    public void holdConnection() {

        if (SalesIQCache.getInstance().isServiceStarted() || SalesIQApplication.isAppInForeground()) return;

        PEXLibrary.hold(OAuthUtil.getZuid());
        SalesIQUtil.insertPEXLog("PEX Hold | status: " + ConnectionUtil.getInstance().getStatus().toString());
        updateConnectionStatus();
    }

    /**
     * Runs only when the remote config flag is on. It reads the snapshot saved by
     * updateConnectionStatus and sends it through LogDebugInfoUtil when the saved status was not
     * DISCONNECTED and not held: CONNECTED with isHold false is sent, CONNECTED with isHold true
     * is not.
     */
    private void checkPreviousConnectionStatus() {
        if (!RemoteConfig.getConf().getBoolean("check_prev_connection_status")) return;

        SharedPreferences sharedPreferences = SalesIQApplication.getSharedPref();
        String connectionStatusString = sharedPreferences.getString("pex_connection_status", null);
        // Only a snapshot that parses to a Hashtable is checked; a missing or non-table value is
        // ignored.
        Object connectionStatusObj = HttpDataWraper.getObject(connectionStatusString);

        if (connectionStatusObj instanceof Hashtable) {
            Hashtable previousStatusInfo = (Hashtable) connectionStatusObj;
            // valueOf needs the stored string to match a Status constant name exactly;
            // updateConnectionStatus stores the enum itself, which keeps the names in step.
            ConnectionUtil.Status pexStatus = ConnectionUtil.Status.valueOf(SalesIQUtil.getString(previousStatusInfo.get("pexStatus")));
            boolean isHold = (boolean) previousStatusInfo.get("isHold");
            if (pexStatus != ConnectionUtil.Status.DISCONNECTED && !isHold) {
                Log.i(SSOConstants.getServiceName(), "Sending previous Pex connection status info");
                LogDebugInfoUtil logDebugInfoUtil = new LogDebugInfoUtil(HttpDataWraper.getString(previousStatusInfo));
                logDebugInfoUtil.start();
            }
        }
    }

    /**
     * Saves the current status, the hold flag, the installation id (insid, else installation_id,
     * else an empty string) and whether the call service is running as one serialized string;
     * apply writes it in the background.
     */
    public void updateConnectionStatus() {
        SharedPreferences sharedPreferences = SalesIQApplication.getSharedPref();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Hashtable currentStatusInfo = new Hashtable();

        currentStatusInfo.put("pexStatus", ConnectionUtil.getInstance().getStatus());
        currentStatusInfo.put("isHold", PEXLibrary.isHold(OAuthUtil.getZuid()));
        String insId = sharedPreferences.getString("insid", null);
        if (insId != null) {
            currentStatusInfo.put("insId", insId);
        } else {
            String registerId = sharedPreferences.getString("installation_id", "");
            currentStatusInfo.put("insId", registerId);
        }
        currentStatusInfo.put("callServiceRunning", SalesIQCache.getInstance().isServiceStarted());

        editor.putString("pex_connection_status", HttpDataWraper.getString(currentStatusInfo));
        editor.apply();
    }

    /**
     * Clears the handler fields before disconnecting, so the next connectToPex creates and
     * registers new handlers for the zuid.
     */
    public void disconnect(String zuid) {
        connectionHandler = null;
        messageHandler = null;
        serviceChatHandler = null;
        PEXLibrary.disconnect(zuid);
    }

    /**
     * Receives the result of unRegisterForPush; every call site checks for null, so the handler is
     * optional.
     */
    public interface UnRegisterResponseHandler {
        void onSuccess();

        void onError();
    }

    /**
     * Response handler for UNREGISTER_UNS. A true status clears pushreg1, so initConnection stops
     * passing insid, and then reports success; a false status or a timeout reports an error.
     */
    public class UnregisterUNSHandler implements PEXEventHandler {
        private final UnRegisterResponseHandler unRegisterResponseHandler;

        UnregisterUNSHandler(UnRegisterResponseHandler unRegisterResponseHandler) {
            this.unRegisterResponseHandler = unRegisterResponseHandler;
        }

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onComplete(PEXResponse pexResponse, boolean status) {
            if (status) {
                SalesIQUtil.insertPEXLog("PEX UnRegister success | status: " + ConnectionUtil.getInstance().getStatus().toString() + " insid: " + SalesIQApplication.getSharedPref().getString("insid", null));
                SharedPreferences sharedPref = SalesIQApplication.getSharedPref();
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("pushreg1", false);
                editor.commit();
                if (unRegisterResponseHandler != null) {
                    unRegisterResponseHandler.onSuccess();
                }
            } else {
                if (unRegisterResponseHandler != null) {
                    unRegisterResponseHandler.onError();
                }
            }

            // The response is logged only for the salesiqapis screen name; any exception is
            // swallowed so logging cannot change the result already reported.
            try {
                if ("salesiqapis".equals(SalesIQUtil.getCurrentScreenName())) {
                    LoggerUtil.logPushNotification("PEXTask->" + PEXTaskTypes.UNREGISTER_UNS + "->" + SalesIQUtil.getString(pexResponse));
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onFailure(PEXError pexError) {

        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }

        @Override
        public void onTimeOut(PEXEvent pexEvent) {
            if (unRegisterResponseHandler != null) {
                unRegisterResponseHandler.onError();
            }
        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

    }

    /**
     * Response handler for REGISTER_UNS. A response whose d field is Success, in any case, sets
     * pushreg1 to true, which initConnection needs before it passes insid, and starts a debug log;
     * other replies and failures are only written to the PEX log.
     */
    public class RegisterforUNSHandler implements PEXEventHandler {
        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onComplete(PEXResponse pexResponse, boolean status) {
            if (pexResponse != null) {
                // Expects the response body to be a Hashtable holding a string under the d key.
                String response = (String) ((Hashtable) pexResponse.get()).get("d");
                if (response.equalsIgnoreCase("Success")) {
                    SalesIQUtil.insertPEXLog("PEX Register success | status: " + ConnectionUtil.getInstance().getStatus().toString());
                    SharedPreferences sharedPref = SalesIQApplication.getSharedPref();
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("pushreg1", true);
                    editor.commit();
                    LogDebugInfoUtil logDebugInfoUtil = new LogDebugInfoUtil(HttpDataWraper.getString("REGISTER SUCCESS | insid: " + SalesIQApplication.getSharedPref().getString("insid", null)));
                    logDebugInfoUtil.start();
                } else {
                    SalesIQUtil.insertPEXLog("PEX Register failure | status: " + ConnectionUtil.getInstance().getStatus().toString());
                }

                try {
                    // Unlike the unregister handler, this logs the push response for every screen
                    // name; any exception is swallowed.
                    LoggerUtil.logPushNotification("PEXTask->" + PEXTaskTypes.REGISTER_UNS + "->" + SalesIQUtil.getString(pexResponse));
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onFailure(PEXError pexError) {
            // A failure is only logged, and pushreg1 keeps its previous value.
            SalesIQUtil.insertPEXLog("PEX Register failure | status: " + ConnectionUtil.getInstance().getStatus().toString());
        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }
    }

    /**
     * Response handler for switchPortal; only onComplete acts, setting the switch-portal flag on a
     * successful reply.
     */
    private class switchPortalHandler implements PEXEventHandler {
        @Override
        public void onBeforeSend(PEXEvent pexEvent) {
        }

        @Override
        public void onFailure(PEXError pexError) {

        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }

        @Override
        public void onComplete(PEXResponse pexResponse, boolean status) {
            if (status) {
                // The response is converted to a Hashtable whose message field is compared
                // case-sensitively with success, so Success leaves the flag unset.
                Hashtable data = (Hashtable) SalesIQUtil.getObjectString(pexResponse);
                String message = SalesIQUtil.getString(data.get("message"));
                if (message.equals("success")) {
                    SalesIQUtil.setSwitchPortal(true);
                }
            }
        }
        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }
    }
}
