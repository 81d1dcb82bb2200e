package unnamed

import androidx.exifinterface.media.ExifInterface
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.zoho.salesiq.SalesIQApplication
import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection

/**
 * Resolves a plain path or a file:// or content:// URI string to an existing File.
 * Content URIs are copied into the cache directory first.
 */
fun resolveFile(context: Context, uriOrPath: String): File? {
    // Any exception, including one from parsing, is logged and turns into null.
    return try {
        val uri = Uri.parse(uriOrPath)

        val scheme = uri.scheme
        if (scheme.isNullOrEmpty() || scheme == "file") {
            val path = if (scheme == "file") uri.path else uriOrPath
            return path?.let {
                File(it)
            }?.takeIf { file ->
                file.exists()
            }
        }

        if (scheme == "content") {
            copyContentToTempFile(context, uri)
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun guessMimeType(uriOrPath: String): String? {
    return try {
        val uri = Uri.parse(uriOrPath)

        when {
            // Content URIs get their type from the resolver; anything else is guessed from its
            // extension.
            uri.scheme == ContentResolver.SCHEME_CONTENT -> {
                SalesIQApplication.getAppContext().contentResolver.getType(uri)
            }

            else -> {
                // getFileExtensionFromUrl returns an empty string when it finds no extension, so
                // File.extension is tried next.
                var extension = MimeTypeMap.getFileExtensionFromUrl(uriOrPath)
                if (extension.isEmpty()) {
                    extension = File(uriOrPath).extension
                }
                // Lowercased because the lookup is case-sensitive, e.g. "PHOTO.JPG" is looked up
                // as "jpg".
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
                    ?: URLConnection.guessContentTypeFromName(uriOrPath)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun copyContentToTempFile(context: Context, uri: Uri): File? {
    // If the query gives no cursor, no row or no name column, the name falls back to "temp_file".
    val cursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
    val displayName = cursor?.use {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (it.moveToFirst() && nameIndex != -1) {
            it.getString(nameIndex)
        } else {
            null
        }
    }
        // Keep only the last path segment so a provider-supplied name can't leave the cache directory
        ?.let { File(it).name }
        ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
        ?: "temp_file"

    // The same display name always maps to the same cache path, so a later copy replaces an
    // earlier one.
    val tempFile: File = File(context.cacheDir, displayName)

    // Delete existing file if it exists to avoid conflicts
    if (tempFile.exists()) {
        tempFile.delete()
    }

    return try {
        val mimeType = context.contentResolver.getType(uri)
        // Images are re-encoded, so the bytes differ from the source even though the provider's
        // file name is kept.
        if (mimeType != null && mimeType.startsWith("image/")) {
            // Compress and save image
            compressImageToFile(context, uri, tempFile)
        } else {
            // Copy other file types directly
            copyUriToFile(context, uri, tempFile)
        }

        // copyUriToFile's result is not checked; success is judged by a non-empty file.
        if (tempFile.exists() && tempFile.length() > 0) {
            tempFile
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        tempFile.delete() // Clean up on failure
        null
    }
}

/**
 * Compresses an image from URI and saves it directly to the target file as JPEG
 * with 100% quality, correcting orientation based on EXIF data.
 */
fun compressImageToFile(context: Context, uri: Uri, targetFile: File) {
    // When the provider gives no stream, nothing is written and the caller sees a missing file.
    context.contentResolver.openInputStream(uri)?.use { inputStream ->
        val bitmap = BitmapFactory.decodeStream(inputStream)

        if (bitmap == null) {
            // Fallback to direct copy if bitmap decoding fails
            copyUriToFile(context, uri, targetFile)
            // Non-local return: leaves compressImageToFile, and use still closes the stream.
            return
        }

        // 1. Correct Orientation based on EXIF data
        var orientation = 0
        try {
            // A second stream is needed because decoding consumed the first.
            val exifStream = context.contentResolver.openInputStream(uri)
            if (exifStream != null) {
                orientation = exifStream.use { ExifInterface(it).rotationDegrees }
            }
        } catch (e: Exception) {
            // Without readable EXIF data the image is saved as decoded
        }

        val rotatedBitmap = if (orientation != 0) {
            rotateBitmap(bitmap, orientation)
        } else {
            bitmap
        }

        // 2. Save directly to the temporary file as JPEG with 100% quality
        FileOutputStream(targetFile).use { out ->
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }

        // Recycled only when rotation produced a separate bitmap, so the original isn't recycled
        // twice.
        if (rotatedBitmap != bitmap) {
            rotatedBitmap.recycle()
        }

        bitmap.recycle()
    }
}

/**
 * Simple helper to copy a URI content to a File.
 */
fun copyUriToFile(context: Context, uri: Uri, targetFile: File): Boolean {
    // Also returns true when openInputStream gives null and nothing is copied.
    return try {
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            targetFile.outputStream().use { fileOut ->
                inputStream.copyTo(fileOut, bufferSize = 8192)
            }
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
