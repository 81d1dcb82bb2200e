/*
 * Sends a file as an OkHttp request body, reading it in 1024-byte chunks and passing each chunk to
 * the sink's S method. The declared length is the file size and the media type is parsed from the
 * given string, or null when it is absent or cannot be parsed. Progress goes to an optional
 * listener at 5 percent steps.
 */
package unnamed

import java.io.File
import java.io.FileInputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import unnamed.BufferedSink

class FileRequestBody(private val file: File, private val contentType: String?, private val progressListener: UploadProgressListener?) : RequestBody() {
    override fun contentLength() = file.length()

    override fun contentType() = contentType?.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        val fileInputStream = FileInputStream(file)
        val buffer = ByteArray(1024)
        var uploaded = 0L
        val length = file.length()
        var lastProgress = -1
        // Progress is skipped for a Buffer2 sink or an empty file, which also avoids dividing by a
        // zero length.
        val showProgress = sink !is Buffer2 && length > 0
        try {
            while (true) {
                val read = fileInputStream.read(buffer)

                if (read == -1) break

                uploaded += read
                sink.S(0, buffer, read)

                if (showProgress) {
                    val progress = (uploaded.toDouble() / length * 100).toInt()
                    // Only multiples of 5 not reported before go out: for a 2000-byte file, 1024
                    // bytes gives 51 (skipped), then 2000 gives 100 (reported).
                    if (progress % 5 == 0 && progress != lastProgress) {
                        progressListener?.onIndexSelected(progress)
                        lastProgress = progress
                    }
                }
            }
        } catch (exception: Exception) {
            throw exception
        } finally {
            // The stream is closed whether reading finishes or throws; the exception is rethrown
            // unchanged.
            fileInputStream.close()
        }
    }
}
