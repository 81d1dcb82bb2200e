/*
 * Turns incoming chat events from the messaging layer into local database rows, typing states,
 * system notifications and local "SALESIQRECEIVER" broadcasts for the app's screens. Each callback
 * first reads a chat type from the chid through ChatDbQueries.parseChatType, and that value
 * decides which stores are touched; types 1, 2 and 3 pick separate notification settings. Text
 * messages are stored on this handler's own single-thread executor, so they are processed one at a
 * time in arrival order and off the calling thread. Attachments, info messages, membership and
 * typing events run on the calling thread. The handler keeps only the executor and an optional
 * presence-group handler; all other state lives in app-wide stores.
 */
package com.zoho.salesiq.pexhandlers;

import android.content.ContentValues;
import android.content.Intent;

import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.di.SiqSharedEntryPoint;
import com.zoho.salesiq.domain.messages.entities.MessageStatus;
import com.zoho.salesiq.domain.messages.entities.MessageType;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;
import com.zoho.salesiq.presentation.messages.utils.PendingMessageEchoManager;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;

import dagger.hilt.android.EntryPointAccessors;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppUiUtils;
import unnamed.AppUtils;
import unnamed.ArticlesAndFaqsCache;
import unnamed.ChatDbQueries;
import unnamed.ChatEventListener;
import unnamed.CommonUtils2;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import unnamed.Helpers;
import unnamed.MdmHeaders;
import unnamed.MemberStatus;
import com.zoho.salesiq.notification.NotificationUtil;
import unnamed.NotificationSettingsDao;
import unnamed.TranslationManager;
import unnamed.TypingState;
import unnamed.TypingStateManager;
import unnamed.UiUtilHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.zoho.salesiq.R;

/**
 * Each callback reacts to one chat event, and most of them do nothing for chat types they do not
 * test for.
 */
public class MyServiceChatHandler extends ChatEventListener {
    /**
     * Receives join events unchanged; it may be null, in which case onJoin does nothing.
     */
    private final MyPresenceGroupHandler myPresenceGroupHandler;
    /**
     * Created once per handler and used only by onMessage, so two messages given to the same
     * handler never run their database work at the same time or out of order.
     */
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    public MyServiceChatHandler(MyPresenceGroupHandler presenceGroupHandlertHandler) {
        this.myPresenceGroupHandler = presenceGroupHandlertHandler;
    }

    /**
     * Builds a file descriptor from either naming scheme, so payloads with short keys ("fileId",
     * "fName", "dim", "blurimg", "content") and payloads with the long keys give the same result.
     * When both keys of a pair are present the short one wins. Keys that are absent are left out.
     * For example, {fileId: 7, id: 9, fName: "a.png"} gives {id: 7, name: "a.png"}. The input
     * table is only read.
     */
    public static Hashtable getFileAttachmentHashTable(Hashtable msgObject) {
        Hashtable file = new Hashtable();
        if (msgObject.containsKey("fileId")) {
            file.put("id", msgObject.get("fileId"));
        } else if (msgObject.containsKey("id")) {
            file.put("id", msgObject.get("id"));
        }
        if (msgObject.containsKey("url")) {
            file.put("url", msgObject.get("url"));
        }
        if (msgObject.containsKey("size")) {
            file.put("size", msgObject.get("size"));
        }

        if (msgObject.containsKey("blurimg")) {
            file.put("blur_image", msgObject.get("blurimg"));
        } else if (msgObject.containsKey("blur_image")) {
            file.put("blur_image", msgObject.get("blur_image"));
        }

        if (msgObject.containsKey("content")) {
            file.put("type", msgObject.get("content"));
        } else if (msgObject.containsKey("type")) {
            file.put("type", msgObject.get("type"));
        }

        if (msgObject.containsKey("fName")) {
            file.put("name", msgObject.get("fName"));
        } else if (msgObject.containsKey("name")) {
            file.put("name", msgObject.get("name"));
        }
        if (msgObject.containsKey("dim")) {
            file.put("dimensions", msgObject.get("dim"));
        } else if (msgObject.containsKey("dimensions")) {
            file.put("dimensions", msgObject.get("dimensions"));
        }
        return file;
    }

