package com.zoho.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Base64;


import com.zoho.media.transcoding.MediaDimension;
import com.zoho.media.transcoding.MediaTranscoder;
import com.zoho.media.utils.MediaLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Jobs M1, M8, M9, M10 of the media library through ZohoMedia, on images the run draws and a video whose tracks and
 * frames are seeded into Robolectric's extractor and metadata retriever.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class ZohoMediaTest {

    private Context context;
    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ZohoMedia.INSTANCE.setLogger(new MediaLogger() {
            @Override public void logD(String tag, String message) { }
            @Override public void logE(String tag, String message) { errors.add(message); }
        });
    }

    private File image(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int y = 0; y < height; y += 4) {
            for (int x = 0; x < width; x += 4) {
                int c = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
                for (int dy = 0; dy < 4 && y + dy < height; dy++)
                    for (int dx = 0; dx < 4 && x + dx < width; dx++) bitmap.setPixel(x + dx, y + dy, c);
            }
        }
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /** Seeds a 10 s 1920x1080 H.264 + AAC file into the extractor and the metadata retriever. */
    private File video(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 1});
        }
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        MediaFormat videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        ShadowMediaExtractor.addTrack(source, videoFormat, new byte[]{1, 2, 3, 4});
        ShadowMediaExtractor.addTrack(source, audioFormat, new byte[]{5, 6, 7, 8});
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        Bitmap frame = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ShadowMediaMetadataRetriever.addFrame(source, 5_000_000L, frame);
        return file;
    }

    private static final class Blocking implements Continuation<Object> {
        Object value;
        boolean done;
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public synchronized void resumeWith(Object result) { value = result; done = true; notifyAll(); }
    }

    /** Calls the suspend transcode from Java and waits for its Result. */
    private Object transcode(File in, File out, kotlin.jvm.functions.Function1<MediaTranscoder, Unit> options) throws Exception {
        Blocking continuation = new Blocking();
        // transcode returns kotlin.Result, so its JVM name carries a suffix that Java cannot spell
        java.lang.reflect.Method method = null;
        for (java.lang.reflect.Method m : ZohoMedia.class.getMethods()) {
            if (m.getName().startsWith("transcode-")) method = m;
        }
        Object r = method.invoke(ZohoMedia.INSTANCE, in, out, options, continuation);
        if (r != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
        synchronized (continuation) {
            while (!continuation.done) continuation.wait(10_000);
        }
        return continuation.value;
    }

    // M9 estimate: a trim from the start (only an end given) is sized by its length, as a later trim of that length.
    @Test
    public void estimateOfTrimFromStartCountsOnlyTheTrim() throws Exception {
        File clip = video("head.mp4");
        com.zoho.media.transcoding.MediaCompression none = com.zoho.media.transcoding.MediaCompression.NoCompression.INSTANCE;
        assertEquals(MediaTranscoder.getEstimatedFileSize(clip, MediaDimension.Max480.INSTANCE, none, 1000, 5000, false),
                MediaTranscoder.getEstimatedFileSize(clip, MediaDimension.Max480.INSTANCE, none, 0, 4000, false));
    }

    // M1: the handler set with init is what the library reads; the logger receives its error lines.
    @Test
    public void initSetsHandlerAndLoggerReceivesErrors() throws Exception {
        ZohoMedia.init(new ZohoMedia.MediaHandler() {
            @Override public boolean isDarkTheme() { return true; }
            @Override public boolean isAppFontEnabled() { return false; }
            @Override public int getAccentColor() { return Color.RED; }
            @Override public boolean isImagePainterEnabled() { return true; }
        });
        assertTrue(ZohoMedia.INSTANCE.getMediaHandler$salesiq().isDarkTheme());
        File text = new File(context.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) { out.write("hello".getBytes()); }
        // unsupported type: not an image, so compression fails and the library logs why
        assertFalse(ZohoMedia.compressImage(text, new File(context.getCacheDir(), "out.jpg")));
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).contains("File type (text/plain) not supported"));
    }

    // M8: a 3000x2000 photo compressed with the defaults (Max2K, high quality) becomes a smaller 1800x1200 JPEG.
    @Test
    public void compressImageResizesAndShrinks() throws Exception {
        File in = image("photo.jpg", 3000, 2000, Bitmap.CompressFormat.JPEG);
        File out = new File(context.getCacheDir(), "photo_small.jpg");
        assertTrue(errors.toString(), ZohoMedia.compressImage(in, out));
        assertTrue(in.length() + " -> " + out.length(), out.length() > 0 && out.length() < in.length());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getAbsolutePath(), o);
        assertEquals(1800, o.outWidth);
        assertEquals(1200, o.outHeight);
        assertEquals("image/jpeg", o.outMimeType);
    }

    // M8 rule: Max480 bounds the shorter side of a portrait image.
    @Test
    public void compressImageMax480Portrait() throws Exception {
        File in = image("portrait.png", 600, 1200, Bitmap.CompressFormat.PNG);
        File out = new File(context.getCacheDir(), "portrait_480.jpg");
        assertTrue(ZohoMedia.compressImage(in, out, MediaDimension.Max480.INSTANCE));
        Bitmap result = BitmapFactory.decodeFile(out.getAbsolutePath());
        assertEquals(480, result.getWidth());
        assertEquals(960, result.getHeight());
    }

    // M10: thumbnail of an image keeps the aspect ratio inside 50x50; the base64 form is a short JPEG.
    @Test
    public void thumbnailsOfImage() throws Exception {
        File in = image("wide.png", 400, 200, Bitmap.CompressFormat.PNG);
        Bitmap thumb = ZohoMedia.INSTANCE.generateThumbnailBitmap(in, 50f, 50f);
        assertNotNull(thumb);
        assertEquals(50, thumb.getWidth());
        assertEquals(25, thumb.getHeight());
        String base64 = ZohoMedia.INSTANCE.generateThumbnailBase64(in, 50f, 50f, 2500);
        assertNotNull(base64);
        assertTrue(base64.length() <= 2500);
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    // M10: video thumbnail is the middle frame scaled into the bound; track info lists the video and audio tracks.
    @Test
    public void thumbnailAndTrackInfoOfVideo() throws Exception {
        File clip = video("clip.mp4");
        Bitmap thumb = ZohoMedia.INSTANCE.generateThumbnailBitmap(clip, 100f, 100f);
        assertNotNull(thumb);
        assertEquals(100, thumb.getWidth());
        assertEquals(56, thumb.getHeight());
        String info = ZohoMedia.INSTANCE.getTrackInfo(clip);
        assertNotNull(info);
        assertTrue(info, info.contains("video/avc") && info.contains("audio/mp4a-latm"));
        // an image has no track info
        assertNull(ZohoMedia.INSTANCE.getTrackInfo(image("still.png", 10, 10, Bitmap.CompressFormat.PNG)));
    }

    // M10 error path: an unreadable image gives no thumbnail and is not animated.
    @Test
    public void unreadableFileGivesNoThumbnail() {
        File missing = new File(context.getCacheDir(), "missing.jpg");
        assertNull(ZohoMedia.INSTANCE.generateThumbnailBitmap(missing, 50f, 50f));
        assertFalse(ZohoMedia.INSTANCE.isAnimatedImage(missing));
    }

    // M9: resizing an image through transcode writes the output; a transcode asking for no change is a failure.
    @Test
    public void transcodeImageResizeAndNoChange() throws Exception {
        File in = image("big.png", 2000, 1000, Bitmap.CompressFormat.PNG);
        File out = new File(context.getCacheDir(), "big_720.jpg");
        Object ok = transcode(in, out, t -> {
            t.resize(r -> { r.setDimension(MediaDimension.Max720.INSTANCE); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        assertFalse(ok instanceof Result.Failure);
        assertEquals(1440, BitmapFactory.decodeFile(out.getAbsolutePath()).getWidth());
        Object none = transcode(in, new File(context.getCacheDir(), "same.jpg"), t -> Unit.INSTANCE);
        assertTrue(none instanceof Result.Failure);
    }

    // M9 video: the transcoder reads the seeded tracks and sizes, then needs a hardware H.264 encoder with an EGL
    // input surface; Robolectric has neither, so the run ends in a failure Result (no hang, nothing thrown).
    @Test
    public void transcodeVideoWithoutCodecFails() throws Exception {
        File clip = video("trim.mp4");
        File out = new File(context.getCacheDir(), "trim_out.mp4");
        Object r = transcode(clip, out, t -> {
            t.trim(tr -> { tr.setStartTimeMs(1000); tr.setEndTimeMs(4000); return Unit.INSTANCE; });
            t.resize(rs -> { rs.setDimension(MediaDimension.Max480.INSTANCE); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        assertTrue(r instanceof Result.Failure);
        assertTrue(MediaTranscoder.getEstimatedFileSize(clip, MediaDimension.Max480.INSTANCE,
                com.zoho.media.transcoding.MediaCompression.NoCompression.INSTANCE, 1000, 4000, false) > 0);
    }
}
