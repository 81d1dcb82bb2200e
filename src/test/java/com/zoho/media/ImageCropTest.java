package com.zoho.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.canhub.cropper.CropImageView;
import com.zoho.media.picker.MediaPicker;
import com.zoho.media.picker.MediaPickerResult;
import com.zoho.media.picker.PickerOptions;
import com.zoho.media.picker.ui.activities.MediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/**
 * Job M5 from its entry: ZohoMedia.openImageEditor(context, path, dir, options, result) opens MediaActivity on the
 * crop screen; rotate and done write the rotated image into the output directory and hand it to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class ImageCropTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A 300x200 image: the left third red, the rest blue. */
    private File image() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 100, 200, red);
        File dir = new File(app.getCacheDir(), "in");
        dir.mkdirs();
        File file = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void await(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The crop library asks EGL for the largest texture before decoding; Robolectric has no EGL (its native class
     * fails to load with an Error the library does not catch), so the answer the library gives itself when EGL
     * fails, 2048, is set in its place.
     */
    private static void noEgl() throws Exception {
        java.lang.reflect.Field size = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        size.setAccessible(true);
        size.setInt(null, 2048);
    }

    private static boolean reddish(int c) { return Color.red(c) > 180 && Color.blue(c) < 80; }
    private static boolean bluish(int c) { return Color.blue(c) > 180 && Color.red(c) < 80; }

    // M5: the crop screen loads the image, a left turn and done give the caller a 200x300 image whose red third is
    // now at the bottom.
    @Test
    public void rotateLeftAndDoneReturnsRotatedImage() throws Exception {
        noEgl();
        File in = image();
        File output = new File(app.getCacheDir(), "cropped");
        PickerOptions.MediaEditingOptions editing = MediaPicker.mediaEditingOptionsBuilder(b -> Unit.INSTANCE);
        List<List<MediaPickerResult>> received = new ArrayList<>();
        ZohoMedia.openImageEditor(app, in.getAbsolutePath(), output, editing, received::add);

        Intent started = shadowOf(app).getNextStartedActivity();
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, started).setup().visible().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        Fragment crop = host.getChildFragmentManager().getPrimaryNavigationFragment();
        View root = crop.requireView();
        CropImageView cropView = root.findViewById(R.id.cropImageView);

        // the image is decoded on a background dispatcher and set on the main thread
        await(() -> cropView.getWholeImageRect() != null);
        assertEquals(new Rect(0, 0, 300, 200), cropView.getCropRect());

        root.findViewById(R.id.imageView_rotate).performClick();
        assertEquals(270, cropView.getRotatedDegrees());
        assertTrue(root.findViewById(R.id.textView_reset).isEnabled());
        root.findViewById(R.id.textView_done).performClick();

        await(() -> !received.isEmpty());
        MediaPickerResult result = received.get(0).get(0);
        File out = new File(result.getFilePath());
        assertEquals(new File(output, "photo.png").getCanonicalPath(), out.getCanonicalPath());
        Bitmap bitmap = BitmapFactory.decodeFile(out.getAbsolutePath());
        assertNotNull(bitmap);
        assertEquals(200, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        assertTrue(bluish(bitmap.getPixel(100, 20)));
        assertTrue(reddish(bitmap.getPixel(100, 280)));
        assertTrue(activity.isFinishing());
    }
}
