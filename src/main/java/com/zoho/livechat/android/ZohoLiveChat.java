/*
 * Gives the host app static entry points for the visitor, push, badge and client actions, backed
 * by the preferences DeviceConfig returns. registerVisitor checks that init has left a visitor,
 * then posts the host's id on a background task and reports through respond on the main thread.
 * unregisterVisitor removes the visitor's keys and drops the wms connection. Notification keeps
 * the push token, reads the badge count and passes push payloads to LibraryPushHandler, while
 * ChatActions holds the registered client-action names and their handler.
 */
package com.zoho.livechat.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.listeners.RegisterListener;
import com.zoho.livechat.android.listeners.SalesIQActionListener;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.wms.common.HttpDataWraper;

import unnamed.LibraryPushHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * The library's visitor, push and badge calls.
 *
 * <p>registerVisitor ties the host's own user id to this device's visitor: POST
 * {service}/visitor/v2/{screen}/registervisitor (form uvid, annonid), answered {data:{...}} or
 * {error:{code, message}}. Before init has finished it fails with code 600.
 */
public class ZohoLiveChat {

    public static final int NOT_INITIALIZED = 600;

    public static NotificationListener notificationListener;

    /**
     * Bound to the main looper, so listener callbacks and toasts run on the UI thread even when
     * they are triggered from the executor task.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The keys of the visitor: unregistering removes them, so the next init starts a new visitor.
     */
    private static final String[] VISITOR_KEYS = {"annonid", "sid", "wmsid", "stime", "cvuid", "livechatname",
            "visitor_email", "visitor_phone", "registered_visitor_id", "siq_badge_count"};

    public static SalesIQApplicationManager getApplicationManager() {
        return ZohoSalesIQ.getApplicationManager();
    }

    /**
     * True once init has given this device a visitor and the embed is allowed.
     */
    public static boolean isSDKEnabled() {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        // All three must hold: preferences exist only once the host Application is known,
        // LiveChatUtil.getAnnonID must return an id, and a set embednotallowed flag disables the
        // SDK even when a visitor exists.
        return preferences != null && LiveChatUtil.getAnnonID() != null && !preferences.getBoolean("embednotallowed", false);
    }

    public static void registerVisitor(final String uniqueVisitorId, final RegisterListener listener) {
        // A missing screen name also fails early, because the request path is built from it; the
        // listener then gets code 600 without any network call.
        if (!isSDKEnabled() || LiveChatUtil.getScreenName() == null) {
            respond(listener, false, NOT_INITIALIZED, "SDK not initialized");
            return;
        }
        LiveChatUtil.submitTaskToExecutorServiceSafely(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                // These defaults are what the listener gets when the call throws or the reply has
                // no error object; a connect timeout, for example, ends in the catch and reports
                // 500.
                int code = 500;
                String message = "Visitor registration failed";
                try {
                    // The screen name goes into the path as it is, so screen "shop" gives
                    // {service}/visitor/v2/shop/registervisitor.
                    conn = (HttpURLConnection) new URL(UrlUtil.getServiceUrl() + String.format("/visitor/v2/%1$s/registervisitor", LiveChatUtil.getScreenName())).openConnection();
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("x-appkey", LiveChatUtil.getAppkey());
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Both values are form-encoded as UTF-8. URLEncoder.encode throws on a null
                    // id, which ends in the catch and reports the default failure.
                    String body = "uvid=" + URLEncoder.encode(uniqueVisitorId, "UTF-8") + "&annonid=" + URLEncoder.encode(LiveChatUtil.getAnnonID(), "UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    // A status of 400 or more is read from the error stream, so the server's error
                    // object can still be parsed. That stream can be null, which leaves response
                    // null.
                    InputStream stream = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
                    Object response = stream != null ? HttpDataWraper.getObject(read(stream)) : null;
                    // Only status 200 counts as success. The id is committed synchronously before
                    // the listener is told, so the listener can read it back at once.
                    if (conn.getResponseCode() == 200) {
                        DeviceConfig.getPreferences().edit().putString("registered_visitor_id", uniqueVisitorId).commit();
                        respond(listener, true, 0, null);
                        // Returning here skips the failure report at the end, while the finally
                        // block still disconnects.
                        return;
                    }
                    // Code and message are taken only from a reply shaped {error:{code,message}};
                    // any other body keeps 500 and the generic text.
                    if (response instanceof Hashtable && ((Hashtable) response).get("error") instanceof Hashtable) {
                        Hashtable error = (Hashtable) ((Hashtable) response).get("error");
                        code = LiveChatUtil.getInteger(error.get("code"));
                        message = LiveChatUtil.getString(error.get("message"));
                    }
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Reached on every path except success, including exceptions and non-200 replies.
                respond(listener, false, code, message);
            }
        });
    }

