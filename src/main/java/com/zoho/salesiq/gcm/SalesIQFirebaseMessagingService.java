/*
 * Receives Firebase Cloud Messaging pushes and turns each one into local effects.
 * onMessageReceived maps the delivery metadata to numeric priorities, then handlePushReceived
 * filters the push, parses its addInfo payload and branches on its module name to update the local
 * database and conversation store, send local broadcasts, and post or clear notifications. Pushes
 * without a module but with an rfid carry chat messages, which are normalised, stored and routed
 * to echo, read-state or translation handling. Handlers share the lastNotificationInfo diagnostics
 * in the app cache and set outcome flags that are reported at the end of every push not dropped
 * early. A token refresh resets the registration flag and re-registers when connected.
 */
package com.zoho.salesiq.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.call.util.CallNotificationHandler;
import com.zoho.salesiq.di.SiqSharedEntryPoint;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus;
import com.zoho.salesiq.domain.messages.entities.MessageStatus;
import com.zoho.salesiq.domain.messages.entities.MessageType;
import com.zoho.salesiq.logs.DebugLogUploadWorker;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity;
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;
import com.zoho.salesiq.presentation.messages.utils.PendingMessageEchoManager;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;

import unnamed.AppLogger3;
import unnamed.AppUtils;
import unnamed.ArticlesAndFaqsCache;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.presentation.notifications.utils.ResolveNotificationUtil;
import unnamed.BigTextStyleCompat;
import dagger.hilt.android.EntryPointAccessors;
import unnamed.ChannelRestrictionChecker;
import unnamed.ChatDbQueries;
import unnamed.CommonHelpers;
import unnamed.CommonUtils2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.Helpers;
import com.zoho.salesiq.util.ConnectionUtil;
import unnamed.LiveChatTask;
import unnamed.LiveVisitorUtil;
import unnamed.LogArchiver;
import unnamed.LogLevel;
import unnamed.MdmHeaders;
import unnamed.MultiStrategyHolder;
import unnamed.NotificationBuilderCompat;
import unnamed.NotificationContext;
import unnamed.NotificationHelper;
import unnamed.NotificationSettingsDao;
import unnamed.PexExecutor;
import com.google.firebase.messaging.RemoteMessage;
import unnamed.PushPayloadUtil;
import unnamed.PushRegistrationManager;
import unnamed.ServerUrls;
import com.zoho.salesiq.domain.channels.usecases.ServiceProvider;
import com.zoho.salesiq.media.MediaMode;
import com.zoho.salesiq.media.MediaSession;
import com.zoho.salesiq.notification.NotificationConstants;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.livechat.android.ZohoLiveChat;
import unnamed.SessionManager;
import unnamed.TranslationManager;
import unnamed.UiUtilHelpers;
import unnamed.ViewUtils2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;

/**
 * The Hilt_ superclass is the generated base through which Hilt injects this service. Both fields
 * below are dereferenced without null checks, so they must be set before any push reaches the
 * branches that use them.
 */
public class SalesIQFirebaseMessagingService extends Hilt_SalesIQFirebaseMessagingService {
   /**
    * Handles media requests: for chattransfer tables flagged as media data (third argument true),
    * and as the fallback for addInfo tables that have no module, no cleanedchids, and no rfid
    * string usable in the background (third argument false). The first argument is true only for
    * high-priority delivery.
    */
   CallNotificationHandler avLibraryUtil;

   /**
    * Receives addInfo tables whose module TransferAndReassignModule.isReassign accepts, together
    * with the delivered priority.
    */
   TransferAndReassignModule transferAndReassignModule;

   /**
    * Runs at the end of every push that gets past the early returns. It reads module from the
    * top-level data map, not from the parsed addInfo table, so a chat push and a debug-log request
    * are told apart by different keys.
    */
   private void handleDebugLogUpload(Map<?, ?> data) {
      String module = AppUtils.toUnescapedString(data.get("module"));
      if (!"debug_log_upload".equals(module)) {
         return;
      }

      SalesIQApplication appContext = SalesIQApplication.getAppContext();
      String date = AppUtils.toUnescapedString(data.get("date"));

      // The date value is handed to the worker unchanged; the worker alone decides what it does
      // with it.
      DebugLogUploadWorker.Companion.enqueue(appContext, date);
   }

   /**
    * Public entry used by the leavesupport branch, which calls it on a new thread so that the
    * database query and conversation update run off the push-handling thread.
    */
   public static void syncVisitorHistory(final long cuid) {
      syncVisitorHistoryInternal(cuid);
   }

   /**
    * Returns Unit so that it fits as a Kotlin function callback; the newvisitor and
    * returningvisitor branch passes it to insertLiveVisitor rather than calling it directly.
    */
   public static Unit showVisitorNotification(final String mainAlertTitle, final String msg, final Hashtable visitorMsg, boolean isnewvisitor) {
      return postVisitorNotification(mainAlertTitle, msg, visitorMsg, isnewvisitor);
   }

