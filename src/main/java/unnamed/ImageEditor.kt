package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.canhub.cropper.CropImageView
import com.zoho.media.picker.ui.customviews.ZPaintView
import com.zoho.salesiq.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import velrenex.media.editor.EditorViewModel

/**
 * What the image editor opens as: a crop with a ratio, or annotation (drawing on the image).
 */
sealed class EditorMode

class CropMode(val ratio: CropRatio) : EditorMode()

class AnnotateMode : EditorMode()

/**
 * All leaves the crop window free (no fixed aspect ratio).
 */
enum class CropRatio { All }

/**
 * Opens [input] in the given mode (crop: the cropper library's CropImageView; annotate: the media
 * library's ZPaintView); the media library's EditorViewModel holds the image, takes the crop
 * window or the drawing on done and gives the edited image. Done writes it as JPEG to [output] and passes it to [onDone];
 * cancel calls [onCancel] and writes nothing. [topBitmap] is an overlay for other editor modes;
 * crop and annotate don't use it.
 */
@Composable
fun ImageEditor(
    input: File,
    output: File,
    editorMode: EditorMode,
    @Suppress("UNUSED_PARAMETER") topBitmap: Bitmap?,
    onCancel: () -> Unit,
    onDone: (File) -> Unit
) {
    val context = LocalContext.current
    // One editor per navigation entry: the views are made once (the layout builds a new mode
    // object on each recomposition, so it is no key), and Done reads the views on screen.
    val bitmap = remember { BitmapFactory.decodeFile(input.absolutePath) }
    val editor = remember { EditorViewModel(bitmap, editorMode, MediaCache(context)) }
    val scope = rememberCoroutineScope()
    val cropView = remember {
        if (editorMode is CropMode) CropImageView(context).apply {
            setFixedAspectRatio(editorMode.ratio != CropRatio.All)
            setImageBitmap(bitmap)
        } else null
    }
    val paintView = remember {
        if (editorMode is AnnotateMode) (LayoutInflater.from(context)
            .inflate(R.layout.image_editor_paint, null) as ZPaintView).apply {
            // The blur layer is the image itself, so strokes of the blur brush uncover it unchanged.
            setBackgroundImage(bitmap, bitmap)
        } else null
    }
    Column(modifier = Modifier.fillMaxSize()) {
        AndroidView(factory = { cropView ?: paintView!! }, modifier = Modifier.weight(1f).fillMaxWidth())
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) }
            TextButton(onClick = {
                // The crop window becomes the editor's crop state, the drawing its layer; the editor
                // gives the edited image.
                scope.launch {
                    cropView?.cropRect?.let {
                        editor.addCropState(editor.currentCropState.copy(cropRectangle = Rect(
                            it.left / bitmap.width.toFloat(), it.top / bitmap.height.toFloat(),
                            it.right / bitmap.width.toFloat(), it.bottom / bitmap.height.toFloat()
                        )))
                    }
                    paintView?.let { editor.updateBitmap(it.getFinalBitmap()) }
                    editor.onSave(context) { result ->
                        if (result != null) {
                            FileOutputStream(output).use { result.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                            onDone(output)
                        }
                    }
                }
            }) { Text(stringResource(android.R.string.ok)) }
        }
    }
}
