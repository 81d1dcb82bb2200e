package com.zoho.salesiq.presentation.conversations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.media.player.MediaPlayerControllerTest;
import com.zoho.rtcp_player.recording.ui.RecordingActivity;
import com.zoho.rtcp_player.stubs.RecordingServer;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SignedInApp;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragmentDirections;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.SessionProvider;

/**
 * A call's recording played from the chat, from the app's signed-in start: the chat (opened with the bundle its
 * list row builds) shows the call's end message as a recording row; its play button asks the app's server for the
 * recording's credentials, the recording server (stand-in {@link RecordingServer}, behind the app server's proxy)
 * for its player session, and the recording player plays that session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.zoho.rtcp_player"}, qualifiers = "w411dp-h891dp")
public class CallRecordingJobsTest {

    private final ConversationsEndpoints conversations = new ConversationsEndpoints();
    private final RecordingServer recordings = new RecordingServer();
    private final AtomicLong played = new AtomicLong();
    private final ShadowAudioTrack.OnAudioDataWrittenListener audioOut = (track, bytes, format) -> played.addAndGet(bytes.length);
    private SignedInApp app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new process: no real-time connection manager, no cached lists, no recording player from an earlier test.
        unnamed.PexConnectionManager.instance = null;
        ((java.util.Map<?, ?>) field(com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.class, "conversationListCache").get(null)).clear();
        field(com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.class, "cacheScope").set(null, null);
        SessionProvider._sessionProviderImpl = null;
        app = new SignedInApp();
        app.appServer.add(conversations).add(recordings);
        long operatorId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        ConversationsEndpoints.Chat chat = conversations.addChat(12, "Ann", "connected", 2, operatorId);
        recordings.addRecording("media-5", "rtcp.vendor.example", "conf-1", "vod-1", "pb-1", "sid-7",
                MediaPlayerControllerTest.wav(3000));
        // The call's end, as the server keeps it in the chat: an info message of the media, recorded over RTCP.
        chat.messages.add(new JSONObject().put("id", "i-1").put("time", String.valueOf(chat.lastModifiedTime))
                .put("sequence_id", "1").put("type", "info")
                .put("sender", new JSONObject().put("id", String.valueOf(operatorId)).put("name", "operator").put("type", "operator"))
                .put("recording_data", new JSONObject().put("source", "rtcp"))
                .put("message", new JSONObject().put("mode", "media").put("operation", "call_end")
                        .put("media", new JSONObject().put("id", "media-5").put("recording_type", "record")
                                .put("duration", "00:03").put("ctime", "1700000000000").toString())));
        conversations.addVisitorMessage(12, "Thanks for the call");
        activity = app.signIn().launch();
        SignedInApp.await(() -> unnamed.AppUtils.getLoggedInUserId() == operatorId);
        // The process-wide message helper is made again from this start's component (as ConversationJobsTest does).
        Object helper = field(com.zoho.salesiq.presentation.messages.utils.MessagesUtil.class, "messagesUtil$delegate").get(null);
        field(helper.getClass(), "_value").set(helper, new com.zoho.salesiq.presentation.messages.utils.MessagesUtil());
        ShadowAudioTrack.addAudioDataListener(audioOut);
    }

    @After
    public void tearDown() throws Exception {
        ShadowAudioTrack.removeAudioDataListener(audioOut);
        RecordingActivity.Companion.stopRecordingPlayer();
        SessionProvider._sessionProviderImpl = null;
        app.close();
    }

    @Test
    public void aCallsRecordingRowPlaysTheRecording() throws Exception {
        openChat(12);
        View play = waitForPlayButton();

        ((View) play.getParent()).findViewById(R.id.layout_play_recording).performClick();

        Intent started = null;
        long end = System.currentTimeMillis() + 60000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(app.app).getNextStartedActivity();
            if (started != null && !RecordingActivity.class.getName().equals(started.getComponent().getClassName())) started = null;
            Thread.sleep(10);
        }
        assertNotNull("the recording player was not opened; the recording server saw " + recordings.viewerRequests.size()
                + " viewer requests", started);
        RecordedRequest viewer = recordings.viewerRequests.get(0);
        assertEquals("https://salesiq.vendor.example", viewer.getHeader("Origin"));
        assertEquals("/rtcviewer?confkey=conf-1&vodkey=vod-1&pbtoken=pb-1", viewer.getPath());

        ActivityController<RecordingActivity> player = Robolectric.buildActivity(RecordingActivity.class, started).setup();
        // The recording's sound, from the player session the viewer request gave, reaches the audio output.
        long until = System.currentTimeMillis() + 60000;
        while (played.get() <= 8000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > until) throw new AssertionError("the recording did not play");
            Thread.sleep(5);
        }
        player.pause().stop().destroy();
    }

    /**
     * Opens the conversations list from the drawer (as MainActivity does), then the chat with the bundle the list's
     * row builds (ConversationsFragment.openChatScreen).
     */
    private void openChat(long conversationId) throws Exception {
        activity.mDrawerLayout.openDrawer(android.view.Gravity.START);
        SignedInApp.idle();
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        int position = activity.drawerListAdapter.items.indexOf(com.zoho.salesiq.domain.conversations.entities.DrawerItem.Active);
        drawer.scrollToPosition(position);
        SignedInApp.idle();
        ((unnamed.DrawerItemViewHolder) drawer.findViewHolderForAdapterPosition(position)).itemContainer.performClick();
        SignedInApp.idle();
        ConversationJobsTest.navigateToChat(host(), conversations.chats.get(conversationId));
        SignedInApp.await(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment);
    }

    /** The recording row's play label, once the transcript shows it. */
    private View waitForPlayButton() throws Exception {
        View[] found = new View[1];
        SignedInApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView transcript = activity.findViewById(R.id.RecyclerView);
            // The list shows its newest rows; the call's row is the first message, scrolled to as a user would.
            if (transcript != null) transcript.scrollToPosition(0);
            return transcript != null && (found[0] = find(transcript, R.id.tv_play_recording)) != null;
        });
        return found[0];
    }

    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static java.lang.reflect.Field field(Class<?> owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }
}
