/*
 * Applies server push events for an operator session to local state. Each incoming payload is
 * dispatched either on its module string (onCustomMessage) or on an integer message type
 * (onMessage). The chosen branch updates conversations through the conversations helper taken from
 * the Hilt entry point, merges live-visitor changes through updateTrackingVisitor, stores rows in
 * the SIQ_PUSHNOTIFICATION table and posts notifications, and then sends local broadcasts on the
 * app's receiver action so screens refresh. Before posting an alert, most branches query the
 * stored pushes for the same visitor and push type, so a repeated event does not alert twice. Chat
 * counters and flags kept in the ArticlesAndFaqsCache singleton are shared by all branches and are
 * raised or lowered as chats start, end, are missed or are transferred.
 */
package com.zoho.salesiq.pexhandlers;

import dagger.hilt.android.EntryPointAccessors;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.call.util.CallNotificationHandler;
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory;
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory;
import com.zoho.salesiq.di.SiqSharedEntryPoint;
import com.zoho.salesiq.domain.conversations.entities.SummaryState;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus;
import com.zoho.salesiq.domain.messages.entities.MessageType;
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil;
import com.zoho.salesiq.model.ChatLoadInfo;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity;
import com.zoho.salesiq.pexhandlers.modules.LiveReportsHelper;
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActiveCallHolder;
import unnamed.AppLogger3;
import unnamed.AppUiUtils;
import unnamed.AppUtils;
import unnamed.ArticlesAndFaqsCache;
import unnamed.MessageEventHandler;
import unnamed.ChannelRestrictionChecker;
import unnamed.ChatDbQueries;
import unnamed.ChatParticipant;
import unnamed.ChatStatusHelper;
import unnamed.CommonHelpers;
import unnamed.CommonUtils2;
import unnamed.ConnectionRegistry;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import unnamed.FileDownloadThread;
import com.zoho.salesiq.util.ImageUtil;
import unnamed.Helpers;
import unnamed.LiveVisitorUtil;
import unnamed.MainActivityCallbacks;
import unnamed.MainActivityRefresher;
import unnamed.MdmHeaders;
import unnamed.NotificationSettingsDao;
import com.zoho.salesiq.data.rolesandpermissions.datasources.local.PermissionsUtil;
import unnamed.PexConnectionManager;
import unnamed.PriorityFilter;
import unnamed.PushRegistrationManager;
import unnamed.RequestState;
import unnamed.ServerUrls;
import unnamed.SessionManager;
import unnamed.TranslationManager;
import unnamed.UiUtilHelpers;
import unnamed.ValueProvider;
import unnamed.ViewUtils2;
import unnamed.VisitorHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Overrides the two message callbacks of MessageEventHandler and keeps no instance state beyond
 * constant keys. Every change it makes lands in a singleton such as ArticlesAndFaqsCache, in the
 * local database through CursorUtility, or in the conversations helper. Two events for the same
 * chat therefore meet only in that shared state, and the order in which they arrive decides the
 * final counts and rows.
 */
public class LegacyPortalMessageHandler extends MessageEventHandler {
    /**
     * Message keys shared by both dispatch methods. CHAT_ID and VISITOR_ID are also used as intent
     * extra names on several broadcasts, so changing their values changes what receivers read as
     * well as what is parsed here.
     */
    static final String CHAT_ID = "chid";
    static final String VISITOR_ID = "visitorid";
    static final String MESSAGE = "msg";
    static final String TIME = "time";

    // Invoked once the push token has been deleted
    public static Unit onTokenDeleted() {
        // Delegates to resetPexState and passes its return value on unchanged. That value is null
        // rather than Unit.INSTANCE, so a caller must not rely on getting a non-null result back.
        return resetPexState();
    }

    /**
     * Flattens selected fields of the nested utsdetails table onto the chat table itself, changing
     * it in place. Every caller runs it just before a type-3 push row is inserted, so the stored
     * push and the alert built from the same table both see the flattened fields. A table without
     * utsdetails is left unchanged.
     */
    private void modifyNewChatData(Hashtable newchatHashtable) {
        // Plain keys are copied as unescaped strings under the same name and overwrite any
        // top-level value already there. integdata is not copied as a whole; it is unpacked into
        // crmtype and the two Potential fields below.
        String[] keylist = {"probability", "source", "se", "sm", "ccode", "integdata"};
        if (newchatHashtable.containsKey("utsdetails")) {
            Hashtable utsDetailsHashtable = (Hashtable) newchatHashtable.get("utsdetails");
            for (String key : keylist) {
                if (utsDetailsHashtable.containsKey(key)) {
                    if ("integdata".equals(key)) {
                        // integdata and the CRM entry must both be tables, or the cast throws
                        // ClassCastException. Every caller runs inside a try block that swallows
                        // exceptions, so such a throw also skips the push insert and the alert
                        // that would follow.
                        Hashtable integDataHashtable = (Hashtable) utsDetailsHashtable.get("integdata");
                        // The first CRM key is preferred, and the second is read only when the
                        // first is absent. An event that carries both therefore uses only the
                        // first one.
                        Hashtable crmHashtable = (Hashtable) integDataHashtable.get("ZohoCRM");
                        if (crmHashtable == null) {
                            crmHashtable = (Hashtable) integDataHashtable.get("Salesforce");
                        }
                        if (crmHashtable != null) {
                            Set integDataKeys = crmHashtable.keySet();
                            String type = AppUtils.toUnescapedString(crmHashtable.get("type"));
                            // An entry whose type reads error, in any letter case, contributes
                            // nothing at all to the chat table.
                            if (!type.equalsIgnoreCase("error")) {
                                // Every key other than Potential is written to crmtype. With
                                // several such keys, the one iterated last wins, and because
                                // Hashtable iteration order is not defined, which key that is
                                // cannot be relied on.
                                for (Object integDataKey : integDataKeys) {
                                    String keyname = (String) integDataKey;
                                    if (keyname.equals("Potential")) {
                                        Hashtable crmDetailsHashtable = (Hashtable) crmHashtable.get("Potential");
                                        // The two Potential values are copied only when present.
                                        // They keep their original objects, unlike the plain keys
                                        // above, which are converted to strings first.
                                        if (crmDetailsHashtable.get("Revenue in pipeline") != null) {
                                            newchatHashtable.put("Revenue in pipeline", crmDetailsHashtable.get("Revenue in pipeline"));
                                        }
                                        if (crmDetailsHashtable.get("Closing Date") != null) {
                                            newchatHashtable.put("Closing Date", crmDetailsHashtable.get("Closing Date"));
                                        }
                                    } else {
                                        newchatHashtable.put("crmtype", keyname);
                                    }
                                }
                            }
                        }
                    } else {
                        newchatHashtable.put(key, AppUtils.toUnescapedString(utsDetailsHashtable.get(key)));
                    }
                }
            }
        }
    }

