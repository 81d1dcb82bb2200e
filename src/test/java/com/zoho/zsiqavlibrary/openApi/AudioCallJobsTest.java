/*
 * Drives audio calls through ZSIQAVContractImpl under Robolectric, with MeetingsServerStandIn as
 * the meetings server. Each test starts or shows a call, builds CallService by hand from the
 * intent the contract asked for, then moves the call along by changing the room or the network, by
 * sending broadcasts, or through the call screen's view model. Host records the states the module
 * reports and the meetings it is asked to join. waitFor idles the main looper and polls a
 * condition for up to 60 seconds, and tearDown ends whatever call is ongoing before the service is
 * destroyed and the room state is reset.
 */
package com.zoho.zsiqavlibrary.openApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zoho.zsiqavlibrary.av.domain.CallService;
import com.zoho.zsiqavlibrary.av.domain.CleanerWorkerManager;
import com.zoho.zsiqavlibrary.av.domain.audiomanager.ZohoCallsRingManager;
import com.zoho.zsiqavlibrary.ui.CallActivity;
import com.zoho.zsiqavlibrary.ui.CallActivityViewModelProvider;
import com.zoho.zsiqavlibrary.ui.main.CallViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AlertDialogType;
import unnamed.BannerType;
import unnamed.CallAction;
import unnamed.CallApi;
import unnamed.CallMetaData;
import unnamed.CallState2;
import unnamed.InitConfig;
import unnamed.MeetingsServerStandIn;
import unnamed.ResultCallback2;
import unnamed.RtcpCallListener;
import unnamed.RtcpConnectionData;
import unnamed.ThemeType;

