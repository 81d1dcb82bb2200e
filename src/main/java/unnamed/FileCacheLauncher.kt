/*
 * Decodes a size-limited bitmap from a file and hands it to the media cache as the replacement
 * original. Nothing is launched for a null file. A coroutine first reads only the image bounds,
 * derives a sample size from them with 4000 as both limits, decodes on the IO dispatcher and then
 * passes the result to the cache.
 */
package unnamed

import android.graphics.BitmapFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileCacheLauncher(
    private val file: File?,
    private val cacheManager: MediaCache
) {
    operator fun CoroutineScope.invoke() {
        file?.let {
            launch {
                val options = BitmapFactory.Options().apply {
                    // Only the dimensions are read here, so no pixel memory is allocated for a
                    // possibly huge image.
                    inJustDecodeBounds = true
                }

                BitmapFactory.decodeFile(it.absolutePath, options)

                val inSize = calculateSampleSize(
                    options.outWidth,
                    options.outHeight,
                    4000,
                    4000
                )
                val thumbnail = withContext(Dispatchers.IO) {
                    decodeThumbnail(it, inSize.width, inSize.height)
                }

                // The bitmap is recycled as soon as replaceOriginal returns, so that call must not
                // keep using it afterwards; a null decode caches nothing.
                thumbnail?.let { bitmap ->
                    cacheManager.replaceOriginal(bitmap)
                    bitmap.recycle()
                }
            }
        }
    }
}
