package com.zoho.salesiqembed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.zoho.commons.ChatComponent;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.listeners.RegisterListener;
import com.zoho.livechat.android.listeners.SalesIQChatListener;
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.utils.ApiUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The chat library's entry point for a host app.
 *
 * <p>init reads the app's configuration for its keys (GET {service}/visitor/v2/appconfig, answered
 * as {data:{screenname, app_id, android_channel}} or {error:{code, message}}), then registers this
 * device as a visitor (sdkdevice), and reports to the InitListener on the main thread. Any error
 * except 6301 marks the embed as not allowed and clears the stored screen, app and channel.
 */
public class ZohoSalesIQ {

    public static final Object VISITOR_DATA_UPDATE_SYNCHRONIZE_LOCK = new Object();

    public static boolean hasLandedOnFirstPage = false;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static SalesIQApplicationManager applicationManager;

    /**
     * Null until init has been called.
     */
    public static SalesIQApplicationManager getApplicationManager() {
        return applicationManager;
    }

    /**
     * config: options of the init, none are read yet (callers pass null).
     */
    public static void init(final Application application, final String appKey, final String accessKey, final Object config, final InitListener listener) {
        MobilistenInitProvider.setApplicationIfAbsent(application);
        if (applicationManager == null) {
            applicationManager = new SalesIQApplicationManager(application);
        }
        // The host app does not extend MobilistenApplication, so the activity tracker is
        // registered here (once).
        SalesIQActivitiesManager.tryRegisterCallbacks(application, false);
        SharedPreferences preferences = DeviceConfig.getPreferences();
        preferences.edit().putString("salesiq_appkey", appKey).putString("salesiq_accesskey", accessKey).commit();
        LiveChatUtil.submitTaskToExecutorServiceSafely(new Runnable() {
            @Override
            public void run() {
                Hashtable response = getAppConfiguration();
                Object data = response != null ? response.get("data") : null;
                if (data instanceof Hashtable && ((Hashtable) data).get("screenname") != null) {
                    Hashtable configuration = (Hashtable) data;
                    SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
                    editor.putString("screenname", LiveChatUtil.getString(configuration.get("screenname")));
                    editor.putString("app_id", LiveChatUtil.getString(configuration.get("app_id")));
                    if (configuration.get("android_channel") != null) {
                        editor.putString("android_channel", HttpDataWraper.getString(configuration.get("android_channel")));
                    }
                    editor.remove("embednotallowed");
                    editor.commit();
                    ApiUtil.getAnnonID();
                    if (LiveChatUtil.getAnnonID() != null) {
                        LDChatConfig.connectToWMS();
                        onInitResult(listener, true, 0, null);
                    } else {
                        onInitResult(listener, false, 500, "Visitor registration failed");
                    }
                    return;
                }
                int code = 500;
                String message = "Initialization failed";
                Object error = response != null ? response.get("error") : null;
                if (error instanceof Hashtable) {
                    code = LiveChatUtil.getInteger(((Hashtable) error).get("code"));
                    message = LiveChatUtil.getString(((Hashtable) error).get("message"));
                }
                if (code != 6301) {
                    DeviceConfig.getPreferences().edit().remove("screenname").remove("app_id").remove("android_channel")
                            .putBoolean("embednotallowed", true).commit();
                }
                onInitResult(listener, false, code, message);
            }
        });
    }

