/*
 * Uploads a photo as a multipart POST over a raw socket and reports the outcome through local
 * broadcasts. The caller sets sourcePath and userID and starts the thread. run compresses the
 * image, then calls connect, sendRequestHeaders and sendFileBody in that order, because each
 * relies on fields the step before it sets: first the socket streams, then mimeType.
 * Content-Length is worked out in advance by adding up the lengths of every part the body will
 * write, so the two must stay in step. Progress broadcasts go out while the file streams, and the
 * status code of the reply decides between uploadcomplete and uploaderror.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import com.zoho.media.ZohoMedia
import com.zoho.salesiq.SalesIQApplication
import com.zoho.wms.common.exception.WMSCommunicationException
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.Socket
import java.net.URI
import java.nio.CharBuffer
import java.nio.charset.Charset
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket

class PhotoUploadThread : Thread() {

    /**
     * Built from the creation time, so each instance has its own boundary. The same value feeds
     * the Content-Type header and every part separator.
     */
    private val boundary = "SwA" + System.currentTimeMillis()+"SwA"
    private val lineEnd = "\r\n"
    private lateinit var uploadUrl: String
    private lateinit var uploadUri: URI
    lateinit var sourcePath: String
    lateinit var userID: String
    private lateinit var compressedPath: String
    private lateinit var fileStream: FileInputStream
    private lateinit var host: String
    private lateinit var socket: Socket
    private lateinit var out: OutputStream
    private lateinit var inputStream: InputStream
    /**
     * Holds the whole request head as text. If the request line and headers pass 4096 characters,
     * put throws and run reports uploaderror.
     */
    private val buffer = CharBuffer.allocate(4096)
    private var port: Int = -1
    /**
     * sendRequestHeaders sets this from the compressed file's extension and sendFileBody uses it
     * again. An unknown extension leaves it null, which both places write as the text null, so the
     * counted and written lengths still agree.
     */
    var mimeType:String? =""

    private fun sendRequestHeaders() {
        buffer.clear()
        buffer.put(lineEnd + "POST /" + AppUtils.getDefaultPortalScreenName() + "/photoupload.int HTTP/1.1" + lineEnd)
        writeHeader("Host", ServerUrls.getScheme())
        writeHeader("Connection", "close")

        val file = File(compressedPath)
        val fileImageType = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileImageType)
        val fileLength: Long = file.length()

        // Content-Length covers both text fields, the file part headers, the file itself and the closing boundary
        var textfieldlength: Int =
            computeFieldLength("filetype", "userimg", boundary)
        textfieldlength += computeFieldLength(
            "zid",
            "" + AppUtils.getLoggedInUserId(),
            boundary
        )
        // Mirrors what sendFileBody writes after the text fields: the file part's opening
        // boundary, its three header lines, the blank line before the data, the line ending after
        // it and the closing boundary. These lengths count characters, which equal bytes only
        // while the text is ASCII.
        var totalParternlength = "--$boundary--".length +
                textfieldlength +
                ("--$boundary$lineEnd").length +
                ("content-disposition:form-data;name=\"file1\";filename=\"photo.png\"$lineEnd").length +
                ("Content-Type:$mimeType$lineEnd").length +
                ("Content-Transfer-Encoding: binary$lineEnd").length +
                lineEnd.length +
                lineEnd.length

        writeHeader("Content-Length", "" + (fileLength + totalParternlength).toInt())
        writeHeader("Origin", "https://" + ServerUrls.getScheme())
        writeHeader("Content-Type", "multipart/form-data; boundary=" + boundary)
        for (rHeader in MdmHeaders.getRequiredHeaderTokens().entries) {
            writeHeader(rHeader.key, rHeader.value)
        }
        // The empty line ends the header block. flip then limits the buffer to what was written,
        // so toString returns just the head.
        buffer.put(lineEnd)
        buffer.flip()
        try {
            out.write(buffer.toString().toByteArray(Charset.forName("UTF-8")))
            out.flush()
        } catch (ex: IOException) {
            // Any write failure becomes WMSCommunicationException, which run catches like every
            // other exception.
            throw WMSCommunicationException("IOException on write")
        }
    }

    private fun sendFileBody() {
        writeFormField("filetype", "userimg", out, boundary)
        writeFormField(
            "zid",
            "" + AppUtils.getLoggedInUserId(),
            out, boundary
        )
        // Starting at 0 makes the first pass write nothing and moves the read to the bottom of the
        // loop, so the -1 at end of file stops the loop before it is ever written.
        var senddata = 0
        val buffersize = 4 * 1024
        val buffer = ByteArray(buffersize)
        val file = File(compressedPath)
        fileStream = FileInputStream(file)
        val fileLength: Int = file.length().toInt()
        val contentBegin = (lineEnd).toByteArray()
        // The next progress step, from 1 to 30. After the final broadcast it passes 30, and no
        // later threshold can be reached because start never exceeds fileLength.
        var show_progress = 1
        out.write(("--" + boundary + lineEnd).toByteArray(Charsets.UTF_8))
        // These headers come in a different order from the length sum in sendRequestHeaders, but
        // only their total length matters there.
        out.write(("content-disposition:form-data;name=\"file1\";filename=\"photo.png\"" + lineEnd).toByteArray())
        out.write(("Content-Transfer-Encoding: binary" + lineEnd).toByteArray())
        out.write(("Content-Type:$mimeType" + lineEnd).toByteArray())
        out.write(contentBegin)
        var start = 0
        val contentEnd = (lineEnd).toByteArray()
        // The first pass writes nothing; every later pass writes the chunk read at the end of the previous one
        while (senddata != -1) {
            out.write(buffer, 0, senddata)
            out.flush()
            start += senddata
            // Progress is reported in steps of 1/30 of the file size: a read that reaches the
            // current step's threshold broadcasts once, for the highest step it passed.
            if (senddata > 0 && start >= (fileLength * show_progress / 30)) {
                // Example: a 120000-byte file read in 4096-byte chunks reaches 4096 against the
                // 4000 threshold and broadcasts 1. A single read of a 3000-byte file climbs
                // straight to 30 and broadcasts 30.
                while (show_progress < 30 && start >= (fileLength * (show_progress + 1) / 30)) {
                    show_progress += 1
                }
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "112")
                intent.putExtra("opr", "progress")
                intent.putExtra("prog", show_progress)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                    .sendBroadcast(intent)
                // Moves the threshold past the step just reported, so the next broadcast needs
                // more data.
                show_progress += 1
            }
            senddata = fileStream.read(buffer)
        }
        // Writes the line ending after the file data, then the closing boundary. Both are counted
        // in the Content-Length sum.
        out.write(contentEnd)
        out.write(("--" + boundary + "--").toByteArray())
        out.flush()
    }

    /**
     * Appends one header line to the shared char buffer. Nothing is sent until sendRequestHeaders
     * writes the buffer out.
     */
    private fun writeHeader(name: String?, value: String?) {
        buffer.put(name)
        buffer.put(": ")
        buffer.put(value)
        buffer.put(lineEnd)
    }


    /**
     * Opens a socket to the host of the upload URL and keeps its input and output streams for the
     * steps that follow.
     */
    private fun connect() {
        try {
            uploadUrl = ServerUrls.buildBaseUrl(true)+AppUtils.getDefaultPortalScreenName() + "/photoupload.int";
            uploadUri = URI(uploadUrl)
            host = uploadUri.host
            if (uploadUri.scheme.equals("https", true)) {
                this.port = 443
                val sslContext = SSLContext.getInstance("TLS")
                // Null arguments make the context use the default key managers, trust managers and
                // random source.
                sslContext.init(null, null, null)
                val sslSocket = sslContext.socketFactory.createSocket(host, this.port) as SSLSocket
                // A raw SSL socket does not check the host name, so verify the peer certificate against it
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.session)) {
                    sslSocket.close()
                    throw SSLPeerUnverifiedException("Hostname verification failed: $host")
                }
                this.socket = sslSocket
            } else {
                // URI reports a missing port as -1
                this.port = if (uploadUri.port <= 0) 80 else uploadUri.port
                this.socket = Socket(host, this.port)
            }
            inputStream = socket.getInputStream()
            out =socket.getOutputStream()
        } catch (e: Exception) {
            // Any failure here, including the hostname check, is rethrown as a plain Exception
            // carrying the original message, which run turns into uploaderror.
            throw Exception(UiUtilHelpers.concatTwoStrings("Exception : ", e.message.toString()))
        }
    }

    /**
     * Counts the characters that writeFormField writes for one text field. Example: name filetype,
     * value userimg and a 19-character boundary give 23 + 48 + 39 + 33 + 2 + 7 + 2 = 154.
     */
    private fun computeFieldLength(
        fieldName: String,
        fieldValue: String,
        boundary: String
    ): Int {
        var fieldlength = 0
        fieldlength += ("--" + boundary + lineEnd).length
        fieldlength += ("content-disposition:form-data; name=\"" + fieldName + "\"" + lineEnd).length
        fieldlength += ("Content-Type:text/plain;charset=UTF-8" + lineEnd).length
        fieldlength += ("Content-Transfer-Encoding: 8bit" + lineEnd).length
        fieldlength += lineEnd.length
        fieldlength += fieldValue.length
        fieldlength += lineEnd.length
        return fieldlength
    }

    /**
     * Writes one text part in the layout that computeFieldLength counts, so any change here must
     * be made there too.
     */
    @Throws(IOException::class)
    private fun writeFormField(
        fieldName: String,
        fieldValue: String,
        outputStream: OutputStream,
        boundary: String
    ) {
        outputStream.write(("--" + boundary + lineEnd).toByteArray(Charsets.UTF_8))
        outputStream.write(
            ("content-disposition:form-data; name=\"" + fieldName + "\""
                    + lineEnd).toByteArray()
        )
        outputStream.write(("Content-Type:text/plain;charset=UTF-8" + lineEnd).toByteArray())
        outputStream.write(("Content-Transfer-Encoding: 8bit" + lineEnd).toByteArray())
        outputStream.write((("$lineEnd")).toByteArray())
        outputStream.write(fieldValue.toByteArray())
        outputStream.write((("$lineEnd")).toByteArray())
        outputStream.flush()
    }


    /**
     * sourcePath and userID must be set before start. They are read before the try, so a missing
     * value ends the thread without any broadcast.
     */
    override fun run() {
        compressedPath =
            File(
                SalesIQApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    ?.toString() + File.separator + "$userID.jpg"
            ).let {
                // The compressed copy is written to userID.jpg in the app's external pictures
                // directory, and that file's path is what the upload sends.
                ZohoMedia.compressImage(
                    File(sourcePath),
                    it
                )
                it.absolutePath
            } ?: sourcePath

        try {
            // Order matters: the socket must exist before the headers, and the headers must
            // precede the body. Any failure ends the thread with an uploaderror broadcast.
            connect()
            sendRequestHeaders()
            sendFileBody()
        } catch (ex: Exception) {
            ex.printStackTrace()
            sendUploadError()
            closeStreams()
            return
        }

        val line = try {
            // The whole reply is read (the request asks the server to close the connection), so
            // the "error" and "maxfilesize" checks below also see its body.
            BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8 * 1024).use { bufferedReader ->
                bufferedReader.readText()
            }
        } catch (ex: Exception) {
            // A read failure still ends in uploaderror, and the finally block closes the file and
            // the socket either way.
            ex.printStackTrace()
            sendUploadError()
            return
        } finally {
            closeStreams()
        }

        // A reply shorter than 12 characters makes substring throw, and the catch below turns that
        // into uploaderror.
        try {
            // The status code sits at characters 9..11 of the HTTP status line
            if (line!!.length != 0 && line.substring(9, 12) == "200") {
                // A 200 whose reply contains "error" or "maxfilesize" is still reported as
                // uploaderror.
                if (line.substring(9, 12) == "200"
                    && (line.contains("error", false)
                            || line.contains("maxfilesize", false))
                ) {
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module", "112")
                    intent.putExtra("opr", "uploaderror")
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(intent)
                    return
                }

                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "112")
                intent.putExtra("opr", "uploadcomplete")
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                    .sendBroadcast(intent)
                return
            }

            // An empty reply or any status other than 200 is reported as uploaderror.
            val intent = Intent("SALESIQRECEIVER")
            intent.putExtra("module", "112")
            intent.putExtra("opr", "uploaderror")
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                .sendBroadcast(intent)
        } catch(ex: Exception) {
            ex.printStackTrace()
            sendUploadError()
        }
    }

    /**
     * Broadcasts the same uploaderror event that run sends inline for a reply that isn't 200.
     */
    private fun sendUploadError() {
        val intent = Intent("SALESIQRECEIVER")
        intent.putExtra("module", "112")
        intent.putExtra("opr", "uploaderror")
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
    }

    /**
     * The lateinit checks let this run after a failure that came before the file or socket was
     * opened. Errors on close are ignored.
     */
    private fun closeStreams() {
        if (::fileStream.isInitialized) runCatching { fileStream.close() }
        if (::socket.isInitialized) runCatching { socket.close() }
    }

}
