package com.zoho.salesiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Notification;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.firebase.messaging.RemoteMessage;
import com.zoho.salesiq.gcm.SalesIQFirebaseMessagingService;
import com.zoho.salesiq.notification.InAppNotification;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity;
import com.zoho.salesiq.passlock.ui.AppLockUtil;
import com.zoho.salesiq.passlock.ui.PassLockActivity;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.storeupdationalert.AppUpdateUtil;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import unnamed.AppUtils;

/**
 * The shell's settings-side jobs as the running app reaches them: app lock, in-app banner, store update alert,
 * a notification action; the operator signed in ({@link SignedInApp}).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private Context app;
    private SignedInApp signedIn;

    @Before
    public void startServers() throws Exception {
        signedIn = new SignedInApp();
        app = signedIn.app;
    }

    @After
    public void stopServers() throws Exception {
        signedIn.close();
        // The store update's data (the forced update's test): AppUpdateUtil keeps the preferences of the process's first
        // app, so it would stay for the later tests of the JVM (an ongoing update notification, no reply action).
        AppUpdateUtil.clearVersionControlPreferences();
    }

    /** The operator signed in, the launcher started. */
    private MainActivity start() throws Exception {
        return signedIn.signIn().launch();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private PassLockActivity lockScreenOverMainActivity(String pin) throws Exception {
        appLock(pin);
        start();
        return lockScreen();
    }

    private static void appLock(String pin) {
        AppLockUtil.setPin(pin);
        SalesIQApplication.getPasslockPreferences().edit().putBoolean("ispasslockenabled", true)
                .putBoolean("isappreleased", false).putInt("auth_type", 1).apply();
        SalesIQApplication.getSharedPref().edit().putBoolean("THEME_CHANGED", false).apply();
    }

    /** The lock screen the launcher started over itself. */
    private static PassLockActivity lockScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PassLockActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PassLockActivity.class, next).setup().get();
    }

    private static void enter(PassLockActivity lock, String pin) {
        EditText field = lock.findViewById(R.id.setpinedit);
        field.setText(pin);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void appLockAsksForThePinAndTheRightPinUnlocks() throws Exception {
        PassLockActivity lock = lockScreenOverMainActivity("2580");
        assertEquals(app.getString(R.string.passlock_enter_pin), ((TextView) lock.findViewById(R.id.enterpin)).getText().toString());

        enter(lock, "2580");

        assertTrue(lock.isFinishing());
        assertTrue(SalesIQApplication.getPasslockPreferences().getBoolean("isappreleased", false));
    }

    @Test
    public void wrongPinKeepsTheLockAndTheThirdWarnsOfTheAttemptsLeft() throws Exception {
        PassLockActivity lock = lockScreenOverMainActivity("2580");

        enter(lock, "1111");
        assertFalse(lock.isFinishing());
        assertEquals(app.getString(R.string.passlock_enter_pin_wrong), ((TextView) lock.findViewById(R.id.enterpin)).getText().toString());
        enter(lock, "1112");
        enter(lock, "1113");

        TextView info = lock.findViewById(R.id.incorrectpin);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(app.getString(R.string.passlock_attempts_left), info.getText().toString());
        assertEquals(3, SalesIQApplication.getPasslockPreferences().getInt("failure_attempts_count", 0));
        assertFalse(SalesIQApplication.getPasslockPreferences().getBoolean("isappreleased", false));
    }

    /**
     * After a new chat's notification, six wrong PINs and the lock's sign-out (SessionManager.logout); another
     * operator signs in to another portal: a crash report of theirs carries no notification info of the first.
     */
    @Test
    public void wrongPinSignOutLeavesTheNextOperatorNoNotificationInfoOfTheFirst() throws Exception {
        com.zoho.salesiq.stubs.DebugInfoEndpoints debugInfo = new com.zoho.salesiq.stubs.DebugInfoEndpoints();
        signedIn.appServer.add(debugInfo);
        signedIn.accounts.addUser("1002", "second@vendor.example", "Operator Two", "us", SalesIQApplication.scopes);
        signedIn.portal.addPortal("othersupport", "Other Support", "1002", "second@vendor.example", "Operator Two");
        appLock("2580");
        signedInInTheBackground();
        push(newChat(5001L, "Ann", "Do you ship abroad?"));
        signedIn.launch();
        PassLockActivity lock = lockScreen();
        for (int i = 0; i < 6; i++) enter(lock, "1111");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        SignedInApp.await(signedIn::relaunched);
        MainActivity signedOut = signedIn.settle();

        signedOut.findViewById(R.id.loginButton).performClick();
        signedIn.redirect(SignedInApp.signInPage(signedIn.openedPage() + "&login_hint=second@vendor.example"));
        SignedInApp.await(() -> signedIn.controller.get() != signedOut);
        signedIn.settle();
        Thread crash = new Thread(() -> {
            throw new android.app.ForegroundServiceStartNotAllowedException("start not allowed");
        });
        crash.start();
        crash.join();
        SignedInApp.await(() -> debugInfo.reports.stream().anyMatch(r -> r.subject.contains("start not allowed")));

        com.zoho.salesiq.stubs.DebugInfoEndpoints.Report report = debugInfo.reports.stream().filter(r -> r.subject.contains("start not allowed")).findFirst().get();
        assertEquals("/othersupport/logdebuginfo.api", report.path);
        assertFalse(report.subject, report.subject.contains("visitor_id=5001"));
    }

    @Test
    public void aMessageInTheForegroundShowsTheInAppBanner() throws Exception {
        MainActivity main = start();
        Intent message = new Intent("200");
        message.putExtra("name", "Ann");
        message.putExtra("message", "Is my order shipped?");
        message.putExtra("chid", "c42");
        message.putExtra("time", 1_700_000_000_000L);
        message.putExtra("sender", "w42");
        LocalBroadcastManager.getInstance(main).sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();

        View banner = InAppNotification.getInstance().getCurrentView();
        assertNotNull(banner);
        assertEquals("Ann", ((TextView) banner.findViewById(R.id.notify_title)).getText().toString());
        assertEquals("Is my order shipped?", ((TextView) banner.findViewById(R.id.notify_msg)).getText().toString());
    }

    @Test
    public void forcedUpdateMetadataRaisesTheAlarmAndTheForceUpdateOverlay() throws Exception {
        MainActivity main = start();
        AppUpdateUtil.processUpdateData(new JSONObject().put("type", 1).put("expiry_date", "01/01/2020"), "1.0");

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        alarm.operation.send();
        idle();

        assertEquals(1, AppUpdateUtil.getEnabledUpdate());
        assertEquals(View.VISIBLE, main.findViewById(R.id.version_control_parent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ignore).getVisibility());
        assertEquals(app.getString(R.string.update_app_version_control_force_update_message),
                ((TextView) main.findViewById(R.id.version_control_description)).getText().toString());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications().length);
    }

    /**
     * A data push as Firebase hands it to the app's messaging service on the device (delivered, and sent, at normal
     * priority): the app is not on screen.
     */
    private static void push(JSONObject addInfo) {
        Bundle data = new Bundle();
        data.putString("addInfo", addInfo.toString());
        data.putString("google.delivered_priority", "normal");
        data.putString("google.original_priority", "normal");
        SalesIQFirebaseMessagingService service = Robolectric.buildService(SalesIQFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        idle();
    }

    private Notification[] posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().toArray(new Notification[0]);
    }

    /** The operator signed in, allowed the app's notifications and left the app. */
    private void signedInInTheBackground() throws Exception {
        signedIn.signIn();
        shadowOf(signedIn.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        signedIn.toBackground();
    }

    /** The server's push of a visitor's new chat request in this portal. */
    private static JSONObject newChat(long visitorId, String name, String question) throws Exception {
        return new JSONObject().put("module", "newchat").put("soid", AppUtils.getDefaultSoid()).put("cuid", visitorId)
                .put("name", name).put("question", question).put("status", 2);
    }

    @Test
    public void aNewChatPushPostsTheChatRequestNotification() throws Exception {
        signedInInTheBackground();
        push(newChat(5001L, "Ann", "Do you ship abroad?"));

        Notification[] posted = posted();
        assertEquals(1, posted.length);
        assertEquals(String.format(app.getString(R.string.notification_incomingchatfrom), "Ann"),
                posted[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Do you ship abroad?", posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * A visitor's new chat request pushed (its push row, type 3), then the chat transferred to the operator twice (the
     * transfer handlers' push row, type 8, stored again): the request's row keeps its type.
     */
    @Test
    public void aTransferStoredAgainLeavesTheSameVisitorsChatRequestRowItsType() throws Exception {
        signedInInTheBackground();
        push(newChat(5001L, "Ann", "Do you ship abroad?"));
        Hashtable<String, Object> transfer = new Hashtable<>();
        transfer.put("visitorid", 5001L);
        transfer.put("chid", "c5001");
        transfer.put("question", "Do you ship abroad?");
        int transferRow = CursorUtility.INSTANCE.insertPush(8, transfer, 5001L);
        assertEquals(transferRow, CursorUtility.INSTANCE.insertPush(8, transfer, 5001L));

        try (android.database.Cursor rows = CursorUtility.INSTANCE.executeRawQuery(
                "SELECT TYPE FROM SIQ_PUSHNOTIFICATION WHERE UNIQUEID = '5001' ORDER BY TYPE")) {
            List<Integer> types = new ArrayList<>();
            while (rows.moveToNext()) types.add(rows.getInt(0));
            assertEquals(Arrays.asList(3, 8), types);
        }
    }

    /** The server's test push (module test_notification, its text in the push's msg) posts the pushed text. */
    @Test
    public void aTestNotificationPushPostsThePushedText() throws Exception {
        signedInInTheBackground();
        Bundle data = new Bundle();
        data.putString("addInfo", new JSONObject().put("module", "test_notification").toString());
        data.putString("msg", "Notifications reach this phone");
        Robolectric.buildService(SalesIQFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        idle();

        Notification[] posted = posted();
        assertEquals(1, posted.length);
        assertEquals("Notifications reach this phone", posted[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void ignoringAChatRequestFromItsNotificationDismissesItAndTellsTheApp() throws Exception {
        signedInInTheBackground();
        push(newChat(9001L, "Ben", "Can I change my plan?"));
        Notification request = posted()[0];
        List<Intent> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new android.content.IntentFilter("201"));

        Notification.Action ignore = null;
        for (Notification.Action action : request.actions) {
            if (app.getString(R.string.chatreq_igonore).equals(action.title.toString())) ignore = action;
        }
        assertNotNull(ignore);
        ignore.actionIntent.send();
        idle();

        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications().length);
        assertEquals(1, told.size());
        assertEquals("ignorechatrequest", told.get(0).getStringExtra("operation"));
        assertEquals(9001L, told.get(0).getLongExtra("visitorid", 0));
    }

    /**
     * A pick-up push for the chat library the app embeds for its own support (addInfo's group is one of the library's
     * "siq_" ones), the library started by the app's start for the signed-in operator, its chat stored: the library
     * posts its chat's notification (the push's title and text), and a tap opens the library's chat screen on that
     * chat.
     */
    @Test
    public void aChatLibraryPushPostsTheLibrarysNotificationThatOpensItsChat() throws Exception {
        libraryChatStoredInTheBackground("LD_7001");
        libraryPush("siq_pickupchat", "LD_7001", "Ravi joined the chat");

        Notification[] posted = posted();
        assertEquals(1, posted.length);
        assertEquals("Support", posted[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ravi joined the chat", posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(posted[0].contentIntent).getSavedIntent();
        assertEquals(com.zoho.livechat.android.ui.activities.ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("LD_7001", tap.getStringExtra("chid"));
    }

    /**
     * The library's end-of-chat push closes its stored open chat (status 4) and posts the end notification. Own sandbox:
     * the closed chat's feedback step runs on the library's static scope after the test (a later pick-up test in the
     * same sandbox posted nothing).
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.livechat.android.coroutines"})
    public void aChatLibraryEndChatPushClosesTheStoredChatAndPostsItsNotification() throws Exception {
        libraryChatStoredInTheBackground("LD_7002");
        libraryPush("siq_endchat", "LD_7002", "The chat has ended");

        assertEquals(4, com.zoho.livechat.android.utils.LiveChatUtil.getChat("LD_7002").getStatus());
        Notification[] posted = posted();
        assertEquals(1, posted.length);
        assertEquals("The chat has ended", posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * The library's push of an operator's new message (no group) for its stored chat: the message is stored in the
     * library's chat, the chat counts one unread message and the library posts the message's notification (the
     * sender's name and text).
     */
    @Test
    public void aChatLibraryMessagePushCountsTheStoredChatsUnreadAndPostsTheMessage() throws Exception {
        libraryChatStoredInTheBackground("LD_7003");
        libraryMessagePush(12, "Your order has shipped");

        SignedInApp.await(() -> libraryMessage() != null, () -> "message not stored");
        assertTrue(libraryMessage().getMessage().contains("Your order has shipped"));
        assertEquals(1, com.zoho.livechat.android.utils.LiveChatUtil.getChat("LD_7003").getUnreadCount());
        Notification[] posted = posted();
        assertEquals(1, posted.length);
        assertEquals("Ravi", posted[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your order has shipped", posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The library's message push without its time ("t"): the message's notification is posted all the same. */
    @Test
    public void aChatLibraryMessagePushWithoutATimeStillPostsTheMessage() throws Exception {
        libraryChatStoredInTheBackground("LD_7003");
        Bundle data = new Bundle();
        data.putString("addInfo", new JSONObject().put("chid", "LD_7003").put("sender", "op_1").put("dname", "Ravi")
                .put("rmsg", "Your order has shipped").put("msguid", "m%1").toString());
        data.putString("rfid", new JSONObject().put("chid", "LD_7003").put("mtype", 12).toString());
        data.putString("msg", "Ravi: Your order has shipped");
        data.putString("badge", "1");
        Robolectric.buildService(SalesIQFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        idle();

        SignedInApp.await(() -> posted().length > 0, () -> "nothing posted");
        assertEquals("Your order has shipped", posted()[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The push of the operator's edit (mtype 64) of a message pushed before: the stored message has the new text. */
    @Test
    public void aChatLibraryEditedMessagePushReplacesTheStoredMessagesText() throws Exception {
        libraryChatStoredInTheBackground("LD_7003");
        libraryMessagePush(12, "Your order has shipped");
        SignedInApp.await(() -> libraryMessage() != null, () -> "message not stored");
        libraryMessagePush(64, "Your order ships tomorrow");

        SignedInApp.await(() -> Boolean.TRUE.equals(libraryMessage().isEdited()), () -> "not edited");
        assertTrue(libraryMessage().getMessage().contains("Your order ships tomorrow"));
    }

    /** The push of the operator's deletion (mtype 63): the stored message is marked deleted, the notification says so. */
    @Test
    public void aChatLibraryDeletedMessagePushMarksTheStoredMessageDeleted() throws Exception {
        libraryChatStoredInTheBackground("LD_7003");
        libraryMessagePush(12, "Your order has shipped");
        SignedInApp.await(() -> libraryMessage() != null, () -> "message not stored");
        libraryMessagePush(63, "Your order has shipped");

        SignedInApp.await(() -> Boolean.TRUE.equals(libraryMessage().isDeleted()), () -> "not deleted");
        assertEquals(app.getString(R.string.siq_deleted_message), posted()[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private void libraryMessagePush(int mtype, String text) throws Exception {
        Bundle data = new Bundle();
        data.putString("addInfo", new JSONObject().put("chid", "LD_7003").put("sender", "op_1").put("dname", "Ravi")
                .put("rmsg", text).put("t", 1700000000000L + mtype).put("msguid", "m%1").toString());
        data.putString("rfid", new JSONObject().put("chid", "LD_7003").put("mtype", mtype).toString());
        data.putString("msg", "Ravi: " + text);
        data.putString("badge", "1");
        Robolectric.buildService(SalesIQFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        idle();
    }

    /** The library's stored message of the pushes above (its uid). */
    private com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity libraryMessage() {
        try {
            return (com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity) kotlinx.coroutines.BuildersKt.runBlocking(
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) -> com.zoho.livechat.android.modules.common.DataModule
                            .getDatabase$salesiq().getMessagesDao().getMessage("conv_LD_7003", "LD_7003", "LD_7003", "m_1", "", done));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signed in with the library started (the app's own start step), notifications allowed, the library's open chat
     * stored. The library keeps the first Application it is given (one per process), so an earlier test's is dropped.
     */
    private void libraryChatStoredInTheBackground(String chid) throws Exception {
        java.lang.reflect.Field held = com.zoho.livechat.android.provider.MobilistenInitProvider.class.getDeclaredField("application");
        held.setAccessible(true);
        held.set(null, signedIn.app);
        signedIn.signIn();
        SignedInApp.freshAccountsLibrary(signedIn.app);
        shadowOf(signedIn.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        signedIn.toBackground();
        com.zoho.livechat.android.provider.CursorUtility.syncConversation(
                new com.zoho.livechat.android.models.SalesIQChat("conv_" + chid, chid, "v1", System.currentTimeMillis(), 2));
    }

    private void libraryPush(String group, String chid, String msg) throws Exception {
        Bundle data = new Bundle();
        data.putString("addInfo", new JSONObject().put("groupid", group).put("chid", chid).put("title", "Support").toString());
        data.putString("msg", msg);
        data.putString("badge", "1");
        Robolectric.buildService(SalesIQFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        idle();
    }

    private Notification[] active() {
        return Arrays.stream(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications())
                .map(StatusBarNotification::getNotification).toArray(Notification[]::new);
    }

    /**
     * A chat transferred to the operator, shown on the calling screen (the request's notification goes to the chat
     * notification worker; the remote config's cleanup scheduler on), also enqueues the cleanup worker with the
     * request's input; when it runs, under the app's WorkManager configuration (its worker factory injects the
     * worker), it finds the visitor's conversation in state 1 (status code 2) and clears that chat's notifications: another
     * chat's request stays.
     * Its own sandbox: the app's scope (static) stays cancelled in a shared one once a job of an earlier test threw,
     * and the push's conversation sync runs on it (see LiveVisitorsJobsTest).
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.notification.workers"})
    public void aTransferRequestsCleanupWorkerClearsTheNotificationsOfAChatInStatusTwo() throws Exception {
        ConversationsEndpoints conversations = new ConversationsEndpoints();
        signedIn.appServer.add(conversations);
        conversations.addChat(5001L, "Ann", "open", 1, null);
        signedInInTheBackground();
        push(newChat(5001L, "Ann", "Do you ship abroad?"));
        push(newChat(5002L, "Bea", "Is it in stock?"));
        assertEquals(2, active().length);

        @SuppressWarnings("unchecked")
        Map<String, String> remoteConfig = ((kotlin.Lazy<Map<String, String>>) field(RemoteConfig.class, "remoteConfig$delegate").get(null)).getValue();
        String cleanupWas = remoteConfig.put("enable_notification_cleanup_scheduler", "true");
        try {
            // What the transfer handlers store and hand on (TransChatProcessor): the push row, then the notification.
            Hashtable<String, Object> transfer = new Hashtable<>();
            transfer.put("visitorid", 5001L);
            transfer.put("chid", "c5001");
            transfer.put("sender", 2002L);
            transfer.put("question", "Do you ship abroad?");
            transfer.put("embedwtime", 1L);
            int id = CursorUtility.INSTANCE.insertPush(8, transfer, 5001L);
            NotificationUtil.chatTransferNotification(app, 5, id, transfer, "Transferred to you", true, true);

            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("ChatNotificationCleanupWorker").get().size());
            SignedInApp.await(() -> Arrays.stream(active()).allMatch(n -> n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Bea")),
                    () -> "still posted: " + active().length + ", cleanup work " + workInfos("ChatNotificationCleanupWorker"));
            assertEquals(1, active().length);
        } finally {
            if (cleanupWas == null) remoteConfig.remove("enable_notification_cleanup_scheduler");
            else remoteConfig.put("enable_notification_cleanup_scheduler", cleanupWas);
        }
    }

    /**
     * A chat message push for a chat between operators (stored by the operator chats sync, so its chat type is 2)
     * posts the message notification: the sender's name over the message. Own sandbox (the service hands the message
     * on over the app's static scope, see above).
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.gcm"})
    public void aMessagePushOfAnOperatorChatPostsTheMessageNotification() throws Exception {
        signedIn.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        String chatId = signedIn.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002").chatId;
        // The start's sync (StatusSyncCallable) stores the operator chats.
        signedIn.signIn().launch();
        SignedInApp.await(() -> signedIn.portal.calls.stream().anyMatch(call -> call.endsWith("/operatorchats")), () -> "calls " + signedIn.portal.calls);
        signedIn.quiet();
        shadowOf(signedIn.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        signedIn.toBackground();

        Bundle data = new Bundle();
        data.putString("addInfo", new JSONObject().put("sender", "w1002").put("dname", "Ravi Kumar").put("rmsg", "Lunch at one?")
                .put("t", 1_700_000_000_000L).put("lt", 1_699_999_000_000L).put("msguid", "1700000000000_1").toString());
        data.putString("rfid", new JSONObject().put("chid", chatId).toString());
        data.putString("google.delivered_priority", "normal");
        data.putString("google.original_priority", "normal");
        Robolectric.buildService(SalesIQFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        SignedInApp.await(() -> active().length > 0, () -> "nothing posted");
        Notification posted = active()[0];
        assertEquals("Ravi Kumar", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Lunch at one?"));
    }

    /**
     * A chat message push for a visitor's chat (a conversation of the app's store, stored here by the visitor's new-chat
     * push, so its chat type is 1) posts the message notification: the visitor's name over the message. Own sandbox
     * (as above).
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.notification.receiver"})
    public void aMessagePushOfAVisitorChatPostsTheMessageNotification() throws Exception {
        ConversationsEndpoints conversations = new ConversationsEndpoints();
        signedIn.appServer.add(conversations);
        String chatId = conversations.addChat(5001L, "Ann", "open", 1, null).chatId;
        signedInInTheBackground();
        push(newChat(5001L, "Ann", "Do you ship abroad?"));
        com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper helper = dagger.hilt.android.EntryPointAccessors
                .fromApplication(signedIn.app, com.zoho.salesiq.di.SiqSharedEntryPoint.class).conversationsJavaHelper();
        SignedInApp.await(() -> helper.getConversationIdByChatId(chatId) == 5001L, () -> "chat not stored");

        Bundle data = new Bundle();
        data.putString("addInfo", new JSONObject().put("sender", "v5001").put("dname", "Ann").put("rmsg", "Is it shipped yet?")
                .put("t", 1_700_000_000_000L).put("lt", 1_699_999_000_000L).put("msguid", "1700000000000_2").toString());
        data.putString("rfid", new JSONObject().put("chid", chatId).toString());
        data.putString("google.delivered_priority", "normal");
        data.putString("google.original_priority", "normal");
        Robolectric.buildService(SalesIQFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        SignedInApp.await(() -> Arrays.stream(active()).anyMatch(posted -> String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT))
                .contains("Is it shipped yet?")), () -> "posted " + active().length);
        Notification posted = Arrays.stream(active()).filter(notification -> String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT))
                .contains("Is it shipped yet?")).findFirst().get();
        assertEquals("Ann", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /**
     * A chat transferred to the operator over the real-time channel (a custom message of module {@code transchat}, which
     * the portal's message handler hands to TransChatProcessor through the app's dispatcher), the app in the
     * background: the transfer notification is posted with the chat's question and its accept and reject actions.
     * Own sandbox (the chat event is stored on the app's static scope, see above).
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.pexhandlers.processors"})
    public void aChatTransferredOverTheRealTimeChannelPostsTheTransferNotification() throws Exception {
        signedInInTheBackground();
        Hashtable<String, Object> transfer = new Hashtable<>();
        transfer.put("module", "transchat");
        transfer.put("visitorid", "5001");
        transfer.put("chid", "ch5001");
        transfer.put("sender", "2002");
        transfer.put("question", "Do you ship abroad?");
        new com.zoho.salesiq.pexhandlers.PortalMessageHandler().onCustomMessage(transfer);

        SignedInApp.await(() -> active().length > 0, () -> "nothing posted");
        Notification posted = active()[0];
        assertEquals("CHAT_TRANSFER", posted.getChannelId());
        assertEquals("Do you ship abroad?", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Arrays.asList(app.getString(R.string.notification_alert_accept), app.getString(R.string.notification_alert_reject)),
                Arrays.stream(posted.actions).map(action -> action.title.toString()).collect(java.util.stream.Collectors.toList()));
    }

    private List<WorkInfo> workInfos(String uniqueName) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static java.lang.reflect.Field field(Class<?> cls, String name) throws Exception {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * The in-app banner of an operator's message (a chat of the portal's operator chats), tapped once (a press and a
     * release, no move): the banner closes and the operator chat opens.
     */
    @Test
    public void tappingTheInAppBannerOpensTheChat() throws Exception {
        MainActivity main = start();
        android.content.ContentValues chat = new android.content.ContentValues();
        chat.put("SOID", AppUtils.getDefaultSoid());
        chat.put("CHID", "c42");
        chat.put("TITLE", "Ann");
        SalesIQApplication.getAppContentResolver().insert(com.zoho.salesiq.provider.SalesIQContract.UserChatsImpl.CONTENT_URI, chat);
        Intent message = new Intent("200");
        message.putExtra("name", "Ann");
        message.putExtra("message", "Is my order shipped?");
        message.putExtra("chid", "c42");
        message.putExtra("time", 1_700_000_000_000L);
        message.putExtra("sender", "w42");
        LocalBroadcastManager.getInstance(main).sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        View banner = InAppNotification.getInstance().getCurrentView();
        assertNotNull(banner);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        View touch = banner.findViewById(R.id.mainitem_agentchat);
        touch.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        touch.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 80, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c42", opened.getStringExtra("chid"));
        assertEquals(null, InAppNotification.getInstance().getCurrentView());
    }

    /** A wrong PIN submitted with a hardware keyboard's Enter key (pressed once: down, then up) is one failed attempt. */
    @Test
    public void aWrongPinSubmittedWithTheEnterKeyCountsOneFailedAttempt() throws Exception {
        PassLockActivity lock = lockScreenOverMainActivity("2580");
        EditText field = lock.findViewById(R.id.setpinedit);
        field.setText("1111");

        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));

        assertFalse(lock.isFinishing());
        assertEquals(1, SalesIQApplication.getPasslockPreferences().getInt("failure_attempts_count", 0));
    }
}