    /**
     * Forgets the visitor on this device and closes its wms connection.
     */
    public static void unregisterVisitor(Context context) {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        // Before the Application is known there is nothing to clear, and the connection is left
        // open.
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : VISITOR_KEYS) {
            editor.remove(key);
        }
        // commit writes synchronously, so the keys are gone before the connection is closed.
        editor.commit();
        LiveChatAdapter.disconnect();
    }

    /**
     * A null listener drops the result. Otherwise exactly one of onSuccess or onFailure runs on
     * the main thread for each call.
     */
    private static void respond(final RegisterListener listener, final boolean success, final int code, final String message) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Collects the whole stream in memory, closes it and decodes the bytes as UTF-8.
     */
    static String read(InputStream stream) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        stream.close();
        return out.toString("UTF-8");
    }

    public static class Notification {

        /**
         * Keeps the push token; a null token or the one already kept changes nothing. A new token
         * clears the old push status.
         */
        public static void enablePush(String token, boolean isTestDevice) {
            SharedPreferences preferences = DeviceConfig.getPreferences();
            if (preferences == null || token == null) {
                return;
            }
            // An identical token returns before anything is written, so the test-device flag
            // changes only together with a new token.
            String previous = preferences.getString("fcmid", null);
            if (token.equals(previous)) {
                return;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("fcmid", token);
            editor.putBoolean("istestdevice", isTestDevice);
            editor.putBoolean("enablepush", true);
            // pushstatus is removed only when an earlier token is replaced; the first token stored
            // leaves any existing status in place.
            if (previous != null) {
                editor.remove("pushstatus");
            }
            // apply writes in the background, unlike the synchronous commits in the visitor calls.
            editor.apply();
        }

        /**
         * Unread messages of the visitor's chats, as last counted by LiveChatUtil.updateBadgeListener.
         */
        public static int getBadgeCount() {
            SharedPreferences preferences = DeviceConfig.getPreferences();
            // Gives 0 before preferences exist or before any count has been kept.
            return preferences != null ? preferences.getInt("siq_badge_count", 0) : 0;
        }

        /**
         * Whether a push is this library's (LibraryPushHandler.isValidPushData).
         */
        public static boolean isValidPushData(Map<?, ?> pushData) {
            return LibraryPushHandler.INSTANCE.isValidPushData(pushData);
        }

        /**
         * Hands the library's push to its handler (LibraryPushHandler.handlePushData).
         */
        public static void handlePushData(Context context, Map<?, ?> pushData) {
            // The application context must be a SalesIQApplication, or this cast throws
            // ClassCastException.
            LibraryPushHandler.INSTANCE.handlePushData((SalesIQApplication) context.getApplicationContext(), pushData);
        }

        /**
         * Shows the text briefly over the app.
         */
        public static void alert(final int stringResId) {
            final Application application = MobilistenInitProvider.application();
            // No toast is shown before the Application is known.
            if (application == null) {
                return;
            }
            // Posting lets a call from a background thread still show the toast on the main
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(application, stringResId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * The host app's client actions: the names it registers (a bot's card shows only the client
     * actions of these names) and its handler, which a tapped action is handed to.
     */
    public static class ChatActions {

        private static final ArrayList<String> actionNameList = new ArrayList<>();

        private static SalesIQActionListener listener;

        public static void register(String actionName) {
            // Null and duplicate names are ignored, so each name is held once, in registration
            // order.
            if (actionName != null && !actionNameList.contains(actionName)) {
                actionNameList.add(actionName);
            }
        }

        /**
         * Returns the list itself rather than a copy, so changes a caller makes go straight into
         * the registry.
         */
        public static ArrayList<String> getActionNameList() {
            return actionNameList;
        }

        public static void setListener(SalesIQActionListener listener) {
            // A later call replaces the earlier handler, and null clears it.
            ChatActions.listener = listener;
        }

        public static SalesIQActionListener getListener() {
            return listener;
        }
    }
}
