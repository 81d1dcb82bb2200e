/*
 * Streams a file as an OkHttp request body in 1024-byte chunks and sends whole-number upload
 * percentages to an optional callback. The declared length is the file's size, and the media type
 * is parsed from the given string or is null.
 */
package com.zoho.salesiq.data.messages.repository

import java.io.File
import java.io.FileInputStream

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

class UpdateProgressRequestBody(
    val file: File,
    private val contentType: String?,
    private val uploadProgressCallBack: UploadProgressCallBack?
) : RequestBody() {
    companion object {
        private const val BUFFER_SIZE = 1024
    }

    override fun contentType(): MediaType? {
        return if (contentType != null) contentType.toMediaTypeOrNull() else null
    }

    override fun contentLength(): Long {
        return file.length()
    }

    /**
     * Opens a new stream on each call and closes it in finally, even when a read or write throws.
     */
    override fun writeTo(sink: BufferedSink) {
        val fileInputStream = FileInputStream(file)
        val buffer = ByteArray(BUFFER_SIZE)
        val fileLength: Long = file.length()
        var uploaded: Long = 0
        try {
            var bytesRead = 0
            while (fileInputStream.read(buffer).also {
                    bytesRead = it
                } != -1) {
                uploaded += bytesRead
                sink.write(buffer, 0, bytesRead)
                // The percentage is truncated, so 1024 of 2048 bytes gives 50. Several chunks can
                // give the same multiple of 5, so a value may be reported more than once.
                val percentProgress = ((((uploaded).toDouble() / fileLength) * 100)).toInt()
                // Progress is reported only at multiples of 5 percent
                if(percentProgress % 5 == 0){
                    uploadProgressCallBack?.uploadProgress(percentProgress)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Logs the error, then rethrows it so the upload still fails.
            throw e
        }finally {
            fileInputStream.close()
        }
    }
}
