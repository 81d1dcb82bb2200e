/*
 * Holds a media item's preview bitmap and header media type, plus optional details such as
 * duration, page count, file name, size and path.
 */
package unnamed

import android.graphics.Bitmap

data class MediaInfo(
    val bitmap: Bitmap?,
    val type: TemplateHeaderMediaType,
    val duration: Long? = null,
    val pageCount: Int? = null,
    val fileName: String? = null,
    val size: String? = null,
    val sizeInKb: Long? = null,
    val filePath: String? = null,
    val isFromRemote: Boolean = false,
    val isPassProtected: Boolean = false,
)
