package com.zoho.salesiq.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SignedInApp;
import com.zoho.salesiq.apprtc.CustomPeerConnectionObserver;
import com.zoho.salesiq.media.ui.MediaActivity;
import com.zoho.salesiq.media.ui.MediaService;
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import com.zoho.salesiq.stubs.MediaEndpoints;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import unnamed.AppUtils;

/**
 * The app's own call stack ({@code MediaService}, the call screens) on a portal whose normal calls go over RTCP: a
 * visitor's call comes as a {@code MEDIA} message over the real-time channel ({@code AudioVideoProcessor} ->
 * {@code AppUtils.dispatchCallEvent}). The service is created as the system creates it; where its start command runs,
 * its WebRTC peer is the in-process one of the {@code org.webrtc} stand-in ({@code stubs/java/org/webrtc}).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCallJobsTest {

    private SignedInApp app;
    private ServiceController<MediaService> service;
    private ActivityController<MediaActivity> screen;
    private final List<String> failures = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        ConversationJobsTest.forgetLists();
        app = new SignedInApp();
        app.appServer.add(new ConversationsEndpoints());
        app.portal.portals.get(SignedInApp.SCREEN).rtcp = new JSONObject().put("monitor", false).put("transfer", false)
                .put("normal_call", true).put("direct_call", false);
        app.signIn().launch();
        // The app's start syncs the portal's configurations (StatusSyncCallable).
        SignedInApp.await(() -> app.wms.openCount() > 0 && AppUtils.isNormalCallEnabled());
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        if (service != null) service.destroy();
        System.clearProperty("webrtc.ice.failedTimeoutMs");
        // A new process reads the configurations again (the next tests' portals have no RTCP calls).
        SalesIQCache.getInstance().configurations = null;
        app.close();
    }

    /** The call message as the server sends it (module MEDIA, the call as a JSON text). */
    private void push(String operation, long id) throws Exception {
        push(operation, id, new JSONObject());
    }

    private void push(String operation, long id, JSONObject media) throws Exception {
        media.put("id", String.valueOf(id)).put("mode", "visitor").put("chatid", "ch14")
                .put("credentials", new JSONObject().put("user_name", "u").put("token", "t").put("servers", "turn:turn.vendor.example").toString())
                .put("opruser", new JSONObject().put("dname", "Cara").toString());
        Hashtable<String, Object> message = new Hashtable<>();
        message.put("module", "MEDIA");
        message.put("msg", HttpDataWraper.getObject(new JSONObject().put("operation", operation).put("media", media.toString()).toString()));
        app.wms.push(29, message);
    }

    /** The service the app asked to start, created as the system does. */
    private ServiceController<MediaService> created() throws Exception {
        Intent[] started = new Intent[1];
        SignedInApp.await(() -> {
            for (Intent next; (next = shadowOf(app.app).getNextStartedService()) != null; ) {
                if (MediaService.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        return Robolectric.buildService(MediaService.class, started[0]).create();
    }

    @Test
    public void theVisitorsCancelReachesTheRunningCallAndEndsIt() throws Exception {
        push("call_initiate", 7001);
        service = created();
        push("call_cancel", 7001);
        SignedInApp.await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    /** The visitor ends the chat of their running call (module endsupport over the real-time channel): the call ends. */
    @Test
    public void theVisitorEndingTheChatOfTheirRunningCallEndsTheCall() throws Exception {
        push("call_initiate", 7001);
        service = created();
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("module", "endsupport");
        event.put("visitorid", "14");
        event.put("chid", "ch14");
        app.wms.push(2, event);
        SignedInApp.await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aCallComingWhileTheCallScreenShowsTheBusyViewComesOntoTheScreen() throws Exception {
        shadowOf(app.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The operator's call to the visitor runs; its screen is opened as the call banner opens it.
        service = Robolectric.buildService(MediaService.class, new Intent(app.app, MediaService.class).putExtra("initiated_by_me", true)).create();
        ComponentName component = new ComponentName(app.app, MediaService.class);
        shadowOf(app.app).setComponentNameAndServiceForBindService(component, service.get().onBind(null));
        screen = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app.app, MediaActivity.class).putExtra("initiated_by_me", true).putExtra("chid", "ch14")).create().start().resume();
        // The visitor is busy: the screen shows its busy view and the service stops (a bind without create does not
        // reach it once it is gone).
        push("call_credential", 7001);
        push("call_reject", 7001);
        View busy = screen.get().findViewById(R.id.call_bottom_actions_missed_parent);
        SignedInApp.await(() -> busy.getVisibility() == View.VISIBLE && shadowOf(service.get()).isStoppedBySelf());
        // The system destroys the stopped service and tells the screen bound to it.
        service.destroy();
        service = null;
        shadowOf(app.app).getBoundServiceConnections().forEach(bound -> bound.onServiceDisconnected(component));
        shadowOf(app.app).declareComponentUnbindable(component);
        push("call_initiate", 7002);
        SignedInApp.await(() -> busy.getVisibility() == View.GONE);
        assertEquals(app.app.getString(R.string.call_status_incoming), ((TextView) screen.get().findViewById(R.id.call_title)).getText().toString());
    }

    /**
     * The operator's call runs its start command on the in-process peer: the visitor takes the call, the app's offer
     * and candidates go to the server, and the visitor's peer (the same stand-in) answers over the real-time channel;
     * the screen shows the call in progress, and its mute turns the call's audio track off.
     */
    @Test
    public void theOperatorsCallConnectsToTheVisitorsPeerAndTheScreensMuteReachesTheTrack() throws Exception {
        PeerConnection visitor = operatorsCallConnected(new MediaEndpoints());
        // The call's own audio track (the service keeps its call in a private field).
        AudioTrack track = (AudioTrack) field(field(service.get(), "media"), "localAudioTrack");
        assertEquals(true, track.enabled());
        screen.get().findViewById(R.id.mute_parent_view).performClick();
        assertEquals(false, track.enabled());
        visitor.close();
    }

    /**
     * The visitor's peer of a running call is lost (closed): the app's peer sees ICE disconnected, the screen shows
     * the call reconnecting and the caller's app offers again with new ICE credentials (an ICE restart); the
     * visitor's new peer answers it and the call is in progress again.
     */
    @Test
    public void theOperatorsCallWhoseVisitorsPeerIsLostRestartsIceAndConnectsAgain() throws Exception {
        MediaEndpoints server = new MediaEndpoints();
        operatorsCallConnected(server).close();
        TextView title = screen.get().findViewById(R.id.call_title);
        SignedInApp.await(() -> app.app.getString(R.string.call_status_reconnecting).equals(title.getText().toString())
                && server.sessions.get("7001").size() == 2, () -> "title " + title.getText() + ", offers " + server.sessions.get("7001"));
        String restart = server.sessions.get("7001").get(1).getString("sdp");
        assertNotEquals(ufrag(server.sessions.get("7001").get(0).getString("sdp")), ufrag(restart));
        answer(restart, server.candidates.get("7001"));
        SignedInApp.await(() -> app.app.getString(R.string.call_status_ongoing).equals(title.getText().toString()));
    }

    /**
     * The visitor's peer of a running call is lost for good: the app's peer sees ICE disconnected, its ICE restarts
     * reach no peer and ICE reports failed (its timeout shortened to 1 s); at the call's 40 s reconnect deadline the
     * app ends the call: the server is told the call ended and the screen closes.
     */
    @Test
    public void theOperatorsCallWhoseVisitorsPeerIsLostForGoodEndsAtTheReconnectDeadline() throws Exception {
        System.setProperty("webrtc.ice.failedTimeoutMs", "1000");
        MediaEndpoints server = new MediaEndpoints();
        operatorsCallConnected(server).close();
        SignedInApp.await(() -> "end".equals(server.statuses.get("7001")) && screen.get().isFinishing() && shadowOf(service.get()).isStoppedBySelf(),
                () -> "status " + server.statuses.get("7001") + ", call " + service.get().getCallStatus() + ", screen finishing " + screen.get().isFinishing());
    }

    /**
     * The visitor's call comes over the real-time channel and the operator answers it with the call notification's
     * answer action: the call screen it opens accepts through the service; the visitor's peer offers, the app's peer
     * answers through the server, and both peers connect: the screen shows the call in progress.
     */
    @Test
    public void theVisitorsCallAnsweredFromItsNotificationConnectsBothPeers() throws Exception {
        MediaEndpoints server = new MediaEndpoints();
        visitorsCallAnswered(server);
        List<PeerConnection.IceConnectionState> states = new CopyOnWriteArrayList<>();
        PeerConnection visitor = offer(server, 1, states);
        TextView title = screen.get().findViewById(R.id.call_title);
        SignedInApp.await(() -> app.app.getString(R.string.call_status_ongoing).equals(title.getText().toString()));
        SignedInApp.await(() -> !states.isEmpty() && states.get(states.size() - 1) == PeerConnection.IceConnectionState.CONNECTED, () -> "visitor " + states);
        visitor.close();
    }

    /**
     * The visitor's call, answered here, loses the visitor's peer: the app's peer sees ICE disconnected and the screen
     * shows the call reconnecting, the app (not the caller) offering nothing; the visitor's new peer offers with new
     * ICE credentials, the app answers it with new ones of its own and the call is in progress again.
     */
    @Test
    public void theVisitorsCallWhoseVisitorsPeerIsLostConnectsAgainOnTheVisitorsNewOffer() throws Exception {
        MediaEndpoints server = new MediaEndpoints();
        visitorsCallAnswered(server);
        PeerConnection lost = offer(server, 1, new ArrayList<>());
        TextView title = screen.get().findViewById(R.id.call_title);
        SignedInApp.await(() -> app.app.getString(R.string.call_status_ongoing).equals(title.getText().toString()));
        lost.close();
        SignedInApp.await(() -> app.app.getString(R.string.call_status_reconnecting).equals(title.getText().toString()), () -> "title " + title.getText());
        assertEquals(1, server.sessions.get("7001").size());
        List<PeerConnection.IceConnectionState> states = new CopyOnWriteArrayList<>();
        PeerConnection visitor = offer(server, 2, states);
        SignedInApp.await(() -> app.app.getString(R.string.call_status_ongoing).equals(title.getText().toString()), () -> "title " + title.getText() + ", visitor " + states);
        SignedInApp.await(() -> !states.isEmpty() && states.get(states.size() - 1) == PeerConnection.IceConnectionState.CONNECTED, () -> "visitor " + states);
        assertNotEquals(ufrag(server.sessions.get("7001").get(0).getString("sdp")), ufrag(server.sessions.get("7001").get(1).getString("sdp")));
        visitor.close();
    }

    /**
     * The visitor's call comes over the real-time channel and the operator answers it with the call notification's
     * answer action: the call screen it opens accepts through the service.
     */
    private void visitorsCallAnswered(MediaEndpoints server) throws Exception {
        app.appServer.add(server);
        shadowOf(app.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        push("call_initiate", 7001);
        service = created().startCommand(0, 1);
        shadowOf(app.app).setComponentNameAndServiceForBindService(new ComponentName(app.app, MediaService.class), service.get().onBind(null));
        Notification.Action answer = shadowOf(service.get()).getLastForegroundNotification().actions[1];
        assertEquals(app.app.getString(R.string.call_notification_answer), answer.title.toString());
        screen = Robolectric.buildActivity(MediaActivity.class, shadowOf(answer.actionIntent).getSavedIntent()).create().start().resume();
        SignedInApp.await(() -> "accept".equals(server.statuses.get("7001")));
    }

    /**
     * The visitor's side of a call the app answers: a peer with its microphone track offers, the server hands the
     * offer on; the peer takes the app's answer (the call's {@code n}-th description posted) and its candidates go to
     * the app.
     */
    private PeerConnection offer(MediaEndpoints server, int n, List<PeerConnection.IceConnectionState> states) throws Exception {
        List<IceCandidate> gathered = new CopyOnWriteArrayList<>();
        PeerConnection visitor = visitorsPeer(gathered, states);
        SessionDescription[] offer = new SessionDescription[1];
        visitor.createOffer(sdp(created -> visitor.setLocalDescription(sdp(done -> offer[0] = created), created)), new MediaConstraints());
        SignedInApp.await(() -> offer[0] != null && !gathered.isEmpty(), () -> "the visitor's peer: " + failures);
        push("call_offer", 7001, new JSONObject().put("session", new JSONObject().put("sdp", offer[0].description).put("type", "offer").toString()));
        SignedInApp.await(() -> server.sessions.getOrDefault("7001", List.of()).size() == n && server.candidates.containsKey("7001"));
        boolean[] answered = new boolean[1];
        visitor.setRemoteDescription(sdp(done -> answered[0] = true),
                new SessionDescription(SessionDescription.Type.ANSWER, server.sessions.get("7001").get(n - 1).getString("sdp")));
        SignedInApp.await(() -> answered[0], () -> "the visitor's peer: " + failures);
        for (IceCandidate candidate : gathered) {
            push("call_candidates", 7001, new JSONObject().put("candidates", new JSONObject().put("label", candidate.sdpMLineIndex)
                    .put("id", candidate.sdpMid).put("candidate", candidate.sdp).toString()));
        }
        return visitor;
    }

    /**
     * The operator's call started as the chat's call button starts it, its screen bound; the visitor takes it and the
     * visitor's peer answers the app's offer over the server: the screen shows the call in progress.
     */
    private PeerConnection operatorsCallConnected(MediaEndpoints server) throws Exception {
        app.appServer.add(server);
        shadowOf(app.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        service = Robolectric.buildService(MediaService.class, new Intent(app.app, MediaService.class).putExtra("initiated_by_me", true)).create().startCommand(0, 1);
        ComponentName component = new ComponentName(app.app, MediaService.class);
        shadowOf(app.app).setComponentNameAndServiceForBindService(component, service.get().onBind(null));
        screen = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app.app, MediaActivity.class).putExtra("initiated_by_me", true).putExtra("chid", "ch14")).create().start().resume();
        push("call_credential", 7001);
        push("call_accept", 7001);
        SignedInApp.await(() -> server.sessions.containsKey("7001") && server.candidates.containsKey("7001"));
        PeerConnection visitor = answer(server.sessions.get("7001").get(0).getString("sdp"), server.candidates.get("7001"));
        TextView title = screen.get().findViewById(R.id.call_title);
        SignedInApp.await(() -> app.app.getString(R.string.call_status_ongoing).equals(title.getText().toString()));
        return visitor;
    }

    /**
     * The visitor's side: a peer with its microphone track answers the app's offer; its candidates and answer come to
     * the app over the real-time channel, and it takes the app's candidates.
     */
    private PeerConnection answer(String offer, List<JSONObject> candidates) throws Exception {
        List<IceCandidate> gathered = new CopyOnWriteArrayList<>();
        PeerConnection visitor = visitorsPeer(gathered, new ArrayList<>());
        SessionDescription[] answer = new SessionDescription[1];
        visitor.setRemoteDescription(sdp(set -> visitor.createAnswer(sdp(created -> visitor.setLocalDescription(sdp(done -> answer[0] = created), created)),
                new MediaConstraints())), new SessionDescription(SessionDescription.Type.OFFER, offer));
        SignedInApp.await(() -> answer[0] != null && !gathered.isEmpty(), () -> "the visitor's peer: " + failures);
        for (IceCandidate candidate : gathered) {
            push("call_candidates", 7001, new JSONObject().put("candidates", new JSONObject().put("label", candidate.sdpMLineIndex)
                    .put("id", candidate.sdpMid).put("candidate", candidate.sdp).toString()));
        }
        push("call_answer", 7001, new JSONObject().put("session", new JSONObject().put("sdp", answer[0].description).put("type", "answer").toString()));
        for (JSONObject candidate : candidates) {
            visitor.addIceCandidate(new IceCandidate(candidate.getString("id"), candidate.getInt("label"), candidate.getString("candidate")));
        }
        return visitor;
    }

    /** A peer of the visitor's (the same stand-in, its own factory) with a microphone track; it keeps what it gathers and its ICE states. */
    private PeerConnection visitorsPeer(List<IceCandidate> gathered, List<PeerConnection.IceConnectionState> states) {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(app.app).createInitializationOptions());
        PeerConnectionFactory factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        PeerConnection visitor = factory.createPeerConnection(new ArrayList<>(), new CustomPeerConnectionObserver() {
            @Override
            public void onIceCandidate(IceCandidate candidate) {
                gathered.add(candidate);
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
                states.add(state);
            }
        });
        visitor.addTrack(factory.createAudioTrack("visitor-audio", factory.createAudioSource(new MediaConstraints())), List.of("visitor"));
        return visitor;
    }

    private static String ufrag(String sdp) {
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("a=ice-ufrag:")) return line.substring(12);
        }
        return "";
    }

    /** An observer of one SDP step that hands on the created description (or, for a set, null), or keeps the failure. */
    private SdpObserver sdp(Consumer<SessionDescription> next) {
        return new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription description) {
                next.accept(description);
            }

            @Override
            public void onSetSuccess() {
                next.accept(null);
            }

            @Override
            public void onCreateFailure(String error) {
                failures.add(error);
            }

            @Override
            public void onSetFailure(String error) {
                failures.add(error);
            }
        };
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