/**
 * Audio calls through the call module's own entry points (ZSIQAVContractImpl), with the meetings
 * server played by the in-process stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCallJobsTest {

    /** The host side of the contract: keeps the states the module reports. */
    static class Host implements CallApi {
        // The module reports from its own threads.
        final List<CallState2> events = new CopyOnWriteArrayList<>();
        /**
         * Holds each mediaId that joinMeeting was called with; the test reads it only through
         * waitFor.
         */
        final List<String> joined = new ArrayList<>();

        @Override public void showToast(Context context, String msg, boolean isError) { }
        @Override public void showAlertDialog(Context context, AlertDialogType type, List<String> permissions, ResultCallback2<Boolean> cb) { }
        @Override public void openLink(Context context, String a, String b, String c) { }
        @Override public void release() { }
        /**
         * The suspend methods return their result directly, never COROUTINE_SUSPENDED, so each one
         * completes at once with an empty token or with Unit.
         */
        @Override public Object fetchToken(String mediaId, Continuation<? super String> c) { return ""; }
        @Override public Object refreshState(Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public void onEvent(CallState2 callState) { events.add(callState); }
        @Override public Object fetchSession(String conversationId, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public Object fetchUserInfo(String mediaId, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public Object joinMeeting(String mediaId, String url, boolean hasVideo, boolean hasAudio, Continuation<? super Unit> c) { joined.add(mediaId); return Unit.INSTANCE; }
        @Override public Object updateStatus(String mediaId, boolean isMuted, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public Object logError(CallAction action, String mediaId, boolean isDirectCall, String conversationId, boolean isManual, boolean hasAudio, Throwable error, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public Object syncData(String conversationId, boolean isDirectCall, Continuation<? super Unit> c) { return Unit.INSTANCE; }
    }

    private final Host host = new Host();
    private final ZSIQAVContractImpl contract = new ZSIQAVContractImpl();
    private Application app;
    /**
     * Set by every test that starts CallService so that tearDown can destroy it; null when a test
     * starts none.
     */
    private ServiceController<CallService> service;

    @Before
    public void setUp() {
        // Reset here and again in tearDown, so rooms keyed by call key never carry over between
        // tests.
        MeetingsServerStandIn.INSTANCE.reset();
        // Ringtones play from the system's sounds; the player gets a one-second clip for each.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = RuntimeEnvironment.getApplication();
        // The host app sets WorkManager up (its manifest turns the default initializer off).
        if (!WorkManager.isInitialized()) {
            // The isInitialized check avoids a second initialize in the same process, which
            // WorkManager refuses.
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        // create runs before each test's first contract call; the config sets the operator theme
        // and picture-in-picture banners, and the other flags are passed as given.
        contract.create(app, host, new InitConfig(ThemeType.OPERATOR, null, true, BannerType.PIP_MODE, false, false, false));
    }

    @After
    public void tearDown() throws InterruptedException {
        // The call module keeps one call per process: end it and stop its service.
        contract.makeCallEnd(contract.getOngoingCallMediaId(), true, false);
        // Idling lets the end run its posted work before the service is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        if (service != null) service.destroy();
        MeetingsServerStandIn.INSTANCE.reset();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Idles first and checks after, so a condition met by work already posted returns without
        // a sleep; after 60 seconds it fails, naming what was awaited.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Order matters. startCall only asks for CallService, which Robolectric records but does not
     * start, so the service is built from that intent before initiateRTCP hands over the meeting
     * under callKey.
     */
    private void startOutgoingCall(String callKey) throws InterruptedException {
        List<String> results = new ArrayList<>();
        contract.startCall(app, new CallMetaData("Visitor", "m1", "c1", "Chennai", null, false, false, null),
                new RtcpCallListener() {
                    @Override public void onSuccess() { results.add("ok"); }
                    @Override public void onFailure(Throwable error) { results.add(error.getMessage()); }
                });
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the call service is started", started);
        // Runs onStartCommand with flags 0 and start id 1, as a real start would.
        service = Robolectric.buildService(CallService.class, started).create().startCommand(0, 1);
        // The host hands over the meeting it got from its server.
        contract.initiateRTCP(new RtcpConnectionData("Visitor", "app", app.getPackageName(), "otp", callKey,
                "operator-1", "c1", "m1", "token", "record", false, "http://127.0.0.1"));
    }

    @Test
    public void outgoingAudioCallConnectsWhenTheOtherSideJoinsAndEndsWhenItLeaves() throws Exception {
        startOutgoingCall("key-1");
        // A room size of 1 means this side is in the meeting; the test waits for that before the
        // visitor joins.
        waitFor("the operator in the meeting",
                () -> MeetingsServerStandIn.INSTANCE.room("key-1").getMembers().getValue().size() == 1);

        MeetingsServerStandIn.INSTANCE.memberJoins("key-1", "visitor-1", "Visitor");
        // Two separate waits: first the module's own state, then the report to Host, which can
        // come later.
        waitFor("connected", () -> contract.getOngoingCallState() == CallState2.CONNECTED);
        waitFor("the host told of the connection", () -> host.events.contains(CallState2.CONNECTED));

        MeetingsServerStandIn.INSTANCE.memberLeaves("key-1", "visitor-1");
        // When the only other member leaves, the room is expected to end with the reason ended and
        // no members left.
        waitFor("the meeting ended", () -> "ended".equals(MeetingsServerStandIn.INSTANCE.room("key-1").getEndedReason().getValue()));
        assertEquals(0, MeetingsServerStandIn.INSTANCE.room("key-1").getMembers().getValue().size());
    }

    @Test
    public void refusedMeetingSessionLeavesTheCallUnconnected() throws Exception {
        // The refusal is set before the call starts, so initMeetingSession fails from the first
        // attempt, with code 403.
        MeetingsServerStandIn.INSTANCE.refuse("initMeetingSession", "403", "session refused");
        startOutgoingCall("key-2");
        MeetingsServerStandIn.INSTANCE.memberJoins("key-2", "visitor-1", "Visitor");
        // A fixed wait of about one second, because there is no event to wait for when nothing is
        // supposed to happen.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The operator never entered the meeting, so the visitor alone does not connect the call.
        assertEquals(1, MeetingsServerStandIn.INSTANCE.room("key-2").getMembers().getValue().size());
        assertTrue(contract.getOngoingCallState() != CallState2.CONNECTED);
        assertTrue(!host.events.contains(CallState2.CONNECTED));
    }

    @Test
    public void incomingCallPostsTheIncomingCallNotification() throws Exception {
        // The service this asks for is started by hand here, as in startOutgoingCall.
        contract.showIncomingCall(app, true, new CallMetaData("Visitor", "m2", "c2", "Chennai", null, false, false, null));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the call service is started", started);
        service = Robolectric.buildService(CallService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
        waitFor("the incoming call notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("call_channel_incoming", shadowOf(nm).getAllNotifications().get(0).getChannelId());
        // isInComingCall is compared against Boolean.TRUE, as a boxed value.
        assertEquals(Boolean.TRUE, contract.isInComingCall());
    }

    @Test
    public void lostNetworkEndsTheCallAfterAMinuteUnlessItComesBack() throws Exception {
        startOutgoingCall("key-3");
        MeetingsServerStandIn.INSTANCE.memberJoins("key-3", "visitor-1", "Visitor");
        waitFor("connected", () -> contract.getOngoingCallState() == CallState2.CONNECTED);
        // cleanupStates looks up unique work named m1, the mediaId that startOutgoingCall uses.
        WorkManager workManager = WorkManager.getInstance(app);

        // Lost: the cleanup work starts its one-minute countdown; back within the minute: it stops.
        MeetingsServerStandIn.INSTANCE.getNetworkAvailable().setValue(false);
        // A SUCCEEDED entry for that work is taken as the countdown having started.
        waitFor("the countdown started", () -> cleanupStates(workManager).contains(WorkInfo.State.SUCCEEDED));
        MeetingsServerStandIn.INSTANCE.getNetworkAvailable().setValue(true);
        waitFor("the countdown stopped", CleanerWorkerManager.Companion::isStopWorker);
        // Moving the main looper 61 seconds, past the minute, checks that the stopped countdown
        // ends nothing: the call stays connected with both members in the room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(CallState2.CONNECTED, contract.getOngoingCallState());
        assertEquals(2, MeetingsServerStandIn.INSTANCE.room("key-3").getMembers().getValue().size());

        // Lost for good: when the minute is up the call ends and the operator leaves the meeting.
        MeetingsServerStandIn.INSTANCE.getNetworkAvailable().setValue(false);
        // Both conditions are needed: isStopWorker back to false and exactly one SUCCEEDED entry,
        // so the wait cannot pass on the state the first countdown left behind.
        waitFor("the second countdown started", () -> !CleanerWorkerManager.Companion.isStopWorker()
                && cleanupStates(workManager).equals(List.of(WorkInfo.State.SUCCEEDED)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // A room size of 1 now means only the visitor is left.
        waitFor("the operator out of the meeting",
                () -> MeetingsServerStandIn.INSTANCE.room("key-3").getMembers().getValue().size() == 1);
    }

    @Test
    public void networkLostAgainRightAfterItCameBackGetsAWholeNewMinute() throws Exception {
        startOutgoingCall("key-15");
        MeetingsServerStandIn.INSTANCE.memberJoins("key-15", "visitor-1", "Visitor");
        waitFor("connected", () -> contract.getOngoingCallState() == CallState2.CONNECTED);
        WorkManager workManager = WorkManager.getInstance(app);

        // Lost for half a minute, back, and lost again before the first countdown's next tick.
        MeetingsServerStandIn.INSTANCE.getNetworkAvailable().setValue(false);
        waitFor("the countdown started", () -> cleanupStates(workManager).contains(WorkInfo.State.SUCCEEDED));
        // Thirty seconds pass before the network comes back, so the first countdown is half done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        MeetingsServerStandIn.INSTANCE.getNetworkAvailable().setValue(true);
        waitFor("the countdown stopped", CleanerWorkerManager.Companion::isStopWorker);
        MeetingsServerStandIn.INSTANCE.getNetworkAvailable().setValue(false);
        waitFor("the second countdown started", () -> !CleanerWorkerManager.Companion.isStopWorker()
                && cleanupStates(workManager).equals(List.of(WorkInfo.State.SUCCEEDED)));

        // Past the first countdown's minute but within the second's: the operator stays in the meeting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // About two more seconds of polling give any late end time to show before the members are
        // counted.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, MeetingsServerStandIn.INSTANCE.room("key-15").getMembers().getValue().size());
        // The network is restored before tearDown ends the call.
        MeetingsServerStandIn.INSTANCE.getNetworkAvailable().setValue(true);
    }

    @Test
    public void rejectActionOfTheIncomingCallNotificationEndsTheCall() throws Exception {
        contract.showIncomingCall(app, true, new CallMetaData("Visitor", "m4", "c4", "Chennai", null, false, false, null));
        service = Robolectric.buildService(CallService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
        waitFor("the incoming call notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());

        Intent reject = null;
        // Each action's PendingIntent is read back through its shadow; the reject action is the
        // one whose av_action extra is av_reject_action.
        for (android.app.Notification.Action action : shadowOf(nm).getAllNotifications().get(0).actions) {
            Intent saved = shadowOf(action.actionIntent).getSavedIntent();
            if ("av_reject_action".equals(saved.getStringExtra("av_action"))) reject = saved;
        }
        assertNotNull("the notification offers reject", reject);
        // Sending the saved intent does what a tap on the action would do; the test then waits for
        // the notification to go.
        app.sendBroadcast(reject);
        waitFor("the notification gone", () -> shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void screenTurnedOffStopsTheIncomingCallsRinging() throws Exception {
        contract.showIncomingCall(app, true, new CallMetaData("Visitor", "m14", "c14", "Chennai", null, false, false, null));
        service = Robolectric.buildService(CallService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The ringing is watched through the ring manager's shared player, and a null player
        // afterwards counts as stopped.
        waitFor("the ringing", () -> ZohoCallsRingManager.INSTANCE.getMediaPlayer() != null
                && ZohoCallsRingManager.INSTANCE.getMediaPlayer().isPlaying());
        // A screen-off broadcast is expected to release the player.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor("the ringing stopped", () -> ZohoCallsRingManager.INSTANCE.getMediaPlayer() == null);
    }

    @Test
    public void volumeKeySilencesTheIncomingCallsRinging() throws Exception {
        contract.showIncomingCall(app, true, new CallMetaData("Visitor", "m15", "c15", "Chennai", null, false, false, null));
        service = Robolectric.buildService(CallService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor("the ringing", () -> ZohoCallsRingManager.INSTANCE.getMediaPlayer() != null
                && ZohoCallsRingManager.INSTANCE.getMediaPlayer().isPlaying());
        // A volume change broadcast is expected to release the player in the same way as
        // screen-off.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        waitFor("the ringing stopped", () -> ZohoCallsRingManager.INSTANCE.getMediaPlayer() == null);
    }

    private static List<WorkInfo.State> cleanupStates(WorkManager workManager) {
        List<WorkInfo.State> states = new ArrayList<>();
        try {
            // get() blocks on the future, and any failure becomes an AssertionError, so the
            // surrounding wait fails at once; the list is empty when no work of that name exists.
            for (WorkInfo info : workManager.getWorkInfosForUniqueWork("m1").get()) states.add(info.getState());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return states;
    }

    @Test
    public void bluetoothHeadsetAudioBroadcastRoutesTheCallToBluetooth() throws Exception {
        // A headset profile is there before the call module registers its headset receiver.
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // The headset profile proxy is given a BluetoothHeadset object built by Robolectric.
        shadowOf(adapter).setProfileProxy(android.bluetooth.BluetoothProfile.HEADSET,
                org.robolectric.shadow.api.Shadow.newInstanceOf(android.bluetooth.BluetoothHeadset.class));
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        startOutgoingCall("key-5");
        MeetingsServerStandIn.INSTANCE.memberJoins("key-5", "visitor-1", "Visitor");
        waitFor("connected", () -> contract.getOngoingCallState() == CallState2.CONNECTED);

        app.sendBroadcast(new Intent(android.bluetooth.BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("00:11:22:33:AA:BB"))
                .putExtra(android.bluetooth.BluetoothProfile.EXTRA_STATE, android.bluetooth.BluetoothHeadset.STATE_AUDIO_CONNECTED));
        unnamed.RTCPMeetingsClientImpl client = (unnamed.RTCPMeetingsClientImpl) unnamed.RTCPMeetingsClient.instance();
        // The route is read from the meetings client's session, and the session must exist first
        // because it can still be null.
        waitFor("the Bluetooth route", () -> client.getMeetingSession() != null
                && client.getMeetingSession().getAudioController().getRoute() instanceof unnamed.BluetoothRoute);
    }

    /**
     * Shows an incoming call and accepts it the way the host does (ConversationsViewModel's accept
     * button: {@code onAccept(context, CONNECTING)}); the module opens its call screen for that.
     * The screen is created, not drawn: its actions run from {@code onCreate}.
     */
    private ActivityController<CallActivity> acceptIncomingCall(String mediaId) throws Exception {
        // The conversation id is built from the media id, so m6 gives c-m6.
        contract.showIncomingCall(app, true, new CallMetaData("Visitor", mediaId, "c-" + mediaId, "Chennai", null, false, false, null));
        service = Robolectric.buildService(CallService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
        waitFor("the incoming call notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        contract.onAccept(app, CallState2.CONNECTING);
        // The module opens its screens from the Application its graph was started with (Robolectric
        // gives each test a new one; the module keeps the first), so the start is recorded there.
        Object moduleThread = org.robolectric.util.ReflectionHelpers.getField(moduleApp().getBaseContext(), "mMainThread");
        // The recorded start is read by reflection from the instrumentation of the module
        // Application's ActivityThread, not from this test's app.
        Intent screen = org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                shadowOf(((android.app.ActivityThread) moduleThread).getInstrumentation()), "getNextStartedActivity");
        assertNotNull("the call screen is opened", screen);
        assertEquals(CallActivity.class.getName(), screen.getComponent().getClassName());
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, screen).create();
        // The screen checks its permissions 20 ms after it opens (CallViewModel.checkAndInitRtcp).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return controller;
    }

    /** The Application the call module's graph holds (the first test's). */
    private static Application moduleApp() {
        // Koin returns the Application registered in the module's graph, which can differ from
        // this test's app.
        return org.koin.java.KoinJavaComponent.get(Application.class);
    }

    /** Opens the call screen of the ongoing outgoing call (created, not drawn). */
    private ActivityController<CallActivity> openOutgoingCallScreen() {
        // Needs an outgoing call already started, so every caller connects one first.
        return Robolectric.buildActivity(CallActivity.class,
                new Intent(app, CallActivity.class).putExtra("call_type", "outgoing_call_notification")).create();
    }

    @Test
    public void acceptedIncomingCallJoinsTheMeeting() throws Exception {
        // RECORD_AUDIO is granted first so that the screen's permission check lets the join go
        // ahead.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ActivityController<CallActivity> screen = acceptIncomingCall("m6");
        waitFor("the host asked to join", () -> host.joined.contains("m6"));
        // The join alone leaves the call CONNECTING, since no visitor joins in this test.
        assertEquals(CallState2.CONNECTING, contract.getOngoingCallState());
        screen.destroy();
    }

    @Test
    public void muteAndSpeakerFromTheCallScreenReachTheMeetingAndTheAudioRoute() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        startOutgoingCall("key-8");
        MeetingsServerStandIn.INSTANCE.memberJoins("key-8", "visitor-1", "Visitor");
        waitFor("connected", () -> contract.getOngoingCallState() == CallState2.CONNECTED);
        ActivityController<CallActivity> screen = openOutgoingCallScreen();
        // The provider, given the screen and nulls, returns a CallViewModel that the test drives
        // directly instead of pressing buttons.
        CallViewModel model = new CallActivityViewModelProvider(screen.get(), null, null, null).invoke();

        // The mute button hands muteCall the state it shows (MuteAction): a tap toggles it.
        model.muteCall(model.isMuted().getValue());
        waitFor("the operator muted in the meeting",
                () -> Boolean.FALSE.equals(MeetingsServerStandIn.INSTANCE.room("key-8").getAudioEnabled().getValue().get("operator-1")));
        assertEquals(Boolean.TRUE, model.isMuted().getValue());
        // Passing the now-muted state unmutes, and the flag turns back to true.
        model.muteCall(model.isMuted().getValue());
        waitFor("the operator heard again",
                () -> Boolean.TRUE.equals(MeetingsServerStandIn.INSTANCE.room("key-8").getAudioEnabled().getValue().get("operator-1")));
        assertEquals(Boolean.FALSE, model.isMuted().getValue());

        // The speaker button routes the call's audio through the meetings client.
        unnamed.RTCPMeetingsClientImpl client = (unnamed.RTCPMeetingsClientImpl) unnamed.RTCPMeetingsClient.instance();
        model.sendAudioType(com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioSource.SPEAKER);
        // Routes are checked by type: SpeakerState for the speaker, HeadsetConnectedState for the
        // earpiece.
        waitFor("the speaker route", () -> client.getMeetingSession().getAudioController().getRoute() instanceof unnamed.SpeakerState);
        model.sendAudioType(com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioSource.EARPHONE);
        waitFor("the earpiece route", () -> client.getMeetingSession().getAudioController().getRoute() instanceof unnamed.HeadsetConnectedState);
        screen.destroy();
    }

    @Test
    public void wiredHeadsetPlugAndUnplugSwitchTheCallsAudioRoute() throws Exception {
        // The meetings client's audio manager works on the module's context (RtcpRepositoryImpl sets it).
        android.hardware.SensorManager sensors = moduleApp().getSystemService(android.hardware.SensorManager.class);
        // A proximity sensor is added so the earpiece route has one to watch, as checked at the
        // end.
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_PROXIMITY));
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        startOutgoingCall("key-12");
        MeetingsServerStandIn.INSTANCE.memberJoins("key-12", "visitor-1", "Visitor");
        waitFor("connected", () -> contract.getOngoingCallState() == CallState2.CONNECTED);
        ActivityController<CallActivity> screen = openOutgoingCallScreen();
        CallViewModel model = new CallActivityViewModelProvider(screen.get(), null, null, null).invoke();
        model.sendAudioType(com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioSource.SPEAKER);
        // route() is null until the router exists, and null fails instanceof, so the wait simply
        // keeps polling.
        waitFor("the speaker route", () -> route() instanceof unnamed.SpeakerState);
        android.media.AudioManager audio = unnamed.BluetoothAudioRouter.Companion.getAudioManager();
        assertTrue(audio.isSpeakerphoneOn());

        // ACTION_HEADSET_PLUG with state 1 is a plug-in: the route must become
        // HeadsetConnectedState with wiredHeadsetConnected set, and the speakerphone must be off.
        app.sendBroadcast(new Intent(android.media.AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        waitFor("the wired headset route", () -> route() instanceof unnamed.HeadsetConnectedState
                && ((unnamed.HeadsetConnectedState) route()).wiredHeadsetConnected);
        assertTrue(!audio.isSpeakerphoneOn());

        // Out again: the earpiece, with the proximity sensor watched to turn the screen off.
        app.sendBroadcast(new Intent(android.media.AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        waitFor("the earpiece route", () -> route() instanceof unnamed.HeadsetConnectedState
                && !((unnamed.HeadsetConnectedState) route()).wiredHeadsetConnected);
        assertTrue(shadowOf(sensors).hasListener(unnamed.BluetoothAudioRouter.Companion.getSensorListener()));
        screen.destroy();
    }

    @Test
    public void bluetoothHeadsetConnectingMovesTheCallToItAndDroppingBringsItBack() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        startOutgoingCall("key-13");
        MeetingsServerStandIn.INSTANCE.memberJoins("key-13", "visitor-1", "Visitor");
        waitFor("connected", () -> contract.getOngoingCallState() == CallState2.CONNECTED);
        // A non-null route means the router exists before any headset broadcast is sent.
        waitFor("the audio manager", () -> route() != null);
        android.media.AudioManager audio = unnamed.BluetoothAudioRouter.Companion.getAudioManager();
        android.bluetooth.BluetoothDevice headset =
                android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:CC");

        // Connection broadcasts carry the new and the previous state; going from connecting to
        // connected is expected to move the route to BluetoothRoute with SCO on.
        app.sendBroadcast(headsetState(headset, android.bluetooth.BluetoothProfile.STATE_CONNECTED,
                android.bluetooth.BluetoothProfile.STATE_CONNECTING));
        waitFor("the Bluetooth route", () -> route() instanceof unnamed.BluetoothRoute);
        assertTrue(audio.isBluetoothScoOn());

        // Going from connected to disconnected brings the route back to the earpiece with SCO off.
        app.sendBroadcast(headsetState(headset, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED,
                android.bluetooth.BluetoothProfile.STATE_CONNECTED));
        waitFor("the earpiece route", () -> route() instanceof unnamed.HeadsetConnectedState);
        assertTrue(!audio.isBluetoothScoOn());

        // Ending the call releases the audio manager with its headset receiver.
        contract.makeCallEnd(contract.getOngoingCallMediaId(), true, false);
        // A null headset receiver shows that the router has released it.
        waitFor("the audio manager released", () -> unnamed.BluetoothAudioRouter.Companion.getHeadsetReceiver() == null);
    }

    /**
     * Builds a headset connection-state broadcast for the device, with the state and the previous
     * state in the profile's extras.
     */
    private static Intent headsetState(android.bluetooth.BluetoothDevice device, int state, int previous) {
        return new Intent(android.bluetooth.BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(android.bluetooth.BluetoothProfile.EXTRA_STATE, state)
                .putExtra(android.bluetooth.BluetoothProfile.EXTRA_PREVIOUS_STATE, previous);
    }

    /** The route the meetings client's audio manager holds for the call. */
    private static unnamed.AudioRoute route() {
        // Null until the router's companion holds an instance; otherwise the current value of its
        // state holder.
        unnamed.BluetoothAudioRouter router = unnamed.BluetoothAudioRouter.Companion.getInstance();
        return router == null ? null : router.getStateHolder().getState().getValue();
    }

    /** Starts an outgoing call whose start result the host keeps, and opens its call screen. */
    private ActivityController<CallActivity> openOutgoingCallScreenWithoutPermission(String mediaId, List<String> results) {
        // No RECORD_AUDIO grant is made on this path, so the screen has to ask for it.
        contract.startCall(app, new CallMetaData("Visitor", mediaId, "c-" + mediaId, "Chennai", null, false, false, null),
                new RtcpCallListener() {
                    @Override public void onSuccess() { results.add("ok"); }
                    @Override public void onFailure(Throwable error) { results.add(error.getMessage()); }
                });
        // The service is built from the intent startCall asked for, as in startOutgoingCall, but
        // no meeting is handed over.
        service = Robolectric.buildService(CallService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Started and resumed as the system shows it (not drawn): a permission answer reaches the
        // screen's request callback only once it is started.
        return openOutgoingCallScreen().start().resume();
    }

    @Test
    public void deniedMicrophoneFailsTheOutgoingCallAndClosesTheScreen() throws Exception {
        List<String> results = new ArrayList<>();
        // Denied, and the system would ask again: the call cannot go on.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO, true);
        ActivityController<CallActivity> screen = openOutgoingCallScreenWithoutPermission("m10", results);
        CallActivity activity = screen.get();
        // The last permission request the shadow recorded must be for RECORD_AUDIO alone.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the screen asks for the microphone", asked);
        assertEquals(List.of(android.Manifest.permission.RECORD_AUDIO), List.of(asked.requestedPermissions));

        // The answer is delivered by calling the callback directly with the request's own code and
        // permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        waitFor("the start failure reported", () -> !results.isEmpty());
        // The failure's message is the denied permission's name, so results holds RECORD_AUDIO.
        assertEquals(List.of(android.Manifest.permission.RECORD_AUDIO), results);
        waitFor("the call screen closed", activity::isFinishing);
    }

    @Test
    public void microphoneDeniedForGoodAsksForTheSettingsInstead() throws Exception {
        List<String> results = new ArrayList<>();
        // The rationale flag is not set in this test, so the denial reads as one the system will
        // not ask about again.
        ActivityController<CallActivity> screen = openOutgoingCallScreenWithoutPermission("m11", results);
        CallActivity activity = screen.get();
        CallViewModel model = new CallActivityViewModelProvider(activity, null, null, null).invoke();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The system will not ask again: the screen shows its own dialog leading to the settings.
        assertTrue(model.getShowManualPermission());
        // No failure is reported, and the screen stays open while its dialog is up.
        assertTrue(results.isEmpty());
        assertTrue(!activity.isFinishing());
        screen.destroy();
    }

    @Test
    public void endingFromTheCallScreenLeavesTheMeetingAndClosesTheScreen() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        startOutgoingCall("key-9");
        MeetingsServerStandIn.INSTANCE.memberJoins("key-9", "visitor-1", "Visitor");
        waitFor("connected", () -> contract.getOngoingCallState() == CallState2.CONNECTED);
        ActivityController<CallActivity> screen = openOutgoingCallScreen();
        CallViewModel model = new CallActivityViewModelProvider(screen.get(), null, null, null).invoke();

        // closeScreenAndEndCall is expected both to take the operator out of the room, leaving the
        // visitor alone, and to finish the activity.
        model.closeScreenAndEndCall();
        waitFor("the operator out of the meeting",
                () -> MeetingsServerStandIn.INSTANCE.room("key-9").getMembers().getValue().size() == 1);
        waitFor("the call screen closed", screen.get()::isFinishing);
    }
}
