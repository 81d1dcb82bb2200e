package com.zoho.salesiq.call;

import static com.zoho.salesiq.presentation.conversations.ConversationJobsTest.click;
import static com.zoho.salesiq.presentation.conversations.ConversationJobsTest.semantics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.SignedInApp;
import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet;
import com.zoho.salesiq.presentation.transferChat.TransferChatHostActivity;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import com.zoho.salesiq.stubs.MediaEndpoints;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.zsiqavlibrary.av.domain.CallService;
import com.zoho.zsiqavlibrary.av.domain.audiomanager.ZohoCallsRingManager;
import com.zoho.zsiqavlibrary.ui.CallActivity;
import com.zoho.zsiqavlibrary.ui.CallActivityViewModelProvider;
import com.zoho.zsiqavlibrary.ui.main.CallViewModel;
import com.zoho.zsiqavlibrary.ui.main.state.IncomingCallState;

import java.time.Duration;
import java.util.Hashtable;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.CallState2;
import unnamed.CallStateHolder;
import unnamed.MeetingsServerStandIn;

/**
 * A visitor's direct call reaching the signed-in app over its real-time channel (module {@code directcall}, custom
 * message): the app's message handler hands it to its processor, the call handler asks the app's server for the
 * call's status ({@link MediaEndpoints}) and shows it through the call module the app's start set up
 * ({@code SalesIQApplication.initZSIQAV}).
 */
@RunWith(RobolectricTestRunner.class)
public class CallRouteJobsTest {

    private final MediaEndpoints media = new MediaEndpoints();
    private final ConversationsEndpoints conversations = new ConversationsEndpoints();
    private SignedInApp app;
    private ServiceController<CallService> service;
    private NotificationManager notifications;
    private long operatorId;
    /** When set, answers the chat's pickup (served) once it returns. */
    private volatile java.util.function.UnaryOperator<okhttp3.mockwebserver.MockResponse> heldPickup;

    @Before
    public void setUp() throws Exception {
        ConversationJobsTest.forgetLists();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = new SignedInApp();
        // (The pickup's answer may be held back: see heldPickup.)
        app.appServer.add(request -> heldPickup != null && request.getPath().endsWith("/conversations/14/pickup")
                ? heldPickup.apply(conversations.serve(request)) : null).add(conversations).add(media);
        operatorId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        // The portal transfers calls (its configurations' rtcp) and the operator's role may (media/transfer_call).
        app.portal.portals.get(SignedInApp.SCREEN).rtcp = new JSONObject().put("transfer", true);
        app.portal.portals.get(SignedInApp.SCREEN).roles.get("1").add("media/transfer_call");
        app.signIn().launch();
        SignedInApp.await(() -> unnamed.AppUtils.getLoggedInUserId() == operatorId && app.wms.openCount() > 0
                && unnamed.AppUtils.isCallTransferEnabled());
        // What the app's start does for an operator already signed in (here the sign-in came after the start).
        SalesIQApplication.initZSIQAV();
        notifications = app.app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() throws Exception {
        if (CallStateHolder.getOngoingCall() != null) CallStateHolder.endCall(CallStateHolder.getOngoingCall().getOngoingCallMediaId(), false);
        SignedInApp.idle();
        if (service != null) service.destroy();
        // A new process reads the configurations again (the next tests' portals transfer no calls).
        com.zoho.salesiq.util.SalesIQCache.getInstance().configurations = null;
        app.close();
    }

    /** The direct-call message as the server pushes it: the chat, its visitor and the call (media_data). */
    private static Hashtable<?, ?> directCall(String operation) throws Exception {
        return (Hashtable<?, ?>) HttpDataWraper.getObject(new JSONObject().put("module", "directcall")
                .put("reference_id", "14").put("app_id", "1").put("chat_id", "ch14").put("uvid", "uv14").put("name", "Cara")
                .put("department", new JSONObject().put("id", "3").put("name", "Sales"))
                .put("chat_status", new JSONObject().put("state", 1)).put("status", "Waiting").put("status_code", 2)
                .put("last_modified_time", "1700000000000").put("question", "Can you call me?").put("type", "visitor")
                .put("visitor", new JSONObject().put("channel_name", "website").put("country_code", "in").put("id", "5014")
                        .put("ip", "10.0.0.9").put("name", "Cara").put("type", "visitor").put("user_id", "u14")
                        .put("city", "Chennai").put("country", "India"))
                .put("media_data", new JSONObject().put("conversation_id", "14").put("media_id", "7001")
                        .put("operation", operation).put("mode", "direct")).toString());
    }

    /** The notifications posted on the given channel. */
    private int posted(String channel) {
        int count = 0;
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (channel.equals(notification.getChannelId())) count++;
        }
        return count;
    }

