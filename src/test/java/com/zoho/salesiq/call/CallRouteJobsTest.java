package com.zoho.salesiq.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.SignedInApp;
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import com.zoho.salesiq.stubs.MediaEndpoints;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.zsiqavlibrary.av.domain.CallService;

import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.CallStateHolder;

/**
 * A visitor's direct call reaching the signed-in app over its real-time channel (module {@code directcall}, custom
 * message): the app's message handler hands it to its processor, the call handler asks the app's server for the
 * call's status ({@link MediaEndpoints}) and shows it through the call module the app's start set up
 * ({@code SalesIQApplication.initZSIQAV}).
 */
@RunWith(RobolectricTestRunner.class)
public class CallRouteJobsTest {

    private final MediaEndpoints media = new MediaEndpoints();
    private SignedInApp app;
    private ServiceController<CallService> service;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        ConversationJobsTest.forgetLists();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = new SignedInApp();
        app.appServer.add(new ConversationsEndpoints()).add(media);
        long operatorId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        app.signIn().launch();
        SignedInApp.await(() -> unnamed.AppUtils.getLoggedInUserId() == operatorId && app.wms.openCount() > 0);
        // What the app's start does for an operator already signed in (here the sign-in came after the start).
        SalesIQApplication.initZSIQAV();
        notifications = app.app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() throws Exception {
        if (CallStateHolder.getOngoingCall() != null) CallStateHolder.endCall(CallStateHolder.getOngoingCall().getOngoingCallMediaId(), false);
        SignedInApp.idle();
        if (service != null) service.destroy();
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
        media.statuses.put("7001", "initiate");
        app.wms.push(2, directCall("invite"));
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
}
