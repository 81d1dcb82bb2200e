/*
 * Sends an AppticsRequest as an HTTP POST on the IO dispatcher and returns the response text
 * wrapped in an AppticsResponse. Before sending, it logs the URL, headers, body and multipart
 * metadata. It then writes either a UTF-8 string body or a single-file multipart body. Exceptions
 * become one of two fallback responses, and the connection is disconnected in finally once it has
 * been assigned.
 */
package com.zoho.apptics.core.network

import android.content.Context
import com.zoho.apptics.DebugLogger
import java.io.BufferedWriter
import java.io.FileInputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

/**
 * AppticsNetworkImpl is an internal class that implements the AppticsNetwork interface,
 * providing network capabilities for making requests.
 */
internal class AppticsNetworkImpl internal constructor(private val context: Context) :
    AppticsNetwork {

    /**
     * Makes a network request using an [HttpURLConnection] representation of the [AppticsRequest].
     * Handles both regular and multipart requests.
     *
     * @param appticsRequest The request to be made.
     * @param withAggressiveTimeout If true, sets a lesser timeout for the connection.
     */
    override suspend fun callWith(
        withAggressiveTimeout: Boolean,
        appticsRequest: AppticsRequest
    ): AppticsResponse = withContext(IO) {
        // Declared outside the try so that finally can reach it; it stays null if openConnection
        // or setRequestMethod throws, and then nothing is disconnected.
        var httpUrlConnection: HttpURLConnection? = null

        try {

            val response: AppticsResponse

            DebugLogger.debug(appticsRequest.url.toString())

            DebugLogger.debug("------ HEADERS ------")
            appticsRequest.headers?.forEach { (key, value) ->
                DebugLogger.debug("$key - $value")
            }

            appticsRequest.body?.let {
                DebugLogger.debug("------ BODY ------")
                DebugLogger.debug(it)
            }

            appticsRequest.multipart?.let {
                DebugLogger.debug("${it.name} - ${it.contentType}")
            }

            with(appticsRequest.url.openConnection() as HttpURLConnection) {
                setRequestMethod("POST")
                httpUrlConnection = this

                // Both timeouts are 500 ms in aggressive mode and 10 s otherwise; hitting either
                // raises SocketTimeoutException, which the catch turns into unknownHostResponse.
                if (withAggressiveTimeout) {
                    readTimeout = 500
                    connectTimeout = 500
                } else {
                    readTimeout = 10000 //10secs
                    connectTimeout = 10000 //10secs
                }

                appticsRequest.headers?.let { headers ->
                    for ((key, value) in headers) {
                        // setRequestProperty replaces any earlier value for the same key, so the
                        // multipart branch's later Content-Type call overrides a Content-Type
                        // given in headers.
                        setRequestProperty(key, value)
                    }
                }

                appticsRequest.body?.apply {
                    // doOutput must be true before outputStream is requested; inside apply, this
                    // is the body string, and closing the writer via use also closes the
                    // connection's output stream.
                    doOutput = true

                    val os: OutputStream = outputStream
                    BufferedWriter(OutputStreamWriter(os, "UTF-8")).use { writer ->
                        writer.write(this)
                    }
                }

                appticsRequest.multipart?.apply {
                    doOutput = true

                    // The boundary is fixed; the part opens with "--******" and the body closes
                    // with "--******--", each followed by CRLF.
                    val boundary = "******"

                    setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")

                    outputStream.use { outputStream ->

                        outputStream.write("--$boundary".toByteArray())
                        outputStream.write("\r\n".toByteArray())

                        outputStream.write("Content-Disposition: form-data; name=\"${this@apply.name}\";filename=\"${this@apply.fileName}\"\r\n".toByteArray())
                        outputStream.write("\r\n".toByteArray())

                        // The whole file is read into memory at once; no Content-Type line is
                        // written for the part, so contentType is only logged.
                        FileInputStream(file).use { inputStream ->
                            val buffer = inputStream.readBytes()

                            outputStream.write(buffer)
                            outputStream.write("\r\n".toByteArray())
                            outputStream.write("--$boundary--\r\n".toByteArray())
                        }
                    }
                }

                // Obtaining outputStream already connects the connection, so in the body and
                // multipart cases this call has no further effect; without a body it opens the
                // connection.
                connect()

                val responseCode = responseCode

                // Any 2xx status is read from inputStream; every other status is read from
                // errorStream.
                val responseText: String = if (responseCode in HttpURLConnection.HTTP_OK..299) {
                    inputStream.readBytes().toString(Charsets.UTF_8)
                } else {
                    errorStream.readBytes().toString(Charsets.UTF_8)
                }

                DebugLogger.debug("response code - $responseCode")
                DebugLogger.debug(responseText)
                response = AppticsResponse(responseText)
            }

            return@withContext response
        } catch (e: Exception) {
            DebugLogger.error("AppticsNetwork", e)
            // These four exception types are treated as connectivity failures and yield
            // unknownHostResponse; any other exception, including failures while reading the
            // response, yields apiFailureResponse.
            return@withContext if (e is SSLHandshakeException || e is UnknownHostException || e is SocketTimeoutException || e is ConnectException) {
                AppticsResponse.unknownHostResponse()
            } else {
                DebugLogger.debug(null, e)
                AppticsResponse.apiFailureResponse()
            }
        } finally {
            httpUrlConnection?.disconnect()
        }
    }
}