    /**
     * Looks up the Hilt entry point on every call instead of keeping a reference. Each branch that
     * needs transfer or reassignment work therefore fetches the module at the moment it runs.
     */
    private TransferAndReassignModule transferAndReassignModule() {
        return ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).transferAndReassignModule();
    }

    /**
     * Same lookup pattern, for the call-notification handler. That handler receives the media,
     * direct-call and call-related transfer events from both dispatch methods.
     */
    private CallNotificationHandler avLibraryUtil() {
        return ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).avLibraryUtil();
    }

    /**
     * Sends one conversation update with attenderId as the only listed participant. The attender
     * field is set only when isSupportRep is true and is otherwise left null. The visitor id is
     * unboxed, so a null chatVisitorId throws NullPointerException. The parameters after the
     * participant list keep their defaults (null).
     */
    private void updateParticipants(Long chatVisitorId, String chatId, Long attenderId, boolean isSupportRep) {
        // Each id is added as text, so a null attenderId is listed as the string null rather than
        // being left out of the list.
        ArrayList<String> attenders = new ArrayList<>();
        attenders.add("" + attenderId);
        ConversationsJavaHelper conversationsJavaHelper = ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper();
        long visitorId = chatVisitorId;
        Long attender = isSupportRep ? attenderId : null;
        conversationsJavaHelper.applyConversationUpdate(
                visitorId,
                chatId,
                null,
                attender,
                null,
                attenders,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
    }

    /**
     * Clears the shared connection manager's session, socket and listener, then unregisters the
     * current user key from the connection registry. Finally it switches push registration from
     * the old flow to the new one. The null it returns is what onTokenDeleted passes back to its
     * caller.
     */
    private static Unit resetPexState() {
        PexConnectionManager pexConnectionManager = PexConnectionManager.getInstance();
        String mdmId = MdmHeaders.getUserKey();

        pexConnectionManager.session = null;
        pexConnectionManager.socket = null;
        pexConnectionManager.listener = null;

        ConnectionRegistry.unregister(mdmId);
        PushRegistrationManager.Companion.unRegisterOldFlowAndRegisterNewFlow();
        return null;
    }

    /**
     * Merges a partial visitor update into the stored live-visitor row for uvid. Display fields in
     * detailHtbl overwrite the same keys of the stored details. Routing values (department, chat
     * id, attender, status, CRM type, integration data) start from the stored row and change only
     * where the update carries them. Nothing is written when there is no stored row, when the row
     * has no details, or when detailHtbl is null.
     */
    private void updateTrackingVisitor(Hashtable detailHtbl, String uvid) {
        LiveVisitorUtil.LiveVisitoryHelperJavaHelper liveVisitoryHelper = LiveVisitorUtil.Companion;
        LiveVisitor liveVisitor = liveVisitoryHelper.getLiveVisitor(uvid);
        Hashtable liveVisitorDetHtbl = null;
        // The stored details are a serialized table. They are parsed back into a Hashtable so
        // single keys can be replaced before the whole table is written out again.
        if (liveVisitor != null && liveVisitor.getDetails() != null) {
            liveVisitorDetHtbl = (Hashtable) HttpDataWraper.getObject(liveVisitor.getDetails());
        }

        if (detailHtbl != null && liveVisitorDetHtbl != null) {
            Object pathDetHtbl = detailHtbl.get("path");
            Object visitorNameHtbl = detailHtbl.get("name");
            Object emailHtbl = detailHtbl.get("email");
            Object phoneHtbl = detailHtbl.get("phone");
            Object actionHtbl = detailHtbl.get("action");
            Object chatsHtbl = detailHtbl.get("chats");
            Object lastActiveTimeHtbl = detailHtbl.get("latime");
            Object integdataHtbl = detailHtbl.get("integdata");
            Object attenderHtbl = detailHtbl.get("attender");
            Object departmentHtbl = detailHtbl.get("department");
            Object cuidHtbl = detailHtbl.get("cuid");
            Object visitorIdHtbl = detailHtbl.get("visitorid");
            Object chidHtbl = detailHtbl.get("chid");
            Object statusHtbl = detailHtbl.get("status");
            Object customactionsperformedHtbl = detailHtbl.get("customactionsperformed");
            Long department = null;
            String chid = null;
            Long attender = null;
            Integer status = null;
            Integer crmType = null;
            String integrationData = null;
            // Routing values start from the stored row, so a field missing from the update keeps
            // its old value when the row is rewritten at the end.
            if (liveVisitor != null) {
                department = liveVisitor.getDepartment();
                chid = liveVisitor.getChatId();
                attender = liveVisitor.getAttender();
                status = liveVisitor.getStatus();
                crmType = liveVisitor.getCrmType();
                integrationData = liveVisitor.getIntegrationData();
            }
            // Only keys present in the update are touched. Name, email and phone are stored as
            // text. Action, chats and status go through toIntOrZero, and latime and department go
            // through toLongOrZero before they are stored.
            if (visitorNameHtbl != null) {
                liveVisitorDetHtbl.put("name", "" + visitorNameHtbl);
            }
            if (emailHtbl != null) {
                liveVisitorDetHtbl.put("email", "" + emailHtbl);
            }
            if (phoneHtbl != null) {
                liveVisitorDetHtbl.put("phone", "" + phoneHtbl);
            }
            if (actionHtbl != null) {
                liveVisitorDetHtbl.put("action", AppUtils.toIntOrZero(actionHtbl));
            }
            if (chatsHtbl != null) {
                liveVisitorDetHtbl.put("chats", AppUtils.toIntOrZero(chatsHtbl));
            }
            if (lastActiveTimeHtbl != null) {
                liveVisitorDetHtbl.put("latime", AppUtils.toLongOrZero(lastActiveTimeHtbl));
            }
            if (statusHtbl != null) {
                liveVisitorDetHtbl.put("status", AppUtils.toIntOrZero(statusHtbl));
            }
            if (departmentHtbl != null) {
                liveVisitorDetHtbl.put("department", AppUtils.toLongOrZero(departmentHtbl));
                // The department routing value is parsed strictly with Long.parseLong. A
                // non-numeric department throws before anything is written back, so the stored row
                // stays exactly as it was.
                department = Long.parseLong("" + departmentHtbl);
            }
            // customactionsperformed is stored as received, with no conversion applied.
            if (customactionsperformedHtbl != null) {
                liveVisitorDetHtbl.put("customactionsperformed", customactionsperformedHtbl);
            }
            if (chidHtbl != null) {
                chid = Helpers.stringOf(chidHtbl, "");
            }
            // cuid takes the update's cuid, else its visitorid, else null. Both are parsed
            // strictly, and the stored row is not used as a fallback here, so an update without
            // either id passes null on.
            Long cuid = cuidHtbl != null ? Long.valueOf(Long.parseLong("" + cuidHtbl))
                    : visitorIdHtbl != null ? Long.valueOf(Long.parseLong("" + visitorIdHtbl)) : null;

            if (attenderHtbl != null) {
                attender = Long.parseLong("" + attenderHtbl);
            }
            // Status is decided by action before the status field is considered. Action 3 sets -3
            // only when the update's attender equals the logged-in user; action 4 sets 3; only
            // when neither action applies does an explicit status field win. Example: action 3
            // with another operator as attender keeps the stored status, even if the update also
            // carries status 2.
            if (actionHtbl != null && Integer.parseInt("" + actionHtbl) == 3) {
                if (attenderHtbl != null && Long.parseLong("" + attenderHtbl) == AppUtils.getLoggedInUserId()) {
                    status = -3;
                }
            } else if (actionHtbl != null && Integer.parseInt("" + actionHtbl) == 4) {
                status = 3;
            } else if (statusHtbl != null) {
                status = Integer.parseInt("" + statusHtbl);
            }

            // crmType follows the kind of record the CRM entry holds, checked in the order
            // Contact, Lead, JunkLead, which map to 1, 2 and 5. A table with none of these keeps
            // the stored type. integrationData is replaced by the whole serialized integdata table
            // even when no record kind matched.
            if (integdataHtbl instanceof Hashtable) {
                Hashtable integdataTable = (Hashtable) integdataHtbl;
                Object zohoCrmHtbl = integdataTable.get("ZohoCRM");
                if (zohoCrmHtbl == null) {
                    zohoCrmHtbl = integdataTable.get("Salesforce");
                }
                if (zohoCrmHtbl instanceof Hashtable) {
                    Hashtable crmHashtable = (Hashtable) zohoCrmHtbl;
                    if (crmHashtable.containsKey("Contact")) {
                        crmType = 1;
                    } else if (crmHashtable.containsKey("Lead")) {
                        crmType = 2;
                    } else if (crmHashtable.containsKey("JunkLead")) {
                        crmType = 5;
                    }
                }
                integrationData = HttpDataWraper.getString(integdataHtbl);
            }

            if (liveVisitor != null) {

                // Only a path given as a table is applied. The path's own fields decide the
                // current page and whether a Path message is added to the visitor's chat.
                if (pathDetHtbl instanceof Hashtable) {
                    Hashtable pathHtbl = (Hashtable) pathDetHtbl;

                    String visitorUid = liveVisitor.getUuid();
                    String chatId = liveVisitor.getChatId();

                    // e is parsed with Integer.parseInt, so a path without e throws and the row is
                    // not updated. When e is 1 and h is a String, h becomes cpage and p becomes
                    // cpagetitle. A Path message with the current time is then added to the
                    // visitor's chat when it has a non-blank chat id.
                    if (Integer.parseInt("" + pathHtbl.get("e")) == 1) {
                        Object pathHref = pathHtbl.get("h");
                        if (pathHref instanceof String) {
                            String href = (String) pathHref;
                            liveVisitorDetHtbl.put("cpage", href);
                            liveVisitorDetHtbl.put("cpagetitle", "" + pathHtbl.get("p"));

                            if (chatId != null && !chatId.trim().isEmpty()) {
                                MessagesUtil.insertMessageObject(HttpDataWraper.getString(pathDetHtbl), chatId, "", "", System.currentTimeMillis(), MessageType.Path, "", null, null, null, null, null, null, null, null);
                            }
                        }
                    }

                    // The path broadcast with module 102 goes out for every path table, whatever e
                    // it carries. It holds the stored visitor's uuid and the serialized path.
                    Intent intent = new Intent("SALESIQRECEIVER");
                    intent.putExtra("module", "102");
                    intent.putExtra("uuid", visitorUid);
                    intent.putExtra("data", HttpDataWraper.getString(pathDetHtbl));
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                }

                // All merged values are written back in one call. department is unboxed with
                // longValue, so the stored row or the update must supply one. visitorsChanged is
                // raised afterwards so code reading the shared cache knows the visitor list
                // changed.
                liveVisitoryHelper.updateLiveVisitor(HttpDataWraper.getString(liveVisitorDetHtbl), department.longValue(), chid, cuid, attender, status, crmType, integrationData, uvid);

                ArticlesAndFaqsCache.getInstance().visitorsChanged = true;

            }

        }
    }

    /**
     * Handles module-keyed server events. data must be a Hashtable with a module field, and the
     * whole payload is logged first. Two if-chains run one after the other. The first covers
     * monitoring, support-rep adds, transfers and bot department moves; the second covers new,
     * ended, picked-up, missed and forwarded chats and the remaining modules. Nothing returns
     * between the chains, so an event handled by the first still reaches the second, where a
     * presence message is matched by its opr field instead of its module.
     */
    @Override
    public void onCustomMessage(Object data) {

        Hashtable msgHashtable = (Hashtable) data;
        String module = AppUtils.toUnescapedString(msgHashtable.get("module"));
        AppUtils.log(ChatStatusHelper.newBuilder("CustomMessage | module: ", module, " | data: ").append(HttpDataWraper.getString(data)).toString());

        if (module.equals("updatemonitor")) {

            // The monitored visitor is cuid, or visitorid when reading cuid gives 0.
            long cuid = CommonHelpers.getLong("cuid", msgHashtable);
            if (cuid == 0L) {
                cuid = CommonHelpers.getLong("visitorid", msgHashtable);
            }
            String chid = AppUtils.toUnescapedString(msgHashtable.get("chid"));

            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().markAsMonitored(cuid);

            // Counting is keyed by chat id. A repeated monitor event for the same chid finds it in
            // monitoredChatIds and leaves monitoredChatCount unchanged, although the visitor is
            // still marked monitored every time.
            if (!ArticlesAndFaqsCache.getInstance().monitoredChatIds.contains(chid)) {
                ArticlesAndFaqsCache.getInstance().monitoredChatIds.add(chid);
                ArticlesAndFaqsCache.getInstance().monitoredChatCount++;
            }
            Intent callbackIntent = Helpers.sendAndCreate(CommonUtils2.newIntent("SALESIQRECEIVER", "module", "109"), "SALESIQRECEIVER", "module", "113");
            callbackIntent.putExtra("type", 1);
            CommonUtils2.withExtras(callbackIntent, "operation", "memberadded", "chid", chid).c(callbackIntent);

        } else if (module.equals("addsupportrep")) {

            // The added rep's lsuid joins the participants table before the event is mapped.
            // participants must already be present in the message, since put on a null table
            // throws.
            long lsuid = CommonHelpers.getLong("lsuid", msgHashtable);
            Hashtable participants = (Hashtable) msgHashtable.get("participants");
            participants.put("" + lsuid, "");
            // mapLiveChatFields then copies these participants, together with the renamed visitor
            // fields, into the table that is handed to the conversations helper.
            msgHashtable.put("participants", participants);

            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleChatEvent(mapLiveChatFields(msgHashtable));

            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "113");
            intent.putExtra("type", 1);
            intent.putExtra("operation", "memberadded");
            // The boxed id is what insertPush receives below, while the unboxed copy builds the
            // duplicate-check query.
            Long visitorId = AppUtils.toLongOrZero(msgHashtable.get(VISITOR_ID));
            long visitorIdValue = visitorId;
            intent.putExtra("chid", AppUtils.toUnescapedString(msgHashtable.get(CHAT_ID)));

            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

            // Notification setting 8 gates the invite alert. The query looks for a stored type-5
            // push for this visitor, and only when none exists is a row inserted and the alert
            // shown, so a repeated addsupportrep event alerts once. The alert text is notes when
            // it is non-empty, otherwise question, and the title uses the creator's display name.
            if (NotificationSettingsDao.getSetting(8).getStatus()) {
                String chatsFilterQuery = UiUtilHelpers.buildQuery(visitorIdValue, "' AND UNIQUEID = '", "' AND TYPE = '5'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));
                Cursor chatsFilterCursor = null;
                try {
                    CursorUtility utility = CursorUtility.INSTANCE;
                    chatsFilterCursor = utility.executeRawQuery(chatsFilterQuery);
                    if (chatsFilterCursor.getCount() == 0) {
                        long requesterId = AppUtils.toLongOrZero(msgHashtable.get("creator"));
                        String question = AppUtils.toUnescapedString(msgHashtable.get("question"));
                        String reassignMsg = AppUtils.toUnescapedString(msgHashtable.get("notes"));
                        int notiId = utility.insertPush(5, msgHashtable, visitorId);
                        NotificationUtil.chatInviteNotification(SalesIQApplication.getAppContext(), notiId, !reassignMsg.isEmpty() ? reassignMsg : question, String.format(SalesIQApplication.getAppContext().getString(R.string._InitatedNotification), AppUtils.getUserDisplayName(requesterId)), requesterId);
                    }
                } catch (Exception e) {
                } finally {
                    // The cursor is closed whether the block finished or threw. Exceptions in the
                    // query, the insert or the alert are swallowed, so a failure here only means
                    // no alert is shown. The same pattern guards every push query below.
                    if (chatsFilterCursor != null) {
                        chatsFilterCursor.close();
                    }
                }
            }

            UiUtilHelpers.sendBroadcast(CommonUtils2.newIntent("SALESIQRECEIVER", "module", "109"));

        } else if (module.equals("transchat")) {
            // Media transfers go to the call handler and nothing else runs for them. For chat
            // transfers the department is deptid, or visitordepartment when that reads 0. The chat
            // counts as one more active chat only when the logged-in operator is not a member of
            // that department.
            if (TransferAndReassignModule.isMediaData(msgHashtable)) {
                avLibraryUtil().handleTransferRequest(msgHashtable);
            } else {
                Long id = AppUtils.toLongOrZero(msgHashtable.get(VISITOR_ID));
                long visitorId = id;
                long departmentId = CommonHelpers.getLong("deptid", msgHashtable);
                if (departmentId == 0L) {
                    departmentId = CommonHelpers.getLong("visitordepartment", msgHashtable);
                }
                if (!AppUtils.isOperatorInDepartment(AppUtils.getLoggedInUserId(), departmentId)) {
                    ArticlesAndFaqsCache.getInstance().activeChatCount++;
                    ArticlesAndFaqsCache.getInstance().chatCountChanged.update(Boolean.TRUE);
                }

                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleChatEvent(msgHashtable);
                // Setting 5 gates the transfer alert. Its meta type selects the mode, which
                // defaults to 0 when the key is missing, and mode 0 is passed on as a flag to
                // chatTransferNotification.
                NotificationSetting notificationSetting = NotificationSettingsDao.getSetting(5);
                Hashtable termTable = notificationSetting.getMeta();
                int mode = termTable.containsKey("type") ? UiUtilHelpers.getInt("type", termTable) : 0;

                if (notificationSetting.getStatus()) {

                    String chatsFilterQuery = UiUtilHelpers.buildQuery(visitorId, "' AND UNIQUEID = '", "' AND TYPE = '8'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));
                    Cursor chatsFilterCursor = null;

                    try {
                        CursorUtility utility = CursorUtility.INSTANCE;
                        chatsFilterCursor = utility.executeRawQuery(chatsFilterQuery);
                        // A stored type-8 push counts as an older transfer when its recorded time
                        // differs from this message's transfertime. The stored time is its id key,
                        // or its transfertime when id is absent. Example: stored id 1000 and
                        // incoming transfertime 2000 give isNewTransfer true and a fresh alert;
                        // equal values, or an incoming message without transfertime, leave it
                        // false.
                        boolean isNewTransfer = false;
                        if (chatsFilterCursor != null && chatsFilterCursor.moveToFirst()) {
                            String pushString = chatsFilterCursor.getString(chatsFilterCursor.getColumnIndexOrThrow("DATA"));
                            if (pushString != null) {
                                Hashtable pushDetailsHashtable = (Hashtable) HttpDataWraper.getObject(pushString);
                                long transferTime = 0;
                                if (pushDetailsHashtable.containsKey("id")) {
                                    transferTime = AppUtils.toLongOrZero(pushDetailsHashtable.get("id"));
                                } else if (pushDetailsHashtable.containsKey("transfertime")) {
                                    transferTime = AppUtils.toLongOrZero(pushDetailsHashtable.get("transfertime"));
                                }
                                if (msgHashtable.containsKey("transfertime")) {
                                    isNewTransfer = transferTime != AppUtils.toLongOrZero(msgHashtable.get("transfertime")).longValue();
                                }
                            }
                        }

                        // With no stored push, or a newer transfer, a type-8 push is inserted and
                        // its id becomes the notification id. Analytics properties are cleared
                        // before they are filled, so none from an earlier alert stay attached to
                        // this one.
                        if (chatsFilterCursor.getCount() == 0 || isNewTransfer) {
                            long requesterId = AppUtils.toLongOrZero(msgHashtable.get("sender"));
                            int notiId = utility.insertPush(8, msgHashtable, id);
                            ArticlesAndFaqsCache.getInstance().analyticsProperties.clear();
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("visitor_id", visitorId + "");
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryOptimizationEnabled() + "");
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationDisabled() + "");
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_from", "WMS");
                            NotificationUtil.chatTransferNotification(SalesIQApplication.getAppContext(), 5, notiId, msgHashtable, String.format(SalesIQApplication.getAppContext().getString(R.string._Requirematch_InitiatedNotification), AppUtils.getUserDisplayName(requesterId)), mode == 0, SalesIQApplication.isAppInForeground() && !ChannelRestrictionChecker.isNotificationDisabled());
                        }
                    } catch (Exception e) {
                    } finally {
                        if (chatsFilterCursor != null) {
                            chatsFilterCursor.close();
                        }

                    }
                }
            }
        } else if (module.equals("transfer_complete")) {
            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleTransferComplete(msgHashtable);
        } else if (module.equals("acctranschat")) {
            // attender is the creator, or the opruser's lsuid when creator reads 0. department is
            // deptid, or DEPARTMENT when deptid reads 0.
            Long id = AppUtils.toLongOrZero(msgHashtable.get(VISITOR_ID));
            long visitorId = id;
            long attender = CommonHelpers.getLong("creator", msgHashtable);
            if (attender == 0L) {
                attender = CommonHelpers.getLong("lsuid", (Hashtable) msgHashtable.get("opruser"));
            }
            String uvid = AppUtils.toUnescapedString(msgHashtable.get("uvid"));
            long department = CommonHelpers.getLong("deptid", msgHashtable);
            if (department == 0L) {
                department = CommonHelpers.getLong("DEPARTMENT", msgHashtable);
            }
            String chat_id = AppUtils.toUnescapedString(msgHashtable.get("chid"));

            // The chat stays with this operator only when they belong to the department and either
            // may view department chats or are the new attender themselves. In that case routing
            // is updated, pending transfer details and the transfer timer are cleared, and the
            // transfer module checks whether the conversation should be deleted. Otherwise the
            // chat screen is told to close the chat and the conversation is re-synced.
            boolean isMonitorViewChatEnabled = PermissionsUtil.isSubCategoryEnabled(PermissionsCategory.CONVERSATION, PermissionsSubCategory.VIEW_DEPARTMENT_CHATS);
            long myzuid = AppUtils.getLoggedInUserId();
            if (AppUtils.isOperatorInDepartment(myzuid, department) && (isMonitorViewChatEnabled || attender == myzuid)) {
                ArrayList<String> attenders = new ArrayList<>();
                attenders.add("" + attender);
                ConversationsJavaHelper conversationsJavaHelper = ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper();
                conversationsJavaHelper.updateConversationRouting(visitorId, chat_id, attender, attenders, department, (String) msgHashtable.get("uvid"));
                conversationsJavaHelper.saveTransferDetails(visitorId, null);
                conversationsJavaHelper.cancelTransferTimer(visitorId);
                transferAndReassignModule().checkAndDeleteConversation(msgHashtable);
                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "113");
                intent.putExtra("type", 1);
                CommonUtils2.withExtras(intent, "operation", "memberadded", "chid", chat_id).c(intent);
            } else {
                Intent intent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                CommonUtils2.withExtras(intent, "operation", "closechat", "chid", chat_id).c(intent);

                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().syncConversation(visitorId);
                // activeChatCount is lowered only while it is positive, so it never drops below
                // zero.
                if (ArticlesAndFaqsCache.getInstance().activeChatCount > 0) {
                    ArticlesAndFaqsCache.getInstance().activeChatCount--;
                    ArticlesAndFaqsCache.getInstance().chatCountChanged.update(Boolean.TRUE);
                }
            }

            // When the event names a live visitor, a visitor row is inserted with the new attender
            // and, when known, the department, so the visitor list shows the new owner.
            if (uvid.trim().length() > 0) {
                Hashtable visitorDetails = new Hashtable();
                visitorDetails.put("uvid", uvid);
                visitorDetails.put("attender", attender);
                if (department != 0L) {
                    visitorDetails.put("department", "" + department);
                }
                LiveVisitorUtil.Companion.insertLiveVisitor(visitorDetails, false);
                ArticlesAndFaqsCache.getInstance().visitorsChanged = true;
            }

            UiUtilHelpers.sendBroadcast(CommonUtils2.newIntent("SALESIQRECEIVER", "module", "109"));
            // From here on the steps run whichever way the chat went. The call handler gets the
            // event through handleCallEnd, open alerts for the visitor are dismissed, and the raw
            // event is published to the session together with the app's foreground state.
            avLibraryUtil().handleCallEnd(msgHashtable);
            LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
            Intent dismissIntent = new Intent("dismissalert");
            dismissIntent.putExtra("visitorid", visitorId);
            broadcaster.sendBroadcast(dismissIntent);
            SessionManager.publishChatEvent(HttpDataWraper.getString(msgHashtable), SalesIQApplication.isAppInForeground(), false, false, false, null, false, false, null, false);
            String visitorName = AppUtils.toUnescapedString(msgHashtable.get("NAME"));
            String smartTransferMsg = String.format(SalesIQApplication.getAppContext().getString(R.string._smartroutemsg), visitorName);

            // An auto-accepted transfer to this operator posts a type-13 push. It is skipped when
            // setting 6 is off, when this chat is the one open on screen, or when a type-13 push
            // for this visitor has already arrived. is_auto_accept must be a Boolean or the cast
            // throws.
            if (msgHashtable.containsKey("is_auto_accept") && attender == AppUtils.getLoggedInUserId()) {
                Boolean isAutoAccept = (Boolean) msgHashtable.get("is_auto_accept");
                if (isAutoAccept != null && isAutoAccept && NotificationSettingsDao.getSetting(6).getStatus()
                        && !ChatTranscriptFragment.getCurrentCHID().equals(chat_id) && !NotificationUtil.hasReceivedInPush(13, visitorId)) {
                    NotificationUtil.chatAutoAcceptFromBot(13, CursorUtility.INSTANCE.insertPush(13, msgHashtable, id), SalesIQApplication.getAppContext().getString(R.string._NewchatAutoRouteToMe), smartTransferMsg);
                }
            }
        } else if (module.equals("botdepartmentchange")) {
            // When the bot moves the chat to a department this operator is not in, the chat screen
            // is told and the conversation re-synced. Inside the department nothing happens.
            long visitorId = CommonHelpers.getLong(VISITOR_ID, msgHashtable);
            long newDeptId = CommonHelpers.getLong("newdeptid", msgHashtable);
            if (!AppUtils.isOperatorInDepartment(AppUtils.getLoggedInUserId(), newDeptId)) {
                Intent intent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                intent.putExtra("operation", "botdepartmentchange");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().syncConversation(visitorId);
            }
        }

        // Second chain, evaluated even when one of the branches above already ran.
        if (module.equals("chat_queue")) {

            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleChatEvent(msgHashtable);

        } else if (module.equals("addvisitor") || module.equals("auto_assign") || module.equals("auto_pickup") || module.equals("reopen") || module.equals("agent_reopen")) {
            // Shared path for new, auto-assigned, auto-picked and reopened chats, split by the
            // status field. status must be numeric: Integer.parseInt throws on a missing or
            // non-numeric value before anything else is done. cuid falls back to visitorid when it
            // reads 0.
            long cuid = CommonHelpers.getLong("cuid", msgHashtable);
            int chatStatus = Integer.parseInt("" + msgHashtable.get("status"));

            if (cuid == 0L) {
                cuid = CommonHelpers.getLong(VISITOR_ID, msgHashtable);
            }

            // For status 2 or 11, isOtherAttender is true only when an attender is named, the
            // event is not a broadcast, and that attender is someone else; such chats are stored
            // but never alerted. auto_assign rewrites the status to 3 in both the table and the
            // local copy before the event is stored.
            if (chatStatus == 2 || chatStatus == 11) {
                boolean isOtherAttender = msgHashtable.containsKey("attender") && !AppUtils.toBooleanOrFalse(msgHashtable.get("isbroadcast"))
                        ? !AppUtils.toUnescapedString(msgHashtable.get("attender")).equals("" + AppUtils.getLoggedInUserId()) : false;
                if (module.equals("auto_assign")) {
                    msgHashtable.put("status", 3);
                    chatStatus = 3;
                }
                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleChatEvent(msgHashtable);
                NotificationSetting notificationSetting = NotificationSettingsDao.getSetting(3);
                if (!isOtherAttender && notificationSetting.getStatus()) {
                    // Rows come newest first, so moveToFirst below reads the latest stored type-3
                    // push for this visitor.
                    String chatsFilterQuery = UiUtilHelpers.buildQuery(cuid, "' AND UNIQUEID = '", "' AND TYPE = '3' ORDER BY _id DESC", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));
                    Cursor chatsFilterCursor = null;
                    try {
                        CursorUtility utility = CursorUtility.INSTANCE;
                        chatsFilterCursor = utility.executeRawQuery(chatsFilterQuery);
                        long inTime = AppUtils.toLongOrZero(msgHashtable.get("intime"));
                        AppUtils.toLongOrZero(msgHashtable.get("lsid"));
                        boolean isReopen = module.equals("reopen");
                        // A reopened chat notifies again only when it is newer than the stored push
                        boolean isNewerReopen = false;
                        if (isReopen) {
                            // isNewerReopen is true when no push is stored, when the cursor cannot
                            // move to a first row, or when the stored push's intime is earlier
                            // than this event's. Example: stored intime 500 and incoming 800 alert
                            // again; stored 800 and incoming 800 do not.
                            isNewerReopen = chatsFilterCursor.getCount() <= 0 || !chatsFilterCursor.moveToFirst()
                                    || AppUtils.toLongOrZero(((Hashtable) HttpDataWraper.getObject(chatsFilterCursor.getString(chatsFilterCursor.getColumnIndexOrThrow("DATA")))).get("intime")) < inTime;
                        }
                        // No alert is shown for auto_assign, for an existing push that is not a
                        // newer reopen, or when canShowChatNotification rejects the intime and
                        // waiting time. In those cases only an auto_assign with no stored push
                        // records a silent type-3 row, so a later event for the chat finds it and
                        // does not alert either.
                        if (module.equals("auto_assign") || (chatsFilterCursor.getCount() != 0 && !isNewerReopen)
                                || !NotificationUtil.canShowChatNotification(inTime, NotificationUtil.getChatNotificationWaitingTime(msgHashtable))) {
                            if (module.equals("auto_assign") && chatsFilterCursor.getCount() == 0) {
                                utility.insertPush(3, msgHashtable, Long.valueOf(cuid));
                            }
                        } else {
                            // When chatroutedusers is present, only operators in that list are
                            // alerted; a missing list alerts everyone. The list holds ids as
                            // strings, so the logged-in id is turned into text for the comparison.
                            ArrayList chatroutedUsers = (ArrayList) msgHashtable.get("chatroutedusers");
                            if (chatroutedUsers == null || chatroutedUsers.contains("" + AppUtils.getLoggedInUserId())) {
                                if (AppUtils.isNotificationAllowed()) {
                                    Hashtable termTable = notificationSetting.getMeta();
                                    int mode = 0;
                                    try {
                                        // mode stays 0 when meta lacks type or when reading it
                                        // throws. mode 1 is passed as a flag to
                                        // chatRequestNotification.
                                        mode = AppUtils.toIntOrZero(termTable.get("type"));
                                    } catch (Exception e) {
                                    }
                                    modifyNewChatData(msgHashtable);
                                    // insertPush returns the id that the alert is posted under,
                                    // which ties the alert to its stored row.
                                    int notiId = CursorUtility.INSTANCE.insertPush(3, msgHashtable, Long.valueOf(cuid));
                                    ArticlesAndFaqsCache.getInstance().analyticsProperties.clear();
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("visitor_id", cuid + "");
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryOptimizationEnabled() + "");
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationDisabled() + "");
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_from", "WMS");
                                    NotificationUtil.chatRequestNotification(chatStatus, cuid, msgHashtable, SalesIQApplication.getAppContext(), notiId, AppUtils.toUnescapedString(msgHashtable.get("question")), AppUtils.toUnescapedString(msgHashtable.get("name")), false, mode == 1, SalesIQApplication.isAppInForeground() && !ChannelRestrictionChecker.isNotificationDisabled(), FullScreenNotificationActivity.TYPE_NEW_CHAT);
                                }
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        if (chatsFilterCursor != null) {
                            chatsFilterCursor.close();
                        }
                    }
                }
            } else if (chatStatus == 3) {
                // For status 3, a visitor update inside the event refreshes the live-visitor row
                // before anything else.
                Hashtable utsDetails = (Hashtable) msgHashtable.get("utsdetails");
                String uvid = AppUtils.toUnescapedString(msgHashtable.get("uvid"));
                if (utsDetails != null) {
                    updateTrackingVisitor(utsDetails, uvid);
                }

                // Participants are rebuilt to hold exactly two keys, the visitor's wmsid and the
                // attender, replacing any list the event carried.
                long attender = CommonHelpers.getLong("attender", msgHashtable);
                Hashtable participants = new Hashtable();
                participants.put(AppUtils.toUnescapedString(msgHashtable.get("wmsid")), "");
                participants.put(ViewUtils2.appendToString(new StringBuilder(), attender, ""), "");
                msgHashtable.put("participants", participants);

                // Any message alert already shown for this chat is cleared before the event is
                // stored.
                if (msgHashtable.containsKey(CHAT_ID)) {
                    SalesIQApplication.getAppContext();
                    NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), msgHashtable.get(CHAT_ID).toString());
                }
                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleChatEvent(msgHashtable);

                Cursor chatsFilterCursor = null;
                // Same type-3 duplicate check as for waiting chats, here without ordering, since
                // only the row count and, for auto_pickup, the first row are read.
                String chatsFilterQuery = UiUtilHelpers.buildQuery(cuid, "' AND UNIQUEID = '", "' AND TYPE = '3'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));
                NotificationSetting notificationSetting = NotificationSettingsDao.getSetting(3);
                Hashtable termTable = notificationSetting.getMeta();
                int mode = termTable.containsKey("type") ? UiUtilHelpers.getInt("type", termTable) : 0;
                try {
                    CursorUtility utility = CursorUtility.INSTANCE;
                    chatsFilterCursor = utility.executeRawQuery(chatsFilterQuery);
                    // With no stored push, a visitor whose transcript is open on screen is not
                    // alerted. Instead the proactive flag in chatLoadInfo is cleared, the screen's
                    // current chat id is switched to the new one, and an addvisitor broadcast with
                    // uvid and cuid is sent. uvid must also be non-empty, so an event without one
                    // never matches.
                    if (chatsFilterCursor.getCount() == 0) {
                        final String chid = AppUtils.toUnescapedString(msgHashtable.get("chid"));
                        if (ChatTranscriptFragment.getCurrentUVID().equals(uvid) && uvid.length() > 0) {
                            if (ArticlesAndFaqsCache.getInstance().chatLoadInfo.containsKey(uvid)) {
                                ((ChatLoadInfo) ArticlesAndFaqsCache.getInstance().chatLoadInfo.get(uvid)).setIsProActive(false);
                            }
                            ChatTranscriptFragment.currentviewchid = chid;

                            Intent intent = new Intent("SALESIQRECEIVER");
                            intent.putExtra("module", "113");
                            intent.putExtra("type", 1);
                            intent.putExtra("operation", "addvisitor");
                            intent.putExtra("uvid", uvid);
                            intent.putExtra("cuid", cuid);
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                        } else if (notificationSetting.getStatus()) {
                            // Otherwise the alert needs the setting on, canShowChatNotification to
                            // accept the intime, the operator in chatroutedusers when that list
                            // exists, notifications allowed, and a non-blank display name for the
                            // attender.
                            long inTime = AppUtils.toLongOrZero(msgHashtable.get("intime"));
                            AppUtils.toLongOrZero(msgHashtable.get("lsid"));
                            if (chatsFilterCursor.getCount() == 0 && NotificationUtil.canShowChatNotification(inTime, NotificationUtil.getChatNotificationWaitingTime(msgHashtable))) {

                                ArrayList chatroutedUsers = (ArrayList) msgHashtable.get("chatroutedusers");
                                if (chatroutedUsers == null || chatroutedUsers.contains("" + AppUtils.getLoggedInUserId())) {
                                    String attenderName = AppUtils.getUserDisplayName(AppUtils.toLongOrZero(msgHashtable.get("attender")));
                                    if (AppUtils.isNotificationAllowed() && !AppUtils.isBlankText(attenderName)) {
                                        modifyNewChatData(msgHashtable);
                                        int notiId = utility.insertPush(3, msgHashtable, Long.valueOf(cuid));
                                        ArticlesAndFaqsCache.getInstance().analyticsProperties.clear();
                                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("visitor_id", cuid + "");
                                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryOptimizationEnabled() + "");
                                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationDisabled() + "");
                                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_from", "WMS");
                                        // The auto-pickup flag passed to the notification is true
                                        // only when the module is auto_pickup.
                                        NotificationUtil.chatRequestNotification(chatStatus, cuid, msgHashtable, SalesIQApplication.getAppContext(), notiId, AppUtils.toUnescapedString(msgHashtable.get("question")), AppUtils.toUnescapedString(msgHashtable.get("name")), module.equals("auto_pickup"), mode == 1, SalesIQApplication.isAppInForeground() && !ChannelRestrictionChecker.isNotificationDisabled(), FullScreenNotificationActivity.TYPE_NEW_CHAT);
                                    }
                                }
                            }
                        }

                    } else if (notificationSetting.getStatus() && module.equals("auto_pickup")) {
                        // With a push already stored, only auto_pickup acts. When this operator is
                        // the attender, the stored push is merged in and a fresh alert is shown
                        // with the auto-pickup flag set to true; for any other attender the
                        // visitor's pushes are cleared instead.
                        if (attender == AppUtils.getLoggedInUserId()) {
                            chatsFilterCursor.moveToFirst();
                            // putAll lets the stored push's keys overwrite the event's keys of the
                            // same name before the table is stored again.
                            msgHashtable.putAll((Hashtable) HttpDataWraper.getObject(chatsFilterCursor.getString(chatsFilterCursor.getColumnIndexOrThrow("DATA"))));
                            modifyNewChatData(msgHashtable);
                            int notiId = utility.insertPush(3, msgHashtable, Long.valueOf(cuid));
                            ArticlesAndFaqsCache.getInstance().analyticsProperties.clear();
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("visitor_id", cuid + "");
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryOptimizationEnabled() + "");
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationDisabled() + "");
                            ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_from", "WMS");
                            NotificationUtil.chatRequestNotification(chatStatus, cuid, msgHashtable, SalesIQApplication.getAppContext(), notiId, AppUtils.toUnescapedString(msgHashtable.get("question")), AppUtils.toUnescapedString(msgHashtable.get("name")), true, mode == 1, SalesIQApplication.isAppInForeground() && !ChannelRestrictionChecker.isNotificationDisabled(), FullScreenNotificationActivity.TYPE_NEW_CHAT);
                        } else {
                            NotificationUtil.clearPush(cuid);
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (chatsFilterCursor != null) {
                        chatsFilterCursor.close();
                    }
                }

            } else if (chatStatus == 9) {
                // Status 9 refreshes the visitor row and stores the event, then follows the same
                // alert-once rules as status 3 without the on-screen check.
                Hashtable utsDetails = (Hashtable) msgHashtable.get("utsdetails");
                String uvid = "" + msgHashtable.get("uvid");
                if (utsDetails != null) {
                    updateTrackingVisitor(utsDetails, uvid);
                }

                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleChatEvent(msgHashtable);

                String chatsFilterQuery = UiUtilHelpers.buildQuery(cuid, "' AND UNIQUEID = '", "' AND TYPE = '3'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));
                Cursor chatsFilterCursor = null;
                try {
                    chatsFilterCursor = CursorUtility.INSTANCE.executeRawQuery(chatsFilterQuery);
                    // Scope is read for the logged-in operator; operators with scope 3 or 6 are
                    // never alerted for this status, even when they are routed.
                    int scope = AppUtils.getUserScope(AppUtils.getLoggedInUserId());
                    boolean isNotificationEnabled = NotificationSettingsDao.getSetting(3).getStatus();
                    String attenderName = AppUtils.getUserDisplayName(AppUtils.toLongOrZero(msgHashtable.get("attender")));

                    if (chatsFilterCursor.getCount() == 0 && AppUtils.isNotificationAllowed() && isNotificationEnabled && !AppUtils.isBlankText(attenderName)) {
                        NotificationSetting notificationSetting = NotificationSettingsDao.getSetting(3);
                        if (notificationSetting.getStatus()) {
                            long inTime = AppUtils.toLongOrZero(msgHashtable.get("intime"));
                            AppUtils.toLongOrZero(msgHashtable.get("lsid"));
                            if (chatsFilterCursor.getCount() == 0 && NotificationUtil.canShowChatNotification(inTime, NotificationUtil.getChatNotificationWaitingTime(msgHashtable))) {
                                ArrayList chatroutedUsers = (ArrayList) msgHashtable.get("chatroutedusers");
                                if ((chatroutedUsers == null || chatroutedUsers.contains("" + AppUtils.getLoggedInUserId())) && scope != 3 && scope != 6) {
                                    Hashtable termTable = notificationSetting.getMeta();
                                    int mode = 0;
                                    try {
                                        mode = AppUtils.toIntOrZero(termTable.get("type"));
                                    } catch (Exception e) {
                                    }
                                    modifyNewChatData(msgHashtable);
                                    int notiId = CursorUtility.INSTANCE.insertPush(3, msgHashtable, Long.valueOf(cuid));
                                    ArticlesAndFaqsCache.getInstance().analyticsProperties.clear();
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("visitor_id", cuid + "");
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryOptimizationEnabled() + "");
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationDisabled() + "");
                                    ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_from", "WMS");
                                    NotificationUtil.chatRequestNotification(chatStatus, cuid, msgHashtable, SalesIQApplication.getAppContext(), notiId, AppUtils.toUnescapedString(msgHashtable.get("question")), AppUtils.toUnescapedString(msgHashtable.get("name")), false, mode == 1, SalesIQApplication.isAppInForeground() && !ChannelRestrictionChecker.isNotificationDisabled(), FullScreenNotificationActivity.TYPE_NEW_CHAT);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (chatsFilterCursor != null) {
                        chatsFilterCursor.close();
                    }
                }
            }

            // Whatever the status, every module on this path ends by refreshing the list screens,
            // raising activeChatCount by one and sending the module 109 broadcast.
            Intent intent = CommonUtils2.newIntent("SALESIQRECEIVER", "module", "100");
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

            ArticlesAndFaqsCache.getInstance().activeChatCount++;
            ArticlesAndFaqsCache.getInstance().chatCountChanged.update(Boolean.TRUE);
            Intent serviceIntent = new Intent("SALESIQRECEIVER");
            serviceIntent.putExtra("module", "109");
            UiUtilHelpers.sendBroadcast(serviceIntent);

        } else if (TransferAndReassignModule.isReassign(module)) {
            // Reassignments are passed whole to the transfer-and-reassign module, which applies
            // them to the conversation.
            transferAndReassignModule().reassignConversion(msgHashtable, true, null);
        } else if (module.equals("endsupport")) {

            // Ends a chat. When there is a chat id, the chat's session entry, its stored state and
            // its message alert are cleared; the conversation is then closed and the visitor's
            // record, pushes and counters are updated.
            long visitorId = CommonUtils2.parseLong(msgHashtable, VISITOR_ID, new StringBuilder(), "");
            String chatId = AppUtils.toUnescapedString(msgHashtable.get(CHAT_ID));

            if (chatId != null) {
                SessionManager.removeChat(chatId);
                ChatDbQueries.clearChatState(chatId);
                SalesIQApplication.getAppContext();
                NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chatId);
            }

            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().closeChat(chatId);

            SharedPreferences sharedPref = SalesIQApplication.getSharedPref();
            // When visitor chat history sync is on, the closed chat's INTIME becomes the last sync
            // time of kind 5. A zero INTIME, or no stored chat for the visitor, leaves the sync
            // time as it was.
            if (sharedPref.getBoolean("isvisitorchathistoryinsync", false)) {
                String query = UiUtilHelpers.buildQuery(visitorId, "' AND CUID ='", "'", new StringBuilder("SELECT INTIME FROM SIQ_LIVE_CHATS WHERE SOID = '"));
                Cursor cursor = null;
                try {
                    CursorUtility utility = CursorUtility.INSTANCE;
                    cursor = utility.executeRawQuery(query);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        long lastsynctime = cursor.getLong(cursor.getColumnIndex("INTIME"));
                        if (lastsynctime != 0L) {
                            utility.setLastSyncTime(lastsynctime + "", 5);
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // A visitor update inside the event refreshes the live row, keyed by the uvid that the
            // update itself carries.
            Hashtable utsDetails = (Hashtable) msgHashtable.get("utsdetails");
            if (utsDetails != null) {
                Object uvis = utsDetails.get("uvid");
                if (uvis != null) {
                    String uvid = Helpers.stringOf(uvis, "");
                    updateTrackingVisitor(utsDetails, uvid);
                }
            }

            // All of the visitor's pushes are cleared, and the conversation's status is set to 1.
            NotificationUtil.clearPush(visitorId);
            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().setConversationStatus(visitorId, 1);

            Intent callbackIntent = new Intent("SALESIQRECEIVER");
            callbackIntent.putExtra("module", "113");
            callbackIntent.putExtra("type", 1);
            callbackIntent.putExtra("operation", "endsupport");
            callbackIntent.putExtra("cuid", visitorId);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callbackIntent);

            Intent intent = CommonUtils2.newIntent("SALESIQRECEIVER", "module", "100");
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

            // Both counters stay at zero or above. chatCountChanged is raised once after both
            // checks, so observers refresh a single time.
            if (ArticlesAndFaqsCache.getInstance().activeChatCount > 0) {
                ArticlesAndFaqsCache.getInstance().activeChatCount--;
            }

            if (ArticlesAndFaqsCache.getInstance().monitoredChatCount > 0 && !ArticlesAndFaqsCache.getInstance().monitoredChatIds.contains(chatId)) {
                ArticlesAndFaqsCache.getInstance().monitoredChatCount--;
            }
            ArticlesAndFaqsCache.getInstance().chatCountChanged.update(Boolean.TRUE);

            Intent serviceIntent = new Intent("SALESIQRECEIVER");
            serviceIntent.putExtra("module", "109");
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(serviceIntent);
            // When a call is active on this chat with the visitor as caller, the call screen is
            // told the chat has ended. Chat ids are compared ignoring case.
            if (ArticlesAndFaqsCache.getInstance().isCallActive && chatId.equalsIgnoreCase((String) ActiveCallHolder.getInstance().callData.get("chid")) && ActiveCallHolder.getInstance().caller == ChatParticipant.VISITOR) {
                UiUtilHelpers.sendBroadcast(new Intent("CALL_MESSAGES").putExtra("endchat", true));
            }
        } else if (module.equals("leavesupport")) {
            // An update older than the stored state is ignored. When utsdetails carries a nonzero
            // latime and CursorHelper.isOutdated reports it stale for the visitor, the whole event
            // is dropped before anything changes.
            long visitorId = CommonUtils2.parseLong(msgHashtable, VISITOR_ID, new StringBuilder(), "");
            Hashtable utsDetails = (Hashtable) msgHashtable.get("utsdetails");
            if (utsDetails != null) {
                long lTime = CommonHelpers.getLong("latime", utsDetails);
                if (lTime != 0L && CursorHelper.isOutdated(visitorId, lTime)) {
                    return;
                }
                Object uvids = utsDetails.get("uvid");
                if (uvids != null) {
                    String uvid = Helpers.stringOf(uvids, "");
                    updateTrackingVisitor(utsDetails, uvid);
                }
            }
            // The chat's session entry and stored state are cleared and the conversation closed,
            // as for endsupport; in addition a dismissalert broadcast goes out for the visitor.
            String chatId = AppUtils.toUnescapedString(msgHashtable.get(CHAT_ID));
            SessionManager.removeChat(chatId);
            ChatDbQueries.clearChatState(chatId);

            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().closeChat(chatId);
            NotificationUtil.clearPush(visitorId);
            SalesIQApplication.getAppContext();
            NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chatId);

            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(new Intent("dismissalert").putExtra("visitorid", visitorId));
            // The same last-sync update as for endsupport, taken from the chat's INTIME.
            if (SalesIQApplication.getSharedPref().getBoolean("isvisitorchathistoryinsync", false)) {
                String query = UiUtilHelpers.buildQuery(visitorId, "' AND CUID ='", "'", new StringBuilder("SELECT INTIME FROM SIQ_LIVE_CHATS WHERE SOID = '"));
                Cursor cursor = null;
                try {
                    CursorUtility utility = CursorUtility.INSTANCE;
                    cursor = utility.executeRawQuery(query);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        long lastsynctime = cursor.getLong(cursor.getColumnIndex("INTIME"));
                        if (lastsynctime != 0L) {
                            utility.setLastSyncTime(lastsynctime + "", 5);
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().setConversationStatus(visitorId, 1);

            Intent callbackIntent = new Intent("SALESIQRECEIVER");
            callbackIntent.putExtra("module", "113");
            callbackIntent.putExtra("type", 1);
            callbackIntent.putExtra("operation", "leavesupport");
            callbackIntent.putExtra("cuid", visitorId);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callbackIntent);

            Intent intent = CommonUtils2.newIntent("SALESIQRECEIVER", "module", "100");
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

            if (ArticlesAndFaqsCache.getInstance().activeChatCount > 0) {
                ArticlesAndFaqsCache.getInstance().activeChatCount--;
            }

            if (ArticlesAndFaqsCache.getInstance().monitoredChatCount > 0 && !ArticlesAndFaqsCache.getInstance().monitoredChatIds.contains(chatId)) {
                ArticlesAndFaqsCache.getInstance().monitoredChatCount--;
            }
            ArticlesAndFaqsCache.getInstance().chatCountChanged.update(Boolean.TRUE);

            // After the module 109 refresh, a further broadcast carries the leave operation with
            // the chat id and visitor id.
            Intent serviceIntent = new Intent("SALESIQRECEIVER");
            serviceIntent.putExtra("module", "109");
            Intent leaveIntent = Helpers.sendAndCreate(serviceIntent, "201", "operation", "leavesupport");
            leaveIntent.putExtra(CHAT_ID, chatId);
            ViewUtils2.putExtraAndSend(leaveIntent, VISITOR_ID, visitorId, leaveIntent);

            // A leave whose type is call also ends the media session, by sending the call handler
            // an end operation. type must be a String, or the cast throws.
            if (msgHashtable.containsKey("type")) {
                String type = (String) msgHashtable.get("type");
                if (type != null && type.equalsIgnoreCase("call")) {
                    Hashtable option = new Hashtable();
                    option.put("operation", "end");
                    avLibraryUtil().handleMediaResponse(option);
                }
            }
        } else if (module.equals("pickupsupport")) {
            // A pickup whose pickuptime CursorHelper.isOutdated reports as stale for this visitor
            // is ignored entirely.
            long visitorId = CommonHelpers.getLong(VISITOR_ID, msgHashtable);
            if (CursorHelper.isOutdated(visitorId, AppUtils.toLongOrZero(msgHashtable.get("pickuptime")))) {
                return;
            }
            Long attender = AppUtils.toLongOrZero(msgHashtable.get("attender"));
            long attenderId = attender;
            Object uvidHash = msgHashtable.get("uvid");
            Object statusHash = msgHashtable.get("status");
            Object chidHash = msgHashtable.get(CHAT_ID);
            Object wmsid = msgHashtable.get("wmsid");

            // utsdetails is cast without a check; updateTrackingVisitor writes nothing when it is
            // null.
            if (uvidHash != null) {
                updateTrackingVisitor((Hashtable) msgHashtable.get("utsdetails"), Helpers.stringOf(uvidHash, ""));
            }

            // attenderIds holds the attender only when it is nonzero, so a pickup without an
            // attender lists no participants. The chat id, uvid and wmsid handed to the helper
            // below must be Strings or absent, since they are cast.
            ArrayList<String> attenderIds = new ArrayList<>();
            if (attenderId != 0L) {
                attenderIds.add(AppUtils.toUnescapedString(msgHashtable.get("attender")));
            }

            // When this operator made the pickup, the chat is synced from the server with a
            // DummyHandler. Any Throwable from that sync is caught, so the local update below
            // still runs.
            try {
                if (AppUtils.toUnescapedString(msgHashtable.get("attender")).equals(AppUtils.toUnescapedString(AppUtils.getLoggedInUserId()))) {
                    String zuid = MdmHeaders.getUserKey();
                    String chid = AppUtils.toUnescapedString(chidHash);
                    AppUiUtils.syncChat(zuid, chid, AppUtils.getDefaultPortalScreenName(), new DummyHandler());
                }
            } catch (Throwable e) {
            }

            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().updateConversationDetails(
                    visitorId,
                    (String) chidHash,
                    AppUtils.toIntOrZero(statusHash),
                    attender,
                    attenderIds,
                    (String) uvidHash,
                    (String) wmsid
            );

            // Another operator's pickup broadcasts pickupsupport with the attender, and this
            // operator's own pickup broadcasts pickupchat. The second test is the exact negation
            // of the first, so one of the two always runs.
            if (attenderId != AppUtils.getLoggedInUserId()) {
                Intent intent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                intent.putExtra("operation", "pickupsupport");
                intent.putExtra("cuid", visitorId);
                ViewUtils2.putExtraAndSend(intent, "attender", attenderId, intent);

            } else if (attenderId == AppUtils.getLoggedInUserId()) {
                Intent intent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                intent.putExtra("operation", "pickupchat");
                ViewUtils2.putExtraAndSend(intent, "cuid", visitorId, intent);
            }

            // The pickup broadcast with module 201 is sent only when the attender has a non-blank
            // display name.
            if (!AppUtils.isBlankText(AppUtils.getUserDisplayName(attenderId))) {
                Intent serviceIntent = CommonUtils2.newIntent("201", "operation", "pickupsupport");
                serviceIntent.putExtra(CHAT_ID, AppUtils.toUnescapedString(chidHash));
                serviceIntent.putExtra("attender", attenderId);
                ViewUtils2.putExtraAndSend(serviceIntent, VISITOR_ID, visitorId, serviceIntent);

            }

            Intent intent = Helpers.sendAndCreate(CommonUtils2.newIntent("SALESIQRECEIVER", "module", "100"), "SALESIQRECEIVER", "module", "109");
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

            NotificationUtil.clearPush(visitorId, 3);

            // The raw event is published to the session with the app's foreground state after all
            // local updates are done.
            SessionManager.publishChatEvent(HttpDataWraper.getString(msgHashtable), SalesIQApplication.isAppInForeground(), false, false, false, null, false, false, null, false);

            // Media data is forwarded to the call handler only when someone other than this
            // operator picked up.
            if (msgHashtable.containsKey("media_data") && attenderId != AppUtils.getLoggedInUserId()) {
                Hashtable option = (Hashtable) msgHashtable.get("media_data");
                avLibraryUtil().handleMediaResponse(option);
            }
        } else if (module.equals("pickup_completion")) {
            // Only refreshes the live-visitor row from utsdetails. visitorid must be numeric,
            // since it is parsed and a non-numeric value throws before the refresh.
            Hashtable utsDetails = (Hashtable) msgHashtable.get("utsdetails");
            String uvid = AppUtils.toUnescapedString(msgHashtable.get("uvid"));
            Long.parseLong(msgHashtable.get("visitorid") + "");
            if (utsDetails != null) {
                updateTrackingVisitor(utsDetails, uvid);
            }
        } else if (module.equals("missedvisitor")) {
            // A missed chat moves the conversation's time forward, then either hands media data to
            // the call handler or clears the visitor's pushes and raises the missed-chat alert.
            long visitorId = CommonUtils2.parseLong(msgHashtable, VISITOR_ID, new StringBuilder(), "");
            long time = CommonUtils2.parseLong(msgHashtable, TIME, new StringBuilder(), "");
            String msgId = AppUtils.toUnescapedString(msgHashtable.get("question"));
            boolean isMiniCallData = msgHashtable.containsKey("media_data");

            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().updateConversationTime(time, visitorId);

            if (isMiniCallData) {
                avLibraryUtil().parseMediaResponse(msgHashtable);
            } else {
                // As the push service does for a missed chat: the visitor's earlier pushes go, and
                // a missed-chat notification (push type 4) is posted when the setting is on.
                NotificationUtil.clearPush(visitorId);
                if (NotificationSettingsDao.getSetting(3).getStatus()) {
                    int pushId = CursorUtility.INSTANCE.insertPush(4, msgHashtable, visitorId);
                    NotificationUtil.chatMissedNotification(4, pushId, SalesIQApplication.getAppContext().getString(R.string.notification_missedchat), msgId);
                }
            }

            // The visitor row is refreshed only when the event carries both uvid and utsdetails.
            if (msgHashtable.containsKey("uvid")) {
                String uvid = AppUtils.toUnescapedString(msgHashtable.get("uvid"));
                if (msgHashtable.containsKey("utsdetails")) {
                    Hashtable details = (Hashtable) msgHashtable.get("utsdetails");
                    updateTrackingVisitor(details, ChatStatusHelper.concat(uvid, ""));
                }
            }

            // activeChatCount drops by one unless initial_vstatus is the Integer 17. A 17 carried
            // as a String or Long still decrements. missedChatCount always grows by one.
            Object status = msgHashtable.get("initial_vstatus");
            if (ArticlesAndFaqsCache.getInstance().activeChatCount > 0 && (!(status instanceof Integer) || ((Integer) status).intValue() != 17)) {
                ArticlesAndFaqsCache.getInstance().activeChatCount--;
            }
            ArticlesAndFaqsCache.getInstance().missedChatCount++;
            ArticlesAndFaqsCache.getInstance().chatCountChanged.update(Boolean.TRUE);

        } else if (module.equals("forwardsupport")) {
            // Reshapes the bot-forwarded event into the new-chat form before it is stored:
            // visitorname becomes name, status is set to 3 and botforward to 1. A broadcast with
            // the chat id goes out first when the event carries one.
            Long visitorId = AppUtils.toLongOrZero(msgHashtable.get("cuid"));
            long cuid = visitorId;
            msgHashtable.put("name", AppUtils.toUnescapedString(msgHashtable.get("visitorname")));
            msgHashtable.put("status", 3);
            msgHashtable.put("botforward", 1);
            if (msgHashtable.containsKey(CHAT_ID)) {
                Intent callbackIntent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                callbackIntent.putExtra("operation", "botforward");
                callbackIntent.putExtra("chid", (String) msgHashtable.get(CHAT_ID));
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callbackIntent);
            }
            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleChatEvent(msgHashtable);
            // Setting 6 gates the forward alert. The mode defaults to 0 and mode 0 is passed on as
            // a flag, as for transfers.
            NotificationSetting notificationSetting = NotificationSettingsDao.getSetting(6);
            Hashtable termTable = notificationSetting.getMeta();
            int mode = termTable.containsKey("type") ? UiUtilHelpers.getInt("type", termTable) : 0;
            if (notificationSetting.getStatus()) {
                String chatsFilterQuery = UiUtilHelpers.buildQuery(cuid, "' AND UNIQUEID = '", "' AND TYPE = '13'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));
                Cursor chatsFilterCursor = null;
                try {
                    CursorUtility utility = CursorUtility.INSTANCE;
                    chatsFilterCursor = utility.executeRawQuery(chatsFilterQuery);
                    // isNewRequest compares the stored type-13 push with this event, by transfer
                    // time when the stored push has a nonzero id or transfertime, otherwise by
                    // cuid. Example: a stored push without times and cuid 42 against an incoming
                    // cuid 43 gives a new request; an incoming cuid 42 does not.
                    boolean isNewRequest = false;
                    if (chatsFilterCursor != null && chatsFilterCursor.moveToFirst()) {
                        String pushString = chatsFilterCursor.getString(chatsFilterCursor.getColumnIndex("DATA"));
                        if (pushString != null) {
                            Hashtable pushDetailsHashtable = (Hashtable) HttpDataWraper.getObject(pushString);
                            long transferTime = 0;
                            if (pushDetailsHashtable.containsKey("id")) {
                                transferTime = AppUtils.toLongOrZero(pushDetailsHashtable.get("id"));
                            } else if (pushDetailsHashtable.containsKey("transfertime")) {
                                transferTime = AppUtils.toLongOrZero(pushDetailsHashtable.get("transfertime"));
                            }
                            if (transferTime == 0L) {
                                long previousCuid = 0L;
                                if (pushDetailsHashtable.containsKey("cuid")) {
                                    previousCuid = AppUtils.toLongOrZero(pushDetailsHashtable.get("cuid"));
                                }
                                if (msgHashtable.containsKey("cuid")) {
                                    isNewRequest = previousCuid != AppUtils.toLongOrZero(msgHashtable.get("cuid")).longValue();
                                }
                            } else if (msgHashtable.containsKey("transfertime")) {
                                isNewRequest = transferTime != AppUtils.toLongOrZero(msgHashtable.get("transfertime")).longValue();
                            }
                        }
                    }
                    // A new request first clears all of the visitor's earlier pushes, then inserts
                    // a type-13 push whose id becomes the alert id.
                    if (chatsFilterCursor.getCount() == 0 || isNewRequest) {
                        NotificationUtil.clearPush(cuid);
                        long requesterId = AppUtils.toLongOrZero(msgHashtable.get("sender"));
                        int notiId = utility.insertPush(13, msgHashtable, visitorId);
                        ArticlesAndFaqsCache.getInstance().analyticsProperties.clear();
                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("visitor_id", cuid + "");
                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_app_in_foreground", SalesIQApplication.isAppInForeground() + "");
                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_battery_optimization_enabled", ChannelRestrictionChecker.isBatteryOptimizationEnabled() + "");
                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_system_notification_disabled", ChannelRestrictionChecker.isNotificationDisabled() + "");
                        ArticlesAndFaqsCache.getInstance().putAnalyticsProperty("is_from", "WMS");
                        NotificationUtil.chatTransferNotification(SalesIQApplication.getAppContext(), 5, notiId, msgHashtable, String.format(SalesIQApplication.getAppContext().getString(R.string._Requirematch_InitiatedNotification), AppUtils.getUserDisplayName(requesterId)), mode == 0, SalesIQApplication.isAppInForeground() && !ChannelRestrictionChecker.isNotificationDisabled());
                    }
                } catch (Exception e) {
                } finally {
                    if (chatsFilterCursor != null) {
                        chatsFilterCursor.close();
                    }
                }
            }

        } else if (module.equals("rejecttranschat")) {

            // The transfer module first checks whether the conversation should be deleted. Media
            // transfers then go to the call handler and return; for other transfers alerts are
            // dismissed, pushes cleared and the pending transfer dropped.
            transferAndReassignModule().checkAndDeleteConversation(msgHashtable);
            if (TransferAndReassignModule.isMediaData(msgHashtable)) {
                avLibraryUtil().handleTransferRequest(msgHashtable);
                return;
            }

            LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
            Intent dismissIntent = new Intent("dismissalert");
            // visitorid must be present: toString on a missing key throws out of the handler, and
            // the dismissal and cleanup below do not run.
            long visitorId = Long.parseLong(msgHashtable.get(VISITOR_ID).toString());
            dismissIntent.putExtra("visitorid", visitorId);
            broadcaster.sendBroadcast(dismissIntent);
            NotificationUtil.clearPush(visitorId);

            ConversationsJavaHelper conversationsJavaHelper = ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper();
            // Pending transfer details are cleared and the transfer timer cancelled, so a rejected
            // transfer leaves no waiting transfer for the visitor.
            conversationsJavaHelper.saveTransferDetails(visitorId, null);
            conversationsJavaHelper.cancelTransferTimer(visitorId);
            SessionManager.publishChatEvent(HttpDataWraper.getString(msgHashtable), SalesIQApplication.isAppInForeground(), false, false, false, null, false, false, null, false);
        } else if (msgHashtable.containsKey("opr") && msgHashtable.get("opr").toString().equals("PresenceMsg")) {
            // Presence messages nest their own module and data under msg; only the vtranslanguage
            // module acts.
            Hashtable presenceHashtable = (Hashtable) msgHashtable.get("msg");
            String messageModule = AppUtils.toUnescapedString(presenceHashtable.get("module"));
            Hashtable dataHashtable = (Hashtable) presenceHashtable.get("data");
            if (messageModule.equals("vtranslanguage")) {
                // Key 3 of data holds the target language and must be present, since toString on
                // null throws. An empty language turns translation off; any other value turns it
                // on and tells the open chat screen that consent was accepted.
                String targetLang = dataHashtable.get("3").toString();
                Long visitorId = AppUtils.toLongOrZero(dataHashtable.get("visitorid"));
                long visitorIdValue = visitorId;
                if (targetLang.isEmpty()) {
                    TranslationManager.Companion.updateTranslationDetails(visitorIdValue, "", true, RequestState.INACTIVE);
                } else {
                    TranslationManager.Companion.updateTranslationDetails(visitorIdValue, targetLang, false, RequestState.ACTIVE);
                    Intent callbackIntent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                    CommonUtils2.withExtras(callbackIntent, "operation", "translation_consent_accepted", "language", targetLang).c(callbackIntent);
                }
            }
        } else if (module.equalsIgnoreCase("media")) {
            // Media events go straight to the call handler; direct calls are applied only when the
            // handler reports they are routed to this operator.
            avLibraryUtil().handleMediaResponse(msgHashtable);
        } else if (module.equalsIgnoreCase("directcall")) {
            if (avLibraryUtil().isRoutedToMe(msgHashtable)) {

                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleChatUpdate(msgHashtable);
                avLibraryUtil().parseMediaResponse(msgHashtable);
            }
        } else if (module.equalsIgnoreCase("chat_summary")) {
            // conversation_id is used only when it is a String, and any other type gives 0. A zero
            // id or a non-String thread_id drops the event.
            long conversationId = msgHashtable.get("conversation_id") instanceof String ? Long.parseLong((String) msgHashtable.get("conversation_id")) : 0L;
            String summary = msgHashtable.get("summary") instanceof String ? AppUtils.unescapeHtml((String) msgHashtable.get("summary")) : null;
            String threadId = msgHashtable.get("thread_id") instanceof String ? (String) msgHashtable.get("thread_id") : null;

            if (conversationId != 0L && threadId != null) {
                // A non-empty summary is stored as Success. Otherwise an error table supplies the
                // message and an Integer code: 25004 maps to GPTError, 1023 to ThresholdError and
                // any other code to OtherError, and the error message becomes the stored summary
                // text. Example: code 1023 stores its message as ThresholdError.
                if (summary != null && !summary.isEmpty()) {
                    ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().updateThreadSummary(conversationId, threadId, summary, SummaryState.Success);
                } else if (msgHashtable.containsKey("error") && msgHashtable.get("error") != null) {

                    String summaryError = "";
                    int errorCode = 0;

                    if (msgHashtable.get("error") instanceof Hashtable) {
                        Hashtable errorTable = (Hashtable) msgHashtable.get("error");
                        summaryError = errorTable != null && errorTable.containsKey("message") && errorTable.get("message") instanceof String ? (String) errorTable.get("message") : "";
                        errorCode = errorTable != null && errorTable.containsKey("code") && errorTable.get("code") instanceof Integer ? (Integer) errorTable.get("code") : 0;
                    }

                    summary = summaryError;
                    SummaryState summaryState = SummaryState.OtherError;

                    if (errorCode == 25004) {
                        summaryState = SummaryState.GPTError;
                    } else if (errorCode == 1023) {
                        summaryState = SummaryState.ThresholdError;
                    }

                    ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().updateThreadSummary(conversationId, threadId, summary, summaryState);
                }
            }
        } else if (module.equals("rolepermissions") || module.equals("agentroleupdate")) {
            // Only the permissions_change and role_change modes act; any other mode returns before
            // permissions are touched.
            String mode = AppUtils.toUnescapedString(msgHashtable.get("mode"));

            if (!mode.equals("permissions_change") && !mode.equals("role_change")) {
                return;
            }

            MainActivityCallbacks mainActivityCallBacks = MainActivity.getMainActivityCallBacks();
            // The main activity's callbacks must be set and must be a MainActivityRefresher;
            // otherwise requireNonNull or the cast throws.
            Objects.requireNonNull(mainActivityCallBacks);
            MainActivityRefresher mainActivityRefresher = (MainActivityRefresher) mainActivityCallBacks;
            mainActivityRefresher.refreshPermissions();

            // data must be a table. A role of admin also marks the visitor list changed.
            Hashtable roleData = (Hashtable) msgHashtable.get("data");
            if (roleData.containsKey("role")) {
                String role = (String) roleData.get("role");

                if (role.equals("admin")) {
                    ArticlesAndFaqsCache.getInstance().visitorsChanged = true;
                }
            }
        } else if (module.equals("live_reports")) {
            // Live reports are handled in handleLiveReportsMessage, which acts only on feedback.
            handleLiveReportsMessage(msgHashtable);
        }
    }

    /**
     * Builds the table the conversations helper receives from an addsupportrep-style event. Keys
     * are renamed: visitoremail to email, visitorid to cuid, visitorname to name and
     * visitordepartment to department. For transchat events the transfer fields are copied as
     * well.
     */
    private Hashtable mapLiveChatFields(Hashtable msgHashtable) {
        Hashtable ldh = new Hashtable();
        Object mail = msgHashtable.get("visitoremail");
        if (mail != null) {
            ldh.put("email", mail);
        }
        Object chid = msgHashtable.get(CHAT_ID);
        if (chid != null) {
            ldh.put(CHAT_ID, chid);
        }
        Object wmsid = msgHashtable.get("vwmsid");
        if (wmsid != null) {
            ldh.put("vwmsid", wmsid);
        }
        // Each key is copied only when present. Hashtable rejects null values, so an unchecked put
        // of a missing key would throw.
        Object cuid = msgHashtable.get(VISITOR_ID);
        if (cuid != null) {
            ldh.put("cuid", cuid);
        }
        Object name = msgHashtable.get("visitorname");
        if (name != null) {
            ldh.put("name", name);
        }
        Object first_name = msgHashtable.get("first_name");
        if (first_name != null) {
            ldh.put("first_name", first_name);
        }
        Object last_name = msgHashtable.get("last_name");
        if (last_name != null) {
            ldh.put("last_name", last_name);
        }
        Object salutation = msgHashtable.get("salutation");
        if (salutation != null) {
            ldh.put("salutation", salutation);
        }
        Object question = msgHashtable.get("question");
        if (question != null) {
            ldh.put("question", question);
        }
        Object department = msgHashtable.get("visitordepartment");
        if (department != null) {
            ldh.put("department", department);
        }

        Object participants = msgHashtable.get("participants");
        if (participants != null) {
            ldh.put("participants", participants);
        }

        // module is compared with equals on the raw object, so only a String transchat adds the
        // transfer fields.
        Object module = msgHashtable.get("module");
        if (module != null) {
            ldh.put("module", module);
            if (module.equals("transchat")) {
                Object status = msgHashtable.get("chatstatus");
                if (status != null) {
                    ldh.put("status", status);
                }
                Object visitid = msgHashtable.get("visitid");
                if (visitid != null) {
                    ldh.put("visitid", visitid);
                }
                Object transfertime = msgHashtable.get("transfertime");
                if (transfertime != null) {
                    // transfertime fills both intime and transfertime, so the transferred chat's
                    // start time becomes the transfer time. deptid becomes department_id,
                    // embedwaitingtime becomes embedwtime and sender becomes attender.
                    ldh.put("intime", transfertime);
                    ldh.put("transfertime", transfertime);
                }

                Object embedwt = msgHashtable.get("embedwaitingtime");
                if (embedwt != null) {
                    ldh.put("embedwtime", embedwt);
                }

                Object lsid = msgHashtable.get("lsid");
                if (lsid != null) {
                    ldh.put("lsid", lsid);
                }
                Object deptid = msgHashtable.get("deptid");
                if (deptid != null) {
                    ldh.put("department_id", deptid);
                }
                Object type = msgHashtable.get("type");
                if (type != null) {
                    ldh.put("type", type);
                }
                Object sender = msgHashtable.get("sender");
                if (sender != null) {
                    ldh.put("attender", sender);
                }
                Object mediaData = msgHashtable.get("media_data");
                if (mediaData != null) {
                    ldh.put("media_data", mediaData);
                }
            }
        }
        return ldh;
    }

    /**
     * Stores one live feedback entry. Only mode feedback with a data table is handled, and any
     * other mode is ignored.
     */
    private void handleLiveReportsMessage(Hashtable message) {
        if ("feedback".equals(AppUtils.toUnescapedString(message.get("mode")))) {
            Object data = message.get("data");
            if (data instanceof Hashtable) {
                Hashtable feedbackTable = (Hashtable) data;
                try {
                    Object rating = feedbackTable.get("rating");
                    // The rating maps happy to HAPPY and sad to BAD, ignoring case. Any other
                    // value, or a rating that is not a table, stays NEUTRAL.
                    String ratingValue = "NEUTRAL";
                    if (rating instanceof Hashtable) {
                        String ratingText = AppUtils.toUnescapedString(((Hashtable) rating).get("value"));
                        if ("happy".equalsIgnoreCase(ratingText)) {
                            ratingValue = "HAPPY";
                        } else if ("sad".equalsIgnoreCase(ratingText)) {
                            ratingValue = "BAD";
                        }
                    }
                    String feedback = AppUtils.toUnescapedString(feedbackTable.get("feedback"));
                    String feedbackId = AppUtils.toUnescapedString(feedbackTable.get("id"));
                    Object visitor = feedbackTable.get("visitor");
                    String visitorEmail;
                    String visitorName;
                    // A missing or non-table visitor, attender or conversation part falls back to
                    // empty strings and zeros, so a partial feedback entry is still stored.
                    if (visitor instanceof Hashtable) {
                        Hashtable visitorTable = (Hashtable) visitor;
                        visitorName = AppUtils.toUnescapedString(visitorTable.get("name"));
                        visitorEmail = AppUtils.toUnescapedString(visitorTable.get("email"));
                    } else {
                        visitorName = "";
                        visitorEmail = "";
                    }
                    Object attender = feedbackTable.get("attender");
                    String attenderId;
                    String attenderImageUrl;
                    String attenderName;
                    if (attender instanceof Hashtable) {
                        Hashtable attenderTable = (Hashtable) attender;
                        attenderName = AppUtils.toUnescapedString(attenderTable.get("display_name"));
                        attenderImageUrl = AppUtils.toUnescapedString(attenderTable.get("image_url"));
                        attenderId = AppUtils.toUnescapedString(attenderTable.get("id"));
                    } else {
                        attenderName = "";
                        attenderImageUrl = "";
                        attenderId = "";
                    }
                    Object conversation = feedbackTable.get("conversation");
                    long conversationId;
                    long duration;
                    if (conversation instanceof Hashtable) {
                        Hashtable conversationTable = (Hashtable) conversation;
                        conversationId = AppUtils.toLongOrZero(conversationTable.get("id"));
                        long startTime = AppUtils.toLongOrZero(conversationTable.get("start_time"));
                        long endTime = AppUtils.toLongOrZero(conversationTable.get("end_time"));
                        // Duration is end minus start when end is later, and 0 otherwise. Example:
                        // start 1000 and end 4000 give 3000; end 900 gives 0.
                        duration = endTime > startTime ? endTime - startTime : 0L;
                    } else {
                        conversationId = 0L;
                        duration = 0L;
                    }
                    // Any exception while reading or inserting is swallowed, so a malformed entry
                    // is dropped without affecting later events.
                    LiveReportsHelper.insertFeedback(visitorName, visitorEmail, attenderName, attenderImageUrl, attenderId, conversationId, duration, ratingValue, feedback, feedbackId);
                } catch (Exception e) {
                }
            }
        }
    }

    private static String localizedErrorText1(Exception e) {
        return e.getLocalizedMessage();
    }

    private static String localizedErrorText2(Exception e1) {
        return e1.getLocalizedMessage();
    }

    private static String messageErrorText(Exception e2) {
        return e2.getMessage();
    }

    private static String localizedErrorText3(Exception e3) {
        return e3.getLocalizedMessage();
    }

    /**
     * Handles messages keyed by an integer type, logging the payload first. Type 700 carries
     * module events under msg; the other types cover operator status, translation changes, chat
     * info messages, read marks, deletions, edits, push registration and media. The first
     * comparison unboxes type, so a null type throws NullPointerException.
     */
    @Override
    public void onMessage(Integer type, Object data) {

        AppUtils.log("mType:" + type + " | data: " + HttpDataWraper.getString(data));

        if (type == 700) {

            // msg must hold a String module, and uts events a String operation, since equals is
            // called on each of them.
            Hashtable mainHashTable = (Hashtable) data;
            Hashtable msgHashtable = (Hashtable) mainHashTable.get("msg");
            String module = (String) msgHashtable.get("module");
            if (module.equals("uts")) {
                String opr = (String) msgHashtable.get("operation");
                // A new visitor is inserted. When the visitor helper is enabled, it is reset, the
                // priority filter refreshed and every live visitor resubmitted, so the new arrival
                // is ranked with the rest.
                if (opr.equals("NewVisitor")) {
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    LiveVisitorUtil.Companion.insertLiveVisitor(details, true);
                    if (VisitorHelper.isEnabled()) {
                        VisitorHelper visitorHelper = VisitorHelper.INSTANCE;
                        visitorHelper.reset();
                        PriorityFilter.getInstance().refresh();
                        visitorHelper.submitVisitors(LiveVisitorUtil.getLiveVisitors());
                    }
                } else if (opr.equals("VisitorLeft")) {
                    // A departed visitor is marked UNAVAILABLE instead of being removed, the
                    // priority filter is refreshed when enabled, and screens are told with the
                    // uvid.
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    String uvid = (String) details.get("uvid");
                    LiveVisitorUtil.Companion.updateLiveVisitor(uvid, LiveVisitorStatus.UNAVAILABLE);

                    if (VisitorHelper.isEnabled()) {
                        PriorityFilter.getInstance().refresh();
                    }
                    ArticlesAndFaqsCache.getInstance().visitorsChanged = true;
                    Intent intent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                    CommonUtils2.withExtras(intent, "operation", "visitorleft", "uvid", uvid).c(intent);

                    Intent serviceIntent = new Intent("SALESIQRECEIVER");
                    serviceIntent.putExtra("module", "109");
                    UiUtilHelpers.sendBroadcast(serviceIntent);
                } else if (opr.equals("ActivityUpdate")) {
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    // Only action and actionmsg of an already known visitor are changed; unknown
                    // visitors and rows without details are ignored. action must be numeric, or
                    // parseInt throws.
                    String uvid = details.get("uvid") + "";
                    Hashtable activity = (Hashtable) details.get("activity");
                    Object action = activity.get("action");
                    Object actionmsg = activity.get("actionmsg");
                    LiveVisitor visitor = LiveVisitorUtil.findLiveVisitor(uvid);
                    if (visitor != null) {
                        Hashtable visitorDetails = (Hashtable) HttpDataWraper.getObject(visitor.getDetails());
                        if (visitorDetails != null) {
                            if (action != null) {
                                visitorDetails.put("action", Integer.parseInt(action + ""));
                            }
                            if (actionmsg != null) {
                                visitorDetails.put("actionmsg", actionmsg + "");
                            }
                            LiveVisitorUtil.updateDetails(HttpDataWraper.getString(visitorDetails), uvid);
                            ArticlesAndFaqsCache.getInstance().visitorsChanged = true;
                        }
                    }
                } else if (opr.equals("ActionUpdate")) {
                    // ActionUpdate passes the whole data table, so any display or routing field it
                    // carries is merged.
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    if (details != null) {
                        Object uvids = details.get("uvid");
                        if (uvids != null) {
                            String uvid = Helpers.stringOf(uvids, "");
                            updateTrackingVisitor(details, uvid);
                        }
                    }
                } else if (opr.equals("NewChat")) {
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    LiveVisitorUtil.Companion.insertLiveVisitor(details, false);
                    // The visitor is inserted first, then screens get a newchat broadcast with
                    // uvid, attender and action when a uvid is present.
                    long attender = CommonUtils2.parseLong(details, "attender", new StringBuilder(), "");
                    Object uvids = details.get("uvid");
                    if (uvids != null) {
                        ArticlesAndFaqsCache.getInstance().visitorsChanged = true;
                        Intent intent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                        intent.putExtra("operation", "newchat");
                        intent.putExtra("uvid", uvids + "");
                        intent.putExtra("attender", attender);
                        intent.putExtra("action", AppUtils.toIntOrZero(details.get("action")));
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    }
                    // When the new chat is this operator's, the module 109 broadcast follows.
                    if (attender == AppUtils.getLoggedInUserId()) {
                        new Intent("SALESIQRECEIVER").putExtra("module", "100");
                        Intent serviceIntent = new Intent("SALESIQRECEIVER");
                        serviceIntent.putExtra("module", "109");
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(serviceIntent);
                    }
                } else if (opr.equals("PageUpdate")) {
                    // PageUpdate passes only the path table as the update, so only the keys inside
                    // that table are merged.
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    Hashtable pathHashTable = (Hashtable) details.get("path");
                    if (pathHashTable != null) {
                        Object uvids = details.get("uvid");
                        if (uvids != null) {
                            String uvid = Helpers.stringOf(uvids, "");
                            updateTrackingVisitor(pathHashTable, uvid);
                        }
                    }
                } else if (opr.equals("SessionUpdate")) {
                    // SessionUpdate inserts the visitor, then wraps paths under a path key, which
                    // is the shape updateTrackingVisitor reads for page changes.
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    Object paths = details.get("paths");
                    Object uvids = details.get("uvid");
                    if (uvids != null) {
                        LiveVisitorUtil.Companion.insertLiveVisitor(details, false);
                        if (paths != null) {
                            Hashtable pathHashTable = new Hashtable();
                            pathHashTable.put("path", paths);
                            updateTrackingVisitor(pathHashTable, Helpers.stringOf(uvids, ""));
                        }
                    }
                } else if (opr.equals("InfoUpdate")) {
                    // Only the info table is merged; the rest of data is not read.
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    Object uvids = details.get("uvid");
                    updateTrackingVisitor((Hashtable) details.get("info"), Helpers.stringOf(uvids, ""));
                } else if (opr.equals("StatusUpdate")) {
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    updateTrackingVisitor(details, Helpers.stringOf(details.get("uvid"), ""));
                } else if (opr.equals("PathUpdate")) {
                    // The whole data table is merged first, then custom actions are saved when
                    // lastcaperformed is present.
                    Hashtable details = (Hashtable) msgHashtable.get("data");
                    updateTrackingVisitor(details, AppUtils.toUnescapedString(details.get("uvid")));
                    // Each key of lastcaperformed is paired with the same performedca text, and
                    // the resulting map is saved as custom actions.
                    Hashtable lastCaPerformedHashtable = (Hashtable) details.get("lastcaperformed");

                    if (lastCaPerformedHashtable != null) {
                        Set customActionKeys = lastCaPerformedHashtable.keySet();
                        Hashtable pathHashTable = new Hashtable();
                        for (Object customActionKey : customActionKeys) {
                            pathHashTable.put((String) customActionKey, AppUtils.toUnescapedString(details.get("performedca")));
                        }
                        CursorUtility.INSTANCE.updateCustomActions(pathHashTable);
                    }

                }
            } else if (module.equals("offlinemsg")) {
                Hashtable offlinemsg = (Hashtable) msgHashtable.get("msg");

                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().handleChatEvent(msgHashtable);

                // The event is stored whole by handleChatEvent, then the list and service
                // refreshes go out.
                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "100");
                UiUtilHelpers.sendBroadcast(Helpers.sendAndCreate(intent, "SALESIQRECEIVER", "module", "109"));
            } else if (module.equals("missedclose")) {

                // A missed chat that was closed is re-synced, its status and attender stored, and
                // its pushes cleared. attender must be a Long or absent, since it is cast.
                // missedChatCount then drops by one while positive.
                long visitorId = CommonUtils2.parseLong(msgHashtable, VISITOR_ID, new StringBuilder(), "");

                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().syncConversation(visitorId);

                int status = Integer.parseInt("" + msgHashtable.get("status"));

                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().setConversationStatusAndTime(visitorId, status, (Long) msgHashtable.get("attender"));
                NotificationUtil.clearPush(visitorId);

                Intent callbackIntent = new Intent("SALESIQRECEIVER");
                callbackIntent.putExtra("module", "113");
                callbackIntent.putExtra("type", 1);
                callbackIntent.putExtra("operation", "missedclose");
                callbackIntent.putExtra("cuid", visitorId);
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callbackIntent);

                Intent intent = CommonUtils2.newIntent("SALESIQRECEIVER", "module", "100");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                if (ArticlesAndFaqsCache.getInstance().missedChatCount > 0) {
                    ArticlesAndFaqsCache.getInstance().missedChatCount--;
                }

                UiUtilHelpers.sendBroadcast(CommonUtils2.newIntent("SALESIQRECEIVER", "module", "109"));
            } else if (module.equals("missedassign")) {

                // Stores the new status and attender and refreshes screens. The alert whose id
                // equals the stored type-4 push's _id is cancelled only when the chat went to
                // another operator, and the row itself stays.
                long visitorId = CommonUtils2.parseLong(msgHashtable, VISITOR_ID, new StringBuilder(), "");

                int status = Integer.parseInt("" + msgHashtable.get("status"));
                Long attender = AppUtils.toLongOrZero(msgHashtable.get("attender"));
                long attenderId = attender;
                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().setConversationStatusAndTime(visitorId, status, attender);
                Intent callbackIntent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                callbackIntent.putExtra("operation", "missedassign");
                callbackIntent.putExtra("cuid", visitorId);
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callbackIntent);

                Intent serviceIntent = Helpers.sendAndCreate(CommonUtils2.newIntent("SALESIQRECEIVER", "module", "100"), "SALESIQRECEIVER", "module", "109");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(serviceIntent);

                Cursor chatsFilterCursor = null;

                String chatsFilterQuery = UiUtilHelpers.buildQuery(visitorId, "' AND UNIQUEID = '", "' AND TYPE = '4'", new StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"));
                try {
                    chatsFilterCursor = CursorUtility.INSTANCE.executeRawQuery(chatsFilterQuery);
                    if (chatsFilterCursor.moveToFirst()) {
                        int id = chatsFilterCursor.getInt(chatsFilterCursor.getColumnIndex("_id"));
                        if (attenderId != AppUtils.getLoggedInUserId()) {
                            NotificationUtil.mNotificationManager.cancel(null, id);
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (chatsFilterCursor != null) {
                        chatsFilterCursor.close();
                    }
                }
            } else if (module.equals("setstatus")) {

                // The status is written through setStatus and broadcast with module 111. It is
                // then forwarded as an operator_status JSON message to the session and the logger;
                // a table that cannot become JSON skips only the forward.
                long userid = CommonHelpers.getLong("userid", msgHashtable);
                CursorUtility.INSTANCE.setStatus(SalesIQApplication.getAppContentResolver(), msgHashtable);
                Intent statusIntent = new Intent("SALESIQRECEIVER");
                statusIntent.putExtra("module", "111");
                ViewUtils2.putExtraAndSend(statusIntent, "lsuid", userid, statusIntent);

                try {
                    JSONObject sendMessage = new JSONObject();
                    sendMessage.put("type", "operator_status");
                    sendMessage.put("message", new JSONObject(HttpDataWraper.getString(msgHashtable)));

                    String message = sendMessage.toString();
                    SessionManager.sendMessage(message);
                    AppLogger3.publish(message);

                } catch (JSONException e) {
                }

            } else if (module.equals("updatevisitor")) {
                // Needs a nonzero visitorid and a status key. The broadcast reuses the missedclose
                // operation with the visitor id.
                Hashtable visitorHashtable = (Hashtable) msgHashtable.get("data");
                long uzid = CommonHelpers.getLong("visitorid", visitorHashtable);

                if (uzid != 0L && visitorHashtable.containsKey("status")) {
                    Integer status = AppUtils.toIntOrZero(visitorHashtable.get("status"));

                    ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().setConversationStatus(uzid, status);

                    Intent callbackIntent = new Intent("SALESIQRECEIVER");
                    callbackIntent.putExtra("module", "113");
                    callbackIntent.putExtra("type", 1);
                    callbackIntent.putExtra("operation", "missedclose");
                    callbackIntent.putExtra("cuid", uzid);
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callbackIntent);

                    UiUtilHelpers.sendBroadcast(Helpers.sendAndCreate(CommonUtils2.newIntent("SALESIQRECEIVER", "module", "100"), "SALESIQRECEIVER", "module", "109"));
                }
            } else if (module.equals("updatechatparticipant")) {

                // cuid falls back to visitorid when it reads 0. When another operator is named for
                // a known chat, the logged-in operator is recorded as participant and attender
                // through updateParticipants.
                String chid = AppUtils.toUnescapedString(msgHashtable.get(CHAT_ID));
                Long cuid = AppUtils.toLongOrZero(msgHashtable.get("cuid"));
                if (cuid.longValue() == 0L) {
                    cuid = AppUtils.toLongOrZero(msgHashtable.get(VISITOR_ID));
                }

                String attender = AppUtils.toUnescapedString(msgHashtable.get("lsuid"));
                if (chid.length() > 0 && attender.length() > 0 && !attender.equals("" + AppUtils.getLoggedInUserId())) {
                    updateParticipants(cuid, chid, AppUtils.getLoggedInUserId(), true);
                    Intent callbackIntent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                    CommonUtils2.withExtras(callbackIntent, "operation", "memberadded", "chid", chid).c(callbackIntent);

                    Intent intent = new Intent("SALESIQRECEIVER");
                    intent.putExtra("module", "100");
                    UiUtilHelpers.sendBroadcast(Helpers.sendAndCreate(intent, "SALESIQRECEIVER", "module", "109"));
                }

            } else if (module.equals("joinsupport")) {

                // opruser's lsuid must be a numeric String, since Long.valueOf parses it. The chat
                // id is passed to updateParticipants as null, and cuid falls back to visitorid
                // when it reads 0.
                if (msgHashtable.containsKey("opruser")) {
                    Long attender = Long.valueOf((String) ((Hashtable) msgHashtable.get("opruser")).get("lsuid"));
                    String chid = "" + msgHashtable.get(CHAT_ID);
                    Long cuid = AppUtils.toLongOrZero(msgHashtable.get("cuid"));
                    updateParticipants(cuid.longValue() == 0L ? AppUtils.toLongOrZero(msgHashtable.get(VISITOR_ID)) : cuid, null, attender, true);
                    Intent callbackIntent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                    CommonUtils2.withExtras(callbackIntent, "operation", "memberadded", "chid", chid).c(callbackIntent);
                    Intent intent = new Intent("SALESIQRECEIVER");
                    intent.putExtra("module", "100");
                    UiUtilHelpers.sendBroadcast(Helpers.sendAndCreate(intent, "SALESIQRECEIVER", "module", "109"));
                }
            } else if (module.equals("acctranschat")) {

                // Only dismisses alerts for the visitor. Pushes are cleared when is_auto_accept is
                // false; when it is true, null or absent they are kept. visitorid must be present.
                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
                Intent dismissIntent = new Intent("dismissalert");
                long visitorId = Long.parseLong(msgHashtable.get(VISITOR_ID).toString());
                dismissIntent.putExtra("visitorid", visitorId);
                broadcaster.sendBroadcast(dismissIntent);
                if (msgHashtable.containsKey("is_auto_accept")) {
                    Boolean isAutoAccept = (Boolean) msgHashtable.get("is_auto_accept");
                    if (isAutoAccept != null && !isAutoAccept) {
                        NotificationUtil.clearPush(visitorId);
                    }
                }
            } else if (module.equals("vtranslanguage")) {
                // chid is read from the outer table, not from msg. A non-empty language sets the
                // translation status ACTIVE, calls updateTranscriptVisibility with false and saves
                // the language. The consent broadcast is sent even when the language is empty.
                Hashtable detailsHashtable = (Hashtable) msgHashtable.get("data");
                String targetLang = AppUtils.toUnescapedString(detailsHashtable.get("3"));
                Long visitorId = AppUtils.toLongOrZero(detailsHashtable.get("visitorid"));
                String chid = "" + mainHashTable.get(CHAT_ID);

                if (targetLang != null && !targetLang.isEmpty()) {
                    long visitorIdValue = visitorId;
                    TranslationManager.Companion.updateTranslationStatus(visitorIdValue, chid, RequestState.ACTIVE);
                    TranslationManager.Companion.updateTranscriptVisibility(visitorId, false);
                    TranslationManager.saveTargetLanguage(visitorId, targetLang);
                }

                Intent callbackIntent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                callbackIntent.putExtra("operation", "translation_consent_accepted");
                callbackIntent.putExtra("language", targetLang);
                callbackIntent.putExtra("detect_language", true);
                callbackIntent.putExtra(CHAT_ID, chid);
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callbackIntent);

            } else if (module.equals("delvisitor")) {

                // visitors must be a list of id strings; each one is converted and its
                // conversation re-synced.
                ArrayList<String> visitorids = (ArrayList<String>) msgHashtable.get("visitors");
                for (String uzid : visitorids) {

                    ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().syncConversation(AppUtils.toLongOrZero(uzid));
                }
            } else if (module.equals("photoupload")) {

                // The user id comes from userid, else lsuid. Only user-type uploads act. The
                // stored image key is updated and the image fetched only when the key changed, but
                // the profile broadcast goes out either way.
                String action = AppUtils.toUnescapedString(msgHashtable.get("userid"));
                if (action.isEmpty()) {
                    action = AppUtils.toUnescapedString(msgHashtable.get("lsuid"));
                }
                String fkey = AppUtils.toUnescapedString(msgHashtable.get("fkey"));
                String type1 = AppUtils.toUnescapedString(msgHashtable.get("type"));

                if (!action.isEmpty() && !fkey.isEmpty() && type1.equals("user")) {
                    long lsuid = AppUtils.toLongOrZero(action);

                    if (!fkey.equals(AppUtils.getImageFileKey(lsuid))) {
                        ContentValues values = new ContentValues();
                        values.put("IMAGEFKEY", fkey);
                        String selection = "SOID =? AND LSUID =? ";

                        CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.UsersImpl.CONTENT_URI, values, selection, new String[]{ChatStatusHelper.soidString(new StringBuilder(), ""), action});
                        ImageUtil.INSTANCE.getImage(fkey, lsuid, true);
                    }
                    Intent intent = CommonUtils2.newIntent("SALESIQRECEIVER", "module", "OPERATOR_PROFILE_UPDATE");
                    ViewUtils2.putExtraAndSend(intent, "lsuid", lsuid, intent);
                }
            } else if (module.equals("deletephoto")) {
                // The user id comes from lsuid, else userid. IMAGEFKEY is set to null for the row
                // matched by SOID and LSUID, then the profile broadcast goes out.
                String attender = AppUtils.toUnescapedString(msgHashtable.get("lsuid"));
                if (attender.isEmpty()) {
                    attender = AppUtils.toUnescapedString(msgHashtable.get("userid"));
                }
                String type1 = AppUtils.toUnescapedString(msgHashtable.get("type"));
                if (!attender.isEmpty() && type1.equals("user")) {
                    long lsuid = AppUtils.toLongOrZero(attender);
                    ContentValues values = new ContentValues();
                    values.putNull("IMAGEFKEY");
                    String selection = "SOID =? AND LSUID =? ";
                    CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.UsersImpl.CONTENT_URI, values, selection, new String[]{ChatStatusHelper.soidString(new StringBuilder(), ""), attender});

                    Intent intent = CommonUtils2.newIntent("SALESIQRECEIVER", "module", "OPERATOR_PROFILE_UPDATE");
                    ViewUtils2.putExtraAndSend(intent, "lsuid", lsuid, intent);
                }
            } else if (module.equals("userupdated")) {

                // status_code is copied to scode as an int before the table is passed to
                // setStatus; the same broadcast and forward as setstatus follow.
                long userid = CommonHelpers.getLong("userid", msgHashtable);

                Object statusCode = msgHashtable.get("status_code");
                if (statusCode != null) {
                    msgHashtable.put("scode", AppUtils.toIntOrZero(statusCode));
                }

                CursorUtility.INSTANCE.setStatus(SalesIQApplication.getAppContentResolver(), msgHashtable);

                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "111");
                ViewUtils2.putExtraAndSend(intent, "lsuid", userid, intent);

                try {
                    JSONObject sendMessage = new JSONObject();
                    sendMessage.put("type", "operator_status");
                    sendMessage.put("message", new JSONObject(HttpDataWraper.getString(msgHashtable)));

                    String message = sendMessage.toString();
                    SessionManager.sendMessage(message);
                    AppLogger3.publish(message);

                } catch (JSONException e) {
                }
            }
        } else if (type.intValue() == 24) {
            // Updates the logged-in user's row. scode 6 only sets ISENGAGED to 1 and leaves SCODE
            // as it was; any other scode clears ISENGAGED and stores the code. Example: scode 2
            // writes ISENGAGED 0 and SCODE 2. CUSTOM_STATUS is written in both cases.
            Hashtable details = (Hashtable) data;
            Uri userTable = SalesIQContract.UsersImpl.CONTENT_URI;
            ContentValues values = new ContentValues();
            Integer scodeInt = AppUtils.toIntOrZero(details.get("scode"));
            if (scodeInt.intValue() == 6) {
                values.put("ISENGAGED", 1);
            } else {
                values.put("ISENGAGED", 0);
                values.put("SCODE", scodeInt);
            }

            values.put("CUSTOM_STATUS", AppUtils.toIntOrZero(details.get("customstatus")));
            String selection = "SOID =? AND LOGINUSER =? ";
            CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), userTable, values, selection, new String[]{ChatStatusHelper.soidString(new StringBuilder(), ""), "1"});

            Intent intent = CommonUtils2.newIntent("SALESIQRECEIVER", "module", "111");
            intent.putExtra("lsuid", AppUtils.getLoggedInUserId());
            intent.putExtra("iscurrentuserstatus", 1);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        } else if (type.intValue() == 112) {
            // The language change is recorded with its sender, the chat's stored state is cleared,
            // and the menu refresh broadcast carries the visitor id looked up from the chat.
            Hashtable messageTable = (Hashtable) data;
            Hashtable msgTable = (Hashtable) messageTable.get("msg");
            String chid = AppUtils.toUnescapedString(msgTable.get(CHAT_ID));
            String senderZuid = AppUtils.toUnescapedString(msgTable.get("sender"));
            String langName = AppUtils.toUnescapedString(msgTable.get("msg"));
            String senderName = AppUtils.toUnescapedString(msgTable.get("dname"));
            TranslationManager.onTranslationLanguageChanged(chid, langName, senderZuid, senderName);

            ChatDbQueries.clearChatState(chid);

            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "113");
            intent.putExtra("type", 1);
            intent.putExtra("operation", "invalidateoptionsmenu");
            intent.putExtra("cuid", ChatDbQueries.getVisitorId(chid));
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        } else if (type.intValue() == 114) {
            // Info messages for a chat. The sender is read before the filter, and the message is
            // ignored unless ctype is 4 and the stored chat type is not 3.
            Hashtable messageTable = (Hashtable) data;
            String module = AppUtils.toUnescapedString(messageTable.get("module"));
            int ctype = UiUtilHelpers.getInt("ctype", messageTable);
            String chid = "" + messageTable.get(CHAT_ID);
            int wtype = ChatDbQueries.getChatType(chid);
            Long cuid = AppUtils.toLongOrZero(messageTable.get(VISITOR_ID));
            String senderName1 = "";
            if (messageTable.containsKey("sender")) {
                senderName1 = AppUtils.toUnescapedString(messageTable.get("sender"));
            }
            if (ctype != 4 || wtype == 3) {
                return;
            }
            String inmessage = "";
            // time comes from the inner message when it has one, else from the outer table. The
            // message is stored as Info together with last-message info, and an infomsg broadcast
            // follows.
            if (module.equalsIgnoreCase("MEDIA")) {
                try {
                    long time;
                    inmessage = AppUtils.toUnescapedString(messageTable.get("msg"));
                    Hashtable hashtable = (Hashtable) HttpDataWraper.getObject(inmessage);
                    if (hashtable.get(TIME) == null) {
                        time = Long.parseLong("" + messageTable.get(TIME));
                    } else {
                        time = Long.parseLong("" + hashtable.get(TIME));
                    }
                    MessagesUtil.insertMessageObject(HttpDataWraper.getString(hashtable), chid, "", senderName1, time, MessageType.Info, null, null, null, (String) messageTable.get("msguid"), null, null, null, null, null);
                    Hashtable msgHashMap = new Hashtable();
                    msgHashMap.put("msg", hashtable);
                    CursorUtility.INSTANCE.insertLastMessageInfo(chid, HttpDataWraper.getString(msgHashMap), time);
                    // The chat is marked unread only when it is not the one on screen and the
                    // message has isvisitoraccess set.
                    if (!ChatTranscriptFragment.getCurrentCHID().equals(chid) && AppUtils.toBooleanOrFalse(hashtable.get("isvisitoraccess"))) {
                        ChatDbQueries.setUnreadState(1, chid);
                    }
                    Intent callbackIntent = new Intent("SALESIQRECEIVER");
                    callbackIntent.putExtra("module", "113");
                    callbackIntent.putExtra("type", wtype);
                    callbackIntent.putExtra("operation", "infomsg");
                    callbackIntent.putExtra("chid", chid);
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callbackIntent);

                } catch (Exception el) {
                    // Any failure above is recorded as a non-fatal with the module and the raw
                    // message; an error while recording is ignored.
                    String baseUrl = ServerUrls.baseUrl;
                    try {
                        JSONObject propertiesJsonObject = new JSONObject();
                        propertiesJsonObject.put("module", module);
                        propertiesJsonObject.put("msg", inmessage);
                        AppticsNonFatals.INSTANCE.recordException(el, propertiesJsonObject);
                    } catch (Exception appex) {
                    }
                }
                return;
            } else if (module.equals("addsupportrep") || ((module.equals("transchat") || module.equals("acctranschat") || module.equals("blockip") || module.equals("rejecttranschat") || module.equals("endsupport") || module.equals("VISITORNAMECHANGE")) || module.equals("updatechatparticipant"))) {
                Hashtable msgHash = (Hashtable) messageTable.get("msg");
                Object uvidHash = msgHash.get("uvid");
                Hashtable visitorData = (Hashtable) msgHash.get("VISITORDATA");
                if (uvidHash != null && visitorData != null) {
                    String uvid = "" + uvidHash;
                    Hashtable visitorDetailsHash = new Hashtable();
                    visitorDetailsHash.put("uvid", uvid);

                    Object nameHash = visitorData.get("name");
                    Object chatsHash = visitorData.get("chats");
                    Object phoneHash = visitorData.get("phone");
                    Object emailHash = visitorData.get("email");

                    if (nameHash != null) {
                        visitorDetailsHash.put("name", "" + nameHash);
                    }
                    if (chatsHash != null) {
                        visitorDetailsHash.put("chats", Integer.parseInt("" + chatsHash));
                    }
                    if (phoneHash != null) {
                        visitorDetailsHash.put("phone", "" + phoneHash);
                    }
                    if (emailHash != null) {
                        visitorDetailsHash.put("email", "" + emailHash);
                    }
                    LiveVisitorUtil.Companion.insertLiveVisitor(visitorDetailsHash, false);
                    ArticlesAndFaqsCache.getInstance().visitorsChanged = true;
                }
                // visitorData is used here without a null check, so this module needs VISITORDATA.
                // firstname and lastname are renamed first_name and last_name, and the sender
                // becomes user_id.
                if (module.equals("VISITORNAMECHANGE")) {
                    visitorData.put("cuid", cuid);
                    JsonObject userJsonObject = new JsonObject();
                    if (visitorData.get("name") != null) {
                        userJsonObject.addProperty("name", visitorData.get("name").toString());
                    }
                    if (visitorData.get("phone") != null) {
                        userJsonObject.addProperty("phone", visitorData.get("phone").toString());
                    }
                    if (visitorData.get("email") != null) {
                        userJsonObject.addProperty("email", visitorData.get("email").toString());
                    }
                    if (visitorData.get("firstname") != null) {
                        userJsonObject.addProperty("first_name", visitorData.get("firstname").toString());
                    }
                    if (visitorData.get("lastname") != null) {
                        userJsonObject.addProperty("last_name", visitorData.get("lastname").toString());
                    }
                    if (visitorData.get("salutation") != null) {
                        userJsonObject.addProperty("salutation", visitorData.get("salutation").toString());
                    }
                    if (msgHash.containsKey("sender")) {
                        userJsonObject.addProperty("user_id", msgHash.get("sender").toString());
                    }

                    ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().updateVisitorDetails(AppUtils.toLongOrZero(((Hashtable) messageTable.get("msg")).get(VISITOR_ID)), chid, userJsonObject);
                    if (messageTable.containsKey(CHAT_ID)) {

                        Intent intent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                        intent.putExtra("operation", "visitornamechange");
                        intent.putExtra("chid", AppUtils.toUnescapedString(messageTable.get(CHAT_ID)));
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    }
                }
                // The chat id is remembered in blockedChatIds; a later type-35 leavesupport for
                // that chat then only closes it.
                if (module.equals("blockip")) {
                    ArticlesAndFaqsCache.getInstance().blockedChatIds.add(chid);
                }

                // The visitor id comes from the outer table, else from msg; alerts are dismissed
                // and pushes cleared.
                if (module.equals("rejecttranschat")) {
                    LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
                    Intent intent = new Intent("dismissalert");
                    long visitorId = AppUtils.toLongOrZero(messageTable.get(VISITOR_ID) != null ? messageTable.get(VISITOR_ID)
                            : ((Hashtable) messageTable.get("msg")).get(VISITOR_ID));
                    intent.putExtra("visitorid", visitorId);
                    broadcaster.sendBroadcast(intent);
                    NotificationUtil.clearPush(visitorId);
                }

                // Same participant rule as the type-700 branch, but the named operator comes from
                // msg.opruser, which must be present.
                if (module.equals("updatechatparticipant")) {

                    String attender = AppUtils.toUnescapedString(((Hashtable) msgHash.get("opruser")).get("lsuid"));
                    if (chid.length() > 0 && attender.length() > 0 && !attender.equals("" + AppUtils.getLoggedInUserId())) {
                        updateParticipants(cuid, chid, AppUtils.getLoggedInUserId(), true);
                        Intent callbackIntent = UiUtilHelpers.newIntent(1, "SALESIQRECEIVER", "module", "113", "type");
                        CommonUtils2.withExtras(callbackIntent, "operation", "memberadded", "chid", chid).c(callbackIntent);

                        Intent intent = new Intent("SALESIQRECEIVER");
                        intent.putExtra("module", "100");
                        UiUtilHelpers.sendBroadcast(Helpers.sendAndCreate(intent, "SALESIQRECEIVER", "module", "109"));
                    }

                }

                // Closes the conversation for a non-empty chat id.
                if (module.equals("endsupport") && chid != null && !chid.isEmpty()) {

                    ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().closeChat(chid);
                }

                // Only a message carrying a mode is stored. time comes from msg when present, else
                // from the outer table.
                if (msgHash.containsKey("mode")) {

                    long time;
                    if (msgHash.get(TIME) == null) {
                        time = CommonUtils2.parseLong(messageTable, TIME, new StringBuilder(), "");
                    } else {
                        time = CommonUtils2.parseLong(msgHash, TIME, new StringBuilder(), "");
                    }

                    String mcmpStatus = (String) msgHash.get("mode");
                    if (ChatDbQueries.isInfoMode(mcmpStatus)) {
                        MessagesUtil.insertMessageObject(new com.google.gson.a().m(msgHash), chid, "", "", time, MessageType.Info, "", null, null, (String) messageTable.get("msguid"), null, null, null, null, null);
                        Hashtable msgHashMap = new Hashtable();
                        msgHashMap.put("msg", msgHash);
                        CursorUtility.INSTANCE.insertLastMessageInfo(chid, HttpDataWraper.getString(msgHashMap), time);
                        if (!ChatTranscriptFragment.getCurrentCHID().equals(chid)) {
                            ChatDbQueries.setUnreadState(1, chid);
                        }
                        Intent callbackIntent = UiUtilHelpers.newIntent(wtype, "SALESIQRECEIVER", "module", "113", "type");
                        CommonUtils2.withExtras(callbackIntent, "operation", "infomsg", "chid", chid).c(callbackIntent);
                    }

                    // A monitor join by this operator records them as participant without setting
                    // them as attender.
                    if (mcmpStatus.equals("CHATMONITOR_JOIN")) {
                        String attender = AppUtils.toUnescapedString(((Hashtable) msgHash.get("opruser")).get("lsuid"));

                        if (attender.equals("" + AppUtils.getLoggedInUserId())) {
                            updateParticipants(cuid, chid, Long.parseLong(attender), false);
                        }
                    }
                }
            } else if (module.equals("vtranslanguage")) {

                // The message is stored as Info with last-message info, then the translation
                // status for this chat is set INACTIVE, passing visitor id 0.
                Hashtable msgHash = (Hashtable) messageTable.get("msg");
                long time;
                if (msgHash.get(TIME) == null) {
                    time = CommonUtils2.parseLong(messageTable, TIME, new StringBuilder(), "");
                } else {
                    time = CommonUtils2.parseLong(msgHash, TIME, new StringBuilder(), "");
                }

                MessagesUtil.insertMessageObject(HttpDataWraper.getString(msgHash), chid, "", "", time, MessageType.Info, "", null, null, (String) messageTable.get("msguid"), null, null, null, null, null);
                Hashtable msgHashMap = new Hashtable();
                msgHashMap.put("msg", msgHash);
                CursorUtility.INSTANCE.insertLastMessageInfo(chid, HttpDataWraper.getString(msgHashMap), time);

                TranslationManager.Companion.updateTranslationStatus(0L, chid, RequestState.INACTIVE);
                Intent callbackIntent = UiUtilHelpers.newIntent(wtype, "SALESIQRECEIVER", "module", "113", "type");
                CommonUtils2.withExtras(callbackIntent, "operation", "infomsg", "chid", chid).c(callbackIntent);
            } else if (module.equalsIgnoreCase("deletemember")) {
                // userlist must be a table with an lsuid; that member is removed, then the message
                // is stored as Info using the outer time.
                Hashtable msgHash = (Hashtable) messageTable.get("msg");
                String lsuid = AppUtils.toUnescapedString(((Hashtable) msgHash.get("userlist")).get("lsuid"));
                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().removeMember(chid, lsuid);

                Hashtable message = (Hashtable) messageTable.get("msg");
                Long time = AppUtils.toLongOrZero(messageTable.get(TIME));
                MessagesUtil.insertMessageObject(HttpDataWraper.getString(message), chid, "", "", time, MessageType.Info, "", null, null, (String) messageTable.get("msguid"), null, null, null, null, null);
                Hashtable msgHashMap = new Hashtable();
                msgHashMap.put("msg", message);
                CursorUtility.INSTANCE.insertLastMessageInfo(chid, HttpDataWraper.getString(msgHashMap), time);
            } else if (module.equalsIgnoreCase("reopen")) {
                // Stored as Info with last-message info, and the method returns before the shared
                // refresh.
                Hashtable msgHash = (Hashtable) messageTable.get("msg");
                if (msgHash != null) {
                    long time;
                    if (msgHash.get(TIME) == null) {
                        time = CommonUtils2.parseLong(messageTable, TIME, new StringBuilder(), "");
                    } else {
                        time = CommonUtils2.parseLong(msgHash, TIME, new StringBuilder(), "");
                    }
                    MessagesUtil.insertMessageObject(HttpDataWraper.getString(msgHash), chid, "", "", time, MessageType.Info, null, null, null, (String) messageTable.get("msguid"), null, null, null, null, null);
                    Hashtable msgHashMap = new Hashtable();
                    msgHashMap.put("msg", msgHash);
                    CursorUtility.INSTANCE.insertLastMessageInfo(chid, HttpDataWraper.getString(msgHashMap), time);
                }
                return;
            } else if (TransferAndReassignModule.isReassign(module)) {
                // The reassign info is generated into msg in place, saved as last-message info,
                // then handed to handleReassignInfo with the outer table.
                Hashtable msgHash = (Hashtable) messageTable.get("msg");
                long time;
                if (msgHash.get(TIME) == null) {
                    time = CommonUtils2.parseLong(messageTable, TIME, new StringBuilder(), "");
                } else {
                    time = CommonUtils2.parseLong(msgHash, TIME, new StringBuilder(), "");
                }
                TransferAndReassignModule.generateReassignInfo(msgHash, msgHash);
                Hashtable msgHashMap = new Hashtable();
                msgHashMap.put("msg", msgHash);
                CursorUtility.INSTANCE.insertLastMessageInfo(chid, HttpDataWraper.getString(msgHashMap), time);
                TransferAndReassignModule.handleReassignInfo(messageTable);
            } else if (module.equals("chattransfer_cleanup")) {
                // A failed transfer dismisses alerts, clears pushes and runs the helper's cleanup
                // for cuid. Without msg the branch does nothing.
                Hashtable msgHash = (Hashtable) messageTable.get("msg");
                if (msgHash != null) {
                    Object cuidHash = msgHash.get("cuid");
                    if (cuidHash != null) {
                        long visitorId = AppUtils.toLongOrZero(cuidHash);
                        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
                        Intent intent = new Intent("dismissalert");
                        intent.putExtra("visitorid", visitorId);
                        broadcaster.sendBroadcast(intent);
                        NotificationUtil.clearPush(visitorId);

                        ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().onTransferFailureCleanup(visitorId);
                    }
                    return;
                }
            }
        } else if (type.intValue() == 71) {
            // Marks the chat's messages read up to the given time, then re-syncs the chat's tags.
            Hashtable mHashTable = (Hashtable) data;
            Hashtable msgHashTable = (Hashtable) mHashTable.get("msg");
            String chatId = AppUtils.toUnescapedString(msgHashTable.get(CHAT_ID));
            Long time = AppUtils.toLongOrZero(mHashTable.get(TIME));
            MessagesUtil.updateReadMessages(null, chatId, AppUtils.toLongOrZero(time));

            ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().syncTagsUseCase(chatId);
        } else if (type.intValue() == 70) {
            Hashtable mHashTable = (Hashtable) data;
            MessagesUtil.handleRecordingProgressed(mHashTable, false);
        } else if (type.intValue() == -15) {
            // Unless an unregister is already in progress, the pushreg1 flag is cleared with a
            // synchronous commit and the push token deleted; any failure in the delete is
            // swallowed.
            if (!PushRegistrationManager.Companion.isOnUnregister()) {
                SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
                editor.putBoolean("pushreg1", false);
                editor.commit();

                try {

                    PushNotificationServiceProviderUtil.deleteToken(new ValueProvider(7));
                } catch (Exception e) {
                }

            }
        } else if (type.intValue() == -5) {

            SessionManager.handleDisconnect();

        } else if (type.intValue() == 63) {
            // A message deletion. When origin_time equals lmsgtime as text and sender and dname
            // are present, the deleted message was the chat's last one, so last-message info is
            // replaced by the deleted-message text, keyed at origin_time.
            Hashtable msgHashTable = (Hashtable) data;
            if (msgHashTable != null) {
                Long time = AppUtils.toLongOrZero(msgHashTable.get(TIME));
                long deletedTime = time;
                String chatId = "";
                if (msgHashTable.containsKey(CHAT_ID)) {
                    chatId = AppUtils.toUnescapedString(msgHashTable.get(CHAT_ID));
                }

                if (msgHashTable.containsKey("origin_time")) {
                    if (msgHashTable.containsKey("lmsgtime")) {
                        if (AppUtils.toUnescapedString(msgHashTable.get("origin_time")).equals(AppUtils.toUnescapedString(msgHashTable.get("lmsgtime")))) {
                            if (msgHashTable.containsKey("sender") && msgHashTable.containsKey("dname")) {
                                Hashtable messageHashtable = new Hashtable();
                                messageHashtable.put(MESSAGE, SalesIQApplication.getAppContext().getString(R.string.delete_message));
                                messageHashtable.put("sender", AppUtils.toUnescapedString(msgHashTable.get("sender")));
                                messageHashtable.put("dname", AppUtils.toUnescapedString(msgHashTable.get("dname")));
                                messageHashtable.put("deleted_time", time);
                                CursorUtility.INSTANCE.insertLastMessageInfo(chatId, HttpDataWraper.getString(messageHashtable), AppUtils.toLongOrZero(msgHashTable.get("origin_time")));
                            }
                        }
                    }
                }
                // Percent signs in message uids become underscores before matching stored rows;
                // edits apply the same rewrite.
                String messageuid = AppUtils.toUnescapedString(msgHashTable.get("msguid")).replace("%", "_");
                if (msgHashTable.containsKey(MESSAGE) && msgHashTable.get(MESSAGE) instanceof Hashtable) {
                    Hashtable hashtable = (Hashtable) msgHashTable.get(MESSAGE);
                    if (msgHashTable.containsKey("origin_time")) {
                        // Deleting a file message cancels its download, whose key is origin_time
                        // and fileId joined by an underscore, and tells the chat screen.
                        if (hashtable.containsKey("fileId")) {
                            FileDownloadThread.cancel(msgHashTable.get("origin_time") + "_" + hashtable.get("fileId"));
                            Intent callbackIntent = new Intent("SALESIQRECEIVER");
                            callbackIntent.putExtra("module", "113");
                            callbackIntent.putExtra("type", 1);
                            callbackIntent.putExtra("operation", "message_deletion");
                            CommonUtils2.withExtras(callbackIntent, "chat_id", chatId, "message_uid", messageuid).c(callbackIntent);
                        }
                    }
                }

                String lsuid = AppUtils.toUnescapedString(msgHashTable.get("sender"));
                String name = AppUtils.toUnescapedString(msgHashTable.get("dname"));
                long originTime = CommonHelpers.getLong("origin_time", msgHashTable);

                // Deletions also go to the message-notification path with type DeletedText and
                // empty text. The stored message is then marked deleted at the deletion time, and
                // the conversation's last modified time is moved to it.
                TranslationManager.Companion.showMessageNotification(chatId, lsuid, name, "", originTime, messageuid, MessageType.DeletedText);
                MessagesUtil.updateDeletedMessageInDb(chatId, messageuid, deletedTime);

                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().updateLastModifiedTime(deletedTime, chatId);
            }
        } else if (type.intValue() == 64) {
            // Edits marked as third-party updates are skipped, and only a list-shaped msg is
            // handled.
            Hashtable msgHashTable = (Hashtable) data;
            if (Boolean.TRUE.equals(msgHashTable.get("is_third_party_update")))
                return;
            if (msgHashTable.containsKey(MESSAGE) && msgHashTable.get(MESSAGE) instanceof ArrayList) {
                ArrayList<Hashtable> messageList = (ArrayList<Hashtable>) msgHashTable.get(MESSAGE);
                String chatId = "";
                if (msgHashTable.containsKey(CHAT_ID)) {
                    chatId = AppUtils.toUnescapedString(msgHashTable.get(CHAT_ID));
                }
                // Only the first entry of the message list is used, and only when it is a table
                // with its own msg.
                if (!messageList.isEmpty() && messageList.get(0) instanceof Hashtable) {
                    Hashtable hashtable = (Hashtable) messageList.get(0);
                    if (hashtable.containsKey(MESSAGE)) {
                        Hashtable userMsgHashtable = (Hashtable) hashtable.get(MESSAGE);
                        long triggerTime = 0L;
                        String message = "";
                        String translatedMessage = null;
                        // A translated text is taken from meta when present and stored with the
                        // edit.
                        if (userMsgHashtable.containsKey("meta")) {
                            Object meta = userMsgHashtable.get("meta");
                            translatedMessage = TranslationManager.Companion.getTranslatedMessage(meta);
                        }
                        if (userMsgHashtable.containsKey(MESSAGE)) {
                            Object messageObject = userMsgHashtable.get(MESSAGE);
                            Long receivedTime = AppUtils.toLongOrZero(userMsgHashtable.get(TIME));
                            triggerTime = receivedTime;
                            // A file edit is rewritten to hold only the file attachment and, when
                            // present, the comment.
                            if (messageObject instanceof Hashtable) {
                                Hashtable hashtable1 = (Hashtable) messageObject;
                                Hashtable attachment = MyServiceChatHandler.getFileAttachmentHashTable(hashtable1);
                                String comment = null;
                                if (hashtable1.containsKey("comment")) {
                                    comment = hashtable1.get("comment").toString();
                                }
                                // The attachment and comment are read before clear, because clear
                                // empties the table they are read from.
                                hashtable1.clear();
                                hashtable1.put("file", attachment);
                                if (comment != null) {
                                    hashtable1.put("comment", comment);
                                }
                                message = HttpDataWraper.getString(hashtable1);
                            } else {
                                message = messageObject.toString();
                                long originTime = CommonHelpers.getLong("origin_time", msgHashTable);
                                // Last-message info is rewritten only when islastmsgid is true and
                                // the edit carries time, sender and dname; translated text is kept
                                // with it.
                                if (hashtable.containsKey("islastmsgid") && AppUtils.toBooleanOrFalse(hashtable.get("islastmsgid"))
                                        && userMsgHashtable.containsKey(TIME) && userMsgHashtable.containsKey("sender") && userMsgHashtable.containsKey("dname")) {
                                    Hashtable mtable = new Hashtable();
                                    mtable.put(MESSAGE, message);
                                    mtable.put("sender", AppUtils.toUnescapedString(userMsgHashtable.get("sender")));
                                    mtable.put("dname", AppUtils.toUnescapedString(userMsgHashtable.get("dname")));
                                    if (translatedMessage != null) {
                                        mtable.put("translated_message", translatedMessage);
                                    }
                                    mtable.put("edited_time", receivedTime);
                                    CursorUtility.INSTANCE.insertLastMessageInfo(chatId, HttpDataWraper.getString(mtable), originTime);
                                }
                                String lsuid = AppUtils.toUnescapedString(userMsgHashtable.get("sender"));
                                String name = AppUtils.toUnescapedString(userMsgHashtable.get("dname"));
                                String msguid = AppUtils.toUnescapedString(userMsgHashtable.get("msguid"));
                                msguid = msguid.replace("%", "_");

                                TranslationManager.Companion.showMessageNotification(chatId, lsuid, name, message, originTime, msguid, MessageType.Text);
                            }

                        }
                        String messageuid = "";
                        if (userMsgHashtable.containsKey("msguid")) {
                            messageuid = AppUtils.toUnescapedString(userMsgHashtable.get("msguid"));
                        }

                        // When the inner message is absent, message stays empty and triggerTime 0;
                        // both are still passed on.
                        String uid = messageuid.replace("%", "_");

                        MessagesUtil.updateEditedMessageInDb(chatId, uid, message, translatedMessage, triggerTime);

                        ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().updateLastModifiedTime(triggerTime, chatId);
                    }
                }
            }
        } else if (type.intValue() == 113) {
            // Info messages for a chat with ctype 4 and stored chat type 1 only; other
            // combinations return at once.
            Hashtable messageTable = (Hashtable) data;
            int ctype = UiUtilHelpers.getInt("ctype", messageTable);
            String chid = "" + messageTable.get(CHAT_ID);
            int wtype = ChatDbQueries.getChatType(chid);
            if (ctype != 4 || wtype != 1) {
                return;
            }
            Hashtable msgHash = (Hashtable) messageTable.get("msg");
            if (ChatDbQueries.isInfoMode((String) msgHash.get("mode"))) {
                long time = CommonUtils2.parseLong(msgHash, TIME, new StringBuilder(), "");
                MessagesUtil.insertMessageObject(HttpDataWraper.getString(msgHash), chid, "", "", time, MessageType.Info, "", null, null, (String) messageTable.get("msguid"), null, null, null, null, null);
                Hashtable msgHashMap = new Hashtable();
                msgHashMap.put("msg", msgHash);
                CursorUtility.INSTANCE.insertLastMessageInfo(chid, HttpDataWraper.getString(msgHashMap), time);

                if (!ChatTranscriptFragment.getCurrentCHID().equals(chid)) {
                    ChatDbQueries.setUnreadState(1, chid);
                }
                Intent intent = UiUtilHelpers.newIntent(wtype, "SALESIQRECEIVER", "module", "113", "type");
                CommonUtils2.withExtras(intent, "operation", "infomsg", "chid", chid).c(intent);
            }
        } else if (type.intValue() == 35) {
            // A leavesupport for a chat in blockedChatIds only closes it. Otherwise, for ctype 4
            // and chat type 1, the text is replaced by the numbermask string before an info mode
            // is stored.
            Hashtable messageTable = (Hashtable) data;
            int ctype = UiUtilHelpers.getInt("ctype", messageTable);

            String chid = "" + messageTable.get(CHAT_ID);
            int wtype = ChatDbQueries.getChatType(chid);
            if (AppUtils.toUnescapedString(messageTable.get("module")).equals("leavesupport") && ArticlesAndFaqsCache.getInstance().blockedChatIds.contains(chid)) {
                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().closeChat(chid);
            } else if (ctype == 4 && wtype == 1) {
                Hashtable msgHash = (Hashtable) messageTable.get("msg");
                long time = CommonUtils2.parseLong(msgHash, TIME, new StringBuilder(), "");
                String mcmpStatus = (String) msgHash.get("mode");

                msgHash.put(MESSAGE, SalesIQApplication.getAppContext().getString(R.string.numbermask));
                if (ChatDbQueries.isInfoMode(mcmpStatus)) {
                    MessagesUtil.insertMessageObject(HttpDataWraper.getString(msgHash), chid, "", "", time, MessageType.Info, "", null, null, (String) messageTable.get("msguid"), null, null, null, null, null);
                    Hashtable msgHashMap = new Hashtable();
                    msgHashMap.put("msg", msgHash);
                    CursorUtility.INSTANCE.insertLastMessageInfo(chid, HttpDataWraper.getString(msgHashMap), time);

                    if (!ChatTranscriptFragment.getCurrentCHID().equals(chid)) {
                        ChatDbQueries.setUnreadState(1, chid);
                    }
                    Intent intent = UiUtilHelpers.newIntent(wtype, "SALESIQRECEIVER", "module", "113", "type");
                    CommonUtils2.withExtras(intent, "operation", "infomsg", "chid", chid).c(intent);
                }
            }
        } else if (type.intValue() == 57) {

            try {
                Hashtable messageTable = (Hashtable) data;
                // uc is split on commas into a new list; a blank value leaves the old list, and
                // any error is ignored.
                String encrypt = (String) messageTable.get("uc");
                if (!encrypt.trim().isEmpty()) {
                    ArticlesAndFaqsCache.getInstance().ucValues = new ArrayList<>(Arrays.asList(encrypt.split(",")));
                }
            } catch (Exception e) {
            }
        } else if (type.intValue() == -14) {
            UiUtilHelpers.sendBroadcast(CommonUtils2.newIntent("SALESIQRECEIVER", "module", "110"));
        } else if (type.intValue() == 29) {
            // Structured messages carry msg as a table with the module outside it. Otherwise msg
            // is a serialized string, parsed here, and the module is read from it.
            Hashtable messageTable = (Hashtable) data;
            Hashtable msgHash;
            String module;
            if (AppUtils.isStructuredMessage()) {
                msgHash = (Hashtable) messageTable.get("msg");
                module = AppUtils.toUnescapedString(messageTable.get("module"));
            } else {
                msgHash = (Hashtable) HttpDataWraper.getObject("" + messageTable.get("msg"));
                module = AppUtils.toUnescapedString(msgHash.get("module"));
            }

            if (module.equalsIgnoreCase("MEDIA")) {
                String action = AppUtils.toUnescapedString(msgHash.get("operation"));
                String mcId = AppUtils.toUnescapedString(msgHash.get("conversation_id"));
                // An operation that has a media_id is handed to handleMediaOperation with the
                // operator's display name, and the method returns.
                if (msgHash.containsKey("media_id") && !action.isEmpty()) {
                    String mediaId = (String) msgHash.get("media_id");
                    String opruser = AppUtils.toUnescapedString(((Hashtable) msgHash.get("opruser")).get("dname"));
                    CallNotificationHandler callNotificationHandler = avLibraryUtil();
                    callNotificationHandler.handleMediaOperation(mediaId, opruser, action, mcId, false, CallNotificationHandler.buildCallInfo(messageTable, false), messageTable);
                    return;
                }
                // media is a serialized table inside msg. Its id keys the check against calls that
                // already arrived by push.
                Hashtable mediaHash = (Hashtable) HttpDataWraper.getObject(AppUtils.toUnescapedString(msgHash.get("media")));
                long id = CommonHelpers.getLong("id", mediaHash);
                // The sender is VISITOR only when the media mode is visitor, ignoring case; any
                // other mode counts as AGENT.
                ChatParticipant sender = AppUtils.toUnescapedString(mediaHash.get("mode")).equalsIgnoreCase("visitor") ? ChatParticipant.VISITOR : ChatParticipant.AGENT;
                boolean oneToOneCall = NotificationUtil.hasReceivedInPush(NotificationUtil.TYPE_AUDIO_CALL, id);
                // A call_initiate for a call that already came by push is not forwarded. Every other
                // action is.
                if (!action.equalsIgnoreCase("call_initiate") || !oneToOneCall) {
                    AppUtils.handleMediaEvent(id, action, mediaHash, sender, false);
                }
            }
        }
    }
}