    private static void onInitResult(final InitListener listener, final boolean success, final int code, final String message) {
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
     * The server's JSON reply as a Hashtable (an error reply too), or null without one.
     */
    private static Hashtable getAppConfiguration() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(UrlUtil.getServiceUrl() + "/visitor/v2/appconfig").openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("x-appkey", LiveChatUtil.getAppkey());
            conn.setRequestProperty("x-accesskey", LiveChatUtil.getAccesskey());
            InputStream stream = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (stream == null) {
                return null;
            }
            Object response = HttpDataWraper.getObject(read(stream));
            return response instanceof Hashtable ? (Hashtable) response : null;
        } catch (Exception e) {
            LiveChatUtil.log(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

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

    public static void registerVisitor(String uniqueVisitorId, RegisterListener listener) {
        ZohoLiveChat.registerVisitor(uniqueVisitorId, listener);
    }

    public static void unregisterVisitor(Context context) {
        ZohoLiveChat.unregisterVisitor(context);
    }

    public static void setTheme(int themeResId) {
        DeviceConfig.getPreferences().edit().putInt("siq_theme", themeResId).apply();
    }

    /**
     * The theme set by the host app, 0 when none is.
     */
    public static int getTheme() {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        return preferences != null ? preferences.getInt("siq_theme", 0) : 0;
    }

    public static void syncThemeWithOS(boolean sync) {
        DeviceConfig.getPreferences().edit().putBoolean("siq_sync_theme_with_os", sync).apply();
    }

    /**
     * The style the library's screens use: the host's theme.
     */
    public static int getStyleForCurrentThemeMode() {
        return getTheme();
    }

    public static class Visitor {
        public static void setName(String name) {
            if (name != null && !name.trim().isEmpty()) {
                synchronized (VISITOR_DATA_UPDATE_SYNCHRONIZE_LOCK) {
                    DeviceConfig.getPreferences().edit().putString("livechatname", name).apply();
                }
            }
        }

        /**
         * Only a well-formed address is kept.
         */
        public static void setEmail(String email) {
            if (email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                synchronized (VISITOR_DATA_UPDATE_SYNCHRONIZE_LOCK) {
                    DeviceConfig.getPreferences().edit().putString("visitor_email", email.trim()).apply();
                }
            }
        }

        public static void setContactNumber(String number) {
            if (number != null && !number.trim().isEmpty()) {
                synchronized (VISITOR_DATA_UPDATE_SYNCHRONIZE_LOCK) {
                    DeviceConfig.getPreferences().edit().putString("visitor_phone", number.trim()).apply();
                }
            }
        }
    }

    public static class Logger {
        /**
         * Whether the library's logging is on (pref is_logger_enabled).
         */
        public static boolean isEnabled() {
            SharedPreferences preferences = DeviceConfig.getPreferences();
            return preferences != null && preferences.getBoolean("is_logger_enabled", false);
        }
    }

    public static class Tracking {
        /**
         * The title of the screen the visitor is on, sent with the visitor's tracking.
         */
        public static void setPageTitle(String title) {
            if (title != null && MobilistenInitProvider.application() != null) {
                DeviceConfig.getPreferences().edit().putString("page_title", title).apply();
            }
        }
    }

    public static class Chat {
        private static ArrayList<String> departments = null;
        private static SalesIQChatListener listener = null;

        /**
         * The host app's listener of the chat events (null: none).
         */
        public static void setListener(SalesIQChatListener chatListener) {
            listener = chatListener;
        }

        public static SalesIQChatListener getListener() {
            return listener;
        }

        /**
         * The names of the departments the host app lets its visitors chat with; null (the
         * default) leaves every configured department.
         */
        public static void setDepartments(ArrayList<String> departmentNames) {
            departments = departmentNames;
        }

        public static ArrayList<String> getDepts() {
            return departments;
        }

        public static void setVisibility(ChatComponent component, boolean visible) {
            DeviceConfig.getPreferences().edit().putBoolean(component.key, visible).apply();
        }

        public static void setLanguage(String languageCode) {
            if (languageCode != null) {
                DeviceConfig.getPreferences().edit().putString("siq_language", languageCode).apply();
            }
        }

        /**
         * Opens the chat screen on a new chat, from the activity in front or else the
         * application.
         */
        public static void show() {
            Context context = applicationManager != null && applicationManager.currentActivity != null
                    ? applicationManager.currentActivity : MobilistenInitProvider.application();
            if (context == null) {
                return;
            }
            android.content.Intent intent = new android.content.Intent(context, com.zoho.livechat.android.ui.activities.ChatActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public static void showLauncher(boolean show) {
            Launcher.show(show ? Launcher.VisibilityMode.ALWAYS : Launcher.VisibilityMode.NEVER);
        }
    }

    /**
     * The kinds of knowledge-base resources the host app can open or listen to.
     */
    public enum ResourceType {
        Articles
    }

    public static class KnowledgeBase {
        /**
         * Opens the resource's screen (an article's: the only type) once it is known to exist;
         * the listener hears whether it opened.
         */
        public static void open(ResourceType type, String id, OpenResourceListener listener) {
            ArticlesActivity.open(id, listener);
        }
    }

    public static class Launcher {
        public enum VisibilityMode {
            ALWAYS,
            NEVER
        }

        /**
         * The mode's name is what is stored (preference launcher_visibility_mode).
         */
        public static void show(VisibilityMode mode) {
            DeviceConfig.getPreferences().edit().putString("launcher_visibility_mode", mode.name()).apply();
        }
    }
}