    /** The call pushed while it still rings on the server: the call module's service rings with its notification. */
    private void incomingCall() throws Exception {
        incomingCall(directCall("invite"));
    }

    /** The same for the given call message. */
    private void incomingCall(Hashtable<?, ?> call) throws Exception {
        media.statuses.put("7001", "initiate");
        app.wms.push(2, call);
        Intent[] started = new Intent[1];
        SignedInApp.await(() -> {
            for (Intent next; (next = shadowOf(app.app).getNextStartedService()) != null; ) {
                if (CallService.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        service = Robolectric.buildService(CallService.class, started[0]).create().startCommand(0, 1);
        SignedInApp.await(() -> posted("call_channel_incoming") == 1);
    }

    @Test
    public void aDirectCallPushedOverTheRealTimeChannelShowsTheIncomingCall() throws Exception {
        incomingCall();
        assertEquals("7001", CallStateHolder.getOngoingCall().getOngoingCallMediaId());
        assertEquals(Boolean.TRUE, CallStateHolder.getOngoingCall().isInComingCall());
        // The processor stored the chat with its call first.
        SignedInApp.await(() -> storedMediaId(14) == 7001L);
    }

    private static boolean stored(long conversationId) {
        try (android.database.Cursor stored = ((com.zoho.salesiq.di.AppComponent) SalesIQApplication.getAppContext().applicationInjector())
                .getRoomDb().getOpenHelper().getReadableDatabase()
                .query("SELECT conv_id FROM conversations WHERE conv_id = ?", new Object[]{conversationId})) {
            return stored.moveToFirst();
        }
    }

    private static long storedMediaId(long conversationId) {
        try (android.database.Cursor stored = ((com.zoho.salesiq.di.AppComponent) SalesIQApplication.getAppContext().applicationInjector())
                .getRoomDb().getOpenHelper().getReadableDatabase()
                .query("SELECT media_id FROM conversations WHERE conv_id = ?", new Object[]{conversationId})) {
            return stored.moveToFirst() ? stored.getLong(0) : 0L;
        }
    }

    @Test
    public void theCallsMissPushedAfterItEndsTheRingingAndPostsTheMissedCall() throws Exception {
        incomingCall();
        app.wms.push(2, directCall("miss"));
        SignedInApp.await(() -> posted("call_channel_incoming") == 0 && posted("CHANNEL_CHAT_REQ_2") == 1);
        assertTrue("the call's service stops", shadowOf(service.get()).isStoppedBySelf());
        assertEquals("Missed call from Cara", shadowOf(notifications).getNotification("7001", 7001)
                .extras.getString(Notification.EXTRA_TITLE));
    }

    /** The incoming-call notification's action (its call style's answer or decline intent). */
    private Intent notificationAction(String extra) {
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            PendingIntent action = notification.extras.getParcelable(extra, PendingIntent.class);
            if (action != null) return shadowOf(action).getSavedIntent();
        }
        throw new AssertionError("no " + extra);
    }

    @Test
    public void declineOnTheIncomingCallNotificationRejectsTheCallOnTheServerAndEndsTheRinging() throws Exception {
        incomingCall();
        app.app.sendBroadcast(notificationAction(Notification.EXTRA_DECLINE_INTENT));
        SignedInApp.await(() -> posted("call_channel_incoming") == 0 && shadowOf(service.get()).isStoppedBySelf());
        SignedInApp.await(() -> "reject".equals(media.statuses.get("7001")));
    }

    @Test
    public void acceptOnTheIncomingCallNotificationPicksTheChatUpAndConnectsTheCall() throws Exception {
        accepted();
        // Joined, the accepted call stays connected: it starts no meeting of its own that invites the visitor again
        // (an outgoing call's ringing, which ends in NO_RESPONSE).
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(CallState2.CONNECTED, CallStateHolder.getCallState());
    }

    /**
     * A call transferred to the operator (the server's transchat with the call, operation init_transfer), its chat
     * stored here and its department not theirs, accepted on its notification: the transfer is accepted on the server
     * for the operator and the call joins the visitor's meeting.
     */
    @Test
    public void aTransferredCallAcceptedOnItsNotificationJoinsTheVisitorsMeeting() throws Exception {
        // The call's chat is stored here (the app's list sync).
        conversations.addChat(14, "Cara", "waiting", 1, null);
        ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper().syncConversations();
        SignedInApp.await(() -> stored(14));
        accepted((Hashtable<?, ?>) HttpDataWraper.getObject(new JSONObject().put("module", "transchat")
                .put("visitorid", "14").put("deptid", "3").put("chid", "ch14").put("visitorname", "Cara")
                .put("media_data", new JSONObject().put("conversation_id", "14").put("media_id", "7001")
                        .put("operation", "init_transfer").put("mode", "direct").put("type", "audio")).toString()));
        assertTrue(conversations.calls.contains("PUT /conversations/14/accept"));
    }

    /**
     * The connected call's transfer (the call screen's transfer action) opens the app's transfer screen for the call;
     * the operator picked there gets the call's chat on the server and the call shows the transfer's note.
     */
    @Test
    public void theConnectedCallsTransferGivesItsChatToTheOperatorPicked() throws Exception {
        CallViewModel model = new CallActivityViewModelProvider(transferred(app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi").id), null, null, null).invoke();
        assertEquals(app.app.getString(R.string.siq_transfer_note, "Ravi"), model.getTransferMessage().getMessage());
    }

    /** The connected call transferred on its screen to the given operator; returns the call screen. */
    private CallActivity transferred(long other) throws Exception {
        conversations.addDepartment(3, "Sales", other, operatorId);
        ConversationsJavaHelper helper = ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper();
        helper.syncDepartments();
        helper.syncOperators();
        CallActivity screen = accepted();
        CallViewModel model = new CallActivityViewModelProvider(screen, null, null, null).invoke();
        model.onTransferClicked(screen);
        Intent started = shadowOf(app.app).getNextStartedActivity();
        assertEquals(TransferChatHostActivity.class.getName(), started.getComponent().getClassName());
        TransferChatHostActivity host = Robolectric.buildActivity(TransferChatHostActivity.class, started).create().start().resume().get();
        SignedInApp.await(() -> semantics(transferSheet(host), "Sales") != null, () -> "no department shown");
        click(semantics(transferSheet(host), "Sales"));
        SignedInApp.await(() -> semantics(transferSheet(host), "ravi@vendor.example") != null, () -> "no operator shown");
        click(semantics(transferSheet(host), "ravi@vendor.example"));
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SignedInApp.await(() -> semantics(alert, app.app.getString(R.string.transfer)) != null, () -> "no confirmation shown");
        click(semantics(alert, app.app.getString(R.string.transfer)));
        SignedInApp.await(() -> Long.valueOf(other).equals(conversations.chats.get(14L).attenderId) && host.isFinishing(),
                () -> "server " + conversations.calls);
        return screen;
    }

    /** The picked operator takes the call (the server's acctranschat with the call and his RTCP user): the call ends here, the visitor's meeting goes on. */
    @Test
    public void theTransfersAcceptancePushedByTheServerEndsTheCallHere() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi").id;
        CallActivity screen = transferred(other);
        // The operator's counts as the app's sync keeps them: the call's chat is an active one (the start's own count
        // sync, not awaited, may have been answered before the chat was there).
        ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper().getConversationsCounts();
        SignedInApp.await(() -> com.zoho.salesiq.util.SalesIQCache.getInstance().activeChatCount == 1);
        app.wms.push(2, (Hashtable<?, ?>) HttpDataWraper.getObject(new JSONObject().put("module", "acctranschat")
                .put("visitorid", "14").put("deptid", "3").put("creator", "" + other).put("uvid", "uv14").put("chid", "ch14")
                .put("exuser", new JSONObject().put("lsuid", "" + operatorId))
                .put("media_data", new JSONObject().put("media_id", "7001").put("rtcp_credential", new JSONObject().put("userid", "op-" + other))).toString()));
        unnamed.MeetingRoom room = MeetingsServerStandIn.INSTANCE.room("key-14");
        idleUntil(screen::isFinishing, () -> "meeting " + room.getMembers().getValue() + " " + room.getStatus().getValue());
        assertEquals(unnamed.MeetingStatus.ACTIVE, room.getStatus().getValue());
        assertEquals(1, room.getMembers().getValue().size());
    }

    /** The picked operator declines the call (the server's rejecttranschat with the call): it stays connected here and shows who declined. */
    @Test
    public void theTransfersRejectionPushedByTheServerKeepsTheCallAndShowsTheDecline() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi").id;
        CallViewModel model = new CallActivityViewModelProvider(transferred(other), null, null, null).invoke();
        app.wms.push(2, (Hashtable<?, ?>) HttpDataWraper.getObject(new JSONObject().put("module", "rejecttranschat")
                .put("visitorid", "14").put("deptid", "3").put("opruser", new JSONObject().put("lsuid", "" + other).put("dname", "Ravi"))
                .put("media_data", new JSONObject().put("media_id", "7001").put("operation", "reject_transfer").put("mode", "direct")
                        .put("type", "audio")).toString()));
        String declined = app.app.getString(R.string.siq_transfer_declined_by, "Ravi");
        idleUntil(() -> declined.equals(model.getTransferMessage().getMessage()), () -> "note " + model.getTransferMessage().getMessage());
        assertEquals(CallState2.CONNECTED, CallStateHolder.getCallState());
        assertEquals(2, MeetingsServerStandIn.INSTANCE.room("key-14").getMembers().getValue().size());
    }

    /** The transfer sheet the host shows (its dialog's views), null while none is shown. */
    private static View transferSheet(TransferChatHostActivity host) {
        for (Fragment child : host.getSupportFragmentManager().getFragments()) {
            if (child instanceof TransferChatBottomSheet && ((TransferChatBottomSheet) child).getDialog() != null) {
                return ((TransferChatBottomSheet) child).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * The answer in the ring's last second: the app's end timer of the ringing call ({@code CallEndWorker}, 60 s) is
     * dropped by the server's accept after its last tick; the answered call goes on instead of ending with the ring.
     */
    @Test
    public void anAnswerInTheRingsLastSecondKeepsTheCallGoing() throws Exception {
        // The app's WorkManager is set up (the end timer is scheduled only then).
        androidx.work.WorkManager.getInstance(app.app);
        MeetingsServerStandIn.INSTANCE.reset();
        shadowOf(app.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ConversationsEndpoints.Chat chat = conversations.addChat(14, "Cara", "waiting", 1, null);
        chat.mediaData = new JSONObject().put("conversation_id", "14").put("media_id", "7001").put("operation", "invite")
                .put("mode", "direct").put("rtcp_credential", new JSONObject().put("client_otp", "otp14")
                        .put("conferencekey", "key-14").put("userid", "op-" + operatorId));
        MeetingsServerStandIn.INSTANCE.memberJoins("key-14", "visitor-14", "Cara");
        incomingCall();
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, notificationAction(Notification.EXTRA_ANSWER_INTENT)).create().get();
        CallViewModel model = new CallActivityViewModelProvider(screen, null, null, null).invoke();
        // The ring silenced first (its looping sound keeps a moving clock from returning).
        model.stopRingSound();
        // The end timer runs (its worker has started it), then 59 s of ringing: its last tick is past.
        SignedInApp.await(() -> {
            try {
                return androidx.work.WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("7001").get().stream()
                        .anyMatch(work -> work.getState() == androidx.work.WorkInfo.State.SUCCEEDED);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        for (int second = 0; second < 59; second++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The answer; the server takes the pickup and pushes the call's accept before its answer comes.
        java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        heldPickup = served -> {
            try {
                app.wms.push(2, directCall("accept"));
                answered.await(60, java.util.concurrent.TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return served;
        };
        model.checkAndShowRecordingConsent(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        idleUntil(() -> Boolean.TRUE.equals(com.zoho.salesiq.call.util.CallEndWorker.Companion.getSchedulerWorkerList().get("7001")),
                () -> "no accept handled, state " + CallStateHolder.getCallState());
        answered.countDown();
        idleUntil(() -> CallStateHolder.getCallState() == CallState2.CONNECTED
                && MeetingsServerStandIn.INSTANCE.room("key-14").getMembers().getValue().size() == 2,
                () -> "state " + CallStateHolder.getCallState() + ", server " + conversations.calls);
        // The ring's 60 s run out, and some more.
        for (int second = 0; second < 3; second++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("server " + conversations.calls, 2, chat.state);
        assertEquals(unnamed.MeetingStatus.ACTIVE, MeetingsServerStandIn.INSTANCE.room("key-14").getStatus().getValue());
        assertEquals(CallState2.CONNECTED, CallStateHolder.getCallState());
    }

    /** The incoming call accepted on its notification's answer, as the call screen runs it, until it connects. */
    private CallActivity accepted() throws Exception {
        return accepted(directCall("invite"));
    }

    /** The same for the given call message. */
    private CallActivity accepted(Hashtable<?, ?> call) throws Exception {
        MeetingsServerStandIn.INSTANCE.reset();
        shadowOf(app.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The server holds the visitor's waiting chat with its call (the visitor started the meeting).
        ConversationsEndpoints.Chat chat = conversations.addChat(14, "Cara", "waiting", 1, null);
        chat.mediaData = new JSONObject().put("conversation_id", "14").put("media_id", "7001").put("operation", "invite")
                .put("mode", "direct").put("rtcp_credential", new JSONObject().put("client_otp", "otp14")
                        .put("conferencekey", "key-14").put("userid", "op-" + operatorId));
        MeetingsServerStandIn.INSTANCE.memberJoins("key-14", "visitor-14", "Cara");
        incomingCall(call);
        Intent accept = notificationAction(Notification.EXTRA_ANSWER_INTENT);
        assertEquals(CallActivity.class.getName(), accept.getComponent().getClassName());
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, accept).create().get();
        CallViewModel model = new CallActivityViewModelProvider(screen, null, null, null).invoke();
        assertEquals(IncomingCallState.ACCEPT, model.getIncomingCallState());
        // What the screen's incoming content does in the accept state (not drawn here: its endless ring animations
        // keep the looper from idling): the ring stopped, the consent check, then the accept 20 ms on.
        model.stopRingSound();
        model.checkAndShowRecordingConsent(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The ring ends; the chat is picked up for the operator and the call joins the visitor's meeting with the credentials
        // it carries. The wait only idles: the clock stays short of the ringing timeout however slow the machine.
        idleUntil(() -> Long.valueOf(operatorId).equals(chat.attenderId) && CallStateHolder.getCallState() == CallState2.CONNECTED
                && ZohoCallsRingManager.INSTANCE.getMediaPlayer() == null
                && MeetingsServerStandIn.INSTANCE.room("key-14").getMembers().getValue().size() == 2,
                () -> "server " + conversations.calls + ", meeting " + MeetingsServerStandIn.INSTANCE.room("key-14").getMembers().getValue()
                        + ", state " + CallStateHolder.getCallState() + ", ring " + ZohoCallsRingManager.INSTANCE.getMediaPlayer());
        return screen;
    }

    /** Runs the main looper until the condition holds, its clock standing still (no timeout of the call runs out); else fails with the state. */
    private static void idleUntil(BooleanSupplier condition, Supplier<String> state) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(state.get());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A call transferred to the operator by an operator with a full name (the call's operational user in its
     * media_data): the call module's service rings with its incoming-call notification.
     */
    @Test
    public void aCallTransferredByAnOperatorWithAFullNameShowsTheIncomingCall() throws Exception {
        conversations.addChat(14, "Cara", "waiting", 1, null);
        ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper().syncConversations();
        SignedInApp.await(() -> stored(14));
        incomingCall((Hashtable<?, ?>) HttpDataWraper.getObject(new JSONObject().put("module", "transchat")
                .put("visitorid", "14").put("deptid", "3").put("chid", "ch14").put("visitorname", "Cara")
                .put("media_data", new JSONObject().put("conversation_id", "14").put("media_id", "7001")
                        .put("operation", "init_transfer").put("mode", "direct").put("type", "audio")
                        .put("operational_user", new JSONObject().put("id", "1002").put("name", "Ravi Kumar"))).toString()));
        assertEquals("7001", CallStateHolder.getOngoingCall().getOngoingCallMediaId());
    }
}
