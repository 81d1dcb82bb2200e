package velrenex.media.editor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.media.picker.ui.customviews.ZPaintView
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AnnotateMode
import unnamed.CropMode
import unnamed.CropRatio
import unnamed.EditorMode
import unnamed.ImageEditor
import unnamed.ImageTransform
import unnamed.MediaCache

/**
 * The image editor's jobs: open an image, rotate and crop it, draw on it, save the edited image
 * (a file written and handed back). The editor is opened the way the app's attachment screen does
 * (the ImageEditor composable), in annotate mode: its crop mode's CropImageView lays itself out
 * without end inside Compose under Robolectric (it sets its own layout params in onLayout), so the
 * crop, like the rotation (which only the editor's own calls make), runs through the view model.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Its own sandbox (instrumented packages are part of its key): the editor's screens leave state that loses the upload
// preview's trimmer drag when MediaUploadPreviewTest runs after it in the same sandbox.
@Config(sdk = [35], instrumentedPackages = ["velrenex.media.editor"])
class ImageEditorJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Frames 16 ms apart, one per request, so the editor's animations run to their end at once. */
    private class StepClock : MonotonicFrameClock {
        private var now = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            yield()
            now += 16_000_000L
            return onFrame(now)
        }
    }

    /** A width x height image, left half red, right half blue. */
    private fun halves(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) {
            bitmap.setPixel(x, y, if (x < width / 2) Color.RED else Color.BLUE)
        }
        return bitmap
    }

    private fun imageFile(bitmap: Bitmap): File {
        val file = File(app.cacheDir, "editor-input.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private class Result {
        var done: File? = null
        var cancelled = false
    }

    private fun open(input: File, output: File, mode: EditorMode, result: Result): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ImageEditor(input, output, mode, null, { result.cancelled = true }, { result.done = it })
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private inline fun <reified T : View> find(view: View): T? = find(view) { it is T } as T?

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Clicks the editor's button with this text (the composable's own click action). */
    private fun click(activity: ComponentActivity, text: String) {
        val root = find(activity.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        val button = nodes(root.semanticsOwner.rootSemanticsNode).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                node.config.contains(SemanticsActions.OnClick)
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Runs the main looper until the editor hands back its file (at most 60 s). */
    private fun awaitDone(result: Result): File? {
        val deadline = System.currentTimeMillis() + 60_000
        while (result.done == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.done == null) Thread.sleep(10)
        }
        return result.done
    }

    // Open: the image file is shown in the editor; cancel hands nothing back and writes nothing.
    @Test
    fun opensImage() {
        val output = File(app.cacheDir, "edited.jpg")
        val result = Result()
        val activity = open(imageFile(halves(400, 200)), output, AnnotateMode(), result)
        val shown = find<ZPaintView>(activity.window.decorView)!!.getFinalBitmap()
        assertEquals(400, shown.width)
        assertEquals(200, shown.height)
        click(activity, app.getString(android.R.string.cancel))
        assertTrue(result.cancelled)
        assertFalse(output.exists())
    }

    // Rotate and crop: a quarter turn runs the editor's rotation (the image on screen turns), and
    // the crop of the turned image's top half gives the red half.
    @Test
    fun rotatesAndCrops() {
        val editor = EditorViewModel(halves(400, 200), CropMode(CropRatio.All), MediaCache(app))
        val state = editor.editorState.value
        val turned = editor.currentCropState.copy(
            cropRectangle = androidx.compose.ui.geometry.Rect(0f, 0f, 1f, 0.5f),
            rotation = 1,
            imageTransformedSequence = listOf(ImageTransform.Rotated)
        )
        runBlocking(StepClock()) {
            // What the screen sets once laid out: the canvas, the crop and the image fill 400x200.
            state.canvasSize.value = Size(400f, 200f)
            state.boundsAnim.snapTo(Size(400f, 200f))
            state.cropSizeAnim.snapTo(Size(400f, 200f))
            editor.addCropState(turned)
            launchRotationIfChanged(editor, this, 0, turned)
        }
        assertEquals(200, state.bitmapState.value!!.width)
        assertEquals(400, state.bitmapState.value!!.height)
        assertEquals(0f, state.shearAnim.value)

        val output = runBlocking { generateOutputAsync(editor, app) }
        assertEquals(200, output.width)
        assertEquals(200, output.height)
        assertEquals(Color.RED, output.getPixel(100, 100))
    }

    // Flip: the flip turns the image on screen over and puts the mirrored image in its place.
    @Test
    fun flipsImage() {
        val editor = EditorViewModel(halves(400, 200), CropMode(CropRatio.All), MediaCache(app))
        val state = editor.editorState.value
        val flipped = editor.currentCropState.copy(flip = -1f, imageTransformedSequence = listOf(ImageTransform.Flipped))
        runBlocking(StepClock()) {
            state.cropSizeAnim.snapTo(Size(400f, 200f))
            editor.addCropState(flipped)
            launchFlipIfChanged(editor, this, 1f, flipped)
        }
        assertEquals(Color.BLUE, state.bitmapState.value!!.getPixel(10, 10))
        assertEquals(0f, state.angleAnim.value)
        assertEquals(Color.BLUE, runBlocking { generateOutputAsync(editor, app) }.getPixel(10, 10))
    }

    // Undo takes the crop back to the whole image; a new crop after an undo drops the undone one.
    @Test
    fun undoAndRedoCrop() {
        val editor = EditorViewModel(halves(400, 200), CropMode(CropRatio.All), MediaCache(app))
        val leftHalf = editor.currentCropState.copy(cropRectangle = androidx.compose.ui.geometry.Rect(0f, 0f, 0.5f, 1f))
        val rightHalf = editor.currentCropState.copy(cropRectangle = androidx.compose.ui.geometry.Rect(0.5f, 0f, 1f, 1f))
        editor.addCropState(leftHalf)
        editor.cropUndo()
        assertEquals(400, runBlocking { generateOutputAsync(editor, app) }.width)
        editor.cropRedo()
        assertEquals(leftHalf, editor.currentCropState)
        editor.cropUndo()
        editor.addCropState(rightHalf)
        editor.cropRedo()
        assertEquals(rightHalf, editor.currentCropState)
        assertEquals(Color.BLUE, runBlocking { generateOutputAsync(editor, app) }.getPixel(100, 100))
    }

    // Draw: a stroke drawn on the annotate surface is in the saved image.
    @Test
    fun drawsOnImage() {
        val white = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val output = File(app.cacheDir, "drawn.jpg")
        val result = Result()
        val activity = open(imageFile(white), output, AnnotateMode(), result)
        val paint = find<ZPaintView>(activity.window.decorView)!!
        // The view shows a frame before and after the stroke (it lays its ink out when it draws).
        val screen = android.graphics.Canvas(Bitmap.createBitmap(paint.width, paint.height, Bitmap.Config.ARGB_8888))
        paint.draw(screen)
        val y = paint.height / 2f
        val t = SystemClock.uptimeMillis()
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
        for (x in 20 until paint.width - 10 step 10) {
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x.toFloat(), y, 0))
        }
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, paint.width - 10f, y, 0))
        paint.draw(screen)
        click(activity, app.getString(android.R.string.ok))
        val saved = BitmapFactory.decodeFile(awaitDone(result)!!.absolutePath)
        var ink = 0
        for (x in 0 until saved.width) for (yy in 0 until saved.height) {
            if (Color.red(saved.getPixel(x, yy)) < 128 || Color.blue(saved.getPixel(x, yy)) < 128) ink++
        }
        assertTrue("no stroke in the saved image", ink > 0)
    }

    // Save: done writes the image the editor gives to the caller's file and hands that file back.
    @Test
    fun savesEditedImage() {
        val output = File(app.cacheDir, "saved.jpg")
        val result = Result()
        val activity = open(imageFile(halves(400, 200)), output, AnnotateMode(), result)
        click(activity, app.getString(android.R.string.ok))
        assertEquals(output, awaitDone(result))
        val saved = BitmapFactory.decodeFile(output.absolutePath)
        assertEquals(400, saved.width)
        assertEquals(200, saved.height)
        val left = saved.getPixel(100, 100)
        val right = saved.getPixel(300, 100)
        assertTrue("not red: ${Integer.toHexString(left)}", Color.red(left) > 200 && Color.blue(left) < 60)
        assertTrue("not blue: ${Integer.toHexString(right)}", Color.blue(right) > 200 && Color.red(right) < 60)
    }
}
