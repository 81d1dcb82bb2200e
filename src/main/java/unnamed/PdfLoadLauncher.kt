/*
 * Loads a local or remote document and publishes its metadata and a first-page preview into a
 * Compose state. Paths starting with http in any case are downloaded into the cache directory
 * using headers from MdmHeaders, and other paths are resolved to a file through PdfUriResolver.
 * The file's name and size are then read, PdfRenderer probes whether it can be opened, and page 0
 * is rendered to a bitmap when it can. Any exception is printed and leaves result unchanged.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.format.Formatter
import androidx.compose.runtime.MutableState
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

object PdfLoadLauncher {
    suspend fun load(pdfPath: String, context: Context, result: MutableState<MediaInfo?>) {
        withContext(Dispatchers.IO) {  // Run on I/O thread
            try {
                var localFile: File? = null

                // The check ignores case, so https URLs also take the download branch.
                if (!pdfPath.startsWith("http", true)) {
                    localFile = PdfUriResolver.resolveUri(context, pdfPath.toUri())
                } else {
                    var fileName: String? = pdfPath.toUri().lastPathSegment
                    // A URL without a path segment falls back to one fixed name, so each such
                    // download overwrites the same cache file.
                    if (fileName == null) fileName = "temp.pdf"

                    // Only the last name part is used, so the download stays inside the cache directory
                    localFile = File(context.cacheDir, File(fileName).name)

                    val connection: HttpURLConnection = URL(pdfPath).openConnection() as HttpURLConnection

                    // Suspends until the callback resumes the continuation with the header map;
                    // cancelling the calling coroutine ends the wait.
                    var requiredHeaders: MutableMap<String?, String?> = suspendCancellableCoroutine { cont ->
                        MdmHeaders.fetchRequiredHeaderTokens(ResultContinuationCallback(cont))
                    }

                    for (key in requiredHeaders.keys) {
                        connection.setRequestProperty(key, requiredHeaders[key])
                    }
                    // Both timeouts are in milliseconds: 10 seconds to connect and 10 seconds for
                    // each blocking read.
                    connection.connectTimeout = 10000
                    connection.readTimeout = 10000


                    // Reading inputStream sends the request, and an error status makes it throw
                    // into the outer catch; use closes both streams even when the copy fails.
                    connection.inputStream.use { input ->
                        FileOutputStream(localFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                }

                var pdfBitmap: Bitmap? = null
                var pageCount = 0
                var fileSize: String? = null
                var fileName: String? = null
                var fileSizeInBytes: Long = 0
                var filePath: String? = null
                var requiresPassword = false

                if (localFile != null) {
                    val fileUri: Uri = localFile.toUri()


                    fileName = localFile.name
                    val sizeInBytes = localFile.length()
                    // Holds whole kilobytes by integer division, so 5000 bytes gives 4; it feeds
                    // fileSizeInKb.
                    fileSizeInBytes = sizeInBytes / 1024
                    fileSize = Formatter.formatFileSize(context, sizeInBytes)

                    val mimeType: String? = UriFileUtils.guessMimeType(fileUri.toString())
                    // The file counts as a PDF only if the guessed MIME type contains pdf; a null
                    // guess counts as not a PDF.
                    val isPdf: Boolean = mimeType != null && (mimeType.contains("pdf"))

                    var isProtected: Boolean = false

                    // Opening a renderer is only a probe: any exception while opening, such as for
                    // an encrypted file, marks the file as protected.
                    try {
                        if (isPdf) {
                            val descriptor = context.contentResolver.openFileDescriptor(fileUri, "r")
                            descriptor?.use {
                                val renderer = PdfRenderer(it)
                                renderer.close()
                            }
                        }
                    } catch (e: Exception) {
                        isProtected = true
                    }

                    // Non-PDF files are also flagged as needing a password, and for them no page
                    // count or bitmap is produced.
                    if (!isPdf || isProtected) {
                        requiresPassword = true
                    } else {
                        val fileDescriptor = ParcelFileDescriptor.open(
                            localFile,
                            ParcelFileDescriptor.MODE_READ_ONLY
                        )
                        val renderer = PdfRenderer(fileDescriptor)
                        pageCount = renderer.pageCount
                        // An empty document leaves pdfBitmap null and pageCount 0.
                        if (pageCount > 0) {
                            val page = renderer.openPage(0)
                            // The bitmap takes the page size in points as its pixel size, one
                            // pixel per point.
                            pdfBitmap = createBitmap(page.width, page.height)
                            page.render(
                                pdfBitmap!!,
                                null,
                                null,
                                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                            )
                            page.close()
                        }
                        renderer.close()
                        fileDescriptor.close()
                    }
                    filePath = localFile.absolutePath
                }

                // Published in one assignment so observers see the full info; mediaType is
                // Document even for a non-PDF file, and a null localFile leaves every field at its
                // default.
                result.value = MediaInfo(
                    bitmap = pdfBitmap,
                    mediaType = MediaType.Document,
                    pageCount = pageCount,
                    fileName = fileName,
                    fileSize = fileSize?.uppercase(),
                    fileSizeInKb = fileSizeInBytes,
                    filePath = filePath,
                    passProtected = requiresPassword
                )

            } catch (e: Exception) {
                // The exception is only printed, so the caller gets no signal and result keeps its
                // previous value.
                e.printStackTrace()
            }
        }
    }
}
