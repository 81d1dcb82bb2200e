package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.text.format.Formatter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import java.io.File

/**
 * Returns null only for a null or empty path. Otherwise it always returns a MediaInfo, even after
 * an exception, with unset fields left at their defaults: size 0, pages 0 and a null bitmap.
 */
suspend fun loadMediaPreview(
    context: Context,
    path: String?,
    type: TemplateHeaderMediaType
): MediaInfo? {

    if (path.isNullOrEmpty()) return null

    // Created before the try so that the finally block releases it on every path, including the
    // image and document branches that never use it.
    val retriever = MediaMetadataRetriever()

    var size = 0L
    var name: String? = null
    var finalPath: String? = null
    var isTemp = false

    var duration: Long? = null
    var pages = 0
    var bitmap: Bitmap? = null

    try {

        val file = resolveLocalFile(context, path, type)
        if (file != null) {
            name = file.name
            finalPath = file.absolutePath
            size = file.length()
            // Marks files lying directly in cacheDir, where resolveLocalFile stores downloads. A
            // file in a subfolder of the cache gives false.
            isTemp = file.parent == context.cacheDir.absolutePath
        }

        // handle Uri case
        else if (path.startsWith("content")) {
            val uri = Uri.parse(path)
            // For video and other non-image, non-document types, the retriever is bound to the URI
            // here, because the later setDataSource(String) call is skipped for content URIs.
            if (type != TemplateHeaderMediaType.Image && type != TemplateHeaderMediaType.Document) {
                retriever.setDataSource(context, uri)
            }

            // A null cursor or a missing column (-1) leaves the name null and the size 0, and only
            // the first row is read.
            context.contentResolver.query(uri, null, null, null, null)
                ?.use {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    if (it.moveToFirst()) {
                        name = if (nameIndex == -1) null else it.getString(nameIndex)
                        size = if (sizeIndex == -1) 0 else it.getLong(sizeIndex)
                    }
                }

            finalPath = uri.toString()
        }

        when (type) {

            TemplateHeaderMediaType.Image -> {
                // A content URI has no file path, so it is read through the resolver.
                bitmap = if (file == null && finalPath != null) context.contentResolver.openInputStream(finalPath.toUri())?.use { BitmapFactory.decodeStream(it) } else BitmapFactory.decodeFile(finalPath)
            }

            TemplateHeaderMediaType.Document -> {
                // A failing PDF render leaves the preview without a bitmap
                bitmap = runCatching {
                    val pfd = when {
                        file != null -> ParcelFileDescriptor.open(
                            file,
                            ParcelFileDescriptor.MODE_READ_ONLY
                        )

                        // Used only when there is no local file, so a content URI is opened
                        // read-only through the resolver.
                        !finalPath.isNullOrEmpty() -> context.contentResolver.openFileDescriptor(
                            finalPath.toUri(),
                            "r"
                        )

                        else -> null
                    }

                    pfd?.use {
                        PdfRenderer(it).use { renderer ->
                            pages = renderer.pageCount
                            // A document with zero pages keeps a null bitmap but still reports
                            // pages as 0.
                            if (pages > 0) {
                                renderer.openPage(0).use { page ->
                                    val pageBitmap = createBitmap(
                                        page.width,
                                        page.height,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    // Null clip and transform render the whole page onto the whole
                                    // bitmap, which takes the page's own width and height.
                                    page.render(
                                        pageBitmap,
                                        null,
                                        null,
                                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                                    )
                                    bitmap = pageBitmap
                                }
                            }
                        }
                    }
                    // This value becomes the runCatching result. On any failure getOrNull replaces
                    // the bitmap with null, while pages keeps the count already read.
                    bitmap
                }.getOrNull()
            }

            else -> {
                // Content URIs were already opened through the resolver above.
                if (file != null || finalPath == null) {
                    retriever.setDataSource(finalPath)
                }
                // The duration string is parsed as a Long; a missing or non-numeric value gives
                // null.
                duration = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
                )?.toLongOrNull()
                // Takes the sync frame closest to time 0 as the thumbnail.
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }
        }

    } catch (e: Exception) {
        // Errors are ignored; the preview keeps whatever was gathered so far
    } finally {
        retriever.release()
    }

    // sizeInKb uses integer division, so 1536 bytes gives 1. The size text is formatted for the
    // context's locale.
    return MediaInfo(
        bitmap = bitmap,
        type = type,
        duration = duration,
        pageCount = pages,
        fileName = name,
        size = Formatter.formatFileSize(context, size),
        sizeInKb = size / 1024,
        filePath = finalPath,
        isFromRemote = isTemp
    )
}

/**
 * Returns null until the first load finishes.
 */
@Composable
fun rememberMediaPreview(
    path: String?,
    type: TemplateHeaderMediaType
): MediaInfo? {

    val context = LocalContext.current
    val mediaInfo = remember { mutableStateOf<MediaInfo?>(null) }

    // Keyed only on path, so changing type alone does not reload. A new path cancels the previous
    // load and starts another.
    LaunchedEffect(path) {
        mediaInfo.value = loadMediaPreview(
            context = context,
            path = path,
            type = type
        )
    }

    // ✅ Sync with ViewModel whenever mediaInfo updates
    WhatsappTemplatesViewModel.bitmapSourceFromMediaInfo = mediaInfo.value

    return mediaInfo.value
}

private suspend fun resolveLocalFile(
    context: Context,
    path: String,
    type: TemplateHeaderMediaType
): File? {

    if (!path.startsWith("http", true)) {

        // ✅ Handle file:// URL
        if (path.startsWith("file", true)) {
            val parsedUri = path.toUri()
            val filePath = parsedUri.path  // extract actual path portion
            return filePath?.let { File(it) }
        }

        // ✅ Normal file path
        val localFile = File(path)
        return if (localFile.exists()) localFile else null
    }

    // REMOTE URL
    var fileName = path.substringAfterLast('/')

    // A URL ending in a slash gets a timestamped name, so that name never matches an earlier cache
    // entry.
    if (fileName.isBlank()) {
        fileName = "temp_file${System.currentTimeMillis()}"
    }

    when (type.type) {
        TemplateHeaderMediaType.Image.type -> fileName = fileName + ".jpg"
        TemplateHeaderMediaType.Video.type -> fileName = fileName + ".mp4"
        TemplateHeaderMediaType.Document.type -> fileName = fileName + ".pdf"
    }

    val cacheFile = File(context.cacheDir, fileName)

    // An existing cache file is reused by name alone, with no download.
    if (cacheFile.exists()) return cacheFile

    // Blocks until the sign-in library hands back the required headers.
    val headers = MdmHeaders.getRequiredHeaderTokens()

    FileDownloader(
        path,
        cacheFile,
        headers,
        null,
        null
    ).download()

    return cacheFile
}
