/*
 * Works out a MIME type for a URI. It first maps the URL's file extension, lowercased, through the
 * platform MIME map. Only when that finds nothing does it fall back by scheme: content URIs are
 * queried for the resolver's MIME column, and other cases return an empty string.
 */
package unnamed

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Locale

object MimeTypeResolver {
    @JvmStatic
    fun getMimeType(uri: Uri?): String? {
        // A null uri turns into the text "null" here rather than failing.
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        val type: String? = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension!!.lowercase(Locale.getDefault()))
        if (type == null) {
            if (StringUtils2.equals(uri?.getScheme(), "file", true)) {
                return uri?.getLastPathSegment()
            }
            if (uri?.getScheme()?.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true) == true) {
                val projection = arrayOf(MediaStore.MediaColumns.MIME_TYPE)
                var cursor: Cursor? = null
                try {
                    cursor = MobilistenInitProvider.application()?.getContentResolver()
                        ?.query(uri, projection, null, null, null)
                    // A missing column throws, which is logged below and leads to the empty-string
                    // return.
                    val index: Int? = cursor?.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                    cursor?.moveToFirst()
                    // Gives null when the application or its resolver is unavailable, since cursor
                    // and index are then null.
                    return index?.toInt()?.let { cursor?.getString(it) }
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                } finally {
                    // Runs on the return path as well as after a caught exception, so the cursor
                    // is closed either way.
                    cursor?.close()
                }
            }
            return ""
        }
        return type
    }
}
