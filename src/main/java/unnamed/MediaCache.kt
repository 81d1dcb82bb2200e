/*
 * Keeps an ordered list of bitmap entries in memory and spills older ones to PNG files in a cache
 * folder that is emptied on creation. New bitmaps are appended to the end. Once four or more
 * exist, one earlier entry is written to disk and its bitmap recycled, and reads of it fall back
 * to the file. A separate call stores a bitmap under a fixed original-image file name.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaCache(context: Context) {

    companion object {
        const val DEFAULT_SLOT = 0
        private const val MAX_CACHED_IMAGES = 4
        private const val ORIGINAL_IMAGE_KEY = "original_image"

        @JvmStatic
        fun fileNameFor(key: String) = "bitmap_$key.png"
    }

    class CacheEntry(val key: String, var bitmap: Bitmap?)

    val cacheDir: File = File(context.cacheDir, "velrenex.media.cache")
    val entries = ArrayList<CacheEntry>()

    init {
        /**
         * Deleting the folder first discards files left by any earlier instance.
         */
        if (cacheDir.exists()) cacheDir.deleteRecursively()
        cacheDir.mkdirs()
    }

    suspend fun addBitmap(bitmap: Bitmap) {
        val key = abs(UUID.randomUUID().hashCode()).toString()

        if (entries.size >= MAX_CACHED_IMAGES) {
            // With 4 entries this picks index 0, with 5 index 1, so each add spills the next entry
            // in turn. Entries are never removed from the list.
            val evictIndex = entries.size - MAX_CACHED_IMAGES
            // An entry whose bitmap was already spilled is null here and is skipped.
            entries[evictIndex].bitmap?.let { b ->
                val evictKey = entries[evictIndex].key
                withContext(Dispatchers.IO) { saveBitmap(evictKey, b) }
                b.recycle()
                entries[evictIndex].bitmap = null
            }
        }
        entries.add(CacheEntry(key, bitmap))
    }

    private fun saveBitmap(key: String, bitmap: Bitmap) {
        File(cacheDir, fileNameFor(key)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun loadBitmap(key: String): Bitmap? {
        val file = File(cacheDir, fileNameFor(key))
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    fun getLatestBitmap(): Bitmap? {
        if (entries.isEmpty()) return null
        // Returns the newest entry's bitmap from memory, or decodes its file once that bitmap has
        // been spilled.
        val lastEntry = entries.lastOrNull() ?: return loadBitmap(entries.last().key)
        lastEntry.bitmap?.let { return it }
        return loadBitmap(entries.last().key)
    }

    suspend fun replaceOriginal(bitmap: Bitmap) {
        val key = abs(UUID.randomUUID().hashCode()).toString()
        // The bitmap is first saved under a random key, then its file is renamed to the fixed
        // original-image name.
        withContext(Dispatchers.IO) { saveBitmap(key, bitmap) }

        val fromPath = fileNameFor(key)
        val toPath = fileNameFor(ORIGINAL_IMAGE_KEY)

        val fromFile = File(cacheDir, fromPath)
        val toFile = File(cacheDir, toPath)

        if (fromFile.exists()) {
            fromFile.renameTo(toFile)
        }
    }
}
