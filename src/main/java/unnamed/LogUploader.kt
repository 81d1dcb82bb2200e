/*
 * Uploads a local debug log file as a zip to an upload endpoint on a region-dependent service
 * domain, then logs and remotely reports what the server sent back. uploadLogFile checks the file,
 * the user id and the organization id, builds a POST with identifying headers, and runs it on the
 * shared client. It returns the body, or an IOException, inside a Result. Both outcomes go through
 * logUploadResponse, which moves download URLs in the reply onto the current service domain and
 * tags the embedded message with a zip file type before parsing it as JSON.
 */
package unnamed

import android.util.Log
import com.zoho.salesiq.SalesIQApplication
import java.io.File
import java.io.IOException
import java.util.Locale
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

object LogUploader {
    /**
     * Matches an https URL up to a /download segment that is followed by another slash. Each slash
     * may be preceded by a backslash, so JSON-escaped URLs match too, and the lookahead keeps that
     * trailing slash out of the match.
     */
    @JvmField
    val DOWNLOAD_URL_REGEX = Regex("https:\\\\?/\\\\?/[^\"\\s]*?\\\\?/download(?=\\\\?/)")

    /**
     * One client is shared by every upload and is created on first use.
     */
    @JvmField
    val CLIENT: Lazy<OkHttpClient> = lazy {
        OkHttpClient()
    }

    // Adds the zip file type to the x-cli-msg JSON (plain, escaped or URL-encoded) unless already present
    fun addZipFileTypeParam(text: String): String {
        var result = text
        var start = text.indexOf("x-cli-msg=")
        // Text without x-cli-msg=, text that already mentions x-siq-filetype anywhere, and text
        // with no closing brace after the marker are all returned unchanged.
        if (start >= 0 && text.contains("x-siq-filetype") == false) {
            // Skips the 10 characters of "x-cli-msg=" so start points at the opening brace, which
            // is either plain or %7B.
            start += 10
            val isEncoded = text.regionMatches(start, "%7B", 0, 3, ignoreCase = true)
            val end = text
                .indexOf(if (isEncoded) "%7D" else "}", start, ignoreCase = true)
            // The field goes just before the first closing brace after start, so x-cli-msg={"a":1}
            // becomes x-cli-msg={"a":1,"x-siq-filetype":"application/zip"}. The escaped and
            // URL-encoded forms keep their own quoting.
            if (end >= 0) {
                val param = if (isEncoded) {
                    "%2C%22x-siq-filetype%22%3A%22application%2Fzip%22"
                } else if (text.regionMatches(start, "{\\\"", 0, 3, false)) {
                    ",\\\"x-siq-filetype\\\":\\\"application/zip\\\""
                } else {
                    ",\"x-siq-filetype\":\"application/zip\""
                }

                val head = text.substring(0, end)
                val tail = text.substring(end)
                result = "$head$param$tail"
            }
        }

        return result
    }

    fun getServiceDomain(): String {
        // The base domain from MdmHeaders is preferred, and a blank value falls through to the
        // stored preference.
        var domain: String? = MdmHeaders.getBaseDomain()
        if (domain.isNullOrBlank()) {
            domain = null
        }
        if (domain == null) {
            // Sets the shared region once, from the user language, as a side effect, and later
            // calls reuse it even if the language changes.
            if (ServerUrls.region == null) {
                ServerUrls.region = if ("zh" == AppUtils.getUserLanguage()) "zh" else "us"
            }
            val region = ServerUrls.region
            val defaultDomain = if (region == "zh") "datacenter-cn.example" else "datacenter.example"
            domain = SalesIQApplication.getSharedPref().getString("dcl_bd", defaultDomain)
        }
        // Lowercasing with Locale.US keeps locale rules from changing letters, and a blank stored
        // value yields the fixed default.
        val normalized = domain!!.trim().lowercase(Locale.US)
        if (normalized.isBlank()) {
            return "datacenter.example"
        }
        return normalized
    }

    fun logDebug(message: String) {
        AppLogger3.logWithLevel(Log.INFO, "LogUploader", "debug_log_upload $message")
    }

    fun logUploadResponse(isHttpResponse: Boolean, file: File, code: Int, body: String) {
        val parsed = runCatching {
            // Any failure while rewriting or parsing is absorbed by runCatching, and the raw body
            // is tried next.
            val downloadUrl = "https://us4-download." + getServiceDomain() + "/v1/SalesIQ/download"
            parseJsonOrNull(addZipFileTypeParam(DOWNLOAD_URL_REGEX.replace(body) { downloadUrl }))
        }.getOrNull()
        // Falls back from the rewritten JSON to the raw body parsed as JSON, and finally to the
        // plain body string.
        val response: Any = parsed ?: parseJsonOrNull(body) ?: body

        val responseText = if (response is JSONObject) {
            // JSONObject writes slashes as \/, so they are turned back to keep the log readable.
            response.toString().replace("\\/", "/")
        } else {
            response.toString()
        }

        if (isHttpResponse) {
            logDebug("response: code=$code success=true body=$responseText")
        }

        RemoteLogger.log {
            // The name is sent only if the file still exists, while File.length reports 0 for a
            // missing file.
            return@log LogUploadRequest(response, if (file.exists()) file.name else null, file.length(), code)
        }
    }

