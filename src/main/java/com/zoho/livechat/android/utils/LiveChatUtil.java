package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.ZohoLiveChat;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import android.database.Cursor;
import android.util.Log;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.SalesIQConstants;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.listeners.SalesIQChatListener;
import com.zoho.salesiqembed.ZohoSalesIQ;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static helpers of the chat library: logging, reading loosely typed values, the visitor's
 * session values kept in the library's preferences, and its background executor.
 */
public class LiveChatUtil {

    private static ExecutorService executorService;

    public static void log(String message) {
        if (message != null) {
            Log.d(SalesIQConstants.LOG_TAG, message);
        }
    }

    public static void log(Throwable throwable) {
        if (throwable != null) {
            Log.e(SalesIQConstants.LOG_TAG, Log.getStackTraceString(throwable));
        }
    }

    /**
     * Null stays null; anything else is its string form.
     */
    public static String getString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * 0 for null or a value that is not a number; "12.7" gives 12.
     */
    public static long getLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static int getInteger(Object value) {
        return (int) getLong(value);
    }

    public static double getDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Turns the HTML entities of text from the server back into characters.
     */
    public static String unescapeHtml(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&#x27;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /**
     * Adds the headers every REST call of the library carries (the app's keys) and returns the
     * same connection.
     */
    public static java.net.HttpURLConnection getCommonHeaders(java.net.HttpURLConnection connection) {
        connection.setRequestProperty("x-appkey", getAppkey());
        connection.setRequestProperty("x-accesskey", getAccesskey());
        return connection;
    }

    private static String getPreference(String key) {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        return preferences != null ? preferences.getString(key, null) : null;
    }

    public static String getScreenName() {
        return getPreference("screenname");
    }

    public static String getAnnonID() {
        return getPreference("annonid");
    }

    public static String getVisitorName() {
        return getPreference("livechatname");
    }

    public static String getAppkey() {
        return getPreference("salesiq_appkey");
    }

    public static String getAccesskey() {
        return getPreference("salesiq_accesskey");
    }

    public static String getSID() {
        return getPreference("sid");
    }

    public static String getInsID() {
        return getPreference("insid");
    }

    public static String getCVUID() {
        return getPreference("cvuid");
    }

    /**
     * The app's channel settings (pref "android_channel", JSON), or null.
     */
    public static Hashtable getAndroidChannel() {
        Object channel = HttpDataWraper.getObject(getPreference("android_channel"));
        return channel instanceof Hashtable ? (Hashtable) channel : null;
    }

    /**
     * Runs the task on the library's background thread; a task that throws is logged.
     */
    public static synchronized void submitTaskToExecutorServiceSafely(final Runnable task) {
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable throwable) {
                    log(throwable);
                }
            }
        });
    }

    public static String getFCMId() {
        return getPreference("fcmid");
    }

    /**
     * Takes this device off the chat library's push: the kept token and push flags are dropped, so the
     * next sign-in's ZohoLiveChat.Notification.enablePush registers it afresh.
     */
    public static void unRegisterDevice() {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        if (preferences != null) {
            preferences.edit().remove("fcmid").remove("enablepush").remove("pushstatus").apply();
        }
    }

    public static boolean isTestDevice() {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        return preferences != null && preferences.getBoolean("istestdevice", false);
    }

    /**
     * Keeps the visitor's unread count, read back by ZohoLiveChat.Notification.getBadgeCount, and
     * tells the host's ZohoLiveChat.notificationListener.
     */
    public static void updateBadgeListener(int count) {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        if (preferences != null) {
            preferences.edit().putInt("siq_badge_count", Math.max(count, 0)).apply();
        }
        if (ZohoLiveChat.notificationListener != null) ZohoLiveChat.notificationListener.onBadgeChange(Math.max(count, 0));
    }

    /**
     * The first conversation of the library's store that matches, or null (also before the
     * library holds the Application).
     */
    private static SalesIQChat queryChat(String selection, String argument) {
        if (argument == null || MobilistenInitProvider.application() == null) {
            return null;
        }
        try (Cursor cursor = MobilistenInitProvider.application().getContentResolver().query(
                ZohoLDContract.ChatConversation.contenturi, null, selection, new String[]{argument}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            SalesIQChat chat = new SalesIQChat(
                    cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.CONVID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.CHATID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.VISITORID)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.TIME)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.STATUS)));
            chat.setRchatid(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.RCHATID)));
            chat.setVisitid(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.VISITID)));
            chat.setQuestion(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.QUESTION)));
            chat.setDeptid(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.DEPTID)));
            chat.setDepartmentName(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.DEPTNAME)));
            chat.setAttenderName(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.ATTENDER)));
            chat.setAttenderid(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.ATTENDER_ID)));
            chat.setAttenderEmail(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.ATTENDER_EMAIL)));
            chat.setAttenderImgkey(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.ATTENDER_IMGKEY)));
            chat.setBotAttender(cursor.getInt(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.ISBOTATTENDER)) == 1);
            chat.setLastMessage(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.LASTMSG)));
            chat.setLastmsgtime(cursor.getLong(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.LMTIME)));
            chat.setUnreadCount(cursor.getInt(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.UNREAD_COUNT)));
            chat.setFeedback(cursor.getString(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.FEEDBACK)));
            chat.setRating(cursor.getInt(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.RATING)));
            chat.setShowQueue(cursor.getInt(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.SHOW_QUEUE)) == 1);
            chat.setQueuePosition(cursor.getInt(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.QUEUEPOSITION)));
            chat.setWaitingTimerStartTime(cursor.getLong(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.WAITING_TIMER_START_TIME)));
            chat.setTimerStartTime(cursor.getLong(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.TIMER_START_TIME)));
            chat.setTimerEndTime(cursor.getLong(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.TIMER_END_TIME)));
            chat.setChatLastInitiatedTime(cursor.getLong(cursor.getColumnIndexOrThrow(ZohoLDContract.ConversationColumns.LAST_INITIATED_TIME)));
            return chat;
        }
    }

    public static SalesIQChat getChat(String chatId) {
        return queryChat(ZohoLDContract.ConversationColumns.CHATID + "=?", chatId);
    }

    public static SalesIQChat getChatFromConvID(String convId) {
        return queryChat(ZohoLDContract.ConversationColumns.CONVID + "=?", convId);
    }

    /**
     * The library's chat id of the conversation the wms chat id belongs to, or null when no stored
     * conversation has it.
     */
    public static String getChatid(String wmsChatId) {
        SalesIQChat chat = queryChat(ZohoLDContract.ConversationColumns.RCHATID + "=?", wmsChatId);
        return chat != null ? chat.getChid() : null;
    }

    /**
     * Whether a notification for this chat and message time has been recorded as shown.
     */
    public static boolean isNotificationShown(String chatId, long time) {
        if (MobilistenInitProvider.application() == null) {
            return false;
        }
        try (Cursor cursor = MobilistenInitProvider.application().getContentResolver().query(
                ZohoLDContract.PushNotification.contenturi, null,
                "CHATID=? and STIME=?",
                new String[]{String.valueOf(chatId), String.valueOf(time)}, null)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }

    /**
     * Whether the wms id is a bot's: a bot's id carries "b" right after its last underscore (the
     * form the operator side gives its bots' ids), e.g. "12_b3".
     */
    public static boolean isBotSender(String sender) {
        if (sender == null) {
            return false;
        }
        int underscore = sender.lastIndexOf('_');
        return underscore >= 0 && sender.startsWith("b", underscore + 1);
    }

    /**
     * In-app notifications of new messages are shown unless the host turned them off (pref
     * "in_app_notification").
     */
    public static boolean canShowInAppNotification() {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        return preferences == null || preferences.getBoolean("in_app_notification", true);
    }

    /**
     * How long a new visitor's chat waits for an operator (seconds, from the app's channel
     * settings "waiting_time"), 0 when none is set.
     */
    public static long getEmbedWaitingTime() {
        Hashtable channel = getAndroidChannel();
        return channel != null ? getLong(channel.get("waiting_time")) : 0L;
    }

    /**
     * Whether the app's channel settings allow only one chat at a time ("multiple_chats" false).
     */
    public static boolean isMultipleChatsDisabled() {
        Hashtable channel = getAndroidChannel();
        return channel != null && channel.containsKey("multiple_chats") && !Boolean.parseBoolean(String.valueOf(channel.get("multiple_chats")));
    }

    /**
     * Whether a triggered chat waits in the store (under the chat id trigger_temp_chid).
     */
    public static boolean isTriggerChatAvailable() {
        return getChat(SalesIQConstants.TRIGGER_TEMP_CHID) != null;
    }

    public static void deleteTriggerChat() {
        if (MobilistenInitProvider.application() != null) {
            MobilistenInitProvider.application().getContentResolver().delete(ZohoLDContract.ChatConversation.contenturi,
                    ZohoLDContract.ConversationColumns.CHATID + "=?", new String[]{SalesIQConstants.TRIGGER_TEMP_CHID});
        }
    }

    /**
     * Forgets the departments a trigger limited the chat to (pref "trigger_depts").
     */
    public static void clearTriggerDepartments() {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        if (preferences != null) {
            preferences.edit().remove("trigger_depts").apply();
        }
    }

    /**
     * The chat id of the conversation with this visitor (conversation) id, or null.
     */
    public static String getChatidfromVisitorID(String visitorId) {
        SalesIQChat chat = queryChat(ZohoLDContract.ConversationColumns.VISITORID + "=?", visitorId);
        return chat != null ? chat.getChid() : null;
    }

    /**
     * Whether the server gave this app its configuration at init (it refuses a library it does not
     * support there).
     */
    public static boolean isSupportedVersion() {
        return getScreenName() != null;
    }

    /**
     * Whether the server let this device in (init stored "embednotallowed" when it did not).
     */
    public static boolean isEmbedAllowed() {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        return preferences != null && !preferences.getBoolean("embednotallowed", false);
    }

    /**
     * Whether the app has a visitor on this device (init registered it).
     */
    public static boolean isAppEnabled() {
        return getAnnonID() != null;
    }

    /**
     * The form-driven conversation of the current visitor is over (pref "form_context_completed").
     */
    public static void setFormContextCompleted() {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        if (preferences != null) {
            preferences.edit().putBoolean("form_context_completed", true).apply();
        }
    }

    /**
     * Whether an ended chat asks the visitor for a comment (the app's channel setting "feedback";
     * key inferred).
     */
    public static boolean canShowFeedback() {
        Hashtable channel = getAndroidChannel();
        return channel != null && Boolean.parseBoolean(String.valueOf(channel.get("feedback")));
    }

    /**
     * Whether an ended chat asks the visitor for a rating (the app's channel setting "rating"; key
     * inferred).
     */
    public static boolean canShowRating() {
        Hashtable channel = getAndroidChannel();
        return channel != null && Boolean.parseBoolean(String.valueOf(channel.get("rating")));
    }

    /**
     * Tells the host app's chat listener, if it set one, of the chat's event.
     */
    public static void triggerChatListener(String event, SalesIQChat chat) {
        SalesIQChatListener listener = ZohoSalesIQ.Chat.getListener();
        if (listener != null) {
            listener.handleChatEvent(event, chat);
        }
    }

    /**
     * Whether the chat shows the operators' pictures beside their messages (the app's channel
     * setting "show_operator_image"; key inferred).
     */
    public static boolean canShowOperatorImageInChat() {
        Hashtable channel = getAndroidChannel();
        return channel != null && Boolean.parseBoolean(String.valueOf(channel.get("show_operator_image")));
    }

    /**
     * Whether the visitor's own messages carry the visitor's name rather than "You" (the app's
     * channel setting "show_visitor_name"; key inferred).
     */
    public static boolean showVisitorName() {
        Hashtable channel = getAndroidChannel();
        return channel != null && Boolean.parseBoolean(String.valueOf(channel.get("show_visitor_name")));
    }

    /**
     * Whether the visitor's messages show when the operator has read them (the app's channel
     * setting "read_receipt"; key inferred; on when not set).
     */
    public static boolean isReadReceiptEnabled() {
        Hashtable channel = getAndroidChannel();
        return channel == null || !channel.containsKey("read_receipt") || Boolean.parseBoolean(String.valueOf(channel.get("read_receipt")));
    }

    /**
     * Whether the name is no real name of the visitor: none, or the name the server gives an
     * anonymous visitor ("Visitor" and a number; inferred).
     */
    public static boolean isAnnonVisitorbyName(String name) {
        return name == null || name.trim().isEmpty() || name.trim().matches("(?i)visitor\\s*\\d*");
    }

    /**
     * The day of the time as the chat names it: today, yesterday, or its date.
     */
    public static String getDateDiff(Context context, long time) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(time);
        java.util.Calendar today = java.util.Calendar.getInstance();
        if (isSameDay(day, today)) {
            return context.getString(R.string.livechat_day_today);
        }
        today.add(java.util.Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(day, today)) {
            return context.getString(R.string.livechat_day_yesterday);
        }
        return new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault()).format(new java.util.Date(time));
    }

    private static boolean isSameDay(java.util.Calendar first, java.util.Calendar second) {
        return first.get(java.util.Calendar.YEAR) == second.get(java.util.Calendar.YEAR)
                && first.get(java.util.Calendar.DAY_OF_YEAR) == second.get(java.util.Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether the activity is still shown or can be (neither finishing nor destroyed).
     */
    public static boolean isActivityLive(android.app.Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * A file's size (in bytes, as the message keeps it) as the chat's rows show it: "2.0 kB".
     */
    public static String getDisplayFileSize(Context context, String size) {
        return android.text.format.Formatter.formatShortFileSize(context, getLong(size));
    }

    /**
     * A copy of the drawable in the colour given.
     */
    public static Drawable changeDrawableColor(Context context, int drawableId, int color) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * What the feedback card says once the visitor rated the chat (1 sad, 2 neutral, 3 happy).
     */
    public static String getRatingResponse(Context context, int rating) {
        return context.getString(R.string.livechat_feedback_rated, context.getString(ratingName(rating)));
    }

    /**
     * What the feedback card says once the visitor left feedback without a rating.
     */
    public static String getFeedbackResponse(SalesIQChat chat, Context context) {
        return context.getString(R.string.livechat_feedback_thanks);
    }

    /**
     * What the feedback card says before the visitor rated the chat.
     */
    public static String getThankingResponse(SalesIQChat chat, Context context) {
        String attender = chat != null ? chat.getAttenderName() : null;
        return attender != null && !attender.isEmpty()
                ? context.getString(R.string.livechat_feedback_thanking_attender, unescapeHtml(attender))
                : context.getString(R.string.livechat_feedback_thanking);
    }

    private static int ratingName(int rating) {
        switch (rating) {
            case 1:
                return R.string.livechat_feedback_rating_sad;
            case 2:
                return R.string.livechat_feedback_rating_neutral;
            default:
                return R.string.livechat_feedback_rating_happy;
        }
    }

    public static void showFeedbackDialog(Context context, SalesIQChat chat) {
        showFeedbackDialog(context, chat, 0);
    }

    /**
     * Asks the visitor to rate the chat (sad, neutral or happy; the rating given is chosen first)
     * and for a comment; a rating given is kept on the chat and its feedback card.
     */
    public static void showFeedbackDialog(Context context, final SalesIQChat chat, int rating) {
        if (context == null || chat == null) {
            return;
        }
        final int[] chosen = {rating};
        final EditText comment = new EditText(context);
        comment.setHint(R.string.livechat_feedback_comment_hint);
        String[] ratings = {context.getString(R.string.livechat_feedback_rating_sad),
                context.getString(R.string.livechat_feedback_rating_neutral), context.getString(R.string.livechat_feedback_rating_happy)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.livechat_feedback_title)
                .setSingleChoiceItems(ratings, rating - 1, (dialog, which) -> chosen[0] = which + 1)
                .setView(comment)
                .setPositiveButton(R.string.livechat_feedback_submit, (dialog, which) -> {
                    if (chosen[0] > 0) {
                        MessagesUtil.submitFeedback(chat, chosen[0], comment.getText().toString(), null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
    /**
     * The platform's borderless ripple as the view's background (the widget rows' chips).
     */
    public static void applySelectableItemBackground(android.view.View view) {
        android.content.res.TypedArray typedArray = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackgroundBorderless});
        view.setBackgroundResource(typedArray.getResourceId(0, 0));
        typedArray.recycle();
    }

    /**
     * Opens a web address (a widget's link or video) in the device's browser.
     */
    public static void openUrl(String url) {
        if (url == null || MobilistenInitProvider.application() == null) {
            return;
        }
        try {
            MobilistenInitProvider.application().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException e) {
            Log.e("LiveChatUtil", "No app opens " + url, e);
        }
    }

    /**
     * Opens an address (a card's link: web, mailto or tel) with the app the device has for it.
     */
    public static void handleUri(Context context, String uri) {
        try {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri)));
        } catch (android.content.ActivityNotFoundException e) {
            Log.e("LiveChatUtil", "No app opens " + uri, e);
        }
    }

    /**
     * Focuses the field and shows the soft keyboard for it (the input widgets' rows).
     */
    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
