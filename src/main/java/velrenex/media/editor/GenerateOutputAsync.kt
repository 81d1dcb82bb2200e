/*
 * Returns the bitmap from the editor's generateOutput for the given context, unchanged.
 */
package velrenex.media.editor

import android.content.Context
import android.graphics.Bitmap

suspend fun generateOutputAsync(
    editor: EditorViewModel,
    context: Context
): Bitmap {
    return editor.generateOutput(context)
}
