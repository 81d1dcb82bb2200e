/*
 * Process-wide store for chat state: launcher and offline flags, form and campaign settings,
 * visitor details, location suggestions, pending triggers, the add-visit request id and running
 * upload jobs. Almost every field is static, so a value stays until a setter or a clear method
 * overwrites it, and every caller sees the same objects. The one per-object value, whether the
 * launcher icon was dismissed, lives on the static instance field, and clearCache replaces that
 * object to reset it. Changes to launcher visibility can also write to shared preferences, and
 * each one refreshes the launcher.
 */
package com.zoho.livechat.android.utils;

import android.content.SharedPreferences;
import android.net.Uri;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.LocationSuggestion;
import com.zoho.livechat.android.models.SalesIQForm;
import com.zoho.livechat.android.models.SalesIQFormMessage;
import com.zoho.livechat.android.modules.common.ui.LauncherUtil;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import kotlinx.coroutines.Job;

public class SalesIQCache {
    private static boolean android_channel_status;
    private static boolean hide_chatbutton;
    private static boolean show_offline_message;
    private static boolean file_as_first_message;
    /**
     * Only the presence of a key matters: the value stored is always true and the check uses
     * containsKey, so removing the key is the only way to unblock an id.
     */
    private static Hashtable<String, Boolean> blockBotTransfer;
    /**
     * Suggestions are stored per key, and getLocationSuggestions returns null for a key that was
     * never added.
     */
    private static Hashtable<String, ArrayList<LocationSuggestion>> locationSuggestions = new Hashtable<>();
    private static ArrayList<LocationSuggestion> searchSuggestions = new ArrayList<>();
    private static boolean add_visitor_requested = false;
    private static boolean join_proactive_requested = false;
    public static Uri cameraimageuri = null;
    private static boolean float_button_visibility = false;
    private static boolean allow_chat_in_offline_mode = true;
    public static boolean debug_logs = false;
    public static boolean hasUtsDebugLogsEnabled = false;
    private static SalesIQFormMessage currentSalesIQFormMessage = null;
    private static SalesIQForm salesIQForm;
    private static boolean no_form_fields = false;
    private static boolean form_campaign_enabled = false;
    private static boolean form_campaign_value = false;
    private static String visitorName = null;
    private static String visitorPhone = null;
    private static String visitorEmail = null;
    private static Boolean isEmbedStatusActive = null;
    /**
     * getPendingTriggers hands out this list itself, so a caller that changes the returned list
     * changes the cache.
     */
    private static final ArrayList<Hashtable> PENDING_TRIGGERS = new ArrayList<>();
    private static String onGoingAddVisitRequestId = null;
    /**
     * Starts as an immutable empty list, so callers assign a new list rather than add to this one.
     */
    public static List<Message> messages = Collections.emptyList();
    /**
     * cancelAndClearUploadingJobs reads the text before the first underscore of each key as the
     * visitor id.
     */
    public static HashMap<String, Job> uploadJobs = new HashMap<>();
    public static String annonId = null;
    /**
     * Kept per object and reached through the static instance. A new object starts with this flag
     * false.
     */
    private boolean isLauncherIconDismissed;
    private static boolean visitorNameSavedThroughApi = false;

    static {
        blockBotTransfer = new Hashtable<String, Boolean>();
    }

    public static SalesIQCache instance = new SalesIQCache();

    public SalesIQCache() {
        isLauncherIconDismissed = false;
    }

    public static void clearCurrentVisitorCache() {
        // Only the embed status, the anonymous id and the name are reset here. Phone, email and
        // the other flags keep their values.
        isEmbedStatusActive = null;
        annonId = null;
        visitorName = null;
        LiveChatUtil.setFormContextCompleted();
    }

    public static void clearCache() {
        // A new object sets the launcher-dismissed flag back to false. Apart from the channel
        // status, the other static fields keep their values.
        instance = new SalesIQCache();
        android_channel_status = false;
    }

