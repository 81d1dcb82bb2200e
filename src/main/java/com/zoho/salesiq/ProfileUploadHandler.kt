/*
 * Uploads a user's profile picture on a background thread. UploadFile stores the source path and
 * user ID and starts the thread. run compresses the image, gets an OAuth token, opens a raw socket
 * and writes a hand-built HTTP POST with a multipart body. The steps must run in the order
 * doConnect, addHeaders, addParam: addHeaders sets contentType and the Content-Length, and the
 * bytes addParam writes must match that length. The result reaches the rest of the app only
 * through local broadcasts with action SALESIQRECEIVER and module 112, whose opr extra is
 * progress, uploadcomplete or uploaderror.
 */
package com.zoho.salesiq

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.media.ZohoMedia
import com.zoho.salesiq.constants.SSOConstants
import com.zoho.salesiq.oauth.OAuthUtil
import com.zoho.salesiq.util.SalesIQUtil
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
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import kotlin.text.Charsets

/**
 * Each instance handles one upload. A Thread can be started only once, so a second UploadFile call
 * on the same instance throws IllegalThreadStateException.
 */
class ProfileUploadHandler : Thread() {


    private var socket: Socket? = null
    private var uri: URI? = null
    private var inputstream: InputStream? = null
    private var port = -1
    private lateinit var url: String
    private var host: String? = null
    private lateinit var out: OutputStream
    private var fis: FileInputStream? = null
    private var contentType: String? = ""
    private lateinit var compressedFilePath: String
    private lateinit var filepath: String
    private lateinit var userID: String
    private val LINE_FEED: String = "\r\n"
    /**
     * Set once per instance from the clock at construction. The same value must appear in the
     * Content-Type header, in every part separator and in the closing marker.
     */
    private val boundary: String = "SwA" + System.currentTimeMillis().toString() + "SwA"
    private var imageFile: File? = null
    /**
     * Holds the whole header block. Headers longer than 1024 chars make put throw
     * BufferOverflowException, which run reports as uploaderror.
     */
    private val headerBuffer: CharBuffer = CharBuffer.allocate(1024)
    private var orientationDetails = 0

    companion object {
        private const val SEGMENTS_COUNT = 30
    }

    /**
     * Returns 0 at once, before any work is done. The real result arrives later as a broadcast
     * from run.
     */
    fun UploadFile(filePath: String, userID: String): Int {
        Log.d(SSOConstants.getServiceName(), "uploading file")
        filepath = filePath
        this@ProfileUploadHandler.userID = userID
        this.start()
        return 0
    }

    /**
     * Multipart overhead without the file bytes: the two text parts plus the file part's headers
     * and the closing boundary. addHeaders adds the file length to this value.
     */
    private fun getTotalBodyLength(iamOAuthToken: String?) =
        getParamLength("filetype", "userimg", boundary) +
        getParamLength("zid", "" + SalesIQUtil.getCurrentPortalUserID(), boundary) +
        getFileLength("photo.png", boundary, contentType)

    /**
     * Must mirror writeParam line for line. Lengths are counted in chars, but writeParam writes
     * toByteArray bytes, so the two agree only while the value and the boundary are ASCII.
     */
    private fun getParamLength(name: String, value: String, boundary: String): Int =
            ("--$boundary" + LINE_FEED).length +
                    ("content-disposition:form-data; name=\"$name\"" + LINE_FEED).length +
                    ("Content-Type:text/plain;charset=UTF-8" + LINE_FEED).length +
                    ("Content-Transfer-Encoding: 8bit" + LINE_FEED).length +
                    LINE_FEED.length +
                    value.length +
                    LINE_FEED.length

    /**
     * Mirrors writeFile's headers plus the CRLF and the closing boundary that copyStream writes
     * after the data. The Content-Type and Content-Transfer-Encoding lines come here in the
     * opposite order from writeFile, which does not change the sum.
     */
    private fun getFileLength(name: String, boundary: String, contenttype: String?): Int =
            ("--$boundary" + LINE_FEED).length +
                ("content-disposition:form-data;name=\"file1\";filename=\"" + name + "\"" + LINE_FEED).length +
                ("Content-Type:" + contenttype + LINE_FEED).length +
                ("Content-Transfer-Encoding: binary" + LINE_FEED).length +
                LINE_FEED.length +
                LINE_FEED.length +
                ("--$boundary--").length

    @Throws(IOException::class)
    private fun writeParam(name: String, value: String, out: OutputStream, boundary: String) {
        out.write(("--$boundary" + LINE_FEED).toByteArray())
        out.write(("content-disposition:form-data; name=\"$name\"" + LINE_FEED).toByteArray())
        out.write(("Content-Type:text/plain;charset=UTF-8" + LINE_FEED).toByteArray())
        out.write(("Content-Transfer-Encoding: 8bit" + LINE_FEED).toByteArray())
        out.write(LINE_FEED.toByteArray())
        out.write(value.toByteArray())
        out.write(LINE_FEED.toByteArray())
        out.flush()
    }