    fun parseJsonOrNull(text: String): JSONObject? {
        return runCatching {
            return@runCatching JSONObject(text)
        }.getOrNull()
    }

    /**
     * Runs the network call synchronously on the calling thread. The checks run in order (exists,
     * is a file, readable, non-empty), and the first one that fails becomes the IOException
     * message. Nothing is sent until the file, the user id and the organization id all pass.
     */
    fun uploadLogFile(file: File): Result<String> {
        val error = when {
            !file.exists() -> {
                "Log file not found: ${file.absolutePath}"
            }
            !file.isFile -> {
                "Log upload path is not a file: ${file.absolutePath}"
            }
            !file.canRead() -> {
                "Log file is not readable: ${file.absolutePath}"
            }
            file.length() > 0L -> null
            else -> {
                "Log file is empty: ${file.name}"
            }
        }

        if (error != null) {
            return Result.failure(IOException(error))
        }

        var zuid: String? = MdmHeaders.getZuid()
        if (zuid.isNullOrBlank()) {
            zuid = null
        }
        if (zuid == null) {
            return Result.failure(IOException("Missing user id"))
        }

        // The id is turned into text, so the literal "null" counts as missing, as does a blank
        // value.
        var soid: String? = AppUtils.getDefaultSoid().toString()
        if (soid.isNullOrBlank() || soid == "null") {
            soid = null
        }
        if (soid == null) {
            return Result.failure(IOException("Missing organization id"))
        }

        logDebug(
            "upload start: file=${file.absolutePath} size=${file.length()} exists=${file.exists()} zuid=$zuid soid=$soid"
        )
        val uploadUrl = "https://upload.${getServiceDomain()}/upload"
        val requestBuilder: Request.Builder = Request.Builder().url(uploadUrl)
        val fileName = file.name
        // upload-id is the current time in milliseconds, so two uploads started in the same
        // millisecond share it.
        val headerBuilder = Headers.Builder().add("Content-Type", "application/zip").add("x-siq-parentid", zuid)
            .add("x-siq-module", "debug").add("x-siq-environment", "android").add("x-service", "SalesIQ")
            .add("x-siq-soid", soid).add("x-siq-type", "debug_file").add("x-siq-filename", fileName)
            .add("upload-id", System.currentTimeMillis().toString())
        // set replaces any header of the same name added above, so the required tokens override
        // the defaults.
        for ((key, value) in MdmHeaders.getRequiredHeaderTokens()) {
            headerBuilder.set(key, value)
        }
        val request = requestBuilder
            .headers(headerBuilder.build())
            .post(file.asRequestBody("application/zip".toMediaType()))
            .build()
        val requestMethod = request.method
        val requestUrl = request.url
        // Only header names are logged so that credentials stay out of the log
        val requestHeaders = request.headers.joinToString(", ", "{", "}") { it.first }
        logDebug("request: $requestMethod $requestUrl headers=$requestHeaders")

        val callResult = runCatching {
            // execute blocks until a response arrives, and any exception, including a network
            // failure, is captured instead of thrown.
            CLIENT.value.newCall(request).execute()
        }
        val failure = callResult.exceptionOrNull()
        return if (failure == null) {
            // use closes the response, and with it the body stream, after the body has been read
            // once.
            callResult.getOrThrow().use { response ->
                val body = response.body?.string() ?: ""
                // On an HTTP error the status message is reported instead of the body.
                logUploadResponse(true, file, response.code, if (response.isSuccessful) body else response.message)
                if (response.isSuccessful) {
                    Result.success(body)
                } else {
                    // For HTTP 413 with the message Payload Too Large and the body too big, the
                    // result is "Upload failed: HTTP 413 Payload Too Large - too big". Bodies
                    // longer than 1000 characters are cut.
                    val message = StringBuilder("Upload failed: HTTP ")
                    message.append(response.code)
                    val statusMessage = response.message
                    if (statusMessage.isNotBlank()) {
                        message.append(" ")
                        message.append(statusMessage)
                    }
                    if (body.isNotBlank()) {
                        message.append(" - ")
                        message.append(body.take(1000))
                    }
                    Result.failure(IOException(message.toString()))
                }
            }
        } else {
            val message = failure.message
            // A transport failure is reported with code 0 and the exception message, and the
            // original throwable is what gets returned.
            logUploadResponse(false, file, 0, message ?: "upload failed")
            logDebug("upload failed: ${failure.message}")
            Result.failure(failure)
        }
    }
}