    public static void setAndroidChannelStatus(boolean status) {
        android_channel_status = status;
    }

    public static boolean isAndroidChannelDataUpdated() {
        return android_channel_status;
    }


    public static void setHideChatButton(boolean hide) {
        hide_chatbutton = hide;
    }

    public static boolean isHideChatbutton() {
        return hide_chatbutton;
    }

    public static boolean canShowOfflineMessage() {
        return show_offline_message;
    }

    public static void showOfflineMessage(boolean status) {
        show_offline_message = status;
    }

    public static void setOfflineMessage(String message) {
    }

    public static void allowStartChatWithFile(boolean status) {
        file_as_first_message = status;
    }

    public static boolean canAllowFileSharingAsFirstMessage() {
        return file_as_first_message;
    }

    public static void blockBotTransfer(String id) {
        blockBotTransfer.put(id, true);
    }

    public static void removeBotTransferBlock(String id) {
        blockBotTransfer.remove(id);
    }

    public static boolean isBotTransferBlocked(String id) {
        return blockBotTransfer.containsKey(id);
    }

    public static void addLocationSuggestions(String key, ArrayList<LocationSuggestion> suggestions) {
        locationSuggestions.put(key, suggestions);
    }

    public static void addSearchSuggestions(ArrayList<LocationSuggestion> suggestions) {
        searchSuggestions = suggestions;
    }

    public static ArrayList<LocationSuggestion> getLocationSuggestions(String key) {
        return locationSuggestions.get(key);
    }

    public static ArrayList<LocationSuggestion> getSearchSuggestions() {
        return searchSuggestions;
    }

    public static boolean isJoinProactiveRequested() {
        return join_proactive_requested;
    }

    public static void setJoinProactiveRequested(boolean status) {
        join_proactive_requested = status;
    }

    public static void setFloatingChatButtonVisibility(boolean visibility, boolean isUserVisibilityAction) {
        // When no preferences are available, nothing changes, not even the in-memory flag.
        if (DeviceConfig.getPreferences() != null) {
            float_button_visibility = visibility;
            // Only changes made by the user are saved, under the "showLaucher" key. Every accepted
            // change still updates memory, the dismissed flag and the launcher.
            if (isUserVisibilityAction) {
                SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
                editor.putBoolean("showLaucher", visibility);
                editor.apply();
            }

            // A hidden launcher counts as dismissed: visibility false sets the dismissed flag to
            // true.
            instance.setLauncherIconDismissed(!visibility);
            LauncherUtil.refreshLauncher();
        }
    }

    public static boolean getFloatingChatButtonVisibility() {
        return float_button_visibility;
    }

    public static void allowChatInOfflineMode(boolean status) {
        allow_chat_in_offline_mode = status;
    }

    public static boolean canAllowChatInOfflineMode() {
        return allow_chat_in_offline_mode;
    }

    public static void setFormConfiguration(SalesIQForm form) {
        salesIQForm = form;
    }

    public static SalesIQForm getSalesIQForm() {
        return salesIQForm;
    }

    public static boolean debugLogsEnabled() {
        return debug_logs;
    }

    public static void setCurrentSalesIQFormMessage(SalesIQFormMessage currentSalesIQFormMessage) {
        SalesIQCache.currentSalesIQFormMessage = currentSalesIQFormMessage;
    }

    public static SalesIQFormMessage getCurrentSalesIQFormMessage() {
        return currentSalesIQFormMessage;
    }

    public static void setNoFormFields(boolean noFormFields) {
        no_form_fields = noFormFields;
    }

    public static boolean isNoFormFields() {
        return no_form_fields;
    }

    public static void setCampaignSubscription(boolean value) {
        // The enabled flag tells "never set" apart from a stored false. resetCampaignSubscription
        // clears only that flag and leaves the last value in place.
        form_campaign_enabled = true;
        form_campaign_value = value;
    }