    @Throws(IOException::class)
    private fun writeFile(tbytes: Int, name: String, fis: FileInputStream, out: OutputStream, boundary: String, contenttype: String?) {
        out.write(("--$boundary" + LINE_FEED).toByteArray())
        out.write(("content-disposition:form-data;name=\"file1\";filename=\"" + name + "\"" + LINE_FEED).toByteArray())
        out.write(("Content-Transfer-Encoding: binary" + LINE_FEED).toByteArray())
        out.write(("Content-Type:" + contenttype + LINE_FEED).toByteArray())
        out.write(LINE_FEED.toByteArray())

        // The part is left open here; copyStream closes it with the closing boundary.
        copyStream(tbytes, fis, out)
    }

    @Throws(IOException::class)
    fun copyStream(tbytes: Int, filestream: FileInputStream, out: OutputStream) {
        val data = ByteArray(4096)
        var bytesSent = 0
        var currentSegment = 1
        var isUpdated = false
        var count = 0
        // count starts at 0, so the first pass writes nothing and only performs the first read.
        // The loop ends when read returns -1.
        while (count != -1) {
            out.write(data, 0, count)
            out.flush()
            bytesSent += count
            // Upload progress is reported in SEGMENTS_COUNT steps
            if (currentSegment != 1 && bytesSent <= currentSegment * tbytes / SEGMENTS_COUNT && !isUpdated) {
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "112")
                intent.putExtra("opr", "progress")
                intent.putExtra("prog", currentSegment)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                isUpdated = true
            } else {
                // Example with tbytes 300000 (segment width 10000) and 4096-byte reads. After the
                // third chunk, bytesSent is 12288, so currentSegment becomes 2. After the fourth,
                // 16384 <= 20000, so prog 2 is sent and isUpdated is set. After the fifth, 20480
                // >= 20000 moves to segment 3. The product currentSegment * tbytes is computed in
                // Int arithmetic.
                if (bytesSent >= currentSegment * tbytes / SEGMENTS_COUNT) {
                    currentSegment++
                    isUpdated = false
                }
            }
            count = filestream.read(data)
        }

