package com.zoho.media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * Job M11 (play local and streamed media) through MediaPlayerController, on a WAV file the run writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MediaPlayerControllerTest {

    private Context context;
    private MediaPlayerController controller;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final List<Exception> errors = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        controller = new MediaPlayerController(context);
        controller.setListener(new MediaPlayerController.MediaPlayerListener() {
            @Override public void onReady() { events.add("ready"); }
            @Override public void onPlay() { events.add("play"); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onStop() { events.add("stop"); }
            @Override public void onEnded() { events.add("ended"); }
            @Override public void onError(Exception error) { errors.add(error); events.add("error"); }
            @Override public void onPlayerPositionChanged(long currentPosition, long bufferedPosition, long duration, double positionPercentage) {
                events.add("position");
            }
        });
    }

    @After
    public void tearDown() {
        controller.release();
        waitFor(() -> false, 200);
    }

    /** 16-bit mono PCM at 8 kHz: a WAV the progressive extractor reads without a codec. */
    public static byte[] wav(int millis) {
        int samples = 8000 * millis / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int dataSize = samples * 2;
        writeAscii(out, "RIFF"); writeInt(out, 36 + dataSize); writeAscii(out, "WAVE");
        writeAscii(out, "fmt "); writeInt(out, 16); writeShort(out, 1); writeShort(out, 1);
        writeInt(out, 8000); writeInt(out, 16000); writeShort(out, 2); writeShort(out, 16);
        writeAscii(out, "data"); writeInt(out, dataSize);
        for (int i = 0; i < samples; i++) writeShort(out, (int) (8000 * Math.sin(i / 8.0)));
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) { for (char c : s.toCharArray()) out.write(c); }
    private static void writeInt(ByteArrayOutputStream out, int v) { writeShort(out, v); writeShort(out, v >> 16); }
    private static void writeShort(ByteArrayOutputStream out, int v) { out.write(v & 0xff); out.write((v >> 8) & 0xff); }

    private File file(String name, byte[] bytes) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(bytes); }
        return file;
    }

    /** Lets the main looper (where the listener is called) and the clock the player thread reads move on. */
    static boolean waitFor(BooleanSupplier condition, int steps) {
        for (int i = 0; i < steps && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return condition.getAsBoolean();
    }

    /** Steps as above until the condition holds, for at most 60 s. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!waitFor(condition, 1) && System.currentTimeMillis() < end) { }
        return condition.getAsBoolean();
    }

    // M11: a local audio file is prepared and played; the listener hears ready and play, then pause and stop.
    @Test
    public void playsLocalFileAndReportsPlaybackEvents() throws Exception {
        File clip = file("clip.wav", wav(2000));
        controller.initMedia(Uri.fromFile(clip), null, Collections.emptyMap(), true, 0L, Long.MIN_VALUE);
        assertTrue("events: " + events + " errors: " + errors, waitFor(() -> events.contains("ready") && events.contains("play")));
        assertTrue(controller.getDuration() > 1900 && controller.getDuration() < 2100);
        assertTrue(controller.hasAudioTrack());
        controller.pause();
        assertTrue(waitFor(() -> events.contains("pause")));
        controller.stop(false);
        assertTrue(waitFor(() -> events.contains("stop")));
        assertTrue(errors.isEmpty());
    }

    // M11: release ends the controller's player thread, after its queued work (the player's release) has run.
    @Test
    public void releaseEndsThePlayerThread() throws Exception {
        controller.initMedia(Uri.fromFile(file("end.wav", wav(1000))), null, Collections.emptyMap(), false, 0L, Long.MIN_VALUE);
        assertTrue("events: " + events + " errors: " + errors, waitFor(() -> events.contains("ready")));
        String name = "Exo-Thread-" + controller.hashCode();
        controller.release();
        assertTrue(waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals(name)), 250));
    }

    // M11: a short clip plays through to the end; positions are reported while it plays.
    @Test
    public void shortClipReachesEnd() throws Exception {
        // Positions come from a background loop while the player plays: the clip lasts long enough for it to run.
        File clip = file("short.wav", wav(3000));
        controller.initMedia(Uri.fromFile(clip), null, Collections.emptyMap(), true, 0L, Long.MIN_VALUE);
        assertTrue("events: " + events + " errors: " + errors, waitFor(() -> events.contains("position")));
        assertTrue("events: " + events + " errors: " + errors, waitFor(() -> events.contains("ended")));
    }

    // M11: streamed media, served over HTTP by a local stand-in, with the caller's headers on the request.
    @Test
    public void playsStreamedFileWithHeaders() throws Exception {
        byte[] bytes = wav(1000);
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                    return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(bytes));
                }
            });
            server.start();
            Uri uri = Uri.parse(server.url("/media/clip.wav").toString());
            controller.initMedia(uri, null, Collections.singletonMap("Authorization", "Bearer t"), true, 0L, Long.MIN_VALUE);
            assertTrue("events: " + events + " errors: " + errors, waitFor(() -> events.contains("ready")));
            okhttp3.mockwebserver.RecordedRequest request = server.takeRequest();
            assertEquals("Bearer t", request.getHeader("Authorization"));
            assertTrue(request.getHeader("User-Agent").contains("ExoPlayerLib"));
        }
    }

    // M11: an HLS stream: the playlist served by a local stand-in is fetched, then its media segments (ADTS audio).
    @Test
    public void playsHlsPlaylistAndRequestsItsSegments() throws Exception {
        String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:1.0,\nseg0.aac\n#EXTINF:1.0,\nseg1.aac\n#EXT-X-ENDLIST\n";
        List<String> paths = Collections.synchronizedList(new ArrayList<>());
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                    paths.add(request.getPath());
                    Buffer body = new Buffer();
                    if (request.getPath().endsWith(".m3u8")) return new MockResponse().setBody(playlist);
                    // 16 ADTS frames (AAC LC, 16 kHz, mono, 1024 samples each: about a second), payload silent.
                    for (int i = 0; i < 16; i++) {
                        int length = 7 + 20;
                        body.write(new byte[]{(byte) 0xFF, (byte) 0xF1, (byte) 0x60, (byte) (0x40 | (length >> 11)),
                                (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC});
                        body.write(new byte[20]);
                    }
                    return new MockResponse().setBody(body);
                }
            });
            server.start();
            controller.initMedia(Uri.parse(server.url("/hls/index.m3u8").toString()), null, Collections.emptyMap(), true, 0L, Long.MIN_VALUE);
            // No AAC decoder under Robolectric: the audio track goes unselected, the stream still gets ready.
            assertTrue("paths: " + paths + " events: " + events + " errors: " + errors,
                    waitFor(() -> paths.contains("/hls/seg1.aac") && events.contains("ready")));
            assertEquals("/hls/index.m3u8", paths.get(0));
            assertEquals("/hls/seg0.aac", paths.get(1));
            assertEquals(2000, controller.getDuration());
            assertTrue(errors.isEmpty());
        }
    }

    // M11 error path: a file that is not there reaches the listener as an error.
    @Test
    public void missingFileReportsError() {
        controller.initMedia(Uri.fromFile(new File(context.getCacheDir(), "gone.wav")), null, Collections.emptyMap(), true, 0L, Long.MIN_VALUE);
        assertTrue(waitFor(() -> !errors.isEmpty()));
        assertFalse(events.contains("ready"));
    }

    // M11 error path: bytes of no known container (unsupported type) reach the listener as an error.
    @Test
    public void unsupportedContentReportsError() throws Exception {
        File junk = file("junk.bin", "this is not media at all, just some text bytes".getBytes());
        controller.initMedia(Uri.fromFile(junk), null, Collections.emptyMap(), true, 0L, Long.MIN_VALUE);
        assertTrue(waitFor(() -> !errors.isEmpty()));
        assertFalse(events.contains("ready"));
    }

    // M11: calls before initMedia are refused.
    @Test(expected = IllegalStateException.class)
    public void seekToDefaultPositionNeedsPlayer() {
        controller.seekToDefaultPosition();
    }

    // M12: with a cache directory set, streamed media is kept in the cache as it plays, and the cached bytes
    // export to a file without the network.
    @Test
    public void streamedMediaIsCachedAndExports() throws Exception {
        byte[] bytes = wav(500);
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                    return new MockResponse().setBody(new Buffer().write(bytes));
                }
            });
            server.start();
            File cacheDir = new File(context.getCacheDir(), "media-cache");
            Uri uri = Uri.parse(server.url("/media/cached.wav").toString());
            controller.setCacheDirectory(cacheDir);
            controller.setEnableCaching(true);
            controller.initMedia(uri, null, Collections.emptyMap(), true, 0L, Long.MIN_VALUE);
            assertTrue("events: " + events + " errors: " + errors, waitFor(() -> events.contains("ended")));
            assertTrue((Boolean) suspend(c -> MediaPlayerControllerKt.isMediaAvailableInCache(MediaPlayerController.Companion, context, cacheDir, uri, c)));
            File out = new File(context.getCacheDir(), "exported.wav");
            Object status = suspend(c -> MediaPlayerControllerKt.saveCachedDataToFile(MediaPlayerController.Companion, context, uri, cacheDir, out, null, true, null, c));
            assertEquals(CacheExportStatus.Success.INSTANCE, status);
            assertTrue(java.util.Arrays.equals(bytes, java.nio.file.Files.readAllBytes(out.toPath())));
        }
    }

    /** Runs a suspend call from Java and waits for its value. */
    private Object suspend(java.util.function.Function<kotlin.coroutines.Continuation<Object>, Object> call) throws Exception {
        Object[] box = new Object[1];
        boolean[] done = new boolean[1];
        kotlin.coroutines.Continuation<Object> continuation = new kotlin.coroutines.Continuation<Object>() {
            @Override public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { synchronized (box) { box[0] = result; done[0] = true; } }
        };
        Object r = call.apply(continuation);
        if (r != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
        waitFor(() -> { synchronized (box) { return done[0]; } });
        if (box[0] instanceof kotlin.Result.Failure) throw new AssertionError(((kotlin.Result.Failure) box[0]).exception);
        return box[0];
    }
}
