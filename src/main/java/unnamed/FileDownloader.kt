/*
 * Downloads a URL into a file with HttpURLConnection, reporting whole-number percent progress and
 * errors through optional callbacks. bytesDownloaded and totalBytes persist between download
 * calls, so a later call requests the remaining range and appends when the server answers 206.
 * paused and cancelled are atomic so other threads can flip them, and the copy loop checks both
 * before each write.
 */
package unnamed

import android.os.Build
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

class FileDownloader(
    val urlString: String,
    val destination: File,
    val headers: Map<String, String>,
    val onProgress: (suspend (Long) -> Unit)?,
    val onError: ((Exception) -> Unit)?
) {
    var bytesDownloaded = 0L
    var totalBytes = -1L
    val paused = AtomicBoolean(false)
    val cancelled = AtomicBoolean(false)

    suspend fun download() {
        try {
            val connection = URL(urlString).openConnection() as HttpURLConnection
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.requestMethod = "GET"
            connection.doInput = true
            // After 4096 bytes, a repeat call sends bytes=4096-.
            if (bytesDownloaded > 0) {
                connection.setRequestProperty("Range", "bytes=$bytesDownloaded-")
            }
            // Headers are set after Range, so a caller's own Range header replaces it.
            headers.forEach { (key, value) ->
                connection.setRequestProperty(key, value)
            }
            connection.connect()
            val validResponseCodes = listOf(HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_PARTIAL)
            if (connection.responseCode !in validResponseCodes) {
                throw IOException("HTTP ${connection.responseCode} ${connection.responseMessage}")
            }
            // A 200 means the whole body is coming again, so counting restarts and the file is
            // overwritten below.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                bytesDownloaded = 0L
            }
            // Set only once. A 206 length covers just the remainder, so 4096 done plus 6144 left
            // gives 10240. An unknown length of -1 keeps progress at 0.
            if (totalBytes < 0) {
                totalBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    connection.contentLengthLong
                else connection.contentLength.toLong()
                if (bytesDownloaded > 0 && totalBytes > 0) {
                    totalBytes += bytesDownloaded
                }
            }

            val inputStream = connection.inputStream
            try {
            // Append when the server continues from the requested range
            val outputStream = FileOutputStream(destination,
                connection.responseCode == HttpURLConnection.HTTP_PARTIAL)
            try {
            val buffer = ByteArray(8 * 1024)
            var bytesRead: Int = inputStream.read(buffer)

            while (bytesRead != -1) {
                // While paused, keep the current chunk and wait
                if (paused.get() && !cancelled.get()) {
                    delay(100)
                    continue
                }
                if (cancelled.get()) {
                    // Coroutine cancellation from delay uses this same exception type, so both are
                    // swallowed below rather than passed to onError.
                    throw CancellationException("Download canceled")
                }

                outputStream.write(buffer, 0, bytesRead)
                bytesDownloaded += bytesRead

                // For example, 5120 of 10240 bytes gives 50.
                val progress = if (totalBytes > 0) {
                    (bytesDownloaded.toFloat() / totalBytes * 100).toLong()
                } else 0L

                onProgress?.invoke(progress)

                bytesRead = inputStream.read(buffer)
            }
            outputStream.flush()
            } finally {
                outputStream.close()
            }
            } finally {
                inputStream.close()
                connection.disconnect()
            }
        }catch (e: CancellationException) {
            // Cancellation is not reported as an error
        } catch (e: Exception) {
            onError?.invoke(e)
        }

    }

}