        // Ends the body with the CRLF after the file data and the closing boundary, both counted
        // in getFileLength.
        out.write(LINE_FEED.toByteArray())
        out.write(("--$boundary--").toByteArray())
        out.flush()
    }

    override fun run() {


        // The compressed copy goes into the app's external Pictures directory and is named after
        // the user ID.
        var imagePath = "${SalesIQApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)}" + File.separator + this.userID + ".jpg"
        val imageFile = File(imagePath)
        val originalFile = File(this.filepath)
        // compressImage writes a compressed version of the picked file to imageFile. The upload
        // then reads from compressedFilePath, not from the original.
        ZohoMedia.compressImage(originalFile, imageFile)
        imagePath = imageFile.absolutePath
        compressedFilePath = imagePath ?: this.filepath

        // All network work happens inside the token callback. Each path through it ends in one
        // uploadcomplete or uploaderror broadcast.
        OAuthUtil.getOAuthToken { token ->
            try {

                doConnect()
                addHeaders(token)
                addParam()

                // The whole reply is read, so the "error" and "maxfilesize" checks below also see
                // the response body.
                val response = BufferedReader(InputStreamReader(inputstream!!, Charsets.UTF_8)).use { it.readText() }

                // Status line, e.g. "HTTP/1.1 200 OK"
                if(response.isNotEmpty()){
                    // A shorter status line throws here. The catch then sends the error
                    // broadcast.
                    val code = response.substring(9, 12)
                    // Only a 200 status can lead to uploadcomplete. Any other code, or an empty
                    // reply, falls through to the uploaderror broadcast below.
                    if(code == "200"){
                        val statusCode = response.substring(9, 12)
                        if (statusCode == "200") {
                            // A 200 reply is still treated as a failed upload if its text mentions
                            // error or maxfilesize anywhere, headers included.
                            if (response.contains("error") || response.contains("maxfilesize")) {
                                val intent = Intent("SALESIQRECEIVER")
                                intent.putExtra("module", "112")
                                intent.putExtra("opr", "uploaderror")
                                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                                return@getOAuthToken
                            }
                        }
                        val intent = Intent("SALESIQRECEIVER")
                        intent.putExtra("module", "112")
                        intent.putExtra("opr", "uploadcomplete")
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                        return@getOAuthToken
                    }

                }
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "112")
                intent.putExtra("opr", "uploaderror")
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                return@getOAuthToken

            } catch (e: Exception) {
                e.printStackTrace()
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "112")
                intent.putExtra("opr", "uploaderror")
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            } finally {
                // runCatching swallows close failures so they cannot mask the broadcast already
                // sent. fis is null if the failure happened before addParam opened it.
                runCatching { fis?.close() }
                runCatching { socket?.close() }
            }
        }

    }

    /**
     * Sets host, port, inputstream and out, which addHeaders, addParam and run use afterwards.
     */
    private fun doConnect() {

        try {
            url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/photoupload.int"
            uri = URI(url)
            host = uri!!.host

            // For https the port is always 443, whatever the URL says. Plain connections use the
            // URL's port, or 80 if none is given.
            if (uri!!.scheme.equals("https", ignoreCase = true)) {
                port = 443
                val ctx = SSLContext.getInstance("TLS")
                // Null arguments select the platform's default key and trust managers.
                ctx.init(null, null, null)
                val factory = ctx.socketFactory
                val sslSocket = factory.createSocket(host, port) as SSLSocket
                sslSocket.startHandshake()
                // A raw SSLSocket checks the certificate chain during the handshake but not the
                // host name, so the default HTTPS verifier is applied here explicitly.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.session)) {
                    sslSocket.close()
                    throw SSLPeerUnverifiedException("Hostname not verified: $host")
                }
                socket = sslSocket
            } else {
                port = if (uri!!.port <= 0) 80 else uri!!.port
                socket = Socket(host, port)
            }
            inputstream = socket!!.getInputStream()
            out = socket!!.getOutputStream()
        } catch (e: Exception) {
            // Any failure is rethrown as a plain Exception that carries only the message; run's
            // catch turns it into uploaderror.
            throw Exception("Exception : " + e.message)
        }

    }

    private fun addHeaders(iamOAuthToken: String?) {

        // clear resets the position so the buffer starts empty. The flip below limits toString to
        // the chars actually written.
        headerBuffer.clear()
        // The header block begins with a CRLF before the request line.
        headerBuffer.put(LINE_FEED + "POST /" + SalesIQUtil.getCurrentScreenName() + "/photoupload.int HTTP/1.1" +
                LINE_FEED)

        val scheme = SSOConstants.getScheme()
        // Host and Origin both take their value from getScheme.
        appendHeaderValue("Host", scheme)
        appendHeaderValue("Connection", "close")

        val fileObj = File(this.compressedFilePath)
        // Sets contentType, which getTotalBodyLength reads here and writeFile reads in addParam,
        // so addHeaders must run before addParam.
        contentType = getMimeType(fileObj)
        val timelen: Long = fileObj.length()

        // Example: a 50000-byte image adds 50000 to the fixed overhead. The Long sum is then
        // narrowed to Int.
        val totalBodyLength = (timelen + getTotalBodyLength(iamOAuthToken)).toInt()
        appendHeaderValue("Content-Length", Integer.toString(totalBodyLength))
        appendHeaderValue("Origin", "https://" + SSOConstants.getScheme())
        appendHeaderValue("Content-Type", "multipart/form-data; boundary=" + boundary)
        // A null token throws here, and run reports that as uploaderror.
        appendHeaderValue("Authorization", "Zoho-oauthtoken " + iamOAuthToken!!)
        headerBuffer.put(LINE_FEED)
        headerBuffer.flip()
        val temp = headerBuffer.toString()
        val messString = temp.toByteArray(charset("UTF-8"))

        writeBytes(messString)

    }

    /**
     * Derives the type from the file extension alone; for example, a .jpg path gives image/jpeg.
     * An unknown extension gives null, which string concatenation writes into the part header as
     * the text null.
     */
    fun getMimeType(file: File): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }


    @Throws(IOException::class)
    private fun addParam() {
        writeParam("filetype", "userimg", out, boundary)
        writeParam("zid", "" + SalesIQUtil.getCurrentPortalUserID(), out, boundary)

        val fileObj = File(this.compressedFilePath)
        // Kept in a field so that run's finally block can close it.
        fis = FileInputStream(fileObj)
        val timelen: Long = fileObj.length()
        // The file length is also passed as tbytes to size the progress segments.
        writeFile(timelen.toInt(), "photo.png", fis!!, out, boundary, contentType)
    }


    /**
     * Appends one "Name: value" line, ending in CRLF, to headerBuffer.
     */
    private fun appendHeaderValue(name: String, value: String) {
        headerBuffer.put(name)
        headerBuffer.put(": ")
        headerBuffer.put(value)
        headerBuffer.put(LINE_FEED)
    }

    private fun writeBytes(data: ByteArray) {
        try {
            out.write(data)
            out.flush()
        } catch (e: IOException) {
            // The IOException is rethrown as WMSCommunicationException, which run's catch handles
            // like any other failure.
            throw WMSCommunicationException("IOException on write")
        }

    }
}
