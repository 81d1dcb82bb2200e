/*
 * Factory that returns a new EditorViewModel from its bitmap, editor type and cache, whatever
 * model class is asked for.
 */
package unnamed

import android.graphics.Bitmap
import velrenex.media.editor.EditorViewModel

class EditorViewModelFactory(val bitmap: Bitmap, val editorType: EditorType, val cacheManager: MediaCache) : ulg() {
    override fun create(modelClass: Class<*>): klg =
                EditorViewModel(bitmap, editorType, cacheManager)
}
