/*
 * Builds a video preview record for a remote URL, content URI, file URI or plain path, and
 * publishes it to a shared state holder. Network sources take their name from the URL only.
 * Content URIs take name and size from the provider's first row, and files take name, length and
 * absolute path from disk. One retriever supplies a start frame and the duration, and it is
 * released before the result is written. An exception still publishes a record, without a frame,
 * holding the fields gathered so far.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import android.text.format.Formatter
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads video metadata (frame thumbnail, duration, file info) for a URI/URL.
 *
 * Runs on the IO coroutine dispatcher. On completion (success or failure),
 * posts a [MediaInfo] to [metaData].
 */
class VideoMetadataLoader(
    private val context: Context,
    private val uriOrUrl: String?,
    private val metaData: MutableState<MediaInfo?>
) {
    /**
     * Runs the whole body on the IO dispatcher, so the blocking retriever work and the disk or
     * provider queries stay off the caller's thread.
     */
    suspend fun load() {
        withContext(Dispatchers.IO) {
            val uri = uriOrUrl
            // Null or empty input posts a frameless video record and returns before any retriever
            // exists, so nothing needs releasing.
            if (uri.isNullOrEmpty()) {
                metaData.value = MediaInfo(null, TemplateHeaderMediaType.Video)
                return@withContext
            }

            val mediaInfo = MediaMetadataRetriever()
            var videoInfo: MediaInfo
            var size = 0L
            var sizeInKb = 0L
            var duration: Long? = null
            var path: String? = null
            var fileName: String? = null
            var formattedSize: String? = null

            try {
                if (uri.startsWith("http") || uri.startsWith("https")) {
                    mediaInfo.setDataSource(uri, MdmHeaders.getRequiredHeaderTokens())
                    // The name is the text after the last slash, e.g. .../media/clip.mp4 gives
                    // clip.mp4; with no slash the whole URL is used.
                    fileName = uri.substringAfterLast('/', uri)
                } else {
                    val parsedUri = Uri.parse(uri)
                    val scheme = parsedUri.scheme
                    // Local sources keep the original string as path unless a file is resolved
                    path = uri
                    when (scheme) {
                        "content" -> {
                            mediaInfo.setDataSource(context, parsedUri)
                            val cursor: Cursor? = context.contentResolver.query(
                                parsedUri, null, null, null, null
                            )
                            cursor?.use {
                                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                                // Only the first row is read; a missing name column leaves the
                                // name null, and a missing size column gives size 0.
                                if (it.moveToFirst()) {
                                    fileName = if (nameIndex != -1) it.getString(nameIndex) else null
                                    size = if (sizeIndex != -1) it.getLong(sizeIndex) else 0L
                                    // Integer division truncates, e.g. 5,000,000 bytes gives 4882
                                    // KB.
                                    sizeInKb = size / 1024
                                    formattedSize = Formatter.formatFileSize(context, size)
                                }
                            }
                        }
                        "file" -> {
                            mediaInfo.setDataSource(context, parsedUri)
                            val mediaFile = File(parsedUri.path ?: "")
                            fileName = mediaFile.name
                            size = mediaFile.length()
                            sizeInKb = size / 1024
                            formattedSize = Formatter.formatFileSize(context, size)
                            path = mediaFile.absolutePath
                        }
                        else -> {
                            mediaInfo.setDataSource(uri)
                            val mediaFile = File(uri)
                            fileName = mediaFile.name
                            size = mediaFile.length()
                            sizeInKb = size / 1024
                            formattedSize = Formatter.formatFileSize(context, size)
                            path = mediaFile.absolutePath
                        }
                    }
                }

                // Takes the sync frame nearest time zero as the thumbnail; the retriever may
                // return null here.
                val frame = mediaInfo.getFrameAtTime(
                    0,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
                // The duration text, in milliseconds, becomes null instead of throwing when it is
                // absent or not a number.
                duration = mediaInfo.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
                )?.toLongOrNull()
                videoInfo = MediaInfo(
                    bitmap = frame,
                    type = TemplateHeaderMediaType.Video,
                    duration = duration,
                    fileName = fileName,
                    fileSize = formattedSize,
                    fileSizeInKb = sizeInKb,
                    filePath = path
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Fields set before the failure are kept, e.g. a content URI's name and size
                // survive a failed frame read.
                videoInfo = MediaInfo(
                    bitmap = null,
                    TemplateHeaderMediaType.Video,
                    duration = duration,
                    fileName = fileName,
                    fileSize = formattedSize,
                    fileSizeInKb = sizeInKb,
                    filePath = path
                )
            } finally {
                // Releases the retriever on both the success and failure paths, before the state
                // is written.
                mediaInfo.release()
            }

            // Each call that gets past the empty-input check publishes exactly one value here.
            metaData.value = videoInfo
        }
    }
}
