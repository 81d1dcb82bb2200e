/*
 * Fetches the live presence of an app's departments on a background thread. It merges each
 * department's status and queue sizes into the department list stored under "android_channel" in
 * shared preferences, and saves whether any department is available as "embedstatus". After
 * saving, it refreshes the launcher, hands the optional DepartmentListener the configured
 * departments and sends a local "appstatus" broadcast. When enabled, it also posts OPERATOR_ONLINE
 * or OPERATOR_OFFLINE to the main handler if availability differs from the cached value. On a
 * non-200 response or an exception the listener still receives the configured departments, and
 * within one run it is called at most once.
 */
package com.zoho.livechat.android.api;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zoho.livechat.android.SIQDepartment;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.listeners.DepartmentListener;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.modules.common.ui.LauncherUtil;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.DepartmentsUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Work starts through Thread.start(); run() does one request and then ends.
 */
public class GetAppStatus extends Thread {

    private String appID;
    private DepartmentListener departmentListener = null;
    /**
     * Defaults to true. When false, run() fires no operator online/offline event and leaves the
     * cached embed status untouched, though it still stores the fetched statuses.
     */
    private boolean canTriggerOperatorStatusChange = true;

    public GetAppStatus(String appID) {
        this.appID = appID;
    }

    /**
     * With a listener, every path through run() that reaches the listener calls onSuccess,
     * including failures.
     */
    public GetAppStatus(String appID, DepartmentListener departmentListener) {
        this.appID = appID;
        this.departmentListener = departmentListener;
    }

    /**
     * The flag is read inside run() after the response is parsed, so it should be set before
     * start() to take effect reliably.
     */
    public void triggerOperatorStatusChange(boolean canTrigger) {
        this.canTriggerOperatorStatusChange = canTrigger;
    }

