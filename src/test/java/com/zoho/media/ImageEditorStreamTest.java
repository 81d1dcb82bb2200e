package com.zoho.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zoho.media.picker.MediaPickerResult;
import com.zoho.media.picker.ui.activities.MediaActivity;
import com.zoho.media.picker.ui.customviews.ZPaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Jobs M6 (paint on an image) and M7 (live paint stream) through ZohoMedia.openImageEditor, which opens
 * MediaActivity on the image editor screen; strokes are drawn with touch events on the paint view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class ImageEditorStreamTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String whiteImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File file = new File(app.getCacheDir(), "canvas.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static final class Blocking implements Continuation<Object> {
        Object value;
        boolean done;
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public synchronized void resumeWith(Object result) { value = result; done = true; notifyAll(); }
    }

    private ActivityController<MediaActivity> openEditor() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MediaActivity.class, started).setup();
    }

    private static View editorView(MediaActivity activity, int id) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stories_nav_host_fragment);
        Fragment editor = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return editor.requireView().findViewById(id);
    }

    private static void stroke(ZPaintView paint) {
        stroke(paint, 200);
    }

    private static void stroke(ZPaintView paint, int y) {
        paint.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        paint.layout(0, 0, 400, 400);
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int x = 60; x <= 350; x += 10) {
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 350, y, 0));
        // the view pushes its image to the stream when it next draws
        screen(paint);
    }

    /** What the paint view shows. */
    private static Bitmap screen(ZPaintView paint) {
        Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        paint.draw(new android.graphics.Canvas(screen));
        return screen;
    }

    /** Starts waiting for the stream's first bitmap; the editor hands bitmaps only to a waiting receiver. */
    private static Blocking awaitFirstBitmap(ImageEditorStream stream) {
        Blocking continuation = new Blocking();
        Object r = FlowKt.first(stream.getBitmap(), continuation);
        if (r != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) continuation.resumeWith(r);
        return continuation;
    }

    private static Object result(Blocking continuation) throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        synchronized (continuation) {
            while (!continuation.done && System.currentTimeMillis() < deadline) {
                continuation.wait(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return continuation.value;
    }

    /** True when the bitmap has a pixel on the stroke's row that is no longer white. */
    private static boolean hasInk(Bitmap bitmap) {
        int y = bitmap.getHeight() / 2;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (bitmap.getPixel(x, y) != Color.WHITE) return true;
        }
        return false;
    }

    // M7: with the stream on, a stroke drawn on the image reaches the caller as an edited bitmap.
    @Test
    public void strokeIsStreamedAsBitmap() throws Exception {
        ImageEditorStream stream = ZohoMedia.openImageEditor(app, whiteImage(), true);
        assertNotNull(stream.getOriginalBitmap());
        MediaActivity activity = openEditor().get();
        Blocking first = awaitFirstBitmap(stream);
        stroke((ZPaintView) editorView(activity, R.id.imageEditor));
        Object bitmap = result(first);
        assertTrue("got " + bitmap, bitmap instanceof Bitmap);
        assertTrue(hasInk((Bitmap) bitmap));
        stream.close();
    }

    // M6: without the stream, done hands the painted image back once and closes the editor.
    @Test
    public void doneReturnsPaintedImage() throws Exception {
        ImageEditorStream stream = ZohoMedia.openImageEditor(app, whiteImage(), false);
        MediaActivity activity = openEditor().get();
        stroke((ZPaintView) editorView(activity, R.id.imageEditor));
        Blocking first = awaitFirstBitmap(stream);
        editorView(activity, R.id.imageViewEdit_done).performClick();
        Object bitmap = result(first);
        assertTrue("got " + bitmap, bitmap instanceof Bitmap);
        assertTrue(hasInk((Bitmap) bitmap));
        assertTrue(activity.isFinishing());
    }

    // The painter: done writes the painted image to a file and hands it to the caller's result.
    @Test
    public void painterDoneGivesThePaintedFile() throws Exception {
        AtomicReference<List<MediaPickerResult>> got = new AtomicReference<>();
        ZohoMedia.openImagePainter(app, whiteImage(), got::set);
        MediaActivity activity = openEditor().get();
        stroke((ZPaintView) editorView(activity, R.id.imageEditor));
        editorView(activity, R.id.imageViewEdit_done).performClick();
        long deadline = System.currentTimeMillis() + 60_000;
        while (got.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, got.get().size());
        assertTrue(hasInk(android.graphics.BitmapFactory.decodeFile(got.get().get(0).getFilePath())));
        assertTrue(activity.isFinishing());
    }

    // The painter: undo takes the last stroke away (the screen shows the first stroke alone), and a redo then an undo
    // leave it so (redo does not add the stroke a second time).
    @Test
    public void painterUndoTakesTheLastStrokeAway() throws Exception {
        ZohoMedia.openImagePainter(app, whiteImage(), result -> { });
        MediaActivity activity = openEditor().get();
        ZPaintView paint = (ZPaintView) editorView(activity, R.id.imageEditor);
        stroke(paint, 100);
        Bitmap firstStroke = screen(paint);
        stroke(paint, 300);
        editorView(activity, R.id.imageViewEdit_undo).performClick();
        assertTrue(screen(paint).sameAs(firstStroke));
        editorView(activity, R.id.imageViewEdit_redo).performClick();
        editorView(activity, R.id.imageViewEdit_undo).performClick();
        assertTrue(screen(paint).sameAs(firstStroke));
    }
}
