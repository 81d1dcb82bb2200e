/*
 * Plays a recording through RecordingActivity under Robolectric. The first test serves a generated
 * WAV over HTTPS from a local RecordingServer, trusting a certificate made for localhost, and
 * counts the bytes written to Robolectric's shadow AudioTrack. Both tests then press back and
 * check whether the screen enters picture-in-picture or finishes. tearDown removes the audio
 * listener and restores the HTTPS socket factory saved when the test instance was created.
 */
package com.zoho.rtcp_player.recording.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zoho.media.player.MediaPlayerControllerTest;
import com.zoho.rtcp_player.stubs.RecordingServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import unnamed.RecordingMediaType;
import unnamed.RecordingData;

/**
 * Playing a call recording: the recording player opened the way its controller opens it
 * ({@code RecordingActivity.playRecording} with the recording server's player session), on a
 * recording the run makes (a WAV) served by the recording server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class, instrumentedPackages = {"com.zoho.rtcp_player"})
public class RecordingPlayerTest {

    // Captured before any test replaces the default, so tearDown can restore it for later tests.
    private final SSLSocketFactory platformSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final AtomicLong played = new AtomicLong();
    // Adds each written buffer's length to played, so the count only grows while audio plays.
    private final ShadowAudioTrack.OnAudioDataWrittenListener audioOut = (track, bytes, format) -> played.addAndGet(bytes.length);

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(audioOut);
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSocketFactory);
    }

    @Test
    public void recordingPlaysFromItsPlayerSession() throws Exception {
        // One certificate serves both sides. The client trusts it through the default
        // HttpsURLConnection factory, and the server presents it with its private key. That lets
        // the player's HTTPS request to recordings.host() pass the TLS handshake.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        HttpsURLConnection.setDefaultSSLSocketFactory(
                new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        ShadowAudioTrack.addAudioDataListener(audioOut);
        try (RecordingServer recordings = new RecordingServer()) {
            // Registers session "sid-7" with the generated WAV, then starts serving with the
            // server's own SSL socket factory.
            recordings.addSession("sid-7", MediaPlayerControllerTest.wav(3000))
                    .start(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory());
            Application app = RuntimeEnvironment.getApplication();
            // The eighth argument is true here and false in the back test, matching the
            // picture-in-picture outcome each test checks.
            RecordingData recording = new RecordingData("Call with Visitor 12", null, "conf-1", "vod-1", "pb-1",
                    "https://salesiq.vendor.example", recordings.host(), true, RecordingMediaType.AUDIO, true);

            // Robolectric records the intent playRecording starts, and the activity is built from
            // it.
            RecordingActivity.Companion.playRecording(app, "sid-7", recording);
            Intent started = shadowOf(app).getNextStartedActivity();
            ActivityController<RecordingActivity> screen = Robolectric.buildActivity(RecordingActivity.class, started).setup();

            // The recording's sound reaches the audio output.
            await(() -> played.get() > 8000);
            // takeRequest gives the server's first request; its path carries the session id as the
            // sid query parameter.
            RecordedRequest request = recordings.server.takeRequest();
            assertEquals("/rtcmaster?sid=sid-7", request.getPath());

            // Back on a recording that allows picture-in-picture keeps it playing in a small window.
            screen.get().getOnBackPressedDispatcher().onBackPressed();
            assertTrue(screen.get().isInPictureInPictureMode());
            assertFalse(screen.get().isFinishing());

            // Stopping the player finishes the activity. The controller then runs pause, stop and
            // destroy to end its lifecycle.
            RecordingActivity.Companion.stopRecordingPlayer();
            assertTrue(screen.get().isFinishing());
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void backClosesARecordingWithoutPictureInPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host points at localhost:9 with no server behind it. This test never awaits playback
        // and only checks that back finishes the screen without picture-in-picture.
        RecordingData recording = new RecordingData("Call with Visitor 12", null, "conf-1", "vod-1", "pb-1",
                "https://salesiq.vendor.example", "localhost:9", false, RecordingMediaType.AUDIO, true);
        RecordingActivity.Companion.playRecording(app, "sid-8", recording);
        ActivityController<RecordingActivity> screen = Robolectric.buildActivity(RecordingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();

        screen.get().getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.get().isInPictureInPictureMode());
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** Runs the main looper (the screen, the player's callbacks) until the condition holds. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Gives up after 60 s of wall-clock time. Each round advances the main looper by 20 ms,
        // then sleeps 5 ms of real time so the player's background threads can progress.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }
}