    @Override
    public void run() {
        boolean listenerNotified = false;
        try {
            // The path is "/visitor/v2/<screen name>/apps/<appID>/presence", appended to the
            // service URL.
            String apiUrl = UrlUtil.getServiceUrl()+String.format("/visitor/v2/%1$s/apps/%2$s/presence", LiveChatUtil.getScreenName(), appID);

            URL obj = new URL(apiUrl);
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(obj.openConnection());
            conn = LiveChatUtil.getCommonHeaders(conn);
            // A connect or read timeout throws, which sends control to the catch block and its
            // listener fallback.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("GET");
            // Only status 200 updates storage; any other code goes to the else branch, which only
            // serves the listener.
            if(conn.getResponseCode() == 200){
                // Starts empty, so with no stored channel the saved channel ends up holding just a
                // "departments" key.
                Hashtable newChannel = new Hashtable();
                SharedPreferences preferences = DeviceConfig.getPreferences();
                ArrayList departments = new ArrayList();
                if(preferences != null){
                    String androidchannel = preferences.getString("android_channel", null);
                    if (androidchannel != null) {
                        newChannel = (Hashtable) HttpDataWraper.getObject(androidchannel);
                        if(newChannel != null) {
                            departments = (ArrayList) newChannel.get("departments");
                        }
                    }
                }
                // Becomes true if any department in the response reports "available" in any letter
                // case, even one with no match in the stored list.
                boolean isStatusAvailable = false;
                Hashtable responseTable = (Hashtable) HttpDataWraper.getObject(KotlinExtensionsKt.toString(conn.getInputStream()));
                if(responseTable != null && responseTable.containsKey("data")){
                    Hashtable dataTable = (Hashtable) responseTable.get("data");
                    if(dataTable.containsKey("departments")) {
                        ArrayList departmentsList = (ArrayList) dataTable.get("departments");
                        if(departmentsList != null) {
                            // Merge the live status and queue sizes into the stored department entries
                            for(int k=0;k < departmentsList.size();k++) {
                                Hashtable customdetailsTable = (Hashtable) departmentsList.get(k);
                                // Queue sizes are read for every entry, but they are stored only
                                // for entries that carry a status.
                                int currentQueueSize = LiveChatUtil.getInteger(customdetailsTable.get("current_queue_size"));
                                int queueSize = LiveChatUtil.getInteger(customdetailsTable.get("queue_size"));
                                // Entries without a "status" key change nothing, neither the
                                // stored list nor the availability flag.
                                if (customdetailsTable.containsKey("status")) {
                                    String statusActives = LiveChatUtil.getString(customdetailsTable.get("status"));
                                    if (statusActives.equalsIgnoreCase("available"))
                                        isStatusAvailable = true;
                                    String departmentId = LiveChatUtil.getString(customdetailsTable.get("id"));
                                    // Ids are compared ignoring case, and the loop stops at the
                                    // first match. Response departments absent from the stored
                                    // list are not added.
                                    for(int l=0;l < departments.size();l++){
                                        Hashtable dept = (Hashtable) departments.get(l);
                                        String deptId = LiveChatUtil.getString(dept.get("id"));
                                        if(departmentId.equalsIgnoreCase(deptId)){
                                            dept.put("status", statusActives);
                                            dept.put("current_queue_size", currentQueueSize);
                                            dept.put("queue_size", queueSize);
                                            departments.set(l, dept);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The merged list replaces the channel's "departments" value, so the other channel
                // keys are kept as they were read.
                newChannel.put("departments",departments);

                if(preferences != null){
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stays false when the response has no "data" or no department is available.
                    editor.putBoolean("embedstatus", isStatusAvailable);
                    editor.putString("android_channel", HttpDataWraper.getString(newChannel));
                    // The write is done synchronously, before the launcher is refreshed from the
                    // updated preferences.
                    editor.commit();
                    LauncherUtil.refreshLauncher();
                }
                if (departmentListener != null) {
                    final ArrayList<SIQDepartment> siqDepartments = new ArrayList<>();
                    // The listener gets the departments from DepartmentsUtil rather than the raw
                    // response. An empty result still leads to onSuccess with an empty list.
                    ArrayList<Department> departmentsInServer = DepartmentsUtil.getConfiguredDepartmentsInServer();
                    if (departmentsInServer.size() > 0) {
                        for (int i = 0; i < departmentsInServer.size(); i++) {
                            Department current = departmentsInServer.get(i);
                            siqDepartments.add(new SIQDepartment(current.getId(), current.getName(), current.isAvailable()));
                        }
                    }
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // Records the server time of this department fetch under
                        // DEPARTMENT_API_TIME.
                        editor.putLong("DEPARTMENT_API_TIME", LDChatConfig.getServerTime());
                        editor.apply();
                    }
                    // Set before the call, so an exception thrown by onSuccess or by later steps
                    // does not make the catch block notify the listener a second time.
                    listenerNotified = true;
                    departmentListener.onSuccess(siqDepartments);
                }

                // Receivers of "receivelivechat" can tell this update apart by its "message" extra
                // of "appstatus".
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "appstatus");
                LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(intent);

                // Copied into a final local so the posted lambda can read it.
                boolean finalIsStatusAvailable = isStatusAvailable;
                if(canTriggerOperatorStatusChange) {
                    // The comparison with the cache and the listener event both run on the
                    // handler's thread, not on this one.
                    ZohoLiveChat.getApplicationManager().getHandler().post(() -> {
                        try {
                            // An event fires only when the cache is unset or differs. For example,
                            // with the cache at true and a new result of false, OPERATOR_OFFLINE
                            // fires and the cache becomes false; a later run that also gets false
                            // fires nothing.
                            if (SalesIQCache.isEmbedStatusActive() == null || finalIsStatusAvailable != SalesIQCache.isEmbedStatusActive()) {
                                if (finalIsStatusAvailable) {
                                    LiveChatUtil.triggerSalesIQListener("OPERATOR_ONLINE", null, null);
                                } else {
                                    LiveChatUtil.triggerSalesIQListener("OPERATOR_OFFLINE", null, null);
                                }
                                SalesIQCache.setEmbedStatusActive(finalIsStatusAvailable);
                            }
                        } catch (Exception e) {
                            LiveChatUtil.log(e);
                        }
                    });
                }

            }
            else{
                // On a non-200 response nothing is stored or broadcast and no operator event
                // fires; only the listener is served.
                if (departmentListener != null) {
                    final ArrayList<SIQDepartment> siqDepartments = new ArrayList<>();
                    ArrayList<Department> departmentsInServer = DepartmentsUtil.getConfiguredDepartmentsInServer();
                    if (departmentsInServer.size() > 0) {
                        for (int i = 0; i < departmentsInServer.size(); i++) {
                            Department current = departmentsInServer.get(i);
                            siqDepartments.add(new SIQDepartment(current.getId(), current.getName(), current.isAvailable()));
                        }
                    }
                    // Preferences are fetched here because the 200 branch's local is out of scope.
                    SharedPreferences preferences = DeviceConfig.getPreferences();
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("DEPARTMENT_API_TIME", LDChatConfig.getServerTime());
                        editor.apply();
                    }
                    // Prevents the catch block from calling the listener again if onSuccess
                    // throws.
                    listenerNotified = true;
                    departmentListener.onSuccess(siqDepartments);
                }
            }
        }
        catch (Exception e){
            // Any exception, including a network failure, ends here; the listener, if not yet
            // called, then gets the already configured departments.
            LiveChatUtil.log(e);
            // Skipped when the listener was already reached, so a failure inside a listener
            // callback does not trigger a second callback.
            if (departmentListener != null && !listenerNotified) {
                // The inner try logs any failure while building the list or calling the listener,
                // so it does not escape run() as an uncaught exception.
                try {
                    final ArrayList<SIQDepartment> siqDepartments = new ArrayList<>();
                    ArrayList<Department> departmentsInServer = DepartmentsUtil.getConfiguredDepartmentsInServer();
                    // Unlike the other two branches, this one tolerates a null list and reports an
                    // empty list for it.
                    if (departmentsInServer != null) {
                        for (int i = 0; i < departmentsInServer.size(); i++) {
                            Department current = departmentsInServer.get(i);
                            siqDepartments.add(new SIQDepartment(current.getId(), current.getName(), current.isAvailable()));
                        }
                    }
                    departmentListener.onSuccess(siqDepartments);
                } catch (Exception ex) {
                    LiveChatUtil.log(ex);
                }
            }
        }
    }
}