    public static void resetCampaignSubscription() {
        form_campaign_enabled = false;
    }

    public static boolean isFormCampaignEnabled() {
        return form_campaign_enabled;
    }

    public static boolean isCampaignSubscribed() {
        return form_campaign_value;
    }

    public static String getVisitorName() {
        return visitorName;
    }


    public static String getVisitorPhone() {
        return visitorPhone;
    }

    public static String getVisitorEmail() {
        return visitorEmail;
    }

    public static void setVisitorName(String name) {
        visitorName = name;
    }

    public static void setVisitorPhone(String phone) {
        visitorPhone = phone;
    }

    public static void setVisitorEmail(String email) {
        visitorEmail = email;
    }

    public static Boolean isEmbedStatusActive() {
        return isEmbedStatusActive;
    }

    public static void setEmbedStatusActive(Boolean isEmbedStatusActive) {
        SalesIQCache.isEmbedStatusActive = isEmbedStatusActive;
    }

    public static void addPendingTrigger(Hashtable trigger) {
        PENDING_TRIGGERS.add(trigger);
    }

    public static void removePendingTrigger(Hashtable trigger) {
        // Removes only the first trigger that equals the argument.
        PENDING_TRIGGERS.remove(trigger);
    }

    public static ArrayList<Hashtable> getPendingTriggers() {
        return PENDING_TRIGGERS;
    }

    public static void clearOnGoingAddVisitRequestId() {
        SalesIQCache.onGoingAddVisitRequestId = null;
    }
    /**
     * Writes the same field that getOnGoingAddVisitRequestId reads and
     * clearOnGoingAddVisitRequestId resets.
     */
    public static void setOnGoingNewConversationRequestId(String onGoingNewConversationRequestId) {
        SalesIQCache.onGoingAddVisitRequestId = onGoingNewConversationRequestId;
    }

    public static String getOnGoingAddVisitRequestId() {
        return onGoingAddVisitRequestId;
    }

    public static void cancelAndClearAllUploadingJobs() {
        // Each job is cancelled with no cause. The map is emptied only after the loop, so it is
        // not changed while it is being iterated.
        for (HashMap.Entry<String, Job> entry : uploadJobs.entrySet()) {
            entry.getValue().cancel(null);
        }
        uploadJobs.clear();
    }

    public static void cancelAndClearUploadingJobs(String currentVisitorId) {
        for (HashMap.Entry<String, Job> entry : uploadJobs.entrySet()) {
            // The visitor id is the part before the first underscore, so key "v1_42" gives "v1". A
            // key made only of underscores splits into an empty array, gets null and matches
            // nothing.
            String[] jobIdArray = entry.getKey().split("_");
            String jobVisitorId = jobIdArray.length > 0 ? jobIdArray[0] : null;
            LiveChatUtil.log("JobCancel test " + jobIdArray +" "+jobVisitorId +" "+ currentVisitorId);
            // currentVisitorId must not be null. Calling equals on it rather than on jobVisitorId
            // keeps a null job id from failing.
            if (currentVisitorId.equals(jobVisitorId)) {
                entry.getValue().cancel(null);
                LiveChatUtil.log("JobCancel test cancelled");
            }
        }
        // Every entry is removed whether it matched or not, so jobs for other visitors keep
        // running but are no longer tracked here.
        uploadJobs.clear();
    }

    public static boolean isVisitorNameSavedThroughApi() {
        return visitorNameSavedThroughApi;
    }

    public static void setIsVisitorNameSavedThroughApi(boolean status) {
        visitorNameSavedThroughApi = status;
    }
    /**
     * Read from the static instance, so the value resets whenever clearCache swaps that object.
     */
    public boolean isLauncherIconDismissed() {
        return isLauncherIconDismissed;
    }

    public void setLauncherIconDismissed(boolean launcherIconDismissed) {
        this.isLauncherIconDismissed = launcherIconDismissed;
    }
}
