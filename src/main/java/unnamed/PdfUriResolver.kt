@file:JvmName("PdfUriResolver")

package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException

/**
 * Returns `true` when [uri]'s byte size falls within the allowed range for [type].
 *
 * Per-type upper limits:
 *  - [TemplateHeaderMediaType.Image]: 5 MB (5242880 bytes)
 *  - [TemplateHeaderMediaType.Video]: 10 MB (10485760 bytes)
 *  - [TemplateHeaderMediaType.Document]: 10 MB (10485760 bytes)
 *  - [TemplateHeaderMediaType.Text]: no upper limit
 *
 * Lower bound: byte size must be > 0.
 *
 * Size is resolved from [OpenableColumns.SIZE] first; if that is absent or zero the
 * function falls back to streaming real bytes from [uri] via [android.content.ContentResolver.openInputStream].
 * Any failure while resolving the size counts as a size of zero.
 */
fun Context.isWithinSizeLimit(uri: Uri, type: TemplateHeaderMediaType): Boolean {
    val actualSize = try {
        // First, try to get size from metadata
        val size = contentResolver.query(
            uri,
            arrayOf(OpenableColumns.SIZE),
            null,
            null,
            null
        )?.use { cursor: Cursor ->
            val colIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
            // A missing SIZE column or an empty cursor yields null, which falls through to
            // counting the stream.
            if (colIdx != -1 && cursor.moveToFirst()) {
                // A reported size of 0 is treated as unknown rather than as an empty file.
                cursor.getLong(colIdx).takeIf { it > 0 }
            } else null
        }

        // If size is 0 or unavailable, calculate from stream
        if (size == null || size <= 0L) {
            // This reads the whole content in 8 KB chunks, so the cost grows with file size, and a
            // null stream counts as 0.
            contentResolver.openInputStream(uri)?.use { stream ->
                var totalBytes = 0L
                val buffer = ByteArray(8 * 1024)
                var read: Int
                while (stream.read(buffer).also { read = it } != -1) {
                    totalBytes += read
                }
                totalBytes
            } ?: 0L
        } else {
            size
        }
    } catch (e: Exception) {
        // Any failure, such as a denied permission or an I/O error, becomes 0 and is rejected
        // below.
        e.printStackTrace()
        0L
    }

    if (actualSize <= 0L) return false

    return when (type) {
        TemplateHeaderMediaType.Text -> true
        // 5242880 is 5 × 1024 × 1024; the lower bound of 1 is already ensured by the check above.
        TemplateHeaderMediaType.Image -> actualSize in 1L..5242880L
        TemplateHeaderMediaType.Video, TemplateHeaderMediaType.Document -> actualSize in 1L..10485760L
    }
}

/**
 * Copies [uri]'s content into a file in [context.cacheDir] and returns a [File] wrapping it.
 *
 * The display name is resolved via [getDisplayName]; if none is found the default `"document.pdf"`
 * is used instead. Returns `null` when copying fails.
 */
fun copyUriToCacheFile(context: Context, uri: Uri): File? {
    return try {
        // File(it).name drops any directory part of the provider's name, so "a/b.pdf" becomes
        // "b.pdf"; an empty name, "." and ".." fall back to the default.
        val name = getDisplayName(context, uri)
            ?.let { File(it).name }
            ?.takeUnless { it.isEmpty() || it == "." || it == ".." }
            ?: "document.pdf"
        val tempFile = File(context.cacheDir, name)
        val cacheDirPath = context.cacheDir.canonicalFile
        // Canonical paths are compared so that a name cannot place the copy outside cacheDir.
        if (tempFile.canonicalFile.parentFile != cacheDirPath) {
            throw IOException("File name resolves outside the cache directory")
        }
        // A null stream returns the file without writing to it, and a copy with the same name
        // overwrites the earlier one.
        val stream = context.contentResolver.openInputStream(uri) ?: return tempFile
        stream.use { input ->
            tempFile.outputStream().use { output -> input.copyTo(output) }
        }
        tempFile
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Resolves the human-readable file name from a URI.
 * For `content` URIs, reads [OpenableColumns.DISPLAY_NAME]; for other schemes, uses the part of
 * the path after the last `/`.
 */
@Throws(IOException::class)
fun getDisplayName(context: Context, uri: Uri): String? {
    if (uri.scheme == "content") {
        return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Returns null when the cursor has no row or no DISPLAY_NAME column.
            if (cursor.moveToFirst() && idx != -1) cursor.getString(idx) else null
        }
    }
    // For example, "/a/b.pdf" gives "b.pdf"; a null path gives null.
    return uri.path?.substringAfterLast('/')
}
