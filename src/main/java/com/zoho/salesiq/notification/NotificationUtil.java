/*
 * Builds, posts and cancels Android notifications for chat messages, chat requests, transfers,
 * invites, visitor arrivals, app expiry and audio calls, all through the shared
 * mNotificationManager. Message notifications read the newest SIQ_PUSHNOTIFICATIONMESSAGES rows
 * for a chat, post on an io scheduler under the chat id as tag, and are each followed by an
 * untagged group summary. Request and transfer alerts post directly or go through
 * startNotificationService, which caches the Notification by id and hands the payload to a
 * foreground service or a WorkManager worker, trying the other handler once on failure. The
 * CANCELLED column of SIQ_PUSHNOTIFICATION, set by clearPush and clearPushExcept, stops later
 * handoffs for those ids.
 */
package com.zoho.salesiq.notification;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.RemoteConfig;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.domain.conversations.entities.Conversation;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus;
import com.zoho.salesiq.media.MediaMode;
import com.zoho.salesiq.media.MediaSession;
import com.zoho.salesiq.media.ui.MediaActivity;
import com.zoho.salesiq.media.ui.OperatorCallActivity;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.notification.receiver.AudioCallReceiver;
import com.zoho.salesiq.notification.receiver.BotTransferReceiver;
import com.zoho.salesiq.notification.receiver.ChatPickUpReceiver;
import com.zoho.salesiq.notification.receiver.NotificationReplyReceiver;
import com.zoho.salesiq.notification.receiver.TransferReceiver;
import com.zoho.salesiq.notification.ui.ChatNotificationService;
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity;
import com.zoho.salesiq.notification.workers.ChatNotificationCleanupWorker;
import com.zoho.salesiq.notification.workers.ChatNotificationWorker;
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.storeupdationalert.AppUpdateUtil;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.FileCache;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.NotificationSettingsUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class NotificationUtil {

    /**
     * Result key of the RemoteInput on the reply action; the text typed in the notification comes
     * back in the RemoteInput results under this key, so whatever reads the reply must use the
     * same string.
     */
    public static final String MESSAGE_REPLY = "key_text_reply";
    /**
     * The TYPE_ values serve three roles at once: notification ids passed to notify/cancel, TYPE
     * values matched in the SIQ_PUSHNOTIFICATIONMESSAGES count queries, and PendingIntent request
     * codes. Changing one changes all three.
     */
    public static final int TYPE_MSG_VISITOR = 1;
    public static final int TYPE_MSG_AGENT = 2;
    /**
     * Source of request codes for PendingIntents that must not replace one another, such as reply,
     * reject and call actions. A fresh random code gives each one its own slot even though
     * FLAG_UPDATE_CURRENT is used.
     */
    static Random random = new Random();
    /**
     * Created once at class load from the application context. Every notify and cancel in this
     * class goes through this single instance.
     */
    public static NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(SalesIQApplication.getAppContext());
    /**
     * TYPE_NEWCHAT also selects the notification setting whose meta holds push_sound and
     * push_vibrate for chat requests, transfers and bot transfers. startNotificationService
     * compares notificationType against it.
     */
    public static final int TYPE_NEWCHAT = 3;
    public static final int TYPE_MISSED_CHAT = 4;
    public static final int TYPE_INVITEUSER = 5;
    public static final int TYPE_MANUALTRIGGER = 6;
    public static final int TYPE_AUTOTRIGGER = 7;
    public static final int TYPE_TRANSFERCHAT = 8;
    /**
     * Fixed id of the single expiry notification, so a second call to createExpiryNotification
     * replaces the first rather than stacking.
     */
    public static final int TYPE_EXPIRY = 9;
    /**
     * Visitor notifications use these ids together with the visitor's uvid as tag, so several
     * visitors can be shown at once under the same id. The summary uses the same id with no tag.
     */
    public static final int TYPE_NEW_VISITOR = 10;
    public static final int TYPE_RETURING_VISITOR = 11;
    public static final int TYPE_AUDIO_CALL = 12;
    public static final int TYPE_BOT_FORWARD = 13;
    public static final int TYPE_MSG_BOARD = 14;
    public static final int TYPE_ASSIGNED_MISSED_CHAT = 15;
    /**
     * Summary ids are kept in the 100s so they never clash with the per-chat ids 1, 2 and 14. They
     * are posted without a tag, so each chat kind has exactly one summary, which every new message
     * replaces.
     */
    public static final int TYPE_MSG_AGENT_SUMMARY = 101;
    public static final int TYPE_MSG_VISITOR_SUMMARY = 100;
    public static final int TYPE_MSG_BOARD_SUMMARY = 102;


    /**
     * Maps notification id to the built Notification. Filled by startNotificationService before
     * the service or worker is started, and read back through getNotificationFromCache. It is a
     * plain HashMap shared by all callers.
     */
    private static HashMap<Integer, android.app.Notification> notificationCache = new HashMap<Integer, android.app.Notification>();

    /**
     * Holds the passlock flags. When "ispasslockenabled" is true and "isappreleased" is false,
     * message text is replaced by a generic string and the inline reply action is withheld.
     */
    private static SharedPreferences passLockPreferences = SalesIQApplication.getPasslockPreferences();


    /**
     * Posts one message notification for a chat and then its group summary. The chat type picks
     * three things: the setting type, the notification id and the channel. For example, ctype 1
     * gives setting 4, id TYPE_MSG_VISITOR (1) and channel CHANNEL_CUX_CHAT_1, while ctype 2 gives
     * setting 9, id 2 and CHANNEL_AGENT_CHAT_1. Title, text, style and icon are set on the
     * caller's thread. The content intent, priority, sound, reply action and posting happen inside
     * an io Completable.
     */
    public static void createMessageNotification(final Context context, final String chid, final String title, final String sender, final String msg, final boolean isheadup, final boolean issound) {

        // getChatType returns 1, 2 or some other value. Only 1 and 2 are handled explicitly below;
        // every other value, including unknown chats, falls into the message-board branch.
        final int ctype = ChatUtil.getChatType(chid);
        // channeltype is the notification setting type for the chat kind
        int channeltype = 9;
        // These defaults equal the ctype 2 branch, so that branch only restates them.
        int id = TYPE_MSG_AGENT;
        String charnnelId = "CHANNEL_AGENT_CHAT_1";
        if (ctype == 1) {
            channeltype = 4;
            id = TYPE_MSG_VISITOR;
            charnnelId = "CHANNEL_CUX_CHAT_1";
        } else if (ctype == 2) {
            channeltype = 9;
            id = TYPE_MSG_AGENT;
        } else {
            //message board
            channeltype = 10;
            id = TYPE_MSG_BOARD;
            charnnelId = "MSG_BOARD_CHAT";
        }

        // The setting supplies the vibrate flag and sound URI used below; they only take effect
        // below Android O, where the builder rather than the channel controls alerts.
        NotificationSetting notificationSetting = NotificationSettingsUtil.getNotificationSetting(channeltype);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, charnnelId);

        mBuilder.setContentTitle(title);

        String content = msg;

        // Passlock masking: if the lock is on and the app has not been released, the real message
        // never reaches the notification text. getMessageStyle applies the same rule to each inbox
        // line.
        if (!passLockPreferences.getBoolean("isappreleased", false)
                && passLockPreferences.getBoolean("ispasslockenabled", false)){
            content = context.getString(R.string.notification_msg_new);
        }

        mBuilder.setContentText(content);

        // The cast is needed because getMessageStyle returns Object. The style lists up to six
        // stored messages for this chat, without summary text since this is a child notification.
        mBuilder.setStyle((NotificationCompat.Style) getMessageStyle(context, chid, title, false));

        // setLargerIcon can read the file cache and even download an operator image on this
        // thread. Any exception, including one from a null sender or an empty user name, is
        // printed and the notification goes out without a large icon.
        try {
            setLargerIcon(sender, mBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBuilder.setSmallIcon(R.drawable.ic_notification);

        // Copies for capture in the lambda, since id and content are reassigned above and so are
        // not effectively final.
        final int finalId = id;
        final String finalContent = content;
        // Work moved to io because getResultIntent blocks on a conversation lookup for visitor
        // chats, and the summary runs several database queries. Errors thrown inside are passed to
        // LogErrorConsumer, not to the caller.
        Completable.fromRunnable(() -> {

            // totalchats is 0 for a child notification. For a visitor chat whose conversation
            // cannot be found, getResultIntent returns null and the notification is posted with no
            // tap action.
            Intent resultIntent = getResultIntent(context, ctype, chid, title, 0);
            if (resultIntent != null) {
                PendingIntent resultPendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // All chats of one kind share the request code finalId. Each intent still gets
                    // its own PendingIntent, because getResultIntent gives every intent a unique
                    // timestamp action, so FLAG_UPDATE_CURRENT does not overwrite another chat's
                    // extras.
                    resultPendingIntent = PendingIntent.getActivity(context, finalId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(context, finalId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                mBuilder.setContentIntent(resultPendingIntent);
            }

            // Visitor chats get VISITORMESSAGEGROUP. Agent chats and message-board chats share
            // AGENTMESSAGEGROUP. With GROUP_ALERT_CHILDREN only the children sound, and the
            // summary posted afterwards stays quiet.
            mBuilder.setGroup(ctype == 1 ? "VISITORMESSAGEGROUP" : "AGENTMESSAGEGROUP");
            mBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
            mBuilder.setGroupSummary(false);

            // Heads-up requests get PRIORITY_HIGH, which is what makes a pre-O notification peek.
            // From O onward the channel importance decides instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isheadup) {
                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            } else {
                mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }


            // Below O the pattern is applied only when the setting enables vibration. Everywhere
            // else an empty array is passed, which requests no vibration from the builder; from O
            // the channel's vibration applies anyway.
            if (notificationSetting.getVibrateStatus() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mBuilder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
            } else {
                mBuilder.setVibrate(new long[0]);
            }

            // Sound rules below O: a non-empty URI is played, null falls back to the default
            // notification sound, and an empty string sets nothing, so that setting is silent.
            // From O the default URI is set, and the channel's own sound governs.
            String soundUri = notificationSetting.getSoundUri();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (soundUri != null && !soundUri.isEmpty()) {
                    mBuilder.setSound(Uri.parse(soundUri));
                } else if (soundUri == null) {
                    mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                }
            } else {
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }

            // The reply action needs three things: the passlock rule and, for visitor chats,
            // participation, both checked by canShowMessageReplyForChat, and
            // AppUpdateUtil.getEnabledUpdate() not returning 1.
            if(canShowMessageReplyForChat(chid) && AppUpdateUtil.getEnabledUpdate() != 1){
                RemoteInput remoteInput = new RemoteInput.Builder(MESSAGE_REPLY)
                        .setLabel(context.getResources().getString(R.string.chat_hint))
                        .build();

                // The chid extra is the only thing that tells the reply receiver which chat the
                // typed text belongs to.
                Intent replyIntent = new Intent(context, NotificationReplyReceiver.class);
                replyIntent.putExtra("chid", chid);

                PendingIntent replyPendingIntent;
                // From Android S a PendingIntent must state mutability. It has to be FLAG_MUTABLE
                // here because the system writes the RemoteInput text into the intent when it is
                // sent. A random request code keeps each chat's reply intent separate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    replyPendingIntent =
                            PendingIntent.getBroadcast(context, random.nextInt(), replyIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                } else {
                    replyPendingIntent =
                            PendingIntent.getBroadcast(context, random.nextInt(), replyIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                }

                NotificationCompat.Action action =
                        new NotificationCompat.Action.Builder(R.drawable.ic_action_reply,
                                context.getResources().getString(R.string.notification_reply), replyPendingIntent)
                                .addRemoteInput(remoteInput)
                                .build();
                mBuilder.addAction(action);
            }


            // Without POST_NOTIFICATIONS on Android 13+ the lambda returns early, so neither this
            // notification nor its summary is posted, and nothing is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                    return;
                }
            }

            // Tag chid plus id identifies one chat's entry. clearMessageNotification cancels with
            // the same pair, so both places must derive the id the same way.
            mNotificationManager.notify(chid, finalId, mBuilder.build());

            // Runs after the child is posted, on the same io thread; the summary then starts its
            // own Completable. finalContent is the masked text when passlock applies.
            createSummaryNotification(context, title, finalContent, sender, chid, ctype, isheadup);

        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(()->{

        }, new ApiUtil.LogErrorConsumer());
    }


    /**
     * Builds and posts the group summary for one chat kind. msgtype, the summary id (100, 101 or
     * 102), is the id it is posted under. id, the per-kind type, is used for counting chats and as
     * the PendingIntent request code. Example: a new agent-chat message reposts id 101, with an
     * inbox listing that chat's last six messages and a summary line from the counts.
     */
    private static void createSummaryNotification(Context context, String title, String msg, String sender, String chid, int ctype, boolean isheadsup) {
        int  notificationtype = 9;
        int msgtype = TYPE_MSG_AGENT_SUMMARY;
        String charnnelId = "CHANNEL_AGENT_CHAT_1";
        int id = TYPE_MSG_AGENT;
        // Same mapping as createMessageNotification. Any ctype other than 1 or 2 becomes the
        // message-board summary.
        if (ctype == 1) {
            notificationtype = 4;
            msgtype = TYPE_MSG_VISITOR_SUMMARY;
            charnnelId = "CHANNEL_CUX_CHAT_1";
            id = TYPE_MSG_VISITOR;
        } else if (ctype == 2) {
            notificationtype = 9;
            msgtype = TYPE_MSG_AGENT_SUMMARY;
        }else{
            //message board
            notificationtype = 10;
            msgtype = TYPE_MSG_BOARD_SUMMARY;
            id = TYPE_MSG_BOARD;
            charnnelId = "MSG_BOARD_CHAT";
        }

        NotificationSetting notificationSetting = NotificationSettingsUtil.getNotificationSetting(notificationtype);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, charnnelId);

        mBuilder.setContentTitle(title);
        mBuilder.setContentText(msg);
        // With showsummarytext true, getMessageStyle adds the "n messages from m chats" line
        // computed from the stored rows of this kind.
        mBuilder.setStyle((NotificationCompat.Style) getMessageStyle(context, chid, title, true));

        try {
            setLargerIcon(sender, mBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBuilder.setSmallIcon(R.drawable.ic_notification);

        // Auto-cancel applies to the summary, so tapping it dismisses the summary.
        mBuilder.setAutoCancel(true);

        if (notificationSetting.getVibrateStatus() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
        } else {
            mBuilder.setVibrate(new long[0]);
        }

        String soundUri = notificationSetting.getSoundUri();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (soundUri != null && !soundUri.isEmpty()) {
                mBuilder.setSound(Uri.parse(soundUri));
            } else if (soundUri == null) {
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        } else {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        // Unlike the child, non-heads-up leaves the builder's default priority untouched rather
        // than setting it.
        if (isheadsup) {
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        mBuilder.setGroup(ctype == 1 ? "VISITORMESSAGEGROUP" : "AGENTMESSAGEGROUP");
        mBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
        // Must sit in the same group as its children for the system to bundle them. The group key
        // expression has to match the one used for the child.
        mBuilder.setGroupSummary(true);

        final int finalId = id;
        final int finalMsgtype = msgtype;
        Completable.fromRunnable(()->{
            // The number of distinct chats of this kind is passed as "chatcount". This query, and
            // getResultIntent's blocking lookup for visitor chats, are why this part runs on io.
            Intent resultIntent = getResultIntent(context, ctype, chid, title, getChatCount(finalId));
            if (resultIntent!=null){
                PendingIntent resultPendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resultPendingIntent = PendingIntent.getActivity(context, finalId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(context, finalId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                mBuilder.setContentIntent(resultPendingIntent);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                    return;
                }
            }

            // Posted without a tag, so each new message replaces the previous summary of the same
            // kind instead of adding another.
            mNotificationManager.notify(finalMsgtype, mBuilder.build());
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(()->{

        }, new ApiUtil.LogErrorConsumer());
    }

    /**
     * Decides whether the inline reply action is offered. Visitor chats (type 1) require the
     * current portal user to be a participant, checked through the injected conversations helper
     * with 0L as its first argument. Every chat also needs the passlock rule: allowed when the app
     * is released or passlock is off. Example: passlock on and not released gives false whatever
     * the participation.
     */
    private static boolean canShowMessageReplyForChat(String chid){
        boolean canshow = true;
        if (ChatUtil.getChatType(chid) == 1) {
            canshow = ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper()
                    .isConversationsParticipant(0L, chid, SalesIQUtil.getCurrentPortalUserID());
        }
        return (passLockPreferences.getBoolean("isappreleased", false)
                || !passLockPreferences.getBoolean("ispasslockenabled", false)) && canshow;
    }

    /**
     * Builds an InboxStyle from the newest six stored messages of the chat for the current SOID,
     * newest chosen by _id. The chid is escaped with sqlEscapeString, and the SOID is inserted as
     * given. Any failure is printed and whatever lines were already added are kept. The cursor is
     * always closed.
     */
    private static Object getMessageStyle(Context context, String chid, String title, boolean showsummarytext) {

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        String query = "SELECT * FROM SIQ_PUSHNOTIFICATIONMESSAGES WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND CHID = " + DatabaseUtils.sqlEscapeString(String.valueOf(chid)) + " ORDER BY _id DESC LIMIT 6";
        Cursor cur = null;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            // The big title is set even when no rows are found, so an empty chat still gets a
            // titled expanded view.
            inboxStyle.setBigContentTitle(title);
            int notificationtype = TYPE_MSG_AGENT;
            // Move the cursor to the last row.
            if (cur.moveToLast()) {
                do {
                    if (!passLockPreferences.getBoolean("isappreleased", false)
                            && passLockPreferences.getBoolean("ispasslockenabled", false)){
                        inboxStyle.addLine(context.getString(R.string.notification_msg_new));
                    }else{
                        // Stored messages can hold HTML entities, which are unescaped before
                        // display.
                        inboxStyle.addLine(SalesIQUtil.unescapeHtml(cur.getString(cur.getColumnIndexOrThrow("MSG"))));
                    }

                } while (cur.moveToPrevious());
            }

            // Summary text is computed only for the group summary, using the same ctype mapping as
            // the callers.
            if (showsummarytext) {
                int ctype = ChatUtil.getChatType(chid);
                if (ctype == 1) {
                    notificationtype = TYPE_MSG_VISITOR;
                } else if (ctype == 2) {
                    notificationtype = TYPE_MSG_AGENT;
                } else {
                    notificationtype = TYPE_MSG_BOARD;
                }


                int msgcount = getMsgCount(notificationtype);
                int chatcount = getChatCount(notificationtype);
                String summaryText = "";
                // Choice of summary string: one message in total uses the single-message text;
                // several messages in one chat, e.g. 4 and 1, format manymsg with 4; several
                // chats, e.g. 5 messages in 2 chats, format manychat with 5 and 2. A zero count
                // leaves no summary text.
                if (msgcount > 0 && chatcount > 0) {
                    if (msgcount == 1) {
                        summaryText = context.getString(R.string.notification_msg_1msg);
                    } else {
                        if (chatcount == 1) {
                            summaryText = String.format(context.getString(R.string.notification_msg_manymsg), msgcount);
                        } else {
                            summaryText = String.format(context.getString(R.string.notification_msg_manychat), msgcount, chatcount);
                        }
                    }
                    inboxStyle.setSummaryText(summaryText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return inboxStyle;
    }

    /**
     * Counts distinct chats among stored messages of one type for the current SOID. GROUP BY CHID
     * returns one row per chat, so the cursor's row count is the answer; rows for chats A, A, B
     * give 2. Returns 0 on any error.
     */
    private static int getChatCount(int notificationtype) {
        int count = 0;
        String query = " SELECT _id FROM SIQ_PUSHNOTIFICATIONMESSAGES WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND TYPE = '" + notificationtype + "' GROUP BY CHID";
        Cursor cur = null;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            count = cur.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return count;
    }

    /**
     * Counts every stored message row of one type for the current SOID; rows for chats A, A, B
     * give 3. Returns 0 on any error.
     */
    private static int getMsgCount(int notificationtype) {
        int count = 0;
        String query = " SELECT _id FROM SIQ_PUSHNOTIFICATIONMESSAGES WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND TYPE = '" + notificationtype + "'";
        Cursor cur = null;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            count = cur.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return count;
    }

    /**
     * Sets the large icon for a message sender. A sender beginning with "$" gets the theme's
     * default visitor avatar. Any other sender is resolved to an operator id. A letter or default
     * avatar is set first, then replaced by the cached image, a freshly downloaded one, or an
     * outlined letter. Downloads happen synchronously on the calling thread.
     */
    private static void setLargerIcon(String sender, NotificationCompat.Builder mBuilder) throws Exception {
        Bitmap bitmap = null;

        int w = SalesIQUtil.dpToPx(65);
        int h = SalesIQUtil.dpToPx(65);

        boolean showDarkTheme = SalesIQUtil.isdarktheme();

        // The "$" prefix is the only test that separates this avatar path from the operator path.
        // Such senders never reach getUserID.
        if (sender.startsWith("$")) {
            int resource = showDarkTheme ? R.drawable.visitors_avatar_dark : R.drawable.visitors_avatar_light;
            bitmap = ImageUtil.INSTANCE.getBitmapFromResource(resource, w, h);
            bitmap = ImageUtil.INSTANCE.getChatBitmap(bitmap, w, Color.parseColor("#efeded"), 0);
            bitmap = ImageUtil.INSTANCE.getCircularBitmapWithBorder(bitmap, w, h, SalesIQUtil.dpToPx(0), Color.WHITE, Color.parseColor("#cccccc"));
            mBuilder.setLargeIcon(bitmap);
        } else {
            long userid = SalesIQUtil.getUserID(sender);
            String user_name = SalesIQUtil.getUserName(userid);
            String operatorProfileUrlString = SalesIQUtil.getImagekey(userid);

            if (user_name != null) {
                // An empty name makes charAt(0) throw. The exception leaves this method before any
                // icon is set, and the callers catch it.
                char initial = user_name.charAt(0);

                int backgroud = SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent);
                // Solid letter avatar on colorAccent. It acts as a placeholder until a real image
                // is found below.
                bitmap = ImageUtil.INSTANCE.getCharacterBitmapSolid("" + initial, w, h, backgroud);

            } else {
                int resource = showDarkTheme ? R.drawable.visitors_avatar_dark : R.drawable.visitors_avatar_light;

                Bitmap rawbitmap = ImageUtil.INSTANCE.getBitmapFromResource(resource, w, h);
                rawbitmap = ImageUtil.INSTANCE.getChatBitmap(rawbitmap, w, Color.parseColor("#efeded"), 0);
                bitmap = ImageUtil.INSTANCE.getCircularBitmapWithBorder(rawbitmap, w, h, SalesIQUtil.dpToPx(0), Color.WHITE, Color.parseColor("#cccccc"));

            }

            mBuilder.setLargeIcon(bitmap);

            FileCache cache = new FileCache(SalesIQApplication.getAppContext());
            // The file cache is keyed by the decimal user id, and the download below stores under
            // the same key, so the second lookup finds what was just fetched.
            File object = cache.getFile("" + userid);

            if (object == null) {
                // Reset so the fallback decision below depends only on whether a real image
                // loaded. The final setLargeIcon then uses whatever this branch produced,
                // replacing the placeholder.
                bitmap = null;
                if (operatorProfileUrlString != null && !operatorProfileUrlString.trim().isEmpty()) {
                    String imageURL = ImageUtil.INSTANCE.getOperatorImageUrl(operatorProfileUrlString);
                    int statuscode = ImageUtil.INSTANCE.downloadImageFromServer(imageURL, "" + userid);
                    // Only HTTP 200 counts as a successful download. Any other status skips
                    // straight to the letter fallback.
                    if (statuscode == 200) {
                        object = cache.getFile("" + userid);
                        if (object != null) {
                            bitmap = ImageUtil.INSTANCE.getBitmapFromFileCache(object.getAbsolutePath(), w, h);
                        }
                    }
                }

                // Fallback to an outlined letter, with a 0.5dp stroke in colorAccent, when no
                // image is available but a name is known.
                if (bitmap == null && user_name != null && user_name.length() > 0) {
                    char initial = user_name.charAt(0);
                    int foreground = SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent);
                    bitmap = ImageUtil.INSTANCE.getCharacterBitmapHollow("" + initial, w, h, foreground, SalesIQUtil.dpToPx(0.5));
                }
                mBuilder.setLargeIcon(bitmap);

            } else {
                // Cached image: loaded at 65dp, passed through getEqualSlicedBitmap, then drawn as
                // a circle with a 1dp colorAccent border.
                bitmap = ImageUtil.INSTANCE.getBitmapFromFileCache(object.getAbsolutePath(), SalesIQUtil.dpToPx(65), SalesIQUtil.dpToPx(65));
                if (bitmap != null) {
                    bitmap = ImageUtil.INSTANCE.getEqualSlicedBitmap(bitmap);
                    bitmap = ImageUtil.INSTANCE.getCircularBitmapWithBorder(bitmap, w, h, SalesIQUtil.dpToPx(1), android.R.color.transparent, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent));
                }
                mBuilder.setLargeIcon(bitmap);
            }

        }


    }

    /**
     * Large icon for an operator known by id. It follows the same cache, download and letter steps
     * as the sender variant, but has no "$" visitor branch. The letter placeholder is set only
     * when a name exists, and the icon is left untouched when nothing loads. The cached-image
     * border uses the theme color from AppearancesUtil rather than colorAccent.
     */
    private static void setLargerIcon(long uid, NotificationCompat.Builder mBuilder) throws Exception {
        Bitmap bitmap = null;

        int w = SalesIQUtil.dpToPx(65);
        int h = SalesIQUtil.dpToPx(65);

        String user_name = SalesIQUtil.getUserName(uid);
        String operatorProfileUrlString = SalesIQUtil.getImagekey(uid);

        if (user_name != null) {
            char initial = user_name.charAt(0);

            int backgroud = SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent);
            bitmap = ImageUtil.INSTANCE.getCharacterBitmapSolid("" + initial, w, h, backgroud);

            mBuilder.setLargeIcon(bitmap);
        }

        FileCache cache = new FileCache(SalesIQApplication.getAppContext());
        File object = cache.getFile("" + uid);

        // Not cached: the image is downloaded only when an image key exists, and a non-200 status
        // or unreadable file leaves bitmap null.
        if (object == null) {
            bitmap = null;
            if (operatorProfileUrlString != null && !operatorProfileUrlString.trim().isEmpty()) {
                String imageURL = ImageUtil.INSTANCE.getOperatorImageUrl(operatorProfileUrlString);
                int statuscode = ImageUtil.INSTANCE.downloadImageFromServer(imageURL, "" + uid);
                if (statuscode == 200) {
                    object = cache.getFile("" + uid);
                    if (object != null) {
                        bitmap = ImageUtil.INSTANCE.getBitmapFromFileCache(object.getAbsolutePath(), w, h);
                    }
                }
            }

            // Unlike the sender variant, a null bitmap is never passed on; with no image and no
            // name the earlier placeholder, if any, remains.
            if (bitmap != null) {
                mBuilder.setLargeIcon(bitmap);
            } else if (user_name != null && user_name.length() > 0) {
                char initial = user_name.charAt(0);
                int foreground = SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),R.attr.colorAccent);
                bitmap = ImageUtil.INSTANCE.getCharacterBitmapHollow("" + initial, w, h, foreground, SalesIQUtil.dpToPx(0.5));
                mBuilder.setLargeIcon(bitmap);
            }

        } else {
            // Parsing the theme color throws if it is not a valid color string; the exception
            // propagates to the caller's catch.
            bitmap = ImageUtil.INSTANCE.getBitmapFromFileCache(object.getAbsolutePath(), SalesIQUtil.dpToPx(65), SalesIQUtil.dpToPx(65));
            if (bitmap != null) {
                bitmap = ImageUtil.INSTANCE.getEqualSlicedBitmap(bitmap);
                bitmap = ImageUtil.INSTANCE.getCircularBitmapWithBorder(bitmap, w, h, SalesIQUtil.dpToPx(1), android.R.color.transparent, Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
                mBuilder.setLargeIcon(bitmap);
            }
        }
    }

    /**
     * Removes one chat's message notification and its stored messages. The id must be derived
     * exactly as in createMessageNotification, because cancel needs the same tag and id pair. The
     * delete runs on io and its result is not used. Afterwards the summary's counts and inbox
     * lines no longer include this chat when they are next built.
     */
    public static void clearMessageNotification(Context context, String chid) {
        // A null chid returns at once; nothing is cancelled or deleted.
        if (chid == null) {
            return;
        }
        int ctype = ChatUtil.getChatType(chid);
        int id = TYPE_MSG_AGENT;
        if (ctype == 1) {
            id = TYPE_MSG_VISITOR;
        } else if (ctype != 2) {
            id = TYPE_MSG_BOARD;
        }

        mNotificationManager.cancel(chid, id);

        Single.fromCallable(()-> {
			long count = CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.PushNotificationMessagesImpl.CONTENT_URI, "CHID =? ", new String[]{chid});
			return  count > 0;
		}).subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * Sends the launcher badge broadcast with the count, this package and the launcher activity
     * class. A count of -1 means "leave the badge alone" and sends nothing. It also returns
     * quietly when no launcher activity of this app can be found.
     */
    public static void setBadge(Context context, int count) {
        if (count == -1) {
            return;
        }
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * Returns the class name of this app's first MAIN/LAUNCHER activity, matching packages without
     * regard to case. Null when the context is null or no match exists.
     */
    public static String getLauncherClassName(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }

    /**
     * True when at least one stored message row exists for the chat, across all SOIDs. Because
     * clearMessageNotification deletes those rows, "unread" means a message notification that was
     * never cleared. An error counts as not unread.
     */
    public static boolean isUnreadChat(String chid) {
        boolean unread = false;
        String query = "SELECT _id FROM SIQ_PUSHNOTIFICATIONMESSAGES WHERE CHID = " + DatabaseUtils.sqlEscapeString(String.valueOf(chid));
        Cursor cur = null;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);

            if (cur.moveToFirst()) {
                unread = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return unread;
    }


    /**
     * Builds the MainActivity intent opened by tapping a message notification. The ctype selects
     * the bundle: 3 gets notificationType 2, pos 6, type 3; 1 gets notificationType 1, pos 2, and
     * the conversation's id and status; 2 gets notificationType 2, pos 5, chid and name. Any other
     * value carries only chatcount.
     */
    public static Intent getResultIntent(Context context, int ctype, String chid, String title, int totalchats) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chatcount", totalchats);
        if (ctype == 3) {
            bundle.putInt("notificationType", 2);
            bundle.putInt("pos", 6);
            bundle.putInt("type", 3);
        } else if (ctype == 1) {
            bundle.putInt("notificationType", 1);
            bundle.putInt("pos", 2);
            try {
                // blockingGet waits for the lookup, so this method must not run on the main thread
                // for visitor chats. Callers in this class call it only from io Completables.
                Conversation chatJsonObject = ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper().getConversationDetails(chid).blockingGet();
                // A missing conversation makes the whole method return null, and callers then post
                // without a content intent.
                if (chatJsonObject == null) {
					return null;
				}
				bundle.putInt("type", 1);
				bundle.putLong("cuid", chatJsonObject.getConversationId());
                bundle.putInt("status", chatJsonObject.getStatusCode());
            } catch (Exception e) {
            }

        } else if (ctype == 2) {
            bundle.putInt("notificationType", 2);
            bundle.putInt("pos", 5);
            bundle.putInt("type", 2);
            bundle.putString("chid", chid);
            bundle.putString("name", title);
        }
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The timestamp action makes each intent distinct under Intent.filterEquals.
        // PendingIntents that share a request code therefore stay separate instead of having their
        // extras overwritten.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        return intent;
    }


    /**
     * Reads the TYPE column of the SIQ_PUSHNOTIFICATION row with this _id for the current SOID. 0
     * means no row or a failed query.
     */
    public static int getNotificationtype(int id) {
        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND _id = '" + id + "'";
        Cursor cur = null;
        int type = 0;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cur.moveToFirst()) {
                type = cur.getInt(cur.getColumnIndex("TYPE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return type;
    }

    /**
     * Reads UNIQUEID from the same row as getNotificationtype. 0 means no row or a failed query.
     */
    public static long getVisitorID(int id) {
        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND _id = '" + id + "'";
        Cursor cur = null;
        long uniqueid = 0;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cur.moveToFirst()) {
                uniqueid = cur.getLong(cur.getColumnIndex("UNIQUEID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return uniqueid;
    }

    /**
     * Returns the Notification stored by startNotificationService for this id, or null if none was
     * stored.
     */
    public static android.app.Notification getNotificationFromCache(int notificationId) {
        return notificationCache.get(notificationId);
    }

    /**
     * First attempt. isRetry false lets a failure fall back once to the other handler.
     */
    public static void startNotificationService(Context context, int notificationType, Hashtable notificationData, int notificationId, android.app.Notification notification) {
        startNotificationService(context, notificationType, notificationData, notificationId, notification, false);
    }


    /**
     * Hands an alert to a background handler. The id must be an uncancelled SIQ_PUSHNOTIFICATION
     * row. The notification is cached, fields are pulled from the payload, and the remote config
     * picks the handler. With "foreground_service" the first attempt starts
     * ChatNotificationService and a retry uses the worker; otherwise the order is reversed. A
     * second failure posts the cached notification directly.
     */
    public static void startNotificationService(Context context, int notificationType, Hashtable notificationData, int notificationId, android.app.Notification notification, boolean isRetry) {
        // isNotificationCancelled treats a missing row as cancelled. An id with no stored row, or
        // one cleared by clearPush, is skipped silently and not cached.
        if (!NotificationUtil.isNotificationCancelled(notificationId)) {
            // Cached before either handler starts, so the handler can fetch the full Notification
            // by id.
            notificationCache.put(notificationId, notification);

            // Milliseconds, e.g. 45000 for embedwtime "45". When no source yields a value it
            // defaults to 30000.
            long waitingTime = getChatNotificationWaitingTime(notificationData);
            long visitorId = 0;
            // visitorid takes precedence over cuid. With neither, the id is 0, which also becomes
            // the worker's unique-work name.
            if (notificationData.containsKey("visitorid")) {
                visitorId = (SalesIQUtil.getLong(notificationData.get("visitorid")));
            } else if (notificationData.containsKey("cuid")) {
                visitorId = (SalesIQUtil.getLong(notificationData.get("cuid")));
            }
            String chatId = null;
            if (notificationData.containsKey("chid")) {
                chatId = "" + notificationData.get("chid");
            }
            long appId = 0;
            // A blank lsid leaves 0. A non-numeric lsid throws NumberFormatException out of this
            // method, because this step sits outside the try blocks.
            if (notificationData.containsKey("lsid") && !notificationData.get("lsid").toString().isEmpty()) {
                appId = Long.parseLong(notificationData.get("lsid").toString());
            }
            long startTime = 0;
            String intimeKey = "intime";
            // Type 1 reads its start time from "intime", every other type from "transfertime".
            // Example: a transfer with transfertime 1700 gets startTime 1700, even if intime is
            // present.
            if (notificationType != 1) {
                intimeKey = "transfertime";
            }
            if (notificationData.containsKey(intimeKey) && !SalesIQUtil.getString(notificationData.get(intimeKey)).isEmpty()) {
                startTime = SalesIQUtil.getLong(notificationData.get(intimeKey));
            }

            boolean useForegroundServiceAsNotificationHandler = RemoteConfig.getChatNotificationHandler().equals("foreground_service");
            // True selects the service branch. Truth table: config "foreground_service" with
            // isRetry false gives service; with isRetry true gives worker; any other config with
            // isRetry false gives worker; with isRetry true gives service. Each failure flips
            // isRetry, so the retry always uses the other handler.
            boolean softFailure = (useForegroundServiceAsNotificationHandler && !isRetry) || (!useForegroundServiceAsNotificationHandler && isRetry);

            SalesIQUtil.logNotificationServiceEvents("startNotificationService() isRetry: " + isRetry + ", visitorId: " + visitorId + ", waiting time: " + waitingTime);

            if (softFailure) {
                try {
                    SalesIQUtil.logNotificationServiceEvents("Using foreground_service as notification handler");
                    // Kept in seconds, the payload's unit. The fallback divides the millisecond
                    // waitingTime back, e.g. the 30000 ms default becomes 30. An
                    // "embedwaitingtime" key is not read here, but waitingTime already reflects
                    // it, so the fallback carries it over.
                    long embedwtime;
                    if (notificationData.containsKey("custom_embedwtime")) {
                        embedwtime = Long.parseLong(notificationData.get("custom_embedwtime").toString());
                    } else if (notificationData.containsKey("embedwtime")) {
                        embedwtime = Long.parseLong(notificationData.get("embedwtime").toString());
                    } else {
                        embedwtime = waitingTime / 1000;
                    }
                    // This empties the caller's table in place and refills it (five keys, plus
                    // transfertime for types other than 1, chid if given).
                    // embedwtime has to be read before the clear, because the clear removes it. A
                    // retry from this branch receives the trimmed table, not the original payload.
                    notificationData.clear();
                    // "intime" and the type's own start key are both written. For type 1 they are
                    // the same key, so it is simply written twice.
                    notificationData.put("visitorid", visitorId);
                    if (chatId != null) notificationData.put("chid", chatId);
                    notificationData.put("lsid", appId);
                    notificationData.put("intime", startTime);
                    notificationData.put(intimeKey, startTime);
                    notificationData.put("embedwtime", embedwtime);
                    // The payload travels as a string serialized by HttpDataWraper, alongside the
                    // type and id as separate extras.
                    Intent intent = new Intent(context, ChatNotificationService.class);
                    intent.putExtra("notification_type", notificationType);
                    intent.putExtra("notification_data", HttpDataWraper.getString(notificationData));
                    intent.putExtra("notification_id", notificationId);

                    ComponentName compName = null;
                    // From O a background start needs startForegroundService, and the service must
                    // then call startForeground within the system's time limit.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        SalesIQUtil.logNotificationServiceEvents("Starting foreground service. (API >= O)");
                        compName = context.startForegroundService(intent);
                    } else {
                        SalesIQUtil.logNotificationServiceEvents("Starting service.");
                        compName = context.startService(intent);
                    }
                    // A null component means no matching service was found. That is treated as a
                    // failure and retried once through the worker.
                    if (compName == null) {
                        SalesIQUtil.logNotificationServiceEvents("Start service failed [Service name is null]. isRetry: " + isRetry + ", visitorId: " + visitorId);
                        ApiUtil.logDebugInfo("{\"message\": \"Start service failed\", \"visitor_id\":" + visitorId + "}");
                        if (!isRetry) {
                            startNotificationService(context, notificationType, notificationData, notificationId, notification, true);
                        }
                    }
                } catch (Exception e) {
                    SalesIQUtil.logNotificationServiceEvents("Start service failed. isRetry: " + isRetry + ", visitorId: " + visitorId + ", exception: " + Log.getStackTraceString(e));
                    ApiUtil.logDebugInfo("{\"message\": \"Start service failed.\", \"visitor_id\":" + visitorId + ", error: \"" + e.getMessage() + "\"}");
                    if (!isRetry) {
                        startNotificationService(context, notificationType, notificationData, notificationId, notification, true);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                            return;
                        }
                        mNotificationManager.notify(notificationId, notification);
                    }
                }
            } else {
                try {
                    SalesIQUtil.logNotificationServiceEvents("Starting ChatNotificationWorker. isRetry: " + isRetry + ", visitorId: " + visitorId);

                    // The worker receives discrete fields rather than the serialized table.
                    // start_time and waiting_time let it apply the same time window as
                    // canShowChatNotification.
                    Data inputData = new Data.Builder()
                            .putInt("notification_id", notificationId)
                            .putInt("notification_type", notificationType)
                            .putLong("visitor_id", visitorId)
                            .putString("chat_id", chatId)
                            .putLong("app_id", appId)
                            .putLong("start_time", startTime)
                            .putLong("waiting_time", waitingTime)
                            .build();

                    // Tags allow lookup or cancellation by visitor ("cuid-") or notification
                    // ("nid-"). Expedited work falls back to normal work when the app's expedited
                    // quota is used up, instead of failing.
                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ChatNotificationWorker.class)
                            .addTag("ChatNotificationWorker")
                            .addTag("cuid-" + visitorId)
                            .addTag("nid-" + notificationId)
                            .setInputData(inputData)
                            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            .build();

                    WorkManager workManager = WorkManager.getInstance(context);
                    // Unique work named by the visitor id with REPLACE: a newer alert for the same
                    // visitor cancels any pending worker for the older one.
                    workManager.enqueueUniqueWork("" + visitorId, ExistingWorkPolicy.REPLACE, workRequest);

                    boolean isWorkerEnabled = RemoteConfig.getEnableNotificationCleanup();

                    SalesIQUtil.logNotificationServiceEvents("ChatNotificationCleanupWorker enabled: " + isWorkerEnabled);

                    // Only one cleanup job exists app-wide, under a fixed unique name. REPLACE
                    // restarts it with the latest alert's input. Its period of 900000 ms is 15
                    // minutes, WorkManager's minimum. The first run waits waitingTime plus 5000
                    // ms, e.g. 30000 + 5000 = 35000 ms. A TYPE_NEWCHAT (3) alert or a disabled
                    // remote flag cancels the job instead.
                    if (notificationType != NotificationUtil.TYPE_NEWCHAT && isWorkerEnabled) {
                        SalesIQUtil.logNotificationServiceEvents("Starting ChatNotificationCleanupWorker.");
                        PeriodicWorkRequest cleanupRequest = new PeriodicWorkRequest.Builder(ChatNotificationCleanupWorker.class,
                                900000, TimeUnit.MILLISECONDS)
                                .addTag("ChatNotificationCleanupWorker")
                                .setInputData(inputData)
                                .setInitialDelay(5000 + waitingTime, TimeUnit.MILLISECONDS)
                                .build();
                        workManager.enqueueUniquePeriodicWork("ChatNotificationCleanupWorker", ExistingPeriodicWorkPolicy.REPLACE, cleanupRequest);
                    } else {
                        workManager.cancelUniqueWork("ChatNotificationCleanupWorker");
                    }

                } catch (Exception ex) {
                    SalesIQUtil.logNotificationServiceEvents("Start worker failed. isRetry: " + isRetry + ", visitorId: " + visitorId + ", exception: " + Log.getStackTraceString(ex));
                    ApiUtil.logDebugInfo("{\"message\": \"Start worker failed.\", \"visitor_id\":" + visitorId + ", error: \"" + ex.getMessage() + "\"}");
                    if (!isRetry) {
                        startNotificationService(context, notificationType, notificationData, notificationId, notification, true);
                    } else {
                        mNotificationManager.notify(notificationId, notification);
                    }
                }
            }

        }
    }

    /**
     * Returns the alert window in milliseconds. Sources in order: custom_embedwtime, embedwtime,
     * embedwaitingtime, then ChatUtil.getWaitingTime for the lsid, all in seconds. lsid may be a
     * Long or a non-empty String; otherwise 0 is used. A non-numeric value throws. Example:
     * embedwtime "45" gives 45000. Zero gives the 30000 default, and a negative value stays
     * negative.
     */
    public static long getChatNotificationWaitingTime(Hashtable notificationData) {
        long waitingTime = 0;
        if (notificationData.containsKey("custom_embedwtime")) {
            waitingTime = Long.parseLong(String.valueOf(notificationData.get("custom_embedwtime")));
        } else if (notificationData.containsKey("embedwtime")) {
            waitingTime = Long.parseLong(String.valueOf(notificationData.get("embedwtime")));
        } else if (notificationData.containsKey("embedwaitingtime")) {
            waitingTime = Long.parseLong(String.valueOf(notificationData.get("embedwaitingtime")));
        } else {
            long lsid = 0;
            if (notificationData.containsKey("lsid")) {
                Object lsidObject = notificationData.get("lsid");
                if (lsidObject instanceof Long) {
                    lsid = (long) lsidObject;
                } else if (lsidObject instanceof String && !lsidObject.toString().isEmpty()) {
                    lsid = Long.parseLong(String.valueOf(lsidObject));
                }
            }
            waitingTime = ChatUtil.getWaitingTime(lsid);
        }

        // Zero means "not set" and becomes 30000 ms. Any other value is multiplied by 1000, so -1
        // becomes -1000, which canShowChatNotification reads as "no limit".
        return waitingTime == 0 ? 30000L : waitingTime * 1000;
    }

    /**
     * True while the alert is still within its window: elapsed time since startTime is less than
     * waitingTime, or waitingTime is negative (no limit). Example: startTime 1000, waitingTime
     * 30000, now 20000 gives 19000 < 30000, true; at now 31001 the elapsed 30001 gives false.
     */
    public static boolean canShowChatNotification(long startTime, long waitingTime) {
        if (waitingTime < 0 || (SalesIQUtil.getCurrentTime() - startTime) < waitingTime) {
            return true;
        }
        return false;
    }

    /**
     * Visitor avatar: a null or empty email, or an empty hash, gives the theme's default avatar.
     * Otherwise the MD5 of the email is passed to getVisitorBitmap, whose result may be null;
     * chatRequestNotification checks for that.
     */
    public static Bitmap getVisitorDP(String contactEmail, int imageSize){
        Bitmap visitorBitmap;
        if (contactEmail == null || contactEmail.isEmpty()) {
            visitorBitmap = getDefaultVisitorDp();
        } else {
            String md5Hash = SalesIQUtil.getMD5Hash(contactEmail);
            visitorBitmap = !TextUtils.isEmpty(md5Hash) ? ImageUtil.INSTANCE.getVisitorBitmap(md5Hash, imageSize) : getDefaultVisitorDp();
        }
        return visitorBitmap;
    }

    /**
     * Renders the theme's visitor avatar drawable to a bitmap at its intrinsic size. This is the
     * fallback used wherever no visitor image exists.
     */
    public static Bitmap getDefaultVisitorDp(){
        int resId = SalesIQUtil.isdarktheme() ? R.drawable.visitors_avatar_dark : R.drawable.visitors_avatar_light;
        Drawable avatarDrawable = ResourcesCompat.getDrawable(SalesIQApplication.getAppContext().getResources(), resId, SalesIQApplication.getAppContext().getTheme());
        return DrawableKt.toBitmap(avatarDrawable, avatarDrawable.getIntrinsicWidth(), avatarDrawable.getIntrinsicHeight(), null);
    }

    /**
     * Builds an ongoing call-style notification for an incoming chat request, with pick-up (or
     * view) and ignore actions. Heads-up requests carry sound and vibrate settings. Non-heads-up
     * requests carry a full-screen intent to FullScreenNotificationActivity. Delivery goes through
     * startNotificationService only when not heads-up, full-screen is enabled and the
     * start_foreground app op is not ignored; otherwise it posts directly under id.
     */
    public static void chatRequestNotification(int status, long uid, Hashtable addinfo, Context context, int id, String content, String title, boolean auto, boolean isheadsup, boolean isfullscreennotificationenabled, int typeFromService) {

        int largeiconHeightWidth = SalesIQUtil.dpToPx(65);
        Bitmap bitmap = null;
        String contactEmail = addinfo.get("email") != null ? String.valueOf(addinfo.get("email")) : null;

        // getVisitorDP can return null from the image helper, so the default avatar is applied
        // again before the 0.5dp white-and-grey circular frame.
        bitmap = getVisitorDP(contactEmail, largeiconHeightWidth);
        if (bitmap == null) {
            bitmap = getDefaultVisitorDp();
        }
        bitmap = ImageUtil.INSTANCE.getCircularBitmapWithBorder(bitmap, largeiconHeightWidth, largeiconHeightWidth, SalesIQUtil.dpToPx(0.5), Color.WHITE, Color.parseColor("#cccccc"));

        PendingIntent pendingIntent;
        PendingIntent dismissIntent;
        // Ignore action: ChatPickUpReceiver gets the id, visitor cuid and ignore=true.
        Intent ignoreIntent = new Intent(context, ChatPickUpReceiver.class);
        Bundle bun = new Bundle();
        bun.putInt("id", id);
        bun.putLong("cuid", uid);
        bun.putBoolean("ignore", true);
        ignoreIntent.putExtras(bun);

        // Tap and pick-up target. Status 3 opens the chat with status 3, and the action button
        // reads "view". Any other status sends status 2 with opr "pickupchat", and the button
        // reads "pick up". auto sets "isautoassign", otherwise "isproactive".
        Intent viewIntent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
        bun = new Bundle();
        bun.putInt("id", id);
        bun.putInt("pos", 2);
        bun.putInt("notificationType", 3);
        bun.putInt("type", 1);
        bun.putLong("cuid", uid);
        if (status == 3) {
            bun.putInt("status", 3);
        } else {
            bun.putInt("status", 2);
            bun.putString("opr", "pickupchat");
        }
        bun.putBoolean(auto ? "isautoassign" : "isproactive", true);
        bun.putBoolean("chat_request", true);
        bun.putString(status == 3 ? "" : "opr", "pickupchat");
        viewIntent.putExtras(bun);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Both PendingIntents use request code id but target different components, so they do not
        // collide. FLAG_ONE_SHOT lets each fire once. viewIntent has no unique action, so a later
        // request with the same id updates these extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, id, viewIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            dismissIntent = PendingIntent.getBroadcast(context, id, ignoreIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, id, viewIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            dismissIntent = PendingIntent.getBroadcast(context, id, ignoreIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        PendingIntent fullScreenPendingIntent = null;

        // The full-screen intent is built only for non-heads-up requests. For heads-up it stays
        // null, which setFullScreenIntent treats as no full-screen intent.
        if (!isheadsup) {
            Intent callingIntent = new Intent(SalesIQApplication.getAppContext(), FullScreenNotificationActivity.class);
            callingIntent.putExtra("visitorid", uid);
            callingIntent.putExtra("details", HttpDataWraper.getString(addinfo));
            if (status == 3) {
                callingIntent.putExtra(auto ? "isautoassign" : "isproactive", true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fullScreenPendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), id, callingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                fullScreenPendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), id, callingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }

        Uri uri = null;
        boolean sound = false;

        // Sound and vibration come from the TYPE_NEWCHAT setting's meta and only for heads-up
        // requests. An empty push_sound falls back to the default sound. The "sound" flag actually
        // holds push_vibrate. Both are applied only by the pre-O builder below.
        if (isheadsup) {
            Hashtable meta = NotificationSettingsUtil.getNotificationSetting(NotificationUtil.TYPE_NEWCHAT).getMeta();

            String push_sound = (String) meta.get("push_sound");
            if (push_sound != null && !push_sound.isEmpty()) {
                uri = Uri.parse(push_sound);
            } else {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }

            sound = SalesIQUtil.getBoolean(meta.get("push_vibrate"));

        }

        // The timestamp shown is the payload's intime when present and non-blank, otherwise the
        // time of this call.
        Long intime = System.currentTimeMillis();
        if (addinfo.containsKey("intime") && addinfo.get("intime").toString().trim().length() > 0) {
            intime = SalesIQUtil.getLong(addinfo.get("intime"));
        }

        android.app.Notification notification;
        // From O the platform builder is used. It provides Notification.Action with Icon and, on
        // S+, setForegroundServiceBehavior. No priority is set, since the channel importance
        // governs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            android.app.Notification.BigTextStyle bigTextStyle = new android.app.Notification.BigTextStyle();
            bigTextStyle.bigText(SalesIQUtil.unescapeHtml(content));

            android.app.Notification.Action acceptaction = new android.app.Notification.Action.Builder(Icon.createWithResource(SalesIQApplication.getAppContext(), R.drawable.ic_accept), context.getString(status == 3 ? R.string.chatreq_view : R.string.chatreq_pickup), pendingIntent).build();
            android.app.Notification.Action ignoreaction = new android.app.Notification.Action.Builder(Icon.createWithResource(SalesIQApplication.getAppContext(), R.drawable.ic_ignore), context.getString(R.string.chatreq_igonore), dismissIntent).build();
            android.app.Notification.Builder builder = new android.app.Notification.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_2");

            // typeFromService 3 shows the title as given. Other types wrap it in the auto-assigned
            // or incoming-chat string, chosen by auto.
            if (typeFromService == 3) {
                builder.setContentTitle(title);
            } else {
                builder.setContentTitle(String.format(context.getString(auto ? R.string.notification_autoassignedchat : R.string.notification_incomingchatfrom), title));
            }
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setLargeIcon(bitmap);
            builder.setTicker(context.getString(R.string.notification_incomingchat));
            builder.setAutoCancel(true);
            builder.setStyle(bigTextStyle);
            builder.setContentText(SalesIQUtil.unescapeHtml(content));
            builder.addAction(acceptaction);
            builder.addAction(ignoreaction);
            builder.setCategory(android.app.Notification.CATEGORY_CALL);
            builder.setOngoing(true);
            builder.setWhen(intime);
            builder.setShowWhen(true);
            builder.setFullScreenIntent(fullScreenPendingIntent, true);
            // FOREGROUND_SERVICE_IMMEDIATE asks the system to show this notification as soon as a
            // foreground service posts it, instead of the deferral Android S applies by default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setForegroundServiceBehavior(android.app.Notification.FOREGROUND_SERVICE_IMMEDIATE);
            }

            notification = builder.build();

        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(SalesIQUtil.unescapeHtml(content));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_2");

            if (typeFromService == 3) {
                builder.setContentTitle(title);
            } else {
                builder.setContentTitle(String.format(context.getString(auto ? R.string.notification_autoassignedchat : R.string.notification_incomingchatfrom), title));
            }
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setLargeIcon(bitmap);
            builder.setTicker(context.getString(R.string.notification_incomingchat));
            builder.setAutoCancel(true);
            builder.setStyle(bigTextStyle);
            builder.setContentText(SalesIQUtil.unescapeHtml(content));
            builder.addAction(R.drawable.ic_accept, context.getString(status == 3 ? R.string.chatreq_view : R.string.chatreq_pickup), pendingIntent);
            builder.addAction(R.drawable.ic_ignore, context.getString(R.string.chatreq_igonore), dismissIntent);
            builder.setCategory(NotificationCompat.CATEGORY_CALL);
            // PRIORITY_MAX is what lets a pre-O notification appear heads-up over other apps.
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setOngoing(true);
            builder.setWhen(intime);
            builder.setShowWhen(true);
            builder.setFullScreenIntent(fullScreenPendingIntent, true);
            if (sound) {
                builder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
            } else {
                builder.setVibrate(new long[0]);
            }
            if (uri != null) {
                builder.setSound(uri);
            }
            notification = builder.build();
        }

        // Null means the app op check threw. The condition below treats null like any mode other
        // than MODE_IGNORED.
        Integer mode = getStartForegroundMode(context);

        // Example: isheadsup false, full-screen enabled and mode null, or MODE_ALLOWED, go through
        // the handler. Any heads-up request, disabled full-screen, or MODE_IGNORED posts directly.
        if (!isheadsup && isfullscreennotificationenabled && (mode == null || mode != AppOpsManager.MODE_IGNORED)) {
            startNotificationService(context, typeFromService, addinfo, id, notification);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                return;
            }
            mNotificationManager.notify(id, notification);
        }
    }

    /**
     * Returns a minimal notification on CHANNEL_CHAT_REQ_2 with only a title, ticker, small icon
     * and auto-cancel: no text, actions or intents. From O it uses the platform builder.
     */
    public static android.app.Notification getDummyNotification(String title, String tickerText) {
        android.app.Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            android.app.Notification.Builder builder = new android.app.Notification.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_2");

            builder.setContentTitle(title);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setTicker(tickerText);
            builder.setAutoCancel(true);

            notification = builder.build();

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_2");

            builder.setContentTitle(title);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setTicker(tickerText);
            builder.setAutoCancel(true);

            notification = builder.build();
        }
        return notification;
    }

    /**
     * Posts a missed-chat notification under id, but only if a SIQ_PUSHNOTIFICATION row with that
     * _id exists for the current SOID. The row's UNIQUEID supplies the cuid and chat status for
     * the MainActivity intent (notificationType 4). The setting of the given type drives vibrate
     * and sound below O.
     */
    public static void chatMissedNotification(int type, int id, String title, String message) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_2");

        builder.setContentTitle(title);
        builder.setSmallIcon(R.drawable.ic_notification);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(SalesIQUtil.unescapeHtml(message));
        builder.setStyle(bigTextStyle);
        builder.setContentText(SalesIQUtil.unescapeHtml(message));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationSetting notificationSetting = NotificationSettingsUtil.getNotificationSetting(type);
        Hashtable meta = notificationSetting.getMeta();
        boolean vibrate = notificationSetting.getVibrateStatus();
        String push_sound = null;
        // When the setting has meta, its push_vibrate replaces the setting's own vibrate flag,
        // even when that makes it false.
        if (meta != null) {
            push_sound = (String) meta.get("push_sound");
            vibrate = SalesIQUtil.getBoolean(meta.get("push_vibrate"));
        }

        if (vibrate && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
        } else {
            builder.setVibrate(new long[0]);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Same rule as the message path: a non-empty URI plays, null uses the default, and an
            // empty string stays silent; this applies only below O.
            if (push_sound != null && !push_sound.isEmpty()) {
                builder.setSound(Uri.parse(push_sound));
            } else if (push_sound == null) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        } else {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }


        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND _id = '" + id + "'";
        Cursor cur = CursorUtility.INSTANCE.executeRawQuery(query);
        int status = -1;
        if (cur.moveToFirst()) {
            Long cuid = cur.getLong(cur.getColumnIndex("UNIQUEID"));
            status = ChatUtil.getChatStatus(cuid);
            // Status 0 is passed on as -1.
            if (status == 0) {
                status = -1;
            }
            Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
            Bundle bun = new Bundle();
            bun.putInt("id", id);
            bun.putInt("notificationType", 4);
            bun.putInt("pos", 2);
            bun.putInt("type", 1);
            bun.putLong("cuid", cuid);
            bun.putInt("status", status);
            intent.putExtras(bun);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent resultPendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resultPendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                resultPendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(resultPendingIntent);

            android.app.Notification notification = builder.build();


            // The cursor is closed before the early return, so the permission check does not leak
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(SalesIQApplication.getAppContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                    cur.close();
                    return;
                }
            }

            mNotificationManager.notify(id, notification);
        }
        cur.close();
    }


    /**
     * Posts the bot-forward accept notification on CHAT_BOT_FORWARD. The permission check comes
     * first, so nothing is built without POST_NOTIFICATIONS. The cuid comes from the stored row
     * and is 0 when that row is missing; the notification is posted either way. The intent carries
     * notificationType 8 and status 3.
     */
    public static void chatAutoAcceptFromBot(int type, int id, String title, String message) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(SalesIQApplication.getAppContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHAT_BOT_FORWARD");

        builder.setContentTitle(title);
        builder.setSmallIcon(R.drawable.ic_notification);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(SalesIQUtil.unescapeHtml(message));
        builder.setStyle(bigTextStyle);
        builder.setContentText(SalesIQUtil.unescapeHtml(message));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationSetting notificationSetting = NotificationSettingsUtil.getNotificationSetting(type);
        Hashtable meta = notificationSetting.getMeta();
        boolean vibrate = notificationSetting.getVibrateStatus();
        String push_sound = null;
        // Meta, when present, overrides both sound and vibrate, as in chatMissedNotification.
        if (meta != null) {
            push_sound = (String) meta.get("push_sound");
            vibrate = SalesIQUtil.getBoolean(meta.get("push_vibrate"));
        }

        if (vibrate && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
        } else {
            builder.setVibrate(new long[0]);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (push_sound != null && !push_sound.isEmpty()) {
                builder.setSound(Uri.parse(push_sound));
            } else if (push_sound == null) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        } else {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        // Request code 0 is shared, but a distinct action gives every bot-forward notification its
        // own PendingIntent, so each keeps its own cuid.
        long cuid = getVisitorID(id);

        Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
        Bundle bun = new Bundle();
        bun.putInt("id", id);
        bun.putInt("notificationType", 8);
        bun.putInt("pos", 2);
        bun.putInt("type", 1);
        bun.putLong("cuid", cuid);
        bun.putInt("status", 3);
        intent.putExtras(bun);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));

        PendingIntent resultPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resultPendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(resultPendingIntent);

        android.app.Notification notification = builder.build();
        mNotificationManager.notify(id, notification);
    }

    /**
     * Posts a chat invite with a single "join" action, only when a SIQ_PUSHNOTIFICATION row exists
     * for id. The large icon comes from setLargerIcon(long) with the cuid argument. The status is
     * the chat's own when the customer chat is available, otherwise 3. The intent uses
     * notificationType 5. Vibration follows setting 8 below O, and the sound is always the default
     * URI.
     */
    public static void chatInviteNotification(Context context, int id, String content, String title, long cuid) {
        NotificationSetting notificationSetting = NotificationSettingsUtil.getNotificationSetting(8);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_2");
        builder.setContentTitle(title);
        try {
            setLargerIcon(cuid, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setTicker(context.getString(R.string.notification_userinvite));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(content);
        bigTextStyle.setSummaryText(context.getString(R.string.notification_userinvite));
        builder.setStyle(bigTextStyle);
        builder.setContentText(content);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);


        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND _id = '" + id + "'";
        Cursor cur = CursorUtility.INSTANCE.executeRawQuery(query);
        int status = -1;
        if (cur.moveToFirst()) {
            Long uniqueid = cur.getLong(cur.getColumnIndex("UNIQUEID"));
            // An unavailable customer chat is opened with status 3 rather than a looked-up status.
            status = ChatUtil.isCustomerChatAvailable(uniqueid) ? ChatUtil.getChatStatus(uniqueid) : 3;
            Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
            Bundle bun = new Bundle();
            bun.putInt("notificationType", 5);
            bun.putInt("pos", 2);
            bun.putInt("type", 1);
            bun.putLong("cuid", uniqueid);
            bun.putInt("status", status);
            bun.putInt("id", id);
            intent.putExtras(bun);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingJoinIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingJoinIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingJoinIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            builder.addAction(R.drawable.ic_accept, context.getResources().getString(R.string.invite_alert_join), pendingJoinIntent);

            if (notificationSetting.getVibrateStatus() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                builder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
            } else {
                builder.setVibrate(new long[0]);
            }
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            android.app.Notification notification = builder.build();


            // As in chatMissedNotification, the cursor is closed before returning when permission
            // is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                    cur.close();
                    return;
                }
            }
            mNotificationManager.notify(id, notification);
        }
        cur.close();
    }

    /**
     * Builds the ongoing transfer alert with accept and reject actions for a stored
     * SIQ_PUSHNOTIFICATION row. The text comes from addInfo's note, falling back to question. Type
     * 6 uses CHAT_BOT_FORWARD and every other type CHAT_TRANSFER. Type 5 maps to handler type 2
     * and all others to 3, both for the full-screen activity and for startNotificationService.
     * Without a row, nothing is posted.
     */
    public static void chatTransferNotification(Context context, int type, int id, Hashtable addInfo, String content, boolean showCallingScreen, boolean canStartForegroundService) {

        // The "sender" id is used only for the large icon, and only on the pre-O builder.
        long user_context = SalesIQUtil.getLong(addInfo.get("sender"));
        String msg = SalesIQUtil.getString(addInfo.get("question"));
        String note = SalesIQUtil.getString(addInfo.get("note"));

        PendingIntent fullScreenPendingIntent = null;

        // The full-screen activity is prepared only when a calling screen is requested. Otherwise
        // the builders receive null, meaning no full-screen intent.
        if (showCallingScreen) {

            Intent callingIntent = new Intent(SalesIQApplication.getAppContext(), FullScreenNotificationActivity.class);
            callingIntent.putExtra("type", type == 5 ? 2 : 3);
            callingIntent.putExtra("details", HttpDataWraper.getString(addInfo));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fullScreenPendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), id, callingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                fullScreenPendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), id, callingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }

        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND _id = '" + id + "'";
        Cursor cur = CursorUtility.INSTANCE.executeRawQuery(query);
        if (cur.moveToFirst()) {
            Long uniqueid = cur.getLong(cur.getColumnIndex("UNIQUEID"));
            // The cursor is closed as soon as the UNIQUEID is read, since nothing later uses it;
            // the no-row branch closes it separately.
            cur.close();

            Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
            Bundle bun = new Bundle();
            bun.putInt("notificationType", 8);
            bun.putInt("id", id);
            bun.putInt("pos", 2);
            bun.putInt("type", 1);
            bun.putLong("cuid", uniqueid);
            bun.putInt("status", 3);
            // chatAccepted=true tells MainActivity that tapping "accept" already means the
            // transfer is taken.
            bun.putBoolean("chatAccepted", true);
            intent.putExtras(bun);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingAcceptIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingAcceptIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingAcceptIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }


            // Reject goes to TransferReceiver with type 2. A random request code keeps concurrent
            // transfers from sharing the same one-shot PendingIntent.
            Intent tintent = new Intent(context, TransferReceiver.class);
            tintent.putExtra("id", id);
            tintent.putExtra("type", 2);

            PendingIntent pendingRejectIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingRejectIntent = PendingIntent.getBroadcast(context, random.nextInt(), tintent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingRejectIntent = PendingIntent.getBroadcast(context, random.nextInt(), tintent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            boolean sound = false;
            Uri uri = null;
            // Sound and vibrate are read from the TYPE_NEWCHAT meta only when no calling screen is
            // shown, and applied only by the pre-O builder.
            if (!showCallingScreen) {

                Hashtable meta = NotificationSettingsUtil.getNotificationSetting(NotificationUtil.TYPE_NEWCHAT).getMeta();
                String push_sound = (String) meta.get("push_sound");
                if (push_sound != null && !push_sound.isEmpty()) {
                    uri = Uri.parse(push_sound);
                } else {
                    uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }

                sound = SalesIQUtil.getBoolean(meta.get("push_vibrate"));
            }


            // A missing or empty note falls back to the question text for both the big text and
            // the content text.
            if (note == null || note.isEmpty()) {
                note = msg;
            }

            android.app.Notification notification;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                android.app.Notification.Action acceptaction = new android.app.Notification.Action.Builder(Icon.createWithResource(SalesIQApplication.getAppContext(), R.drawable.ic_accept), context.getResources().getString(R.string.notification_alert_accept), pendingAcceptIntent).build();
                android.app.Notification.Action rejectaction = new android.app.Notification.Action.Builder(Icon.createWithResource(SalesIQApplication.getAppContext(), R.drawable.ic_ignore), context.getResources().getString(R.string.notification_alert_reject), pendingRejectIntent).build();
                android.app.Notification.Builder builder = new android.app.Notification.Builder(SalesIQApplication.getAppContext(), type == 6 ? "CHAT_BOT_FORWARD" : "CHAT_TRANSFER");
                builder.setContentTitle(content);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setTicker(context.getString(R.string.notification_chattransfer));
                android.app.Notification.BigTextStyle bigTextStyle = new android.app.Notification.BigTextStyle();
                bigTextStyle.bigText(note);
                bigTextStyle.setSummaryText(context.getString(R.string.notification_chattransfer));
                builder.setStyle(bigTextStyle);
                builder.setContentText(note);
                builder.setCategory(android.app.Notification.CATEGORY_CALL);
                builder.setAutoCancel(false);
                builder.addAction(acceptaction);
                builder.addAction(rejectaction);
                builder.setOngoing(true);
                builder.setFullScreenIntent(fullScreenPendingIntent, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setForegroundServiceBehavior(android.app.Notification.FOREGROUND_SERVICE_IMMEDIATE);
                }
                notification = builder.build();

            } else {

                NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), type == 6 ? "CHAT_BOT_FORWARD" : "CHAT_TRANSFER");
                builder.setContentTitle(content);
                try {
                    setLargerIcon(user_context, builder);
                } catch (Exception e) {
                    Log.i(SSOConstants.getServiceName(), e.getMessage(), e);
                }
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setTicker(context.getString(R.string.notification_chattransfer));
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(note);
                bigTextStyle.setSummaryText(context.getString(R.string.notification_chattransfer));
                builder.setStyle(bigTextStyle);
                builder.setContentText(note);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setCategory(NotificationCompat.CATEGORY_CALL);
                builder.setAutoCancel(false);
                builder.setFullScreenIntent(fullScreenPendingIntent, true);
                builder.addAction(R.drawable.ic_accept, context.getResources().getString(R.string.notification_alert_accept), pendingAcceptIntent);
                builder.addAction(R.drawable.ic_ignore, context.getResources().getString(R.string.notification_alert_reject), pendingRejectIntent);
                builder.setOngoing(true);
                builder.setFullScreenIntent(fullScreenPendingIntent, true);
                if (sound) {
                    builder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
                } else {
                    builder.setVibrate(new long[0]);
                }
                if (uri != null) {
                    builder.setSound(uri);
                }

                notification = builder.build();
            }

            // Same app-op check as chatRequestNotification. Null, from a failed check, does not
            // block the handler path.
            Integer mode = getStartForegroundMode(context);

            // The handler path needs three things: a calling screen, the caller's permission to
            // start a foreground service, and an op mode other than MODE_IGNORED. Otherwise the
            // notification is posted directly under id.
            if (showCallingScreen && canStartForegroundService && (mode == null || mode != AppOpsManager.MODE_IGNORED)) {
                startNotificationService(context, type == 5 ? 2 : 3, addInfo, id, notification);
            } else {
                mNotificationManager.notify(id, notification);
            }
        } else {
            cur.close();
        }
    }

    /**
     * Posts a bot-transfer notification whose tap, and in join mode its single action, broadcast
     * to BotTransferReceiver with id and chid. view false sets type 1 and adds a "join" button.
     * view true sets type 2 with no button, so only tapping the body acts. Sound and vibrate
     * follow the TYPE_NEWCHAT meta below O.
     */
    public static void bottransferNotification(Context context, int id, String chid, String message, String desc, boolean view) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CHANNEL_CHAT_REQ_2");

        builder.setContentTitle(message);
        builder.setSmallIcon(R.drawable.ic_notification);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(desc);
        bigTextStyle.setSummaryText(desc);
        builder.setStyle(bigTextStyle);
        builder.setContentText(desc);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        PendingIntent pendingIntent;
        Intent intent = new Intent(context, BotTransferReceiver.class);
        intent.putExtra("id", id);
        intent.putExtra("type", 1);
        intent.putExtra("chid", chid);
        if (!view) {
            // Random request codes and FLAG_ONE_SHOT give each bot transfer its own single-use
            // intent.
            pendingIntent = PendingIntent.getBroadcast(context, random.nextInt(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(R.drawable.ic_accept, context.getResources().getString(R.string.notification_join), pendingIntent);
        } else {
            intent.putExtra("type", 2);
            pendingIntent = PendingIntent.getBroadcast(context, random.nextInt(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        builder.setContentIntent(pendingIntent);

        boolean sound = false;
        Hashtable meta = NotificationSettingsUtil.getNotificationSetting(NotificationUtil.TYPE_NEWCHAT).getMeta();
        String push_sound = (String) meta.get("push_sound");
        sound = SalesIQUtil.getBoolean(meta.get("push_vibrate"));

        if (sound && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
        } else {
            builder.setVibrate(new long[0]);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (push_sound != null && !push_sound.isEmpty()) {
                builder.setSound(Uri.parse(push_sound));
            } else if (push_sound == null) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        } else {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }


        android.app.Notification notification = builder.build();
        mNotificationManager.notify(id, notification);
    }

    /**
     * Shows an ongoing notification that opens this app's store listing. The text comes from
     * getExpiryString. The fixed id TYPE_EXPIRY, and request code 5, mean only one exists at a
     * time. Any exception is printed and nothing is shown.
     */
    public static void createExpiryNotification(Context context, Long time) {

        try {

            String app = context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app));
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 5, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Null when the expiry time has already passed, which leaves the content text and big
            // text empty.
            String message = getExpiryString(time);

            Drawable avatarDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_salesiq);
            Bitmap bitmap = DrawableKt.toBitmap(avatarDrawable, avatarDrawable.getIntrinsicWidth(), avatarDrawable.getIntrinsicHeight(), null);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentIntent(pendingIntent)
                    .setNumber(1)
                    .setLargeIcon(bitmap)
                    .setAutoCancel(false);

            android.app.Notification notification = builder.build();
            // Assigning the flags field replaces whatever flags the builder set with
            // FLAG_ONGOING_EVENT alone, so the user cannot swipe the notification away.
            notification.flags = android.app.Notification.FLAG_ONGOING_EVENT;

            mNotificationManager.notify(TYPE_EXPIRY, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows a new or returning visitor notification, if its setting (1 for new, 2 for returning)
     * is on. It is posted under the visitor's uvid as tag and id 10 or 11, so visitors stack as
     * separate entries in one group. The info intent opens live details when the visitor is live
     * and available, otherwise visitor history. From N a group summary is posted too.
     */
    public static void createVisitorNotification(Context context, String title, String message, Hashtable addinfo, boolean new_visitor) {

        NotificationSetting notificationSetting = NotificationSettingsUtil.getNotificationSetting(new_visitor ? 1 : 2);

        // A disabled setting stops everything, summary included.
        if (!notificationSetting.getStatus()) {
            return;
        }

        int notify_id = new_visitor ? TYPE_NEW_VISITOR : TYPE_RETURING_VISITOR;

        String visitoruvid = SalesIQUtil.getString(addinfo.get("uvid"));
        String visitoruuid = SalesIQUtil.getString(addinfo.get("uuid"));
        String visitorname = SalesIQUtil.getString(addinfo.get("name"));
        String visitororganization = SalesIQUtil.getString(addinfo.get("organization"));

        String channelID = new_visitor ? "NEW_VISITOR" : "RETURNING_VISITOR";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), channelID);
        builder.setContentTitle(title);
        builder.setContentText(message);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bigTextStyle.setSummaryText(context.getString(new_visitor ? R.string.settings_notification_visitors_new : R.string.settings_notification_visitors_returning));
        }
        bigTextStyle.bigText(message);

        builder.setStyle(bigTextStyle);

        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        if (notificationSetting.getVibrateStatus() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
        } else {
            builder.setVibrate(new long[0]);
        }

        String soundUri = notificationSetting.getSoundUri();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (soundUri != null && !soundUri.isEmpty()) {
                builder.setSound(Uri.parse(soundUri));
            } else if (soundUri == null) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        } else {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        builder.setGroup(new_visitor ? "NEW_VISITOR_GROUP" : "RETURNING_VISITOR_GROUP");
        builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
        builder.setGroupSummary(false);

        LiveVisitor liveVisitor = LiveVisitorUtil.getLiveVisitor(visitoruvid);
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uuid", visitoruuid);
        bundle.putString("name", visitorname);
        // A visitor who is unknown, or known but not available, is routed to the history view with
        // organization. Only an available live visitor gets the live-info and proactive-chat
        // flags.
        if (liveVisitor != null) {
            if (liveVisitor.getAvailability() == LiveVisitorStatus.AVAILABLE) {
                bundle.putInt("pos", 0);
                bundle.putBoolean("livevisitorinfo", true);
                bundle.putString("uvid", visitoruvid);
                bundle.putBoolean("show_proactive_chat", true);
                bundle.putBoolean("show_visitor_action", true);
            } else{
                bundle.putInt("pos", 1);
                bundle.putBoolean("visitorhistoryinfo", true);
                bundle.putString("organization", visitororganization);
            }
        }else {
            bundle.putInt("pos", 1);
            bundle.putBoolean("visitorhistoryinfo", true);
            bundle.putString("organization", visitororganization);
        }

        bundle.putInt("notify_id", notify_id);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = null;

        // Both new and returning use request code TYPE_NEW_VISITOR. The unique timestamp action
        // keeps each visitor's PendingIntent separate.
        pendingIntent = PendingIntent.getActivity(context, TYPE_NEW_VISITOR, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);
        builder.addAction(R.drawable.vector_visitor_info, context.getResources().getString(R.string.notification_visitor_view_info), pendingIntent);

        Intent proactive_send_intent = new Intent(context, MainActivity.class);
        proactive_send_intent.putExtra("pos", 0);
        proactive_send_intent.putExtra("proactivechat", true);
        proactive_send_intent.putExtra("notify_id", notify_id);
        proactive_send_intent.putExtra("uvid", visitoruvid);
        proactive_send_intent.putExtra("uuid", visitoruuid);
        proactive_send_intent.putExtra("name", visitorname);
        proactive_send_intent.putExtra("organization", visitororganization);
        proactive_send_intent.putExtra("show_proactive_chat", true);
        proactive_send_intent.putExtra("show_visitor_action", true);
        proactive_send_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        proactive_send_intent.setAction(Long.toString(System.currentTimeMillis()));
        // A random request code plus FLAG_ONE_SHOT makes each proactive-chat action single-use and
        // separate from the info intent.
        PendingIntent proactive_send_pendingIntent = PendingIntent.getActivity(context, random.nextInt(), proactive_send_intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // This second setContentIntent replaces the first, so tapping the body opens the
        // proactive-chat intent. The info intent remains reachable through its action button.
        builder.setContentIntent(proactive_send_pendingIntent);
        builder.addAction(R.drawable.ic_chat_line_icon_custom, context.getResources().getString(R.string.notification_initiatechat), proactive_send_pendingIntent);

        android.app.Notification notification = builder.build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                return;
            }
        }

        // The uvid tag is what handleVisitorLeftNotification searches for among active
        // notifications, and what cancelVisitorNotification cancels by.
        mNotificationManager.notify(visitoruvid, notify_id, notification);

        // Summaries are posted from N, since bundling under a group summary is displayed from that
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Summary notification
            createVisitorSummaryNotification(context, title, message, channelID, new_visitor, notify_id, notificationSetting);
        }
    }


    /**
     * Posts the untagged group summary under notify_id. It shares the group and id with the tagged
     * visitor children, which cancelVisitorNotification relies on when counting active
     * notifications with that id. Tapping it opens the live visitors list at pos 0.
     */
    private static void createVisitorSummaryNotification(Context context, String title, String message, String channelID, boolean new_visitor, int notify_id, NotificationSetting notificationSetting) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID);
        builder.setContentTitle(title);
        builder.setContentText(message);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setSummaryText(context.getString(new_visitor ? R.string.settings_notification_visitors_new : R.string.settings_notification_visitors_returning));

        bigTextStyle.bigText(message);

        builder.setStyle(bigTextStyle);

        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setAutoCancel(true);

        if (notificationSetting.getVibrateStatus() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setVibrate(NotificationConstants.VIBRATE_PATTERN);
        } else {
            builder.setVibrate(new long[0]);
        }

        String soundUri = notificationSetting.getSoundUri();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (soundUri != null && !soundUri.isEmpty()) {
                builder.setSound(Uri.parse(soundUri));
            } else if (soundUri == null) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        } else {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setGroup(new_visitor ? "NEW_VISITOR_GROUP" : "RETURNING_VISITOR_GROUP");
        builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
        builder.setGroupSummary(true);

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pos", 0);
        intent.putExtra("livevisitors", true );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));


        PendingIntent resultPendingIntent;
        resultPendingIntent = PendingIntent.getActivity(context, notify_id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(resultPendingIntent);

        android.app.Notification notification = builder.build();
        mNotificationManager.notify(notify_id, notification);
    }

    /**
     * Re-posts a visitor's notification silently after the visitor leaves, switching its tap to
     * visitor history. This happens only when the live visitor has both a stored title and content
     * and a notification tagged with its uvid is still showing. Below M, active notifications
     * cannot be read, so nothing is re-posted.
     */
    public static void handleVisitorLeftNotification(Context context, String uvid, String uuid) {
        LiveVisitor liveVisitor = LiveVisitorUtil.getLiveVisitor(uvid);
        if (liveVisitor != null) {
            String notify_title = liveVisitor.getNotifyTitle();
            String notify_content = liveVisitor.getNotifyContent();

            if (notify_content != null && notify_title != null) {

                boolean shown = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NotificationManager manager = (NotificationManager) SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    StatusBarNotification[] notifications = manager.getActiveNotifications();
                    // A matching tag anywhere among active notifications counts, compared without
                    // regard to case.
                    for (StatusBarNotification notification : notifications) {
                        if (uvid.equalsIgnoreCase(notification.getTag())) {
                            shown = true;
                        }
                    }
                }

                if (!shown) {
                    return;
                }

                // The visitor's stored details string is parsed back into a table. visits 0 maps
                // to the new-visitor id and group, any other count to the returning ones.
                Hashtable details = (Hashtable) HttpDataWraper.getObject(liveVisitor.getDetails());
                int visits = SalesIQUtil.getInteger(details.get("visits"));

                String name = SalesIQUtil.getString(details.get("name"));

                int notify_id = visits == 0 ? TYPE_NEW_VISITOR : TYPE_RETURING_VISITOR;
                // The silent channel, null sound, setSilent and setOnlyAlertOnce together make the
                // repost update the entry without sound, vibration or a heads-up.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_SILENT");
                builder.setContentTitle(notify_title);
                builder.setContentText(notify_content);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bigTextStyle.setSummaryText(context.getString(visits == 0 ? R.string.settings_notification_visitors_new : R.string.settings_notification_visitors_returning));
                }
                bigTextStyle.bigText(notify_content);
                builder.setStyle(bigTextStyle);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setAutoCancel(true);
                builder.setPriority(NotificationCompat.PRIORITY_LOW);
                builder.setSound(null);
                builder.setSilent(true);
                builder.setOnlyAlertOnce(true);
                builder.setGroup(visits == 0 ? "NEW_VISITOR_GROUP" : "RETURNING_VISITOR_GROUP");
                builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
                builder.setGroupSummary(false);

                Intent intent = new Intent(context, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 1);
                bundle.putInt("notify_id", notify_id);
                bundle.putBoolean("visitorhistoryinfo", true);
                bundle.putString("uuid", uuid);
                bundle.putString("name", name);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Long.toString(System.currentTimeMillis()));
                PendingIntent pendingIntent = null;
                pendingIntent = PendingIntent.getActivity(context, TYPE_NEW_VISITOR, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(pendingIntent);
                builder.addAction(R.drawable.vector_visitor_info, context.getResources().getString(R.string.notification_visitor_view_info), pendingIntent);

                android.app.Notification notification = builder.build();
                // Same uvid tag and id as the original post when the visits count gives the same
                // type, so it replaces that entry in place.
                mNotificationManager.notify(uvid, notify_id, notification);
            }
        }
    }

    /**
     * Turns the expiry timestamp into a message by whole days left, using integer division.
     * Example: 3 days 5 hours left gives days 3, the plural string. Under one day uses the _min
     * string, and exactly one day the _day string. Returns null when the time is now or past.
     */
    private static String getExpiryString(Long time) {
        String str;
        Long delta = time - SalesIQUtil.getCurrentTime();

        if (delta > 0) {

            int days = (int) ((delta / 1000 / 60 / 60) / 24);

            if (days < 1) {
                str = SalesIQApplication.getAppContext().getString(R.string.chat_version_deprecated_notification_min);
            } else if (days == 1) {
                str = SalesIQApplication.getAppContext().getString(R.string.chat_version_deprecated_notification_day);
            } else {
                str = SalesIQApplication.getAppContext().getString(R.string.chat_version_deprecated_notification_days, days);
            }

            return str;
        }

        return null;

    }

    /**
     * Cancels every stored notification of this unique id, whatever its type; -1 means no type
     * filter.
     */
    public static void clearPush(long uniqueid) {
        clearPush(uniqueid, -1);
    }

    /**
     * Cancels each matching SIQ_PUSHNOTIFICATION row's notification for the current SOID and sets
     * CANCELLED to 1. isNotificationCancelled then stops startNotificationService from handing
     * those ids off later. Errors are printed and the loop stops at the failing row.
     */
    public static void clearPush(long uniqueid, int type) {

        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + uniqueid + "'";

        if (type != -1) {
            query = query + " AND TYPE = '" + type + "'";
        }

        Cursor cur = null;
        try {

            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cur.moveToFirst();

            while (!cur.isAfterLast()) {
                int id = cur.getInt(cur.getColumnIndex("_id"));
                mNotificationManager.cancel(id);
                Uri uri = SalesIQContract.PushNotificationImpl.CONTENT_URI;
                ContentValues cv = new ContentValues();
                cv.put("CANCELLED", 1);
                // Rows are updated one by one through the content resolver while the query cursor
                // is still open.
                CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, cv, "_id =? ", new String[]{"" + id});
                cur.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * Like clearPush, but skips the listed types: each entry adds a TYPE != condition. Example:
     * types {3, 8} cancels every other type for this unique id. An empty array cancels all types.
     * Errors are silently ignored.
     */
    public static void clearPushExcept(long uniqueid, int[] types) {
        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + uniqueid + "'";
        for (int i = 0; i < types.length; i++) {
            query = query + " AND TYPE != '" + types[i] + "'";
        }
        Cursor cur = null;
        try {

            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            cur.moveToFirst();

            while (!cur.isAfterLast()) {
                int id = cur.getInt(cur.getColumnIndex("_id"));
                mNotificationManager.cancel(id);
                Uri uri = SalesIQContract.PushNotificationImpl.CONTENT_URI;
                ContentValues cv = new ContentValues();
                cv.put("CANCELLED", 1);
                CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, cv, "_id =? ", new String[]{"" + id});
                cur.moveToNext();
            }

        } catch (Exception e) {
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * True when the row for this id has CANCELLED 1. A missing row, or a failed query, also counts
     * as cancelled, so unknown ids never reach the service or worker.
     */
    public static boolean isNotificationCancelled(int notification_id) {

        boolean cancelled = true;

        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND _id = " + notification_id;

        Cursor cur = null;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);

            if (cur.moveToFirst()) {
                cancelled = cur.getInt(cur.getColumnIndex("CANCELLED")) == 1;
            }
        } catch (Exception e) {
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return cancelled;
    }

    /**
     * Parses the rfid string as a table and returns its mtype as an int. 0 when parsing fails or
     * the key is absent.
     */
    public static int getMtypeFromRFID(String rfid) {
        int mtype = 0;
        try {
            Hashtable rfData = (Hashtable) HttpDataWraper.getObject(rfid);
            mtype = SalesIQUtil.getInteger(rfData.get("mtype"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mtype;
    }

    /**
     * Builds the ongoing-call notification on CHANNEL_CALL_3 with an end-call action. When
     * startTime is non-zero it shows a chronometer counting from startTime and a loudspeaker
     * button. The content intent opens MediaActivity when the media session mode is VISITOR,
     * otherwise OperatorCallActivity, passing the session's chid.
     */
    public static android.app.Notification getAudioCallNotification(Context context, String visitorName, String text, boolean initiated_by_me, long startTime, boolean isSpeakerOn) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CALL_3");
        builder.setContentTitle(visitorName);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.ic_notification_call);

        Intent endcallintent = new Intent(context, AudioCallReceiver.class);
        endcallintent.putExtra("operation", "notification_end");
        PendingIntent endCallAction = PendingIntent.getBroadcast(context, random.nextInt(), endcallintent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.ic_ignore, context.getString(R.string.call_notification_end), endCallAction);

        // startTime 0 means the call has no start time yet, so neither the timer nor the speaker
        // toggle is shown.
        if (startTime != 0) {
            builder.setWhen(startTime);
            builder.setUsesChronometer(true);
            Intent loudspeakerIntent = new Intent(context, AudioCallReceiver.class);
            loudspeakerIntent.putExtra("initiated_by_me", initiated_by_me);
            // The toggle sends the opposite of the current state: speaker on offers "off", speaker
            // off offers "on". Callers must rebuild the notification after each toggle to flip it.
            if (isSpeakerOn) {
                loudspeakerIntent.putExtra("operation", "notification_loudspeaker_off");
                PendingIntent loudspeakerAction = PendingIntent.getBroadcast(context, random.nextInt(), loudspeakerIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.addAction(R.drawable.ic_ignore, context.getString(R.string.call_notification_loudspeaker_off), loudspeakerAction);
            } else {
                loudspeakerIntent.putExtra("operation", "notification_loudspeaker_on");
                PendingIntent loudspeakerAction = PendingIntent.getBroadcast(context, random.nextInt(), loudspeakerIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.addAction(R.drawable.ic_ignore, context.getString(R.string.call_notification_loudspeaker_on), loudspeakerAction);
            }
        }

        Intent intent;
        if (MediaSession.getInstance().getMode() == MediaMode.VISITOR) {
            intent = new Intent(context, MediaActivity.class);
        } else {
            intent = new Intent(context, OperatorCallActivity.class);
        }
        intent.putExtra("initiated_by_me", initiated_by_me);
        intent.putExtra("chid", (String) MediaSession.getInstance().getSessionInfo().get("chid"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // Fixed request code 100 is safe here because the timestamp action makes each
        // PendingIntent distinct.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

    /**
     * Builds the incoming-call notification with reject and answer actions. Above Android P, and
     * when not in DND, it uses CHANNEL_INCOMING_CALL with a full-screen intent. Otherwise it uses
     * CHANNEL_CALL_3 with a plain content intent. The activity class follows the media session
     * mode, as in getAudioCallNotification.
     */
    public static android.app.Notification getIncomingCallNotification(Context context, String visitorName, boolean isDND) {

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !isDND) {
            builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_INCOMING_CALL");
        } else {
            builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CALL_3");
        }
        builder.setContentTitle(visitorName);
        builder.setContentText(SalesIQApplication.getAppContext().getString(R.string.call_status_incoming));

        builder.setSmallIcon(R.drawable.ic_notification_call);

        builder.setCategory(NotificationCompat.CATEGORY_CALL);

        Intent intent;

        MediaMode mode = MediaSession.getInstance().getMode();

        if (mode == MediaMode.VISITOR) {
            intent = new Intent(context, MediaActivity.class);
        } else {
            intent = new Intent(context, OperatorCallActivity.class);
        }
        intent.putExtra("initiated_by_me", false);
        intent.putExtra("chid", (String) MediaSession.getInstance().getSessionInfo().get("chid"));
        // Only the answer intent carries accept_call=true, so pressing "answer" accepts at once,
        // unlike opening the screen from the body.
        intent.putExtra("accept_call", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent reject_intent = new Intent(context, AudioCallReceiver.class);
        reject_intent.putExtra("operation", "notification_reject");
        PendingIntent rejectCallAction = PendingIntent.getBroadcast(context, random.nextInt(), reject_intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.ic_ignore, context.getString(R.string.call_notification_reject), rejectCallAction);
        builder.addAction(R.drawable.ic_accept, context.getString(R.string.call_notification_answer), pendingIntent);

        // The intent variable is rebuilt without accept_call for the full-screen or content tap,
        // and gets a random request code so it does not replace the answer PendingIntent.
        if (mode == MediaMode.VISITOR) {
            intent = new Intent(context, MediaActivity.class);
        } else {
            intent = new Intent(context, OperatorCallActivity.class);
        }
        intent.putExtra("initiated_by_me", false);
        intent.putExtra("chid", (String) MediaSession.getInstance().getSessionInfo().get("chid"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        pendingIntent = PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !isDND) {
            builder.setFullScreenIntent(pendingIntent, true);
        } else {
            builder.setContentIntent(pendingIntent);
        }

        return builder.build();
    }

    /**
     * True for the six call statuses, compared without regard to case. A null status throws.
     */
    public static boolean canHandleAudioMessage(String status){
        return status.equalsIgnoreCase("call_initiate") || status.equalsIgnoreCase("call_miss") ||
                status.equalsIgnoreCase("call_reject") || status.equalsIgnoreCase("call_end") ||
                status.equalsIgnoreCase("call_cancel") || status.equalsIgnoreCase("call_offer");
    }

    /**
     * True when the current SOID has any SIQ_PUSHNOTIFICATION row for this unique id and type,
     * cancelled or not. Errors give false.
     */
    public static boolean hasReceivedInPush(int type,long cuid){
        boolean hasReceived = false;
        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + cuid + "' AND TYPE = '"+type+"'";
        Cursor cur = null;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cur.moveToFirst()){
                hasReceived = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return hasReceived;
    }

    /**
     * Like the id-based overload, but matched by unique id and type. The first matching row's
     * CANCELLED decides, and no row, or an error, counts as cancelled.
     */
    public static boolean isNotificationCancelled(int type, long uniqueid) {

        boolean cancelled = true;

        String query = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + uniqueid + "' AND TYPE = '"+type+"'";

        Cursor cur = null;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);

            if (cur.moveToFirst()) {
                cancelled = cur.getInt(cur.getColumnIndex("CANCELLED")) == 1;
            }
        } catch (Exception e) {
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return cancelled;
    }
    /**
     * Removes one visitor's notification by uvid tag. From N the code counts active notifications
     * with this id, which includes the untagged summary. Example: a count of 2 means the summary
     * plus this visitor, so the summary is cancelled and the system removes its children with it.
     * With 3 or more only this tagged entry goes. A null key does nothing.
     */
    public static void cancelVisitorNotification(int notify_id, String key){
        if (key != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationManager manager = (NotificationManager) SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                StatusBarNotification[] notifications = manager.getActiveNotifications();
                int visitorCount = 0;
                for (StatusBarNotification notification : notifications) {
                    if (notification.getId() == notify_id) {
                        visitorCount++;
                    }
                }
                if (visitorCount == 2) { //2 indicates last visitor
                    //If last visitor cancel summary notification
                    mNotificationManager.cancel(notify_id);
                } else {
                    mNotificationManager.cancel(key, notify_id);
                }
            } else {
                mNotificationManager.cancel(key, notify_id);
            }
        }
    }

    /**
     * Returns the mode of the "android:start_foreground" app op for this app's uid, such as
     * MODE_ALLOWED or MODE_IGNORED. Any Throwable, for example an op name the device does not
     * know, yields null, and callers treat null as not blocked.
     */
    public static Integer getStartForegroundMode(Context context) {
        try {
            return ((AppOpsManager) context.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE)).checkOpNoThrow("android:start_foreground",
                    context.getApplicationContext().getApplicationInfo().uid, context.getApplicationContext().getApplicationInfo().packageName);
        } catch (Throwable e) {
            return null;
        }
    }

}
