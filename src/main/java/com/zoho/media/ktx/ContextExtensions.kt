package com.zoho.media.ktx

import android.content.ContentResolver
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * The font of that name under the app's assets/fonts, or null when the app ships none.
 */
internal fun Context.getTypefaceFromAsset(fontName: String): Typeface? =
    runCatching { Typeface.createFromAsset(assets, "fonts/$fontName.ttf") }.getOrNull()

val Context.deviceWidth: Int
    get() = resources.displayMetrics.widthPixels

/**
 * Display name of the content behind [uri]; for a file uri, the file's name.
 */
fun Context.getFileName(uri: Uri): String? {
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0) cursor.getString(index)?.let { return it }
            }
        }
    }
    return uri.lastPathSegment
}

/**
 * Name of [file] as [getFileName] gives it for the file's uri.
 */
fun Context.getFileName(file: File): String? = getFileName(Uri.fromFile(file))
