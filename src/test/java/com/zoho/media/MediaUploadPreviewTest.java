/*
 * Robolectric tests for the upload preview opened by ZohoMedia.openPreview with an ordered set of
 * file paths, an output directory, editing options and a result callback. Each test builds
 * MediaActivity from the Intent recorded on the shadow application, takes the preview as the
 * NavHostFragment's primary navigation fragment and clicks its views. Per-file pages are found
 * among the preview's child fragments by their "file_uri" argument. The shared await helper
 * advances the main looper's clock in 20 ms steps and fails the test if its condition still fails
 * after 60 seconds. The crop tests set the cropper's static maximum texture size by reflection
 * before any crop screen opens.
 */
package com.zoho.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.media.picker.MediaPicker;
import com.zoho.media.picker.MediaPickerResult;
import com.zoho.media.picker.PickerOptions;
import com.zoho.media.picker.VideoClipTime;
import com.zoho.media.picker.ui.activities.MediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/**
 * Job M4 from its entry: ZohoMedia.openPreview opens MediaActivity on the upload preview; each file gets its own
 * caption, the video's trimmer gives the clip the user drags to, the mute button marks the video, and send hands
 * every file with its caption, mute flag and clip time to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class MediaUploadPreviewTest {

    /**
     * Every helper and test writes its files under this application's cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The image is a 40x40 red PNG; each call overwrites the same square.png.
     */
    private File image() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A 10 s clip: its duration is seeded into the metadata retriever the preview reads it from. */
    private File video() throws Exception {
        // The duration reported for this path comes only from the metadata seeded below, not from
        // the file's contents.
        File file = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 1});
        }
        // The data source is keyed by the absolute path, so the preview has to open the retriever
        // with that same path for the seeded duration to apply.
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        // The duration is in milliseconds: "10000" is the 10 s that the trim assertions measure
        // against.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        return file;
    }

    private static void await(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        // The condition is checked before each step, so a condition that already holds returns at
        // once without idling.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // frames of the trimmer's composition are timed by the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The short real sleep gives background threads time to post their work between clock
            // steps.
            Thread.sleep(5);
        }
        // Asserting the condition again turns a timeout into a test failure rather than a silent
        // return.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Only a page whose view exists is returned, so null means the pager has not yet created or
     * attached that file's page.
     */
    private static Fragment page(Fragment preview, String path) {
        for (Fragment f : preview.getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && path.equals(f.getArguments().getString("file_uri")) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** Drags from the trimmer's right edge 120 px to the left. */
    private static void dragEndHandle(View trimmer) {
        // All coordinates come from the laid-out trimmer, so it must have a width first. For a
        // width of 1080, the drag goes down at x 1076 and comes up at 956.
        float y = trimmer.getHeight() / 2f;
        float x = trimmer.getWidth() - 4;
        long t = SystemClock.uptimeMillis();
        trimmer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twelve moves of 10 px add up to the 120 px drag. A 16 ms clock step before each move
        // gives frame-timed handling a new frame for every position.
        for (int i = 1; i <= 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            trimmer.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - 10 * i, y, 0));
        }
        trimmer.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 120, y, 0));
    }

    // M4: captions typed per file, a trimmed clip and a muted video reach the caller on send.
    @Test
    public void captionTrimAndMuteAreSentWithTheFiles() throws Exception {
        File image = image();
        File clip = video();
        // Insertion order is kept, and the results are expected in that order: the image at index
        // 0 and the clip at index 1.
        Set<String> files = new LinkedHashSet<>();
        files.add(image.getAbsolutePath());
        files.add(clip.getAbsolutePath());
        // The lambda leaves the builder unchanged, so the preview runs with the default editing
        // options.
        PickerOptions.MediaEditingOptions editing = MediaPicker.mediaEditingOptionsBuilder(b -> Unit.INSTANCE);
        List<List<MediaPickerResult>> received = new ArrayList<>();
        ZohoMedia.openPreview(app, files, new File(app.getCacheDir(), "out"), editing, received::add);

        Intent started = shadowOf(app).getNextStartedActivity();
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, started).setup().visible().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        Fragment preview = host.getChildFragmentManager().getPrimaryNavigationFragment();
        View root = preview.requireView();
        ViewPager2 pager = root.findViewById(R.id.pager_preview);
        EditText composer = root.findViewById(R.id.textView_composer);
        // Typing waits for the first page's view, because the composer's text is stored against
        // the page in view.
        await(() -> page(preview, image.getAbsolutePath()) != null);

        composer.setText("A red square");
        // Passing false turns off the smooth scroll, so the switch happens without waiting for an
        // animation.
        pager.setCurrentItem(1, false);
        await(() -> page(preview, clip.getAbsolutePath()) != null);
        // the composer shows the caption of the page in view: the clip has none yet
        assertEquals("", composer.getText().toString());
        composer.setText("The clip");

        View trimmer = page(preview, clip.getAbsolutePath()).requireView().findViewById(R.id.video_trimmer_view);
        // The drag needs a laid-out trimmer, because dragEndHandle takes its coordinates from the
        // trimmer's size.
        await(() -> trimmer.getWidth() > 0);
        dragEndHandle(trimmer);
        root.findViewById(R.id.audio_mute_icon).performClick();
        root.findViewById(R.id.imageView_send).performClick();

        await(() -> !received.isEmpty());
        List<MediaPickerResult> results = received.get(0);
        assertEquals(2, results.size());
        MediaPickerResult first = results.get(0);
        assertEquals(image.getAbsolutePath(), first.getFilePath());
        assertEquals("A red square", first.getComment());
        assertEquals("image/png", first.getMimeType());
        // An image gets null for both the mute flag and the clip time, not false or an empty clip.
        assertNull(first.getAudioMuted());
        assertNull(first.getVideoClipTime());
        MediaPickerResult second = results.get(1);
        assertEquals(clip.getAbsolutePath(), second.getFilePath());
        assertEquals("The clip", second.getComment());
        assertEquals("video/mp4", second.getMimeType());
        assertEquals(Boolean.TRUE, second.getAudioMuted());
        VideoClipTime clipTime = second.getVideoClipTime();
        assertNotNull(clipTime);
        // Only the end handle moved, so the clip still starts at 0.
        assertEquals(0L, clipTime.getStartTime());
        // The end must fall below the 10 s duration, which shows the drag trimmed the clip. It
        // must also stay at or above 1 s.
        assertTrue(clipTime.toString(), clipTime.getEndTime() < 10_000L && clipTime.getEndTime() >= 1_000L);
        assertTrue(activity.isFinishing());
    }

    // M4 with M5: crop from the preview writes the rotated image under the output directory, and the preview then
    // sends that file in place of the one it was made from.
    @Test
    public void croppedImageReplacesItsSourceInThePreview() throws Exception {
        java.lang.reflect.Field size = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        size.setAccessible(true);
        size.setInt(null, 2048); // no EGL under Robolectric: the cropper's own fallback (see ImageCropTest)
        // A 60x30 source makes a 90-degree rotation visible in the result as 30x60.
        Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File image = new File(app.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File output = new File(app.getCacheDir(), "out");
        Set<String> files = new LinkedHashSet<>();
        files.add(image.getAbsolutePath());
        List<List<MediaPickerResult>> received = new ArrayList<>();
        ZohoMedia.openPreview(app, files, output, MediaPicker.mediaEditingOptionsBuilder(b -> Unit.INSTANCE), received::add);

        Intent started = shadowOf(app).getNextStartedActivity();
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, started).setup().visible().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        Fragment preview = host.getChildFragmentManager().getPrimaryNavigationFragment();
        preview.requireView().findViewById(R.id.imageView_crop).performClick();
        // Idling runs the navigation, so the crop screen becomes the primary fragment read next.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment crop = host.getChildFragmentManager().getPrimaryNavigationFragment();
        com.canhub.cropper.CropImageView cropView = crop.requireView().findViewById(R.id.cropImageView);
        // Rotating waits until the crop view has loaded the image, which it signals with a
        // non-null whole-image rect.
        await(() -> cropView.getWholeImageRect() != null);
        crop.requireView().findViewById(R.id.imageView_rotate).performClick();
        crop.requireView().findViewById(R.id.textView_done).performClick();
        // Done must return to the same preview instance, and sending waits until that instance is
        // resumed.
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() == preview && preview.isResumed());

        preview.requireView().findViewById(R.id.imageView_send).performClick();
        await(() -> !received.isEmpty());
        MediaPickerResult result = received.get(0).get(0);
        File sent = new File(result.getFilePath());
        // The cropped file keeps the source's name but is written under the output directory
        // instead of beside the source.
        assertEquals(new File(output, "wide.png").getCanonicalPath(), sent.getCanonicalPath());
        Bitmap cropped = android.graphics.BitmapFactory.decodeFile(sent.getAbsolutePath());
        assertEquals(30, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
    }

    // M4: a caller that opens another preview from the first one's result gets the second preview's files too.
    @Test
    public void previewOpenedFromAResultDeliversItsOwnResult() throws Exception {
        File image = image();
        Set<String> files = new LinkedHashSet<>();
        files.add(image.getAbsolutePath());
        File output = new File(app.getCacheDir(), "out");
        PickerOptions.MediaEditingOptions editing = MediaPicker.mediaEditingOptionsBuilder(b -> Unit.INSTANCE);
        List<List<MediaPickerResult>> received = new ArrayList<>();
        // The first result is used only to open a second preview, so received collects only the
        // second preview's files.
        ZohoMedia.openPreview(app, files, output, editing,
                first -> ZohoMedia.openPreview(app, files, output, editing, received::add));

        // The first pass sends the first preview. Its callback then starts another activity, which
        // the second pass waits for with peek before taking it.
        for (int i = 0; i < 2; i++) {
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, shadowOf(app).getNextStartedActivity())
                    .setup().visible().get();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.stories_nav_host_fragment);
            host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                    .findViewById(R.id.imageView_send).performClick();
        }
        await(() -> !received.isEmpty());
        // Nothing was edited, so the second preview sends the original path unchanged.
        assertEquals(image.getAbsolutePath(), received.get(0).get(0).getFilePath());
    }

    // M4 with M5: the cropped first image keeps its place when the preview is created again (here by a rotation).
    @Test
    public void croppedImageKeepsItsPlaceWhenThePreviewIsCreatedAgain() throws Exception {
        java.lang.reflect.Field size = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        size.setAccessible(true);
        size.setInt(null, 2048); // no EGL under Robolectric: the cropper's own fallback (see ImageCropTest)
        Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File wide = new File(app.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(wide)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A second, unedited file checks that recreation keeps the order and path of the files
        // around the cropped one.
        File square = image();
        File output = new File(app.getCacheDir(), "out");
        Set<String> files = new LinkedHashSet<>();
        files.add(wide.getAbsolutePath());
        files.add(square.getAbsolutePath());
        List<List<MediaPickerResult>> received = new ArrayList<>();
        ZohoMedia.openPreview(app, files, output, MediaPicker.mediaEditingOptionsBuilder(b -> Unit.INSTANCE), received::add);

        org.robolectric.android.controller.ActivityController<MediaActivity> controller =
                Robolectric.buildActivity(MediaActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        Fragment preview = host.getChildFragmentManager().getPrimaryNavigationFragment();
        preview.requireView().findViewById(R.id.imageView_crop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment crop = host.getChildFragmentManager().getPrimaryNavigationFragment();
        com.canhub.cropper.CropImageView cropView = crop.requireView().findViewById(R.id.cropImageView);
        await(() -> cropView.getWholeImageRect() != null);
        crop.requireView().findViewById(R.id.imageView_rotate).performClick();
        crop.requireView().findViewById(R.id.textView_done).performClick();
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() == preview && preview.isResumed());

        // recreate() destroys and rebuilds the activity as on a configuration change, so the
        // NavHostFragment is looked up again instead of reusing the old reference.
        controller.recreate();
        NavHostFragment recreated = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        recreated.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.imageView_send).performClick();
        await(() -> !received.isEmpty());
        List<MediaPickerResult> results = received.get(0);
        // After recreation the cropped output still sits at index 0, and the square keeps its
        // source path at index 1.
        assertEquals(new File(output, "wide.png").getCanonicalPath(), new File(results.get(0).getFilePath()).getCanonicalPath());
        assertEquals(square.getAbsolutePath(), results.get(1).getFilePath());
    }
}