   /**
    * Does two independent things. Only when the isvisitorchathistoryinsync preference is true does
    * it read the chat's INTIME and store it as the last sync time under key 5. The conversation
    * status of cuid is set to 1 on every call, whatever the preference or the query outcome.
    */
   private static void syncVisitorHistoryInternal(final long cuid) {
      boolean syncState = SalesIQApplication.getSharedPref().getBoolean("isvisitorchathistoryinsync", false);
      if (syncState) {
         // The query is assembled by buildTimestampedString from the SIQ_LIVE_CHATS prefix
         // builder, the cuid and the two quoted separators.
         String qry = UiUtilHelpers.buildTimestampedString(cuid, "' AND CUID ='", "'", new StringBuilder("SELECT INTIME FROM SIQ_LIVE_CHATS WHERE SOID = '"));
         Cursor cursor = null;
         try {
            CursorUtility cursorUtil = CursorUtility.INSTANCE;
            cursor = cursorUtil.executeRawQuery(qry);
            // Only the first row is read. An INTIME of 0 is skipped, so a chat with no recorded
            // in-time never overwrites an existing sync time.
            if (cursor.getCount() > 0) {
               cursor.moveToFirst();
               long intime = cursor.getLong(cursor.getColumnIndex("INTIME"));
               if (intime != 0) {
                  cursorUtil.setLastSyncTime("" + intime, 5);
               }
            }
         } catch (Exception e) {
            // Query failures are logged and swallowed; the cursor is still closed in finally and
            // the conversation status update after the block still runs.
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
         } finally {
            if (cursor != null) {
               cursor.close();
            }
         }
      }
      ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class))
              .conversationsJavaHelper().setConversationStatus(cuid, 1);
   }

   /**
    * Throwable.getLocalizedMessage falls back to getMessage, so the result can be null for an
    * exception built without a message.
    */
   private static String errorMessage(Exception e) {
      return e.getLocalizedMessage();
   }

   /**
    * Posts one visitor notification and, from API 24, a group summary for it. Nothing is posted
    * when the agent is busy or on break, when the notification setting for this kind (1 for new, 2
    * for returning visitors) is off, or when POST_NOTIFICATIONS is missing on API 33 and later.
    * Every path returns Unit.INSTANCE.
    */
   private static Unit postVisitorNotification(String mainAlertTitle, String msg, Hashtable visitorMsg, boolean isNewVisitor) {
      final Context applicationContext = SalesIQApplication.getAppContext();
      NotificationContext notificationContext = NotificationHelper.notificationPoster;
      final long[] vibrationPattern = NotificationConstants.VIBRATE_PATTERN;
      if (!AppUtils.isBusyOrOnBreak()) {
         int notificationType = isNewVisitor ? 1 : 2;
         NotificationSetting notificationSetting = NotificationSettingsDao.querySetting(notificationType, false);
         if (!notificationSetting.getStatus()) {
            return Unit.INSTANCE;
         }
         // Id 10 for new and 11 for returning visitors. The visitor notification is posted with
         // the visitor's uvid and this id, and the summary with null and the same id, so the two
         // kinds never share an id.
         final int notifyId = isNewVisitor ? 10 : 11;
         String uvid = AppUtils.toUnescapedString(visitorMsg.get("uvid"));
         String uuid = AppUtils.toUnescapedString(visitorMsg.get("uuid"));
         String name = AppUtils.toUnescapedString(visitorMsg.get("name"));
         String organization = AppUtils.toUnescapedString(visitorMsg.get("organization"));
         // The channel id and the group key further down both follow the new/returning choice, so
         // each kind lands in its own channel and its own group.
         String channelId = isNewVisitor ? "NEW_VISITOR" : "RETURNING_VISITOR";
         final NotificationBuilderCompat mBuilder = new NotificationBuilderCompat(SalesIQApplication.getAppContext(), channelId);
         mBuilder.setContentTitle(mainAlertTitle);
         mBuilder.setContentText(msg);
         BigTextStyleCompat bigTextStyle = new BigTextStyleCompat(0);
         // On API 24 and later the HTML alert text from resources is set as bigText and useBigText
         // is turned on; setBigText(msg) on the next line runs on every version after that.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String htmlText = applicationContext.getString(isNewVisitor ? R.string.settings_alert_html_newvisitor : R.string.settings_alert_html_returningvisitor);
            bigTextStyle.bigText = NotificationBuilderCompat.fromHtml(htmlText);
            bigTextStyle.useBigText = true;
         }
         bigTextStyle.setBigText(msg);
         mBuilder.setStyle(bigTextStyle);
         Notification notification = mBuilder.notification;
         notification.icon = R.drawable.ic_notification;
         mBuilder.setAutoCancel(true);
         mBuilder.priority = 1;
         String soundUri;
         // Vibration is set on the notification only below Android 8, where per-notification
         // vibration applies; from Android 8 channels govern vibration, and every other case gets
         // an empty pattern.
         if (notificationSetting.getVibrateStatus() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notification.vibrate = vibrationPattern;
         } else {
            notification.vibrate = new long[0];
         }
         soundUri = notificationSetting.getSoundUri();
         // From Android 8 the default notification sound is always set, since the channel decides
         // the actual sound. Below that, a non-empty saved URI is parsed and used, a null URI
         // falls back to the default, and an empty string matches neither branch, so setSound is
         // not called at all.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
         } else if (soundUri != null && !soundUri.isEmpty()) {
            mBuilder.setSound(Uri.parse(soundUri));
         } else if (soundUri == null) {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
         }
         // Notifications of the same kind share this group key so the summary posted below, which
         // has groupSummary true, collects them.
         mBuilder.groupKey = isNewVisitor ? "NEW_VISITOR_GROUP" : "RETURNING_VISITOR_GROUP";
         mBuilder.visibility = 2;
         mBuilder.groupSummary = false;
         // The tap target depends on the visitor's live state. An AVAILABLE live visitor opens
         // visitor info at pos 0 with proactive chat and visitor actions enabled; an unavailable
         // visitor, or one not found in the live list, opens visitor history at pos 1 with the
         // organization.
         LiveVisitor myLivevisitor = LiveVisitorUtil.Companion.getLiveVisitor(uvid);
         Intent resultIntent = new Intent(applicationContext, MainActivity.class);
         Bundle bundle = new Bundle();
         bundle.putString("uuid", uuid);
         bundle.putString("name", name);
         if (myLivevisitor != null) {
            if (myLivevisitor.getAvailability() == LiveVisitorStatus.AVAILABLE) {
               bundle.putInt("pos", 0);
               bundle.putBoolean("livevisitorinfo", true);
               bundle.putString("uvid", uvid);
               bundle.putBoolean("show_proactive_chat", true);
               bundle.putBoolean("show_visitor_action", true);
            } else {
               bundle.putInt("pos", 1);
               bundle.putBoolean("visitorhistoryinfo", true);
               bundle.putString("organization", organization);
            }
         } else {
            bundle.putInt("pos", 1);
            bundle.putBoolean("visitorhistoryinfo", true);
            bundle.putString("organization", organization);
         }
         bundle.putInt("notify_id", notifyId);
         resultIntent.putExtras(bundle);
         MultiStrategyHolder.putToken(resultIntent);
         resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // A unique action per millisecond makes each intent differ under Intent.filterEquals, so
         // FLAG_UPDATE_CURRENT creates a new PendingIntent instead of rewriting the extras of an
         // earlier one that has the same request code.
         resultIntent.setAction(Long.toString(System.currentTimeMillis()));
         // FLAG_IMMUTABLE states mutability explicitly, which Android 12 and later require for
         // every PendingIntent.
         final PendingIntent resultPendingIntent = PendingIntent.getActivity(applicationContext, 10, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         mBuilder.contentIntent = resultPendingIntent;
         mBuilder.addAction(R.drawable.vector_visitor_info, applicationContext.getResources().getString(R.string.notification_visitor_view_info), resultPendingIntent);
         Intent proactiveNotificationIntent = new Intent(applicationContext, MainActivity.class);
         proactiveNotificationIntent.putExtra("pos", 0);
         proactiveNotificationIntent.putExtra("proactivechat", true);
         proactiveNotificationIntent.putExtra("notify_id", notifyId);
         proactiveNotificationIntent.putExtra("uvid", uvid);
         proactiveNotificationIntent.putExtra("uuid", uuid);
         proactiveNotificationIntent.putExtra("name", name);
         proactiveNotificationIntent.putExtra("organization", organization);
         proactiveNotificationIntent.putExtra("show_proactive_chat", true);
         proactiveNotificationIntent.putExtra("show_visitor_action", true);
         proactiveNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         MultiStrategyHolder.putToken(proactiveNotificationIntent);
         proactiveNotificationIntent.setAction(Long.toString(System.currentTimeMillis()));
         // A random request code plus FLAG_ONE_SHOT gives each proactive-chat intent its own
         // PendingIntent that can be fired only once.
         final PendingIntent proactiveNotificationPendingIntent = PendingIntent.getActivity(applicationContext, NotificationHelper.secureRandom.nextInt(), proactiveNotificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         // This replaces the contentIntent set above, so tapping the notification body opens the
         // proactive chat, while the view-info action keeps resultPendingIntent.
         mBuilder.contentIntent = proactiveNotificationPendingIntent;
         mBuilder.addAction(R.drawable.ic_chat_line_icon_custom, applicationContext.getResources().getString(R.string.notification_initiatechat), proactiveNotificationPendingIntent);
         // From API 33, posting requires POST_NOTIFICATIONS. Without it neither
         // the notification nor the group summary is posted.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return Unit.INSTANCE;
         }
         // Re-reads the static notificationPoster and posts under the visitor's uvid, so a later
         // push for another visitor gets its own entry in the group.
         NotificationContext freshContext = NotificationHelper.notificationPoster;
         freshContext.postNotification(uvid, notifyId, mBuilder.build());
         // Group summary notification that opens the live visitors list
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final NotificationBuilderCompat summaryBuilder = new NotificationBuilderCompat(applicationContext, channelId);
            summaryBuilder.setContentTitle(mainAlertTitle);
            summaryBuilder.setContentText(msg);
            final BigTextStyleCompat summaryTextStyle = new BigTextStyleCompat(0);
            String bodyHtml = applicationContext.getString(isNewVisitor ? R.string.settings_alert_html_newvisitor : R.string.settings_alert_html_returningvisitor);
            summaryTextStyle.bigText = NotificationBuilderCompat.fromHtml(bodyHtml);
            summaryTextStyle.useBigText = true;
            summaryTextStyle.setBigText(msg);
            summaryBuilder.setStyle(summaryTextStyle);
            Notification summaryNotification = summaryBuilder.notification;
            summaryNotification.icon = R.drawable.ic_notification;
            summaryBuilder.setAutoCancel(true);
            if (notificationSetting.getVibrateStatus() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
               summaryNotification.vibrate = vibrationPattern;
            } else {
               summaryNotification.vibrate = new long[0];
            }
            soundUri = notificationSetting.getSoundUri();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               summaryBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            } else if (soundUri != null && !soundUri.isEmpty()) {
               summaryBuilder.setSound(Uri.parse(soundUri));
            } else if (soundUri == null) {
               summaryBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            summaryBuilder.priority = 1;
            summaryBuilder.groupKey = isNewVisitor ? "NEW_VISITOR_GROUP" : "RETURNING_VISITOR_GROUP";
            summaryBuilder.visibility = 2;
            summaryBuilder.groupSummary = true;
            Intent notificationIntent = new Intent(applicationContext, MainActivity.class);
            notificationIntent.putExtra("pos", 0);
            notificationIntent.putExtra("livevisitors", true);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MultiStrategyHolder.putToken(notificationIntent);
            notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
            // The request code is notifyId (10 or 11), and the timestamp action set just above
            // keeps this PendingIntent distinct from the one made for the child notification.
            PendingIntent notificationPendingIntent = PendingIntent.getActivity(applicationContext, notifyId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            summaryBuilder.contentIntent = notificationPendingIntent;
            freshContext.postNotification(null, notifyId, summaryBuilder.build());
         }
      }
      return Unit.INSTANCE;
   }

   private static String tokenErrorMessage() {
      return "FCM registration error";
   }

   /**
    * Records the addInfo value as a PUSH_LOG entry. String.valueOf turns a missing addInfo into
    * the text "null", so absent payloads are logged too.
    */
   private void logAddinfo(Object obj) {
      final String message = String.valueOf(obj);
      int minimumLevel = AppLogger3.DEFAULT_LEVEL;
      CoroutineScope scopeHolder = LogArchiver.logScope;
      LogArchiver.recordLog(LogLevel.PUSH_LOG, message);
   }

   /**
    * Processes one push. Users of other data centres and embedded live-chat pushes return early;
    * otherwise the parsed addInfo table is dispatched by module, or treated as a chat message when
    * rfid is a string. The local flags record what happened and are passed to
    * trackNotificationEvent at the end, followed by the debug-log check. Any Throwable, checked or
    * not, is rethrown unchanged through sneakyThrow.
    */
   public void handlePushReceived(ServiceProvider provider, Map<String, Object> data, int priority, int originalPriority) {
      try {
         // isIntimeUnsynced is set when a new chat's request is no longer active, popupAlert and
         // isDndModeEnabled track the popup decision, isAlreadyNotified marks a missed chat that
         // was notified before, and failureReason keeps the message of a caught exception.
         boolean isIntimeUnsynced = false;
         boolean popupAlert = false;
         boolean isAlreadyNotified = false;
         boolean isDndModeEnabled = false;
         String failureReason = null;
         boolean isNotificationShown = false;

         AppUtils.logWms("FCM: " + data);

         PushNotificationServiceProviderUtil inst = PushNotificationServiceProviderUtil.INSTANCE;

         // Ignore pushes addressed to another user
         if (inst.isChinaDC() && data.containsKey("uid")) {
            // Applies only when isChinaDC() is true and uid is present. A uid that differs from
            // the portal WMS id drops the push with no tracking; a null uid passes on to normal
            // handling.
            String currentUserId = (String) data.get("uid");
            if (currentUserId != null && !currentUserId.equals(AppUtils.getPortalWmsId())) {
               return;
            }
         }

         // When a user is signed in, the priority registration is checked first. Pushes the
         // embedded live-chat SDK recognises are handed to it and end processing here, so they
         // never reach module handling or tracking. When no user is signed in, the push goes on to
         // the addInfo handling below.
         IAMOAuth2SDK iamoaRef = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
         if (iamoaRef != null && iamoaRef.isUserSignedIn()) {
            PushRegistrationManager.checkAndRegisterPriorityLevel();
            if (ZohoLiveChat.Notification.isValidPushData(data)) {
               Context localContext = SalesIQApplication.getAppContext();
               ZohoLiveChat.Notification.handlePushData(localContext, data);
               return;
            }
         }

         // addInfo is a serialized table parsed below and carries the module; rfid is the
         // serialized message table used by the chat-message branch.
         Object addinfo_obj = data.get("addInfo");
         Object question_obj = data.get("rfid");

         // The badge count is applied whenever the key exists, even for pushes that no branch
         // below handles.
         if (data.containsKey("badge")) {
            int badgeValue = AppUtils.toIntOrZero(data.get("badge"));
            NotificationHelper.updateBadgeCount(SalesIQApplication.getAppContext(), badgeValue);
         }

         // Captured once and used for the foreground checks in the branches; the diagnostics
         // written to lastNotificationInfo read the live value again instead.
         boolean isAppInForeground = SalesIQApplication.isAppInForeground();
         logAddinfo(addinfo_obj);

         if (addinfo_obj != null) {
            // The string is parsed into a table; a null or empty result skips all module handling,
            // but tracking and the debug-log check still run.
            Hashtable hashtable = (Hashtable) HttpDataWraper.getObject((String) addinfo_obj);

            if (hashtable != null && !hashtable.isEmpty()) {
               // Switches the resource configuration to the logged-in user's language so the
               // notification strings fetched below come out in that language. Only below Android
               // 7 is updateConfiguration called; from Android 7 setLocale only modifies the
               // Configuration object that getConfiguration returned.
               Configuration configuration = SalesIQApplication.getAppContext().getResources().getConfiguration();
               String loggedInLangTag = AppUtils.getUserLanguage();

               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                  Locale targetLocale = new Locale(loggedInLangTag.toLowerCase());
                  configuration.setLocale(targetLocale);
               } else {
                  Locale targetLocale = new Locale(loggedInLangTag.toLowerCase());
                  configuration.locale = targetLocale;
                  Resources resources = SalesIQApplication.getAppContext().getResources();
                  resources.updateConfiguration(configuration, resources.getDisplayMetrics());
               }

               // Most branches also require soid to equal getDefaultSoid(); a push whose soid
               // differs falls through every such branch without effect.
               if (hashtable.containsKey("module")) {
                  String module = AppUtils.toUnescapedString(hashtable.get("module"));
                  long soid = CommonHelpers.getLongFromTable("soid", hashtable);
                  boolean isNewChatModule = "newchat".equals(module);

                  // New chats and auto-pickups are handled only while the app is in the
                  // background. The conversation is saved for every such push, even when no
                  // notification follows.
                  if ((isNewChatModule || "auto_pickup".equals(module)) && soid == AppUtils.getDefaultSoid() && !isAppInForeground) {
                     Long cuidValue = AppUtils.toLongOrZero(hashtable.get("cuid"));
                     long cuid = cuidValue;
                     AppUtils.toBooleanOrFalse(hashtable.get("is_reopen"));
                     // Chats already attended by someone else are not notified
                     boolean isOtherAttender = hashtable.containsKey("attender") && !AppUtils.toBooleanOrFalse(hashtable.get("isbroadcast"))
                             ? !AppUtils.toUnescapedString(hashtable.get("attender")).equals("" + AppUtils.getLoggedInUserId()) : false;
                     ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().saveConversation(hashtable);
                     // Setting 3 gates the alert, and so does isOtherAttender, which is true only
                     // when an attender is given, isbroadcast is false, and the attender differs
                     // from the logged-in user id as text. Example: attender "123" with user 456
                     // and no broadcast gives true, so nothing is shown.
                     NotificationSetting notificationSetting = NotificationSettingsDao.getSetting(3);
                     if (!isOtherAttender && notificationSetting.getStatus()) {
                        // The cursor opened on this query is always closed in finally, even when
                        // insertPush or the notification call throws.
                        String query = UiUtilHelpers.buildTimestampedString(cuid, "' AND UNIQUEID = '", "' AND TYPE = '3'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));
                        Cursor vCursor = null;
                        try {
                           CursorUtility cursorUtil = CursorUtility.INSTANCE;
                           vCursor = cursorUtil.executeRawQuery(query);
                           int chatStatus = AppUtils.toIntOrZero(hashtable.get("status"));
                           // The id returned by insertPush identifies the notification posted for
                           // this push, so later pushes for the same cuid can look the row up
                           // again.
                           int id = cursorUtil.insertPush(NotificationUtil.TYPE_NEWCHAT, hashtable, cuidValue);
                           // A missing meta or any failure while reading its type defaults
                           // mobilizeType to 0. Only type 0 asks for a popup alert; any other
                           // value posts a plain notification.
                           Hashtable meta = notificationSetting.getMeta();
                           int mobilizeType;
                           try {
                              mobilizeType = AppUtils.toIntOrZero(meta.get("type"));
                           } catch (Exception ex) {
                              ex.printStackTrace();
                              mobilizeType = 0;
                           }
                           popupAlert = (mobilizeType == 0);
                           if (popupAlert) {
                              // Any interruption filter other than INTERRUPTION_FILTER_ALL means
                              // Do Not Disturb is filtering, so the popup is dropped and the DND
                              // flag is recorded for tracking.
                              if (((NotificationManager) SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
                                 popupAlert = false;
                                 isDndModeEnabled = true;
                              }
                           }
                           isNotificationShown = true;
                           SalesIQCache appState = SalesIQCache.getInstance();
                           // The diagnostics map is cleared first so keys from an earlier push
                           // cannot leak into this one; every value is stored as text.
                           appState.lastNotificationInfo.clear();
                           appState.updateLastNotificationInfo("visitor_id", cuid + "");
                           appState.updateLastNotificationInfo("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                           appState.updateLastNotificationInfo("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryRestricted() + "");
                           appState.updateLastNotificationInfo("notification_priority", priority + "");
                           appState.updateLastNotificationInfo("notification_original_priority", originalPriority + "");
                           appState.updateLastNotificationInfo("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationRestricted() + "");
                           appState.updateLastNotificationInfo("is_from", "Firebase");
                           ResolveNotificationUtil.updateChannelNotificationStatus(appState);
                           // Example: a push sent high (original 1) but delivered normal (priority
                           // 2) makes the values differ, so a deprioritized report is sent
                           // carrying lastNotificationInfo in its string form.
                           if (priority != originalPriority) {
                              SessionManager.runInBackground("{\"type\" : \"deprioritized\", \"message\": \"start_foreground_exception\", \"file\": \"SalesIQFireBaseMessagingService\", \"notification_info\" :" + SalesIQCache.getInstance().lastNotificationInfo + "}");
                           }
                           PushRegistrationManager.setFCMNotificationPriority(priority);
                           // The auto-pickup flag comes from the module name and the silent flag
                           // is the inverse of popupAlert. The last boolean is true only for
                           // high-priority delivery when notifications are not restricted on the
                           // device.
                           NotificationHelper.showChatNotification(chatStatus, cuid, hashtable, SalesIQApplication.getAppContext(), id, AppUtils.toUnescapedString(hashtable.get("question")), AppUtils.toUnescapedString(hashtable.get("name")), "auto_pickup".equals(module), !popupAlert, priority == 1 && !ChannelRestrictionChecker.isNotificationRestricted(), FullScreenNotificationActivity.TYPE_NEW_CHAT, false);
                           // The chat counts as unsynced when its intime plus the request timeout
                           // shows the request is no longer active.
                           boolean isSynced = NotificationHelper.isRequestActive(AppUtils.toLongOrZero(hashtable.get("intime")), NotificationHelper.getRequestTimeout(hashtable));
                           isIntimeUnsynced = !isSynced;
                        } catch (Exception e) {
                           // The exception message becomes the failure reason. isNotificationShown
                           // keeps whatever value it had reached, so a failure after it was set
                           // still reports true.
                           failureReason = e.getMessage();
                           e.printStackTrace();
                           isIntimeUnsynced = false;
                        } finally {
                           if (vCursor != null) {
                              vCursor.close();
                           }
                        }
                     }
                  } else if (module.equals("leavesupport") && soid == AppUtils.getDefaultSoid()) {
                     // Handled in foreground and background alike. Clears unread state, the chat
                     // timer and both kinds of notification, tells open alert screens to dismiss
                     // for this visitor, syncs history on a new thread, and broadcasts the leave
                     // to the chat list and chat screens.
                     long cuiid = CommonHelpers.getLongFromTable("cuid", hashtable);
                     String chid = AppUtils.toUnescapedString(hashtable.get("chid"));
                     SessionManager.sendClearUnread(chid);
                     ChatDbQueries.cancelTimer(chid);
                     NotificationHelper.clearVisitorNotifications(cuiid);
                     SalesIQApplication.getAppContext();
                     NotificationHelper.clearChatNotifications(chid);
                     LocalBroadcastManager dismissAlertBroadcastManager = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
                     Intent dismissAlertIntent = new Intent("dismissalert");
                     dismissAlertIntent.putExtra("visitorid", cuiid);
                     dismissAlertBroadcastManager.sendBroadcast(dismissAlertIntent);
                     Thread thread = new Thread(() -> syncVisitorHistory(cuiid));
                     thread.start();
                     Intent intent = new Intent("SALESIQRECEIVER");
                     intent.putExtra("module", "113");
                     intent.putExtra("type", 1);
                     intent.putExtra("operation", "leavesupport");
                     intent.putExtra("cuid", cuiid);
                     LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                     Intent callingIntent = Helpers.sendAndCreate(Helpers.sendAndCreate(CommonUtils2.createIntentWithExtra("SALESIQRECEIVER", "module", "100"), "SALESIQRECEIVER", "module", "109"), "201", "operation", "leavesupport");
                     // callingIntent is the intent the nested Helpers.sendAndCreate calls return;
                     // chid and visitorid are added to it before it is broadcast.
                     callingIntent.putExtra("chid", chid);
                     callingIntent.putExtra("visitorid", cuiid);
                     LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callingIntent);

                     // End an ongoing visitor call for this chat
                     if (SalesIQCache.getInstance().isServiceStarted() && chid.equalsIgnoreCase(MediaSession.getInstance().getSessionInfo().get("chid")) && MediaSession.getInstance().getMode() == MediaMode.VISITOR) {
                        // Only when the call service is running, its session chid matches this
                        // chat case-insensitively, and the session is in VISITOR mode is the call
                        // told to end.
                        Intent intents = new Intent("CALL_MESSAGES");
                        intents.putExtra("endchat", true);
                        UiUtilHelpers.sendLocalBroadcast(intents);
                     }
                  } else if ("visitorreply".equals(module) && soid == AppUtils.getDefaultSoid()) {
                     // Handled in foreground and background. The participants table is keyed by
                     // the visitor's wmsid and the logged-in user id, both with empty values, and
                     // is put into the table before the conversation is saved.
                     Long cuidValue = AppUtils.toLongOrZero(hashtable.get("cuid"));
                     long cuid = cuidValue;
                     String uvid = AppUtils.toUnescapedString(hashtable.get("uvid"));
                     Hashtable participants = new Hashtable<>();
                     participants.put(AppUtils.toUnescapedString(hashtable.get("wmsid")), "");
                     participants.put(AppUtils.toUnescapedString(AppUtils.getLoggedInUserId()), "");
                     hashtable.put("participants", participants);
                     boolean isReopen = AppUtils.toBooleanOrFalse(hashtable.get("is_reopen"));
                     ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().saveConversation(hashtable);
                     NotificationSetting notificationSetting = NotificationSettingsDao.getSetting(3);
                     if (notificationSetting.getStatus()) {
                        String query = UiUtilHelpers.buildTimestampedString(cuid, "' AND UNIQUEID = '", "' AND TYPE = '3'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));
                        Cursor vCursor = null;
                        try {
                           CursorUtility cursorUtil = CursorUtility.INSTANCE;
                           vCursor = cursorUtil.executeRawQuery(query);
                           // A reopened chat is always treated as status 2; otherwise the pushed
                           // status is used, defaulting to 0.
                           int chatStatus = !isReopen ? AppUtils.toIntOrZero(hashtable.get("status")) : 2;
                           String chid = AppUtils.toUnescapedString(hashtable.get("chid"));
                           // For an attended chat (status 3) whose non-empty uvid matches the open
                           // transcript, the visitor is added to that screen through a broadcast;
                           // no push row is stored and no notification is posted.
                           if (chatStatus == 3 && (ChatTranscriptFragment.getCurrentUVID().equals(uvid) && uvid.length() > 0)) {
                              // The visitor's transcript is open; add the visitor instead of notifying
                              ChatTranscriptFragment.currentviewchid = chid;
                              Intent qrIntent = new Intent("SALESIQRECEIVER");
                              qrIntent.putExtra("module", "113");
                              qrIntent.putExtra("type", 1);
                              qrIntent.putExtra("operation", "addvisitor");
                              qrIntent.putExtra("uvid", uvid);
                              qrIntent.putExtra("cuid", cuid);
                              LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(qrIntent);
                           } else {
                              int id = cursorUtil.insertPush(NotificationUtil.TYPE_NEWCHAT, hashtable, cuidValue);
                              Hashtable meta = notificationSetting.getMeta();
                              // Failures reading meta are ignored and leave mobilizeType at 0.
                              // This branch has no Do Not Disturb check, so popupAlert follows the
                              // setting alone.
                              int mobilizeType = 0;
                              try {
                                 mobilizeType = AppUtils.toIntOrZero(meta.get("type"));
                              } catch (Exception ignored) {
                              }
                              popupAlert = (mobilizeType == 0);
                              isNotificationShown = true;
                              SalesIQCache appState = SalesIQCache.getInstance();
                              appState.lastNotificationInfo.clear();
                              appState.updateLastNotificationInfo("visitor_id", cuid + "");
                              appState.updateLastNotificationInfo("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                              appState.updateLastNotificationInfo("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryRestricted() + "");
                              appState.updateLastNotificationInfo("notification_priority", priority + "");
                              appState.updateLastNotificationInfo("notification_original_priority", originalPriority + "");
                              appState.updateLastNotificationInfo("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationRestricted() + "");
                              appState.updateLastNotificationInfo("is_from", "Firebase");
                              ResolveNotificationUtil.updateChannelNotificationStatus(appState);
                              if (priority != originalPriority) {
                                 SessionManager.runInBackground("{\"type\" : \"deprioritized\", \"message\": \"start_foreground_exception\", \"file\": \"SalesIQFireBaseMessagingService\", \"notification_info\" :" + SalesIQCache.getInstance().lastNotificationInfo + "}");
                              }
                              PushRegistrationManager.setFCMNotificationPriority(priority);
                              NotificationHelper.showChatNotification(chatStatus, cuid, hashtable, SalesIQApplication.getAppContext(), id, AppUtils.toUnescapedString(hashtable.get("question")), AppUtils.toUnescapedString(hashtable.get("name")), false, !popupAlert, priority == 1 && !ChannelRestrictionChecker.isNotificationRestricted(), FullScreenNotificationActivity.TYPE_NEW_CHAT, false);
                           }
                        } catch (Exception e) {
                           // Failures are only printed here; failureReason stays unset for this
                           // module.
                           e.printStackTrace();
                        } finally {
                           if (vCursor != null) {
                              vCursor.close();
                           }
                        }
                     }
                  } else if ("missedchat".equalsIgnoreCase(module) && soid == AppUtils.getDefaultSoid()) {
                     // Missed chats are handled in foreground and background. The conversation
                     // status becomes -1 and the chat lists are told first; the stored push row
                     // for this cuid, of any type, then decides whether a missed-chat notification
                     // is still needed.
                     Long cuidValue = AppUtils.toLongOrZero(hashtable.get("cuid"));
                     long cuid = cuidValue;
                     String questionValue = AppUtils.toUnescapedString(hashtable.get("question"));
                     ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().setConversationStatus(cuid, -1);
                     Intent intent = new Intent("SALESIQRECEIVER");
                     intent.putExtra("module", "113");
                     intent.putExtra("type", 1);
                     intent.putExtra("operation", "missedvisitor");
                     intent.putExtra("cuid", cuid);
                     LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                     Intent i = CommonUtils2.createIntentWithExtra("SALESIQRECEIVER", "module", "100");
                     Intent i1 = Helpers.sendAndCreate(i, "SALESIQRECEIVER", "module", "109");

                     LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i1);
                     String query = UiUtilHelpers.buildTimestampedString(cuid, "' AND UNIQUEID = '", "'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));

                     int pushType;
                     Cursor vCursor = null;
                     try {
                        vCursor = CursorUtility.INSTANCE.executeRawQuery(query);
                        // Only the first matching row's TYPE is read. No row or a query failure
                        // gives pushType 0, which is not 4, so the chat is then treated as not yet
                        // notified.
                        if (vCursor.moveToFirst()) {
                           vCursor.getInt(vCursor.getColumnIndex("_id"));
                           pushType = vCursor.getInt(vCursor.getColumnIndex("TYPE"));
                        } else {
                           pushType = 0;
                        }
                     } catch (Exception vce) {
                        vce.printStackTrace();
                        pushType = 0;
                     } finally {
                        if (vCursor != null) vCursor.close();
                     }
                     // Type 4 means the missed chat was already notified
                     if (pushType != 4) {
                        // Example: a row left by a newchat push has TYPE 3, so the visitor's
                        // earlier notifications are cleared, the missed-chat broadcast is sent,
                        // and a missed notification is posted if setting 3 is on.
                        NotificationHelper.clearVisitorNotifications(cuid);
                        Intent intent_missedchat = CommonUtils2.createIntentWithExtra("201", "operation", "missedchat");
                        intent_missedchat.putExtra("visitorid", cuid);
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent_missedchat);
                        if (NotificationSettingsDao.getSetting(3).getStatus()) {
                           // A new push row of the missed-chat type is inserted, and its id is
                           // used for the notification, which is posted with type 4.
                           int id = CursorUtility.INSTANCE.insertPush(NotificationUtil.TYPE_MISSED_CHAT, hashtable, cuidValue);
                           NotificationHelper.showMissedNotification(SalesIQApplication.getAppContext().getString(R.string.notification_missedchat), 4, questionValue, true, id);
                           isNotificationShown = true;
                        }
                     } else {
                        isAlreadyNotified = true;
                     }
                  } else if ("auto_accept".equals(module) && soid == AppUtils.getDefaultSoid() && !isAppInForeground) {
                     // The body text comes from the top-level msg field, not from addInfo, and the
                     // title is the bot-forwarded resource string. The chat is always shown with
                     // status 3 and setting 6 gates it.
                     String question = (String) data.get("msg");
                     Long cuidValue = AppUtils.toLongOrZero(hashtable.get("cuid"));
                     long cuid = cuidValue;
                     NotificationHelper.clearVisitorNotifications(cuid);

                     if (NotificationSettingsDao.getSetting(6).getStatus()) {
                        int id = CursorUtility.INSTANCE.insertPush(NotificationUtil.TYPE_BOT_FORWARD, hashtable, cuidValue);
                        PushRegistrationManager.setFCMNotificationPriority(priority);
                        NotificationHelper.showChatNotification(3, cuid, hashtable, SalesIQApplication.getAppContext(), id, question,
                                SalesIQApplication.getAppContext().getString(R.string.service_chat_forwarded_by_bot), true, false, priority == 1 && !ChannelRestrictionChecker.isNotificationRestricted(), FullScreenNotificationActivity.TYPE_BOT_FORWARD, false);
                        isNotificationShown = true;
                     }
                  } else if (("pickupchat".equals(module) || "pickupsupport".equals(module)) && soid == AppUtils.getDefaultSoid()) {
                     // Runs in foreground and background with no notification setting check.
                     // Notifications for the chat are cleared, the table is given status 3 and a
                     // participants table of the visitor's WMS id and the attender, and the
                     // attender is stored before the pickup is broadcast.
                     long cuid = AppUtils.toLongOrZero(hashtable.get("cuid"));
                     NotificationHelper.clearVisitorNotifications(cuid);
                     Long attenderValue = AppUtils.toLongOrZero(hashtable.get("attender"));
                     long attender = attenderValue;

                     hashtable.put("status", 3);

                     Hashtable participants = new Hashtable();
                     String visitorWmsid = AppUtils.getVisitorWmsId(cuid);
                     participants.put(visitorWmsid, "");
                     // The variable is reused: it now holds the attender id as text, not a visitor
                     // id.
                     visitorWmsid = AppUtils.toUnescapedString(attenderValue);
                     participants.put(visitorWmsid, "");
                     hashtable.put("participants", participants);

                     ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().setAttender(cuid, 3, attenderValue);
                     Intent pickUpIntent = CommonUtils2.createIntentWithExtra("201", "operation", "pickupsupport");
                     pickUpIntent.putExtra("chid", AppUtils.toUnescapedString(hashtable.get("chid")));
                     pickUpIntent.putExtra("attender", attender);
                     ViewUtils2.putExtraAndBroadcast(pickUpIntent, "visitorid", cuid, pickUpIntent);
                  } else if ("missedassign".equals(module) && soid == AppUtils.getDefaultSoid() && !isAppInForeground) {
                     Long cuidValue = AppUtils.toLongOrZero(hashtable.get("cuid"));
                     long cuid = cuidValue;
                     // Four outcomes. A stored row and a different attender cancel that row's
                     // notification. A stored row and this user, with setting 7 on, turn the row
                     // into TYPE 15 and post it again under the same id. No row and this user,
                     // with setting 7 on, insert a new row and notify. No row and another attender
                     // do nothing.
                     long attenderId = CommonHelpers.getLongFromTable("attender", hashtable);
                     String msg = AppUtils.toUnescapedString(data.get("msg"));
                     // The chat's earlier notifications go before the missed assignment is posted (after it, this
                     // cancelled the notification just posted).
                     NotificationHelper.clearVisitorNotifications(cuid);

                     String query = UiUtilHelpers.buildTimestampedString(cuid, "' AND UNIQUEID = '", "'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));

                     Cursor vCursor = null;
                     try {
                        CursorUtility cursorUtil = CursorUtility.INSTANCE;
                        vCursor = cursorUtil.executeRawQuery(query);
                        if (vCursor.moveToFirst()) {
                           int id = vCursor.getInt(vCursor.getColumnIndex("_id"));
                           Uri NOTIFICATION = SalesIQContract.PushNotificationImpl.CONTENT_URI;
                           // Example: attender 5, logged-in user 5, stored row _id 12 means row 12
                           // gets TYPE 15 and the missed-assign notification is posted with id 12.
                           if (attenderId != AppUtils.getLoggedInUserId()) {
                              NotificationHelper.notificationPoster.cancelNotification(id, null);
                           } else if (NotificationSettingsDao.getSetting(7).getStatus()) {
                              ContentValues values = new ContentValues();
                              values.put("TYPE", 15);
                              String selection = "_id =? ";
                              String[] selectionArgs = new String[]{"" + id};
                              cursorUtil.update(SalesIQApplication.getAppContentResolver(), NOTIFICATION, values, selection, selectionArgs);
                              NotificationHelper.showMissedNotification(SalesIQApplication.getAppContext().getString(R.string.notification_missedassign), 15, msg, true, id);
                              isNotificationShown = true;
                           }
                        } else if (attenderId == AppUtils.getLoggedInUserId() && NotificationSettingsDao.getSetting(7).getStatus()) {
                           int idx = cursorUtil.insertPush(NotificationUtil.TYPE_ASSIGNED_MISSED_CHAT, hashtable, cuidValue);
                           NotificationHelper.showMissedNotification(SalesIQApplication.getAppContext().getString(R.string.service_missedchat_assigned), 15, msg, true, idx);
                           isNotificationShown = true;
                        }
                     } catch (Exception vce) {
                        // A failure records its message and forces isNotificationShown back to
                        // false, even if a notification was posted before the exception.
                        failureReason = vce.getMessage();
                        vce.printStackTrace();
                        isNotificationShown = false;
                     } finally {
                        if (vCursor != null) {
                           vCursor.close();
                        }
                     }
                  } else if ("inviteuser".equals(module) && soid == AppUtils.getDefaultSoid() && !isAppInForeground) {
                     // Invitations need setting 8 and a background app. The notes are used as the
                     // body when non-empty, otherwise the question; the title carries the display
                     // name of the creator.
                     if (NotificationSettingsDao.getSetting(8).getStatus()) {
                        Long cuidValue = AppUtils.toLongOrZero(hashtable.get("cuid"));
                        long creator = CommonHelpers.getLongFromTable("creator", hashtable);
                        String question = AppUtils.toUnescapedString(hashtable.get("question"));
                        String notes = AppUtils.toUnescapedString(hashtable.get("notes"));
                        int id = CursorUtility.INSTANCE.insertPush(NotificationUtil.TYPE_INVITEUSER, hashtable, cuidValue);

                        NotificationHelper.showInviteNotification(SalesIQApplication.getAppContext(), id, !notes.isEmpty() ? notes : question, String.format(SalesIQApplication.getAppContext().getString(R.string.invite_alert_from), AppUtils.getUserDisplayName(creator)), creator);
                        isNotificationShown = true;
                     }
                  } else if ("chattransfer".equals(module) && soid == AppUtils.getDefaultSoid() && !isAppInForeground) {
                     // Media transfers go to the media handler whatever setting 5 says; only
                     // non-media transfers need setting 5 to post a notification.
                     if (!TransferAndReassignModule.isMediaData(hashtable)) {
                        NotificationSetting notificationSetting = NotificationSettingsDao.getSetting(5);
                        if (notificationSetting.getStatus()) {
                           Long cuidValue = AppUtils.toLongOrZero(hashtable.get("cuid"));
                           long cuid = cuidValue;
                           // The sender's display name, trimmed, fills the transferred-by title.
                           String name = AppUtils.getUserDisplayName(AppUtils.toLongOrZero(hashtable.get("sender"))).trim();
                           String titleText = String.format(SalesIQApplication.getAppContext().getString(R.string.notification_chat_transferred_by), name);

                           int id = CursorUtility.INSTANCE.insertPush(NotificationUtil.TYPE_TRANSFERCHAT, hashtable, cuidValue);

                           Hashtable meta = notificationSetting.getMeta();
                           int mobilizeType;
                           try {
                              mobilizeType = AppUtils.toIntOrZero(meta.get("type"));
                           } catch (Exception ex) {
                              Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(ex));
                              mobilizeType = 0;
                           }
                           popupAlert = (mobilizeType == 0);
                           // No popup while Do Not Disturb filters interruptions
                           if (popupAlert && ((NotificationManager) SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
                              popupAlert = false;
                              isDndModeEnabled = true;
                           }

                           SalesIQCache appState = SalesIQCache.getInstance();
                           appState.lastNotificationInfo.clear();
                           appState.updateLastNotificationInfo("visitor_id", cuid + "");
                           appState.updateLastNotificationInfo("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                           appState.updateLastNotificationInfo("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryRestricted() + "");
                           appState.updateLastNotificationInfo("notification_priority", priority + "");
                           appState.updateLastNotificationInfo("notification_original_priority", originalPriority + "");
                           appState.updateLastNotificationInfo("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationRestricted() + "");
                           appState.updateLastNotificationInfo("is_from", "Firebase");
                           ResolveNotificationUtil.updateChannelNotificationStatus(appState);
                           if (priority != originalPriority) {
                              SessionManager.runInBackground("{\"type\" : \"deprioritized\", \"message\": \"start_foreground_exception\", \"file\": \"SalesIQFireBaseMessagingService\", \"notification_info\" :" + SalesIQCache.getInstance().lastNotificationInfo + "}");
                           }
                           PushRegistrationManager.setFCMNotificationPriority(priority);
                           // Unlike the chat alerts, popupAlert is passed here directly, not
                           // inverted, together with kind 5.
                           NotificationHelper.showTransferNotification(SalesIQApplication.getAppContext(), 5, id, hashtable, titleText, popupAlert, priority == 1 && !ChannelRestrictionChecker.isNotificationRestricted());
                           isNotificationShown = true;
                        }
                     } else {
                        this.avLibraryUtil.handleMediaRequest(priority == 1, hashtable, true);
                     }
                  } else if ("MEDIA".equalsIgnoreCase(module)) {
                     // Media events are processed only when the app is in the background, the live
                     // connection is not CONNECTED, or PexExecutor reports the user on hold; no
                     // soid check applies here.
                     if (!isAppInForeground || ConnectionUtil.getInstance().getStatus() != ConnectionUtil.Status.CONNECTED || PexExecutor.isOnHold(MdmHeaders.getZuid())) {
                        // The msg field is itself a serialized table, and its media field is
                        // serialized again, so two parse steps are needed to reach the call data.
                        Hashtable incomingMsg = (Hashtable) HttpDataWraper.getObject(AppUtils.toUnescapedString(hashtable.get("msg")));
                        String operation = AppUtils.toUnescapedString(incomingMsg.get("operation"));
                        if (NotificationUtil.canHandleAudioMessage(operation)) {
                           Hashtable callDataTable = (Hashtable) HttpDataWraper.getObject(AppUtils.toUnescapedString(incomingMsg.get("media")));
                           Long callIdValue = AppUtils.toLongOrZero(callDataTable.get("id"));
                           long callId = callIdValue;
                           // The match ignores case: a mode of "Visitor" gives VISITOR, while any
                           // other value, including "agent", gives AGENT.
                           MediaMode notifiedBy = AppUtils.toUnescapedString(callDataTable.get("mode")).equalsIgnoreCase("visitor") ? MediaMode.VISITOR : MediaMode.AGENT;
                           CursorUtility.INSTANCE.insertPush(NotificationUtil.TYPE_AUDIO_CALL, incomingMsg, callIdValue);
                           try {
                              // The push row is stored before dispatch; any exception from
                              // dispatchCallEvent is swallowed so the push still reaches tracking.
                              AppUtils.dispatchCallEvent(callId, operation, callDataTable, notifiedBy, true);
                           } catch (Exception exception) {
                           }
                        }
                     }
                  } else if (("newvisitor".equalsIgnoreCase(module) || "returningvisitor".equalsIgnoreCase(module)) && soid == AppUtils.getDefaultSoid() && !isAppInForeground) {
                     String notifyTitle = AppUtils.toUnescapedString(hashtable.get("notifytitle"));
                     String notifyMsg = AppUtils.toUnescapedString(hashtable.get("notifycontent"));
                     boolean isNewVisitor = "newvisitor".equalsIgnoreCase(module);

                     // Posting is handed to the callback given to insertLiveVisitor, so the
                     // notification appears only when and if that method invokes it after
                     // inserting the visitor.
                     LiveVisitorUtil.insertLiveVisitor(hashtable, false, () -> showVisitorNotification(notifyTitle, notifyMsg, hashtable, isNewVisitor));
                  } else if ("visitorleft".equalsIgnoreCase(module) && soid == AppUtils.getDefaultSoid() && !isAppInForeground) {
                     String uvid = AppUtils.toUnescapedString(hashtable.get("uvid"));
                     String uuid = AppUtils.toUnescapedString(hashtable.get("uuid"));

                     // The visitor is kept in the live list but marked UNAVAILABLE, and its
                     // notification is dismissed.
                     LiveVisitorStatus status = LiveVisitorStatus.UNAVAILABLE;

                     LiveVisitorUtil.Companion.updateLiveVisitor(uvid, status);
                     NotificationHelper.dismissVisitorLeftNotification(SalesIQApplication.getAppContext(), uvid, uuid);
                  } else if (module.equals("forwardsupport")) {
                     // Runs with no soid or foreground check. Fields from attender_id,
                     // department_id and attender_name are copied into the keys the store uses,
                     // status is set to 3, and sender becomes the attender before the push row of
                     // bot-forward type is inserted.
                     NotificationSetting notificationSetting = NotificationSettingsDao.getSetting(6);
                     if (notificationSetting.getStatus()) {
                        Long cuidValue = AppUtils.toLongOrZero(hashtable.get("cuid"));
                        long cuid = cuidValue;
                        Long attender = AppUtils.toLongOrZero(hashtable.get("attender_id"));
                        Long department = AppUtils.toLongOrZero(hashtable.get("department_id"));
                        String name = AppUtils.toUnescapedString(hashtable.get("attender_name"));

                        hashtable.put("department", department);
                        hashtable.put("attender", attender);
                        hashtable.put("status", 3);
                        hashtable.put("botforward", 1);

                        ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().setAttender(cuid, 3, attender);
                        hashtable.put("sender", attender);

                        int id = CursorUtility.INSTANCE.insertPush(NotificationUtil.TYPE_BOT_FORWARD, hashtable, cuidValue);
                        // getString with a format argument places the attender name into the
                        // transferred-by text.
                        String titleText = SalesIQApplication.getAppContext().getString(R.string.notification_chat_transferred_by, name);

                        Hashtable meta = notificationSetting.getMeta();
                        int mobilizeType;
                        try {
                           mobilizeType = AppUtils.toIntOrZero(meta.get("type"));
                        } catch (Exception ex) {
                           Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(ex));
                           mobilizeType = 0;
                        }
                        popupAlert = (mobilizeType == 0);
                        // No popup while Do Not Disturb filters interruptions
                        if (popupAlert && ((NotificationManager) SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
                           popupAlert = false;
                           isDndModeEnabled = true;
                        }

                        SalesIQCache appState = SalesIQCache.getInstance();
                        appState.lastNotificationInfo.clear();
                        appState.updateLastNotificationInfo("visitor_id", cuid + "");
                        appState.updateLastNotificationInfo("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                        appState.updateLastNotificationInfo("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryRestricted() + "");
                        appState.updateLastNotificationInfo("notification_priority", priority + "");
                        appState.updateLastNotificationInfo("notification_original_priority", originalPriority + "");
                        appState.updateLastNotificationInfo("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationRestricted() + "");
                        appState.updateLastNotificationInfo("is_from", "Firebase");

                        ResolveNotificationUtil.updateChannelNotificationStatus(appState);
                        if (priority != originalPriority) {
                           SessionManager.runInBackground("{\"type\" : \"deprioritized\", \"message\": \"start_foreground_exception\", \"file\": \"SalesIQFireBaseMessagingService\", \"notification_info\" :" + SalesIQCache.getInstance().lastNotificationInfo + "}");
                        }
                        PushRegistrationManager.setFCMNotificationPriority(priority);
                        // Posted with kind 6 to match the setting that gated this branch; the
                        // popup and DND rules are the same as for chattransfer.
                        NotificationHelper.showTransferNotification(SalesIQApplication.getAppContext(), 6, id, hashtable, titleText, popupAlert, priority == 1 && !ChannelRestrictionChecker.isNotificationRestricted());
                        isNotificationShown = true;
                     }
                  } else if (module.equals("accepttransfer")) {
                     LocalBroadcastManager dismissAlertBroadcastManager = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
                     Intent dismissAlertIntent = new Intent("dismissalert");
                     // The visitor id comes from the visitorid key as a string. A missing key or a
                     // non-numeric value throws, which reaches the outer catch and is rethrown, so
                     // tracking and the debug-log check are skipped.
                     long cuiid = Long.parseLong(hashtable.get("visitorid").toString());
                     dismissAlertIntent.putExtra("visitorid", cuiid);
                     dismissAlertBroadcastManager.sendBroadcast(dismissAlertIntent);
                     NotificationHelper.clearVisitorNotifications(cuiid);
                  } else if (module.equals("closetransfer")) {
                     LocalBroadcastManager dismissAlertBroadcastManager = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
                     Intent dismissAlertIntent = new Intent("dismissalert");
                     // Same as accepttransfer, except that the visitor id is read from the cuid
                     // key.
                     long cuiid = Long.parseLong(hashtable.get("cuid").toString());
                     dismissAlertIntent.putExtra("visitorid", cuiid);
                     dismissAlertBroadcastManager.sendBroadcast(dismissAlertIntent);
                     NotificationHelper.clearVisitorNotifications(cuiid);
                  } else if (module.equals("test_notification")) {
                     PushRegistrationManager.setFCMNotificationPriority(priority);
                     Object testMessage;
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On Android 7 and later the message is read through PushPayloadUtil,
                        // below that from the msg field directly. Any non-String result, null
                        // included, falls back to the default test message resource.
                        testMessage = PushPayloadUtil.getTestMessage(data);
                     } else {
                        testMessage = data.get("msg");
                     }
                     String defaultMessage = SalesIQApplication.getAppContext().getString(R.string.test_notification_message);
                     String message = testMessage instanceof String ? (String) testMessage : defaultMessage;
                     NotificationHelper.showTestNotification(SalesIQApplication.getAppContext(), message);
                     NotificationHelper.onTestNotificationShown();
                  } else if (TransferAndReassignModule.isReassign(module)) {
                     // The false argument and the delivered priority are passed on unchanged; the
                     // reassign handling decides the rest.
                     transferAndReassignModule.reassignConversion(hashtable, false, priority);
                  }
               } else if (hashtable.containsKey("cleanedchids")) {
                  // Notifications are cleared only when the suffix parsed from the chid equals the
                  // default soid.
                  String chid = (String) hashtable.get("cleanedchids");
                  if (AppUtils.parseIdSuffix(chid) == AppUtils.getDefaultSoid()) {
                     SalesIQApplication.getAppContext();
                     NotificationHelper.clearChatNotifications(chid);
                  }
               } else if (question_obj instanceof String && !isAppInForeground) {
                  // Messages whose rfid yields mtype 114 end processing at once, without storage
                  // or tracking.
                  if (NotificationUtil.getMtypeFromRFID(String.valueOf(question_obj)) == 114) {
                     return;
                  }
                  String rfid = (String) question_obj;
                  AppUtils.logChatMessagePush(rfid, isAppInForeground);

                  String dname = (String) hashtable.get("dname");
                  Long postedTimeValue = AppUtils.toLongOrZero(hashtable.get("t"));
                  long postedTime = postedTimeValue;
                  Long lastmsgtime = AppUtils.toLongOrZero(hashtable.get("lt"));
                  // The message table is parsed from the rfid string itself; the posted time t and
                  // the last-message time lt come from addInfo.
                  Hashtable messageTable = (Hashtable) HttpDataWraper.getObject(rfid);
                  if (messageTable != null && !messageTable.isEmpty()) {
                     String chid = (String) messageTable.get("chid");
                     String sender = (String) hashtable.get("sender");
                     Object titleObj = hashtable.get("title");
                     // Holds the message-board title only when chid matches the msgboardid
                     // preference.
                     String messageBoardTitle = chid != null && chid.equals(SalesIQApplication.getSharedPref().getString("msgboardid", "")) ? SalesIQApplication.getAppContext().getString(R.string.chat_title_msgboard) : null;
                     if (titleObj != null && !titleObj.equals("") || messageBoardTitle != null) {
                        String title = (String) titleObj;
                     }

                     // The payload carries dname, sender, msg and type. It is stored as
                     // last-message info and also handed to the translation handling below.
                     Hashtable<String, Object> fcmPayload = new Hashtable<>();
                     fcmPayload.put("dname", dname);
                     fcmPayload.put("sender", sender);
                     CursorUtility cursorUtility = CursorUtility.INSTANCE;
                     String fileInfo;
                     String message;
                     MessageType messageType;
                     if (hashtable.containsKey("om")) {
                        if (hashtable.get("om") instanceof Hashtable) {
                           // Normalises the om table in place to the file layout the store
                           // expects, picking fileId over id, blurimg over blur_image, content
                           // over type, fName over name and dim over dimensions. Example: {fileId:
                           // 7, fName: a.png, dim: 10x10} becomes {file: {id: 7, name: a.png,
                           // dimensions: 10x10}}.
                           Hashtable omHashtable = (Hashtable) hashtable.get("om");
                           Hashtable omTable = new Hashtable<>();
                           if (omHashtable.containsKey("fileId")) {
                              omTable.put("id", omHashtable.get("fileId"));
                           } else if (omHashtable.containsKey("id")) {
                              omTable.put("id", omHashtable.get("id"));
                           }
                           if (omHashtable.containsKey("url")) {
                              omTable.put("url", omHashtable.get("url"));
                           }
                           if (omHashtable.containsKey("size")) {
                              omTable.put("size", omHashtable.get("size"));
                           }
                           if (omHashtable.containsKey("blurimg")) {
                              omTable.put("blur_image", omHashtable.get("blurimg"));
                           } else if (omHashtable.containsKey("blur_image")) {
                              omTable.put("blur_image", omHashtable.get("blur_image"));
                           }
                           if (omHashtable.containsKey("content")) {
                              omTable.put("type", omHashtable.get("content"));
                           } else if (omHashtable.containsKey("type")) {
                              omTable.put("type", omHashtable.get("type"));
                           }
                           if (omHashtable.containsKey("fName")) {
                              omTable.put("name", omHashtable.get("fName"));
                           } else if (omHashtable.containsKey("name")) {
                              omTable.put("name", omHashtable.get("name"));
                           }
                           if (omHashtable.containsKey("dim")) {
                              omTable.put("dimensions", omHashtable.get("dim"));
                           } else if (omHashtable.containsKey("dimensions")) {
                              omTable.put("dimensions", omHashtable.get("dimensions"));
                           }
                           String comment;
                           if (omHashtable.containsKey("comment")) {
                              comment = omHashtable.get("comment").toString();
                           } else {
                              comment = null;
                           }
                           // The original om entry is emptied and refilled, so the table inside
                           // addInfo changes too; any comment is kept beside the file table as
                           // text.
                           omHashtable.clear();
                           omHashtable.put("file", omTable);
                           if (comment != null) {
                              omHashtable.put("comment", comment);
                           }
                           fileInfo = HttpDataWraper.getString(omHashtable);
                           // Only a dimensions entry marks the file as an image; anything else,
                           // including a missing type, is treated as a generic file.
                           if (omTable.containsKey("dimensions")) {
                              message = UiUtilHelpers.getResourceString(R.string.operatorchat_lastmsg_image);
                              messageType = MessageType.Image;
                           } else {
                              message = UiUtilHelpers.getResourceString(R.string.operatorchat_lastmsg_file);
                              messageType = MessageType.File;
                           }
                           fcmPayload.put("msg", omHashtable);
                           cursorUtility.insertLastMessageInfo(chid, HttpDataWraper.getString(fcmPayload), AppUtils.toLongOrZero(hashtable.get("t")));
                        } else {
                           messageType = MessageType.Text;
                           message = AppUtils.toUnescapedString(hashtable.get("rmsg"));
                           fcmPayload.put("msg", message);
                           fileInfo = "";
                        }
                     } else {
                        messageType = MessageType.Text;
                        message = AppUtils.toUnescapedString(hashtable.get("rmsg"));
                        // A message_action value of 1 or 2 replaces the text with the
                        // hidden-message placeholder. equals compares against Integer objects, so
                        // only Integer 1 or 2 match.
                        if (hashtable.containsKey("meta")) {
                           Hashtable metaHashtable = (Hashtable) hashtable.get("meta");
                           if (metaHashtable.containsKey("message_action")) {
                              Hashtable serverAction = (Hashtable) metaHashtable.get("message_action");
                              if (serverAction.containsKey("value") && (serverAction.get("value").equals(1) || serverAction.get("value").equals(2))) {
                                 message = UiUtilHelpers.getResourceString(R.string.notification_msg_hidden);
                              }
                           }
                        }
                        fcmPayload.put("msg", message);
                        cursorUtility.insertLastMessageInfo(chid, HttpDataWraper.getString(fcmPayload), AppUtils.toLongOrZero(hashtable.get("t")));
                        fileInfo = "";
                     }
                     if (messageType != null) {
                        fcmPayload.put("type", messageType.name());
                     }
                     Object metaTable = null;
                     if (hashtable.containsKey("meta")) {
                        metaTable = hashtable.get("meta");
                     }
                     String uuid = null;
                     if (hashtable.get("msguid") != null) {
                        // Example: a msguid of a%b becomes a_b; every % is replaced.
                        uuid = hashtable.get("msguid").toString().replace("%", "_");
                     }
                     long msgid = 0L;
                     // msgid stays 0 when absent, and 0 later means no server id is known.
                     if (hashtable.get("msgid") != null) {
                        msgid = CommonHelpers.getLongFromTable("msgid", hashtable);
                     }
                     MessageStatus status = MessageStatus.Success;
                     // An mtype of 63 stores the message as deleted text with Deleted status; 64
                     // first updates the edited message and its translation in the store, and the
                     // insert below still runs.
                     if (NotificationUtil.getMtypeFromRFID(String.valueOf(question_obj)) == 63) {
                        messageType = MessageType.DeletedText;
                        status = MessageStatus.Deleted;
                     } else if (NotificationUtil.getMtypeFromRFID(String.valueOf(question_obj)) == 64) {
                        MessagesUtil.updateEditedMessageInDb(chid, uuid, message, TranslationManager.Companion.getTranslatedMessage(metaTable), postedTime);
                     }
                     // A message counts as the user's own when its sender equals the portal WMS
                     // id; a null sender is never own.
                     boolean isOwnMessage = sender != null && sender.equals(AppUtils.getPortalWmsId());
                     AppUtils.logEchoCheck(chid, sender, isOwnMessage, uuid, postedTime, SalesIQApplication.isAppInForeground());
                     if (chid != null) {
                        // Insertion needs a chid. The reply_to value comes from the top-level data
                        // map and is serialized before being stored.
                        MessagesUtil.checkLastMessageTimeAndInsertMessage(chid, messageType, lastmsgtime, message, fileInfo, dname, sender, postedTimeValue,
                                UiUtilHelpers.concatLongString(postedTime, ""), status, null, uuid, null, null, null, null,
                                HttpDataWraper.getString(data.get("reply_to")));
                     }
                     if (isOwnMessage) {
                        AppUtils.logSelfEchoBackground(msgid, chid, postedTime, SalesIQApplication.isAppInForeground());
                        // Own messages with a server id confirm the pending outgoing message with
                        // that id as text; without one only the skip is logged.
                        if (msgid != 0L) {
                           PendingMessageEchoManager.onEchoReceived(chid, "" + msgid);
                        } else {
                           AppUtils.logEchoSkipped(chid);
                        }
                     }
                     // Messages from others go to translation handling only when they have a uuid;
                     // messageId is null when msgid is 0.
                     if (sender != null && !sender.equals(AppUtils.getPortalWmsId())) {
                        int chatType = ChatDbQueries.parseChatType(chid);

                        if (uuid != null) {
                           String messageId = msgid != 0L ? UiUtilHelpers.concatLongString(msgid, "") : null;
                           String uniqueid = uuid.replace("%", "_");
                           TranslationManager.Companion.handleReceivedMessage(sender, dname, postedTime, chid, uniqueid, messageId, fcmPayload, metaTable, chatType, messageType);
                        }
                     } else if (msgid != 0L) {
                        // Reached for own messages, or a null sender, that have a server id. A
                        // result of -1 from updateOrClearPushMessage clears the chat's
                        // notifications; any other result marks the conversation read up to uuid
                        // when chid and uuid are both present.
                        if (cursorUtility.updateOrClearPushMessage(chid, msgid, uuid) == -1) {
                           SalesIQApplication.getAppContext();
                           NotificationHelper.clearChatNotifications(chid);
                        } else if (chid != null && uuid != null) {
                           MessagesUtil.readConversationMessages(0L, chid, uuid);
                        }
                     }
                  }
               } else {
                  // The fallback for any addInfo table without a module or cleanedchids, including
                  // rfid pushes that arrive while the app is in the foreground; they are passed on
                  // as non-transfer media requests.
                  this.avLibraryUtil.handleMediaRequest(priority == 1, hashtable, false);
               }
            }
         }

         // Reports the outcome flags once for the push, with the provider and whether the device
         // is dozing; branches that returned early never get here.
         SessionManager.trackNotificationEvent(addinfo_obj, isAppInForeground, isIntimeUnsynced, popupAlert, isAlreadyNotified, failureReason, isDndModeEnabled, isNotificationShown, provider, this.isDeviceInDozeMode(SalesIQApplication.getAppContext()));
         handleDebugLogUpload(data);
      } catch (Throwable thrown) {
         // sneakyThrow itself throws the original Throwable, so the throw keyword only satisfies
         // the compiler, and the exception propagates without being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * PowerManager.isDeviceIdleMode is true while the device is in Doze.
    */
   public boolean isDeviceInDozeMode(Context context) {
      PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      return powerManager.isDeviceIdleMode();
   }

   @Override
   public void onMessageReceived(RemoteMessage pushMessage) {
      // getData holds only the data payload, so the google.* delivery keys are read from the
      // intent extras instead.
      Map data = pushMessage.getData();
      ServiceProvider provider = ServiceProvider.FCM;
      BaseBundle messagedata = pushMessage.toIntent().getExtras();

      String priorityStr = messagedata.getString("google.delivered_priority");
      int priority;
      // Delivered priority: with no delivered value and a reduced flag of 1, the result is 2.
      // Otherwise the delivered value, or google.priority when it is absent, maps high to 1,
      // normal to 2 and anything else, null included, to 0.
      if (priorityStr == null && "1".equals(messagedata.getString("google.priority_reduced"))) {
         priority = 2;
      } else {
         if (priorityStr == null) {
            priorityStr = messagedata.getString("google.priority");
         }
         if ("high".equals(priorityStr)) {
            priority = 1;
         } else if (!"normal".equals(priorityStr)) {
            priority = 0;
         } else {
            priority = 2;
         }
      }
      // The original priority follows the same mapping: google.original_priority or, if absent,
      // google.priority; high gives 1, normal gives 2, anything else keeps 0.
      priorityStr = messagedata.getString("google.original_priority");
      int originalPriority = 0;
      if (priorityStr == null) {
         priorityStr = messagedata.getString("google.priority");
      }
      if ("high".equals(priorityStr)) {
         originalPriority = 1;
      } else if ("normal".equals(priorityStr)) {
         originalPriority = 2;
      }

      // Example: sent high but delivered normal gives priority 2 and originalPriority 1, which the
      // handlers report as deprioritized.
      handlePushReceived(provider, data, priority, originalPriority);
   }

   /**
    * When a user is signed in, the new token is uploaded on the executor. The pushreg1 flag is
    * then reset so registration counts as not done, and when the connection is up the old
    * registration flow is replaced by the new one at once. Any exception ends the method quietly.
    */
   @Override
   public void onNewToken(String token) {
      try {
         IAMOAuth2SDK iam = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();

         if (iam != null && iam.isUserSignedIn()) {
            LiveChatTask uploadTask = new LiveChatTask(token, 5);
            LiveChatUtil.submitTaskToExecutorServiceSafely(uploadTask);
         }

         SharedPreferences sp = SalesIQApplication.getSharedPref();
         String key = "pushreg1";
         SharedPreferences.Editor ed = sp.edit();
         ed.putBoolean(key, false);
         // commit writes synchronously, so the reset flag is stored before the registration call
         // below reads the state.
         ed.commit();

         ConnectionUtil.Status status = ConnectionUtil.getInstance().getStatus();
         if (status == ConnectionUtil.Status.CONNECTED) {
            PushRegistrationManager.Companion.unRegisterOldFlowAndRegisterNewFlow();
         }
         return;
      } catch (Exception e) {

         String logTag = ServerUrls.TAG;

         return;
      }
   }

   /**
    * The cast to T is erased at runtime and T is inferred as an unchecked type at the call site,
    * so any Throwable, checked ones included, leaves unchanged and the declared return value is
    * never produced.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