    /**
     * Routes a presence change by the form of the member id. Ids starting with "$" are cached and
     * announced as visitor status updates for the chat. Ids starting with "LD" are written to the
     * operator store and announced by operator id. Any other id is ignored.
     */
    private void setStatus(String nuid, String chid, MemberStatus scode, Boolean dialog) {
        StringBuilder builder = new StringBuilder();
        // The id passes through a StringBuilder before the prefix test, so this test itself sees
        // the id as text.
        if ((builder.append(nuid).toString()).startsWith("$")) {
            String whomid = nuid + "";
            // The status value is turned into an int here, and that int is what the cache keeps
            // under the member id.
            Integer STATUS = AppUtils.toIntOrZero(scode.value);

            ArticlesAndFaqsCache statusData = ArticlesAndFaqsCache.getInstance();
            statusData.pageCache.put(whomid, STATUS);
            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "113");
            intent.putExtra("type", 1);
            intent.putExtra("operation", "updatevisitorstatus");
            intent.putExtra("chid", chid);
            // Carries whether the change came from onMemberOut (true) or onMemberIn (false).
            intent.putExtra("dialog", dialog);

            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

        } else if (nuid.startsWith("LD")) {
            // Takes the third underscore-separated segment as the operator id; for example
            // "LD_a_42" gives 42.
            long operatorid = AppUtils.toLongOrZero(nuid.split("_")[2]);
            Hashtable user = new Hashtable();
            user.put("userid", operatorid);
            user.put("scode", scode.value);

            // The operator's row is updated before the broadcast, so receivers of the module 111
            // intent read the new status.
            CursorUtility.INSTANCE.setStatus(SalesIQApplication.getAppContentResolver(), user);

            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "111");
            intent.putExtra("lsuid", operatorid);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onAttachment(final String chid, final String wmsid, final String dname, Object message, String effectivemseconds,
                             String mid, String stype, String issecret, boolean isnc, String time, String addinfo, Object meta, String mece, Hashtable onbehalf) {
        // The incoming message table is rewritten in place further down, so the caller's object
        // holds only the file descriptor and comment after this method runs.
        Hashtable msgObjectrefd = (Hashtable) message;
        int stype_int = ChatDbQueries.parseChatType(chid);

        // For a type 2 chat that has no unread row yet, a row with unread status and count 1 is
        // created and the portal joins the chat. Later attachments in that chat skip this step
        // because the row then exists.
        if (stype_int == 2 && !ChatDbQueries.hasUnreadChat(chid)) {
            ContentValues values = new ContentValues();
            values.put("SOID", AppUtils.getDefaultSoid());
            values.put("CHID", chid);
            values.put("UNREADSTATUS", 1);
            values.put("UNREADCOUNT", 1);
            // Observers of the chats URI are notified right after the insert so chat lists pick up
            // the new row.
            SalesIQApplication.getAppContentResolver().insert(SalesIQContract.UserChatsImpl.CONTENT_URI, values).getPathSegments();
            SalesIQApplication.getAppContentResolver().notifyChange(SalesIQContract.UserChatsImpl.CONTENT_URI, null);
            try {
                AppUiUtils.sendJoinChatTask(MdmHeaders.getZuid(), chid, AppUtils.getPortalWmsId(), new JoinChatHandler());
            } catch (PEXException | WMSCommunicationException e) {
                // No need to handle PEX Exceptions or WMS EXceptions
            }
        }

        // Built now and sent only at the end, after the message is stored, so receivers can read
        // it.
        Intent intent = new Intent("SALESIQRECEIVER");
        intent.putExtra("module", "113");
        intent.putExtra("operation", "insertmessage");
        intent.putExtra("chid", chid);
        // Every "%" in mid becomes "_" here, and the same replacement is used for the push entry
        // below, so both refer to the message by the same key.
        intent.putExtra("message_uid", mid.replace("%", "_"));
        intent.putExtra("sender", wmsid);

        // Presence of dimensions ("dim") is the only test that marks the attachment as an image.
        MessageType mtype = msgObjectrefd.containsKey("dim") ? MessageType.Image : MessageType.File;

        // Uses effectivemseconds unless it is null or the literal text "null", in which case the
        // event time is the message id.
        String messageId = (effectivemseconds != null && !effectivemseconds.equals("null")) ? effectivemseconds : time;

        // The comment is read before the table is cleared on the next lines, since clearing would
        // lose it.
        String comment = msgObjectrefd.containsKey("comment") ? msgObjectrefd.get("comment").toString() : null;
        Hashtable file = getFileAttachmentHashTable(msgObjectrefd);
        msgObjectrefd.clear();
        msgObjectrefd.put("file", file);
        if (comment != null)
            msgObjectrefd.put("comment", comment);

        // finalMsg wraps the rewritten message with sender details; it is what the last-message
        // info or the translation handler receives.
        Hashtable finalMsg = new Hashtable();
        finalMsg.put("msg", msgObjectrefd);
        finalMsg.put("dname", dname);
        finalMsg.put("sender", wmsid);
        finalMsg.put("type", mtype.name());
        // When translation is on for the chat, TranslationManager takes over the last-message and
        // notification steps; the message itself is still stored below in both cases.
        if (TranslationManager.Companion.isTranslationActive(chid, 0L)) {
            TranslationManager.Companion.handleReceivedMessage(wmsid, dname, Long.parseLong(time), chid,
                    mid.replace("%", "_"), effectivemseconds, finalMsg, meta,
                    stype_int, mtype);
        } else {
            CursorUtility.INSTANCE.insertLastMessageInfo(
                    chid,
                    HttpDataWraper.getString(finalMsg),
                    AppUtils.toLongOrZero(time)
            );
            // Notifications are skipped when the chat is open in the transcript or when the
            // portal's own id sent the file.
            if (!ChatTranscriptFragment.getCurrentCHID().equals(chid) && !wmsid.equals(AppUtils.getPortalWmsId())) {
                String pushMsg = mtype == MessageType.Image ?
                        String.format(SalesIQApplication.getAppContext().getString(R.string.visitorchat_lastmsg_image),
                                (wmsid.equals(AppUtils.getPortalWmsId()) ? UiUtilHelpers.getResourceString(R.string.chat_you) : dname)) :
                        String.format(SalesIQApplication.getAppContext().getString(R.string.visitorchat_lastmsg_file),
                                (wmsid.equals(AppUtils.getPortalWmsId()) ? UiUtilHelpers.getResourceString(R.string.chat_you) : dname));
                // The lookup runs before insertMessageObject below, so it sees the store as it was
                // before this attachment. Only when getMessage returns null are the unread status
                // and notification updated.
                if (MessagesUtil.getMessage(chid, null, null, time) == null) {
                    ChatDbQueries.updateUnreadStatus(1, chid);

                    NotificationSetting directnotify = NotificationSettingsDao.querySetting(4, false);
                    NotificationSetting departmentroutednotify = NotificationSettingsDao.querySetting(9, false);
                    NotificationSetting groupNotify = NotificationSettingsDao.querySetting(10, false);

                    // Each chat type is gated by its own setting (4, 9 or 10 for types 1, 2 and
                    // 3); a missing setting means no notification.
                    if (stype_int == 1 && directnotify != null && directnotify.getStatus() || stype_int == 2 && departmentroutednotify != null && departmentroutednotify.getStatus() || stype_int == 3 && groupNotify != null && groupNotify.getStatus()) {
                        // Type 1 maps to push type 1, type 2 to 2, and the remaining case that can
                        // pass the check above, type 3, to 14.
                        int ntype = stype_int == 1 ? 1 : stype_int == 2 ? 2 : 14;

                        CursorUtility.INSTANCE.insertPushMessage(ntype, chid, wmsid, dname, dname, pushMsg, Long.parseLong(time), mid.replace("%", "_"));
                        NotificationUtil.createMessageNotification(SalesIQApplication.getAppContext(), chid, AppUtils.unescapeHtml(dname), wmsid, AppUtils.unescapeHtml(pushMsg), true, true);
                    }

                }
            }
        }
        // Stores the rewritten {file, comment} table, not the original payload. onbehalf is read
        // for "reply_to" here, so it must not be null.
        MessagesUtil.insertMessageObject(HttpDataWraper.getString(msgObjectrefd), chid, dname, wmsid, Long.parseLong(time), mtype, messageId, MessageStatus.Success, HttpDataWraper.getString(meta), mid, null, null, null, null, HttpDataWraper.getString(onbehalf.get("reply_to")));
        // For type 1 chats the operator assignment is refreshed with this message's time.
        if (stype_int == 1) {
            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class))
                    .conversationsJavaHelper().assignChatOperator(Long.parseLong(time), chid);
        }

        // The insertmessage intent is handed to Helpers.sendAndCreate, each returned intent feeds
        // the next call, and the last one goes out through sendLocalBroadcast.
        intent = Helpers.sendAndCreate(intent, "SALESIQRECEIVER", "module", "106");
        intent = Helpers.sendAndCreate(intent, "SALESIQRECEIVER", "module", "109");
        UiUtilHelpers.sendLocalBroadcast(intent);

    }

    @Override
    public void onIdle(String chid, String nuid) {
        // An idle event clears typing differently per chat type: type 2 keeps a state per chat,
        // and type 1 deletes the stored typing-text message. Other types are ignored.
        int stype_int = ChatDbQueries.parseChatType(chid);

        if (stype_int == 2) {
            TypingStateManager.setState(chid, nuid, TypingState.IDLE);
        } else if (stype_int == 1) {
            MessagesUtil.deleteMessage(chid, MessageType.TypingText);
        }
    }

    @Override
    public void onInfoMessage(String chid, String memberfunction, String prevlogintime, String prevconnectiontime, String nuid, String nname, Object scode, String logintime, String connectiontime, Object msgdetails, String loginpublicip, String remoteip, Object chatprops) {
        // Only type 2 chats record info messages, and only when isChatAction accepts the
        // memberfunction.
        int stype_int = ChatDbQueries.parseChatType(chid);
        if (stype_int == 2) {
            Hashtable msgtab = new Hashtable();
            Hashtable opruser = new Hashtable();
            opruser.put("zuid", nuid);
            opruser.put("nname", nname);
            // scode is taken as the table of affected users and stored as "userslist"; a value
            // that is not a Hashtable would fail this cast.
            Hashtable userstab = (Hashtable) scode;
            msgtab.put("opruser", opruser);
            msgtab.put("userslist", userstab);
            msgtab.put("mode", memberfunction);
            Hashtable finalmsg = new Hashtable();
            finalmsg.put("msg", msgtab);
            finalmsg.put("dname", nname);
            finalmsg.put("sender", nuid);
            if (ChatDbQueries.isChatAction(memberfunction)) {
                CursorUtility.INSTANCE.insertLastMessageInfo(
                        chid,
                        HttpDataWraper.getString(finalmsg),
                        AppUtils.toLongOrZero(logintime)
                );
                // The unread flag is raised only when the chat is not open and the acting member
                // is not the portal's own id.
                if (!ChatTranscriptFragment.getCurrentCHID().equals(chid) && !nuid.equals(AppUtils.getPortalWmsId())) {
                    ChatDbQueries.updateUnreadStatus(1, chid);
                }

                // The login time serves as both the message time and its id, and connectiontime
                // fills the mid slot; the stored row has empty sender fields.
                MessagesUtil.insertMessageObject(HttpDataWraper.getString(msgtab), chid, "", "", Long.parseLong(logintime), MessageType.Info, logintime, MessageStatus.Success, null, connectiontime, null, null, null, null, null);
                // Three broadcasts follow in order: an infomsg update for this chat (module 113),
                // then modules 106 and 109.
                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "113");
                intent.putExtra("operation", "infomsg");
                intent.putExtra("chid", chid);
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "106");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "109");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onJoin(String chid, String chdname, String isprivate, ArrayList members, String historymode, String privatemode, String participantcount, Hashtable conversationprops) {
        // Passes a fixed source tag so the presence handler can tell where the join came from.
        if (myPresenceGroupHandler != null) {
            myPresenceGroupHandler.onJoin(chid, chdname, members, privatemode, participantcount, "MyServiceChatHandler");
        }
    }

    @Override
    public void onMemberIn(String chid, String nuid, String nname, MemberStatus scode) {
        // Joins report dialog=false, while onMemberOut reports dialog=true.
        setStatus(nuid, chid, scode, false);
    }

    @Override
    public void onMemberOut(String chid, String nuid, String nname, MemberStatus scode) {
        setStatus(nuid, chid, scode, true);
    }

    @Override
    public void onMembersAdded(String chid, String nuid, String nname, ArrayList membertabs, String pcount, String datetime, Hashtable onbehalf) {
        Intent intent;
        // Type 2 chats merge new members into the stored participant list; type 1 chats send only
        // the new members to the conversation helper. Other types are ignored.
        int stype = ChatDbQueries.parseChatType(chid);
        if (stype == 2) {
            // Starts from the stored participant list, so the saved value is the old list plus the
            // new members.
            ArrayList participants = ChatDbQueries.getParticipants(chid);
            for (int i = 0; i < membertabs.size(); i++) {
                Hashtable memberrefddata = (Hashtable) membertabs.get(i);
                long ouid = AppUtils.getUserIdByWmsId(AppUtils.toUnescapedString(memberrefddata.get("uname")));
                // Members whose "uname" does not resolve to a user id (result 0) are left out.
                if (ouid != 0) {
                    participants.add("" + ouid);
                }
            }
            ContentValues values = new ContentValues();
            // The whole list is written back as one serialized value to the row matching the
            // default SOID and this chid.
            values.put("PARTICIPANTS", HttpDataWraper.getString(participants));
            CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(),
                    SalesIQContract.UserChatsImpl.CONTENT_URI,
                    values,
                    "SOID =? AND CHID =? ",
                    new String[]{"" + AppUtils.getDefaultSoid(), chid + ""});
            // The type 2 flow broadcasts an updateParticipants intent for this chat, then hands a
            // module 106 intent to Helpers.sendAndCreate and sends the result.
            intent = UiUtilHelpers.buildIntentWithExtras(2, "SALESIQRECEIVER", "module", "113", "type");

            CommonUtils2.sendLocalBroadcast(intent, "operation", "updateParticipants", "chid", chid).sendBroadcast(intent);
            intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "106");

            intent = Helpers.sendAndCreate(intent, "SALESIQRECEIVER", "module", "109");
            UiUtilHelpers.sendLocalBroadcast(intent);
        } else if (stype == 1) {
            // A fresh list holding only the members added by this event, not the stored
            // participants.
            ArrayList<String> participants = new ArrayList<String>();
            for (int i = 0; i < membertabs.size(); i++) {
                Hashtable memberrefddata = (Hashtable) membertabs.get(i);
                long ouid = AppUtils.getUserIdByWmsId(AppUtils.toUnescapedString(memberrefddata.get("uname")));
                if (ouid != 0) {
                    participants.add("" + ouid);
                }
            }
            ConversationsJavaHelper helper = ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper();
            // The logged-in user's id goes with the new member list in the update call below.
            Long loginiamid = AppUtils.getLoggedInUserId();

            // Parameters after the non-operator list keep their defaults (null)
            helper.applyConversationUpdate(0L, chid, null, loginiamid, null, participants, null, null, null,
                    null, null, null, null, null, null, null, null);

            // Announces the change as a memberadded operation with type 1, followed by a module
            // 109 broadcast.
            intent = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type");
            CommonUtils2.sendLocalBroadcast(intent, "operation", "memberadded", "chid", chid).sendBroadcast(intent);

            intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "109");
            UiUtilHelpers.sendLocalBroadcast(intent);
        }
    }

    @Override
    public void onMembersDeleted(String chid, String nuid, String nname, ArrayList membertabs, String pcount, String datetime, Hashtable onbehalf) {
        // Only type 2 chats update their stored participants on removal.
        int stype = ChatDbQueries.parseChatType(chid);
        if (stype == 2) {
            ArrayList participants = ChatDbQueries.getParticipants(chid);
            for (int i = 0; i < membertabs.size(); i++) {
                Hashtable memberrefddata = (Hashtable) membertabs.get(i);
                long ouid = AppUtils.getUserIdByWmsId(AppUtils.toUnescapedString(memberrefddata.get("uname")));
                // Removes the first matching id text; a member already absent, or one that
                // resolves to 0 with no "0" entry, leaves the list unchanged.
                participants.remove("" + ouid);
            }
            ContentValues values = new ContentValues();
            values.put("PARTICIPANTS", HttpDataWraper.getString(participants));
            CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(),
                    SalesIQContract.UserChatsImpl.CONTENT_URI,
                    values,
                    "SOID =? AND CHID =? ",
                    new String[]{"" + AppUtils.getDefaultSoid(), chid + ""});
            // Same broadcast sequence as the type 2 branch of onMembersAdded.
            Intent intent = UiUtilHelpers.buildIntentWithExtras(2, "SALESIQRECEIVER", "module", "113", "type");
            CommonUtils2.sendLocalBroadcast(intent, "operation", "updateParticipants", "chid", chid).sendBroadcast(intent);
            intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "106");

            intent = Helpers.sendAndCreate(intent, "SALESIQRECEIVER", "module", "109");
            UiUtilHelpers.sendLocalBroadcast(intent);
        }
    }

    @Override
    public void onMessage(String chid, String nuid, String nname, final String issecret, Object message, String mid, String mguid, String time, Boolean neworindex, String addinfo, Object meta, String mece, Hashtable onbehalf) {
        // An echo of the portal's own message is logged and reported to PendingMessageEchoManager
        // before any storage. All errors are swallowed so the message is still processed below.
        if (nuid != null && nuid.equals(AppUtils.getPortalWmsId())) {
            try {
                AppUtils.logOnMessageSelfEcho(chid, nuid, mid, mguid, time);
                AppUtils.logWmsSelfEchoForeground(chid, mid, time);
                PendingMessageEchoManager.onEchoReceived(chid, mid);
            } catch (Throwable ignored) {
            }
        }

        // Stores the message and raises notifications on the single-thread executor
        Callable<Boolean> task = () -> {
            // Converts the message to text first; a null message becomes the text "null". It is
            // then unescaped.
            String msg = message + "";
            msg = AppUtils.unescapeHtml(msg);
            if (meta instanceof Hashtable) {
                Hashtable metatab = (Hashtable) meta;
                if (metatab.containsKey("message_action")) {
                    Hashtable message_action = (Hashtable) metatab.get("message_action");
                    // When message_action's value is the Integer 1 or 2, the text is replaced with
                    // the hidden-message string. The replaced text is also what gets stored and
                    // notified. A Long or String value does not match these equals checks.
                    if (message_action.containsKey("value") && (message_action.get("value").equals(1) || message_action.get("value").equals(2))) {
                        msg = UiUtilHelpers.getResourceString(R.string.notification_msg_hidden);
                    }
                }
            }
            // An empty or blank chid ends the task before any database write; only the echo
            // logging above has run.
            if (chid == null || chid.trim().isEmpty()) {
                return true;
            }
            int stype_int = ChatDbQueries.parseChatType(chid);
            boolean isquestion = false;
            if (meta instanceof Hashtable) {
                Hashtable metatab = (Hashtable) meta;
                if (metatab.containsKey("is_question")) {
                    Object isq = metatab.get("is_question");
                    // Only a real Boolean counts; any other "is_question" value leaves isquestion
                    // false.
                    if (isq instanceof Boolean) {
                        isquestion = (boolean) metatab.get("is_question");
                    }
                }
            }
            if (stype_int == 2) {
                // As in onAttachment, the first message of a type 2 chat creates its unread row
                // and joins the chat. Here the row also records the creation time and the sender's
                // name as title.
                if (!ChatDbQueries.hasUnreadChat(chid)) {
                    ContentValues values = new ContentValues();
                    values.put("SOID", AppUtils.getDefaultSoid());
                    values.put("CHID", chid);
                    values.put("UNREADSTATUS", 1);
                    values.put("UNREADCOUNT", 1);
                    values.put("CTIME", AppUtils.getServerTime());
                    values.put("TITLE", nname);

                    SalesIQApplication.getAppContentResolver().insert(SalesIQContract.UserChatsImpl.CONTENT_URI, values).getPathSegments();
                    SalesIQApplication.getAppContentResolver().notifyChange(SalesIQContract.UserChatsImpl.CONTENT_URI, null);

                    try {
                        AppUiUtils.sendJoinChatTask(MdmHeaders.getZuid(), chid, AppUtils.getPortalWmsId(), new JoinChatHandler());
                    } catch (PEXException | WMSCommunicationException e) {
                        // No need to handle PEX Exceptions or WMS EXceptions
                    }
                }

                // Clears the typing state only when the typing user is this sender, so another
                // member's typing indicator stays.
                if (TypingStateManager.getState(chid) == TypingState.TYPING && nuid != null && nuid.equals(TypingStateManager.getTypingUser(chid))) {
                    TypingStateManager.setState(chid, nuid, TypingState.NONE);
                }

            }

            Hashtable finalMsg = new Hashtable();
            finalMsg.put("dname", nname);
            finalMsg.put("sender", nuid);
            finalMsg.put("msg", msg);
            // The translation path receives finalMsg without meta; meta is attached only in the
            // other branch.
            if (TranslationManager.Companion.isTranslationActive(chid, 0L)) {
                TranslationManager.Companion.handleReceivedMessage(nuid, nname, Long.parseLong(time), chid,
                        mguid.replace("%", "_"), mid, finalMsg, meta, stype_int, MessageType.Text);
            } else {
                if (meta != null) {
                    finalMsg.put("meta", meta);
                }
                CursorUtility.INSTANCE.insertLastMessageInfo(
                        chid,
                        HttpDataWraper.getString(finalMsg),
                        AppUtils.toLongOrZero(time)
                );

                // Unlike attachments, the sender is not checked here; the branch below handles
                // messages from the portal's own id separately.
                if (!ChatTranscriptFragment.getCurrentCHID().equals(chid)) {

                    // The lookup comes before insertMessage below, so only a message not yet
                    // stored raises the unread status.
                    if (MessagesUtil.getMessage(chid, null, null, time) == null) {
                        ChatDbQueries.updateUnreadStatus(1, chid);

                        NotificationSetting directnotify = NotificationSettingsDao.querySetting(4, false);
                        NotificationSetting departmentroutednotify = NotificationSettingsDao.querySetting(9, false);
                        NotificationSetting groupnotify = NotificationSettingsDao.querySetting(10, false);

                        // Questions (isquestion true) never produce a notification, whatever the
                        // settings.
                        if ((stype_int == 1 && directnotify != null && directnotify.getStatus() || stype_int == 2 && departmentroutednotify != null && departmentroutednotify.getStatus() || stype_int == 3 && groupnotify != null && groupnotify.getStatus()) && !isquestion) {
                            // A message from this portal id never notifies. Its push entry is
                            // updated or cleared instead. A result of -1 clears the notification,
                            // and any other result marks messages read up to mguid. A missing mid
                            // skips the push entry and only marks messages read.
                            if (nuid.equals(AppUtils.getPortalWmsId())) {
                                if (mid != null && !mid.equals("null") && CursorUtility.INSTANCE.updateOrClearPushMessage(chid, Long.parseLong(mid), mguid) == -1) {
                                    NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chid);
                                } else {
                                    MessagesUtil.readConversationMessages(0L, chid, mguid);
                                }
                            } else {
                                // Same mapping as for attachments: type 1 gives 1, type 2 gives 2,
                                // type 3 gives 14.
                                int ntype = stype_int == 1 ? 1 : stype_int == 2 ? 2 : 14;

                                CursorUtility.INSTANCE.insertPushMessage(ntype, chid, nuid, nname, nname, msg, Long.parseLong(time), mguid.replace("%", "_"));
                                NotificationUtil.createMessageNotification(SalesIQApplication.getAppContext(), chid, AppUtils.unescapeHtml(nname), nuid, AppUtils.unescapeHtml(msg), true, true);
                            }
                        }
                    }
                }
            }

            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "113");
            intent.putExtra("operation", "insertmessage");
            intent.putExtra("chid", chid);
            intent.putExtra("message_uid", mguid.replace("%", "_"));
            intent.putExtra("sender", nuid);

            // Stays null unless mid is present and not the literal text "null".
            String memberidortime = null;
            if (mid != null && !mid.equals("null")) {
                memberidortime = mid;
            }

            // Questions are stored with their own message type, which lets them be kept apart from
            // plain text.
            MessageType msgcat = isquestion ? MessageType.QuestionText : MessageType.Text;
            // Stores the text after unescaping and any hidden-message replacement. onbehalf must
            // not be null because "reply_to" is read from it.
            MessagesUtil.insertMessage(msg, chid, nname, nuid, Long.valueOf(Long.parseLong(time)), msgcat, memberidortime, MessageStatus.Success, HttpDataWraper.getString(meta), mguid, null, null, null, null, HttpDataWraper.getString(onbehalf.get("reply_to")));

            if (stype_int == 1) {
                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class))
                        .conversationsJavaHelper().assignChatOperator(Long.parseLong(time), chid);
            }

            intent = Helpers.sendAndCreate(intent, "SALESIQRECEIVER", "module", "106");
            UiUtilHelpers.sendLocalBroadcast(intent);

            // For type 1 chats the chat's timer is cancelled only after the message is stored and
            // announced.
            if (stype_int == 1) {
                ChatDbQueries.cancelTimer(chid);
            }
            return true;
        };
        // Runs the task on this handler's executor; the callback returns at once, before the
        // message is stored.
        Single.fromCallable(task).subscribeOn(Schedulers.from(singleThreadExecutor)).subscribe();
    }

    @Override
    public void onTextEntered(String chid, String nuid) {
        // Text-entered state is kept only for type 2 chats.
        int stype = ChatDbQueries.parseChatType(chid);
        if (stype == 2) {
            TypingStateManager.setState(chid, nuid, TypingState.TEXT_ENTERED);
        }
    }

    @Override
    public void onTyping(String chid, String nuid, Hashtable onbehalf) {
        int stype = ChatDbQueries.parseChatType(chid);
        // The portal's own typing events are ignored, and the check still holds when nuid is null.
        if (stype == 2 && !AppUtils.getPortalWmsId().equals(nuid)) {
            TypingStateManager.setState(chid, nuid, TypingState.TYPING);
        }
    }

    /**
     * Passed to sendJoinChatTask; it adds nothing to CustomPexEventHandler, and its private
     * constructor means only this file creates it.
     */
    public class JoinChatHandler extends CustomPexEventHandler {
        private JoinChatHandler() {
            super();
        }
    }
}
