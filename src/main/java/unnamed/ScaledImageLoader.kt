/*
 * Reads an image file's pixel dimensions, fits them to the screen size, scales the file on the IO
 * dispatcher and publishes the scaled result in compressedImage.
 */
package unnamed

import android.graphics.BitmapFactory
import android.util.Size
import java.io.File
import kotlinx.coroutines.withContext

class ScaledImageLoader(
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val compressedImage: ImageState,
    private val image: File
) {
    suspend fun load(){
        val options = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; a file that
        // fails to decode leaves them at -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(image.absolutePath, options)
        val requiredSize : Size = ListFactory.fitSize(options.outWidth, options.outHeight, this.screenWidth, this.screenHeight)
        compressedImage.value = withContext(DispatcherHolder.Io) {
            image.scaleImage(requiredSize.width, requiredSize.height)
        }
    }
}
