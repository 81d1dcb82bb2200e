/*
 * Exports an operator or brand report for a time range. It builds the export URL and JSON body,
 * posts them through the repository's download client, and saves a binary response under a file
 * name derived from the format and password. Any type other than "operator" is treated as a brand
 * report. A successful response with a JSON content type, or a non-success status, becomes an
 * ErrorResponse failure carrying the trimmed body. IOExceptions become NetworkError, and every
 * other throwable becomes ErrorResponse.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiqembed.ktx.hasText
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InputStream

class ReportExporter(val reportsRepository: ReportsRepository2) {
    suspend fun exportReport(fromTime: Long, toTime: Long, portal: Portal, fileFormat: String, fileName: String, password: String, type: String): SiqResult<File> {
        val repository = reportsRepository
        val baseUrl = ServerUrls.buildBaseUrl(true)
        val url = "${baseUrl}api/v2/${portal.screenName}/reportexports" //No I18N
        val reportType = if (type == "operator") "operators" else "brands" //No I18N

        // The body's widget list depends on the type: eleven operator widgets, or eight brand
        // widgets for every other type.
        val widgetList = if (type == "operator") {
            listOf("chatactivity", "kpis", "chat_actions", "operator_availability", "operator_status", "abandonment", "responsetime", "chatload", "tags", "ratings", "operator_performance")
        } else {
            listOf("website_traffic", "kpis", "visitor_device", "visitor_source", "conversation_volume", "visitor_region", "session_bounce", "brand_performance")
        }

        // Offset of the device's zone from UTC in minutes at this moment, so daylight saving is
        // included; for example, UTC+5:30 gives 19800000 ms / 60000 = 330.
        val tzOffset = (java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60))
        // XLS maps to xlsx and CSV to csv, matched case-insensitively; any other format is only
        // lowercased, so "PDF" becomes "pdf".
        val formatValue = when (fileFormat.uppercase()) {
            "XLS" -> "xlsx" //No I18N
            "CSV" -> "csv" //No I18N
            else -> fileFormat.lowercase()
        }
        val hasPassword = password.hasText() // A password-protected CSV export is delivered as a ZIP file
        val finalFileName = if (fileName.isBlank()) "report_export" else fileName //No I18N
        // For example, a blank name with a password and CSV gives report_export.zip, while the
        // name "q1" with XLS gives q1.xlsx.
        val downloadFileName = if (hasPassword && formatValue == "csv") "$finalFileName.zip" else "$finalFileName.$formatValue" //No I18N

        return try {
            val jsonBody = ExportRequestBodyConverter(formatValue, fileName, fromTime, password, tzOffset, toTime, reportType, widgetList)(JSONObject()).toString()
            val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType()) //No I18N
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .header("X-SIQ-Channel", "android") //No I18N
                .header("Accept-Encoding", "identity")  //No I18N
                .build()

            // execute() blocks the calling thread until the response arrives, so the caller's
            // dispatcher has to allow blocking I/O.
            val response = repository.fileDownloadOkHttpClient.newCall(request).execute()
            val contentType = response.header("Content-Type") ?: "" //No I18N
            if (response.isSuccessful) {
                // The match ignores case and also accepts values with a charset suffix, such as
                // "application/json; charset=utf-8".
                if (contentType.contains("application/json", true)) { //No I18N
                    // JSON response implies Error, display it
                    val body = (response.body?.string() ?: "").trim()
                    response.close()
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(body))
                } else {
                    // A missing body throws an IOException that reaches the outer catch as a
                    // NetworkError, and the stream and response are closed whether saving succeeds
                    // or fails.
                    val file = try {
                        val inputStream: InputStream = response.body?.byteStream() ?: throw IOException("Empty response body") //No I18N
                        inputStream.use { repository.saveFileToDownloads(it, downloadFileName) }
                    } finally {
                        response.close()
                    }
                    SiqResult.success(file)
                }
            } else {
                // Any non-2xx status is treated as an error response, with its body text passed
                // along as the error message.
                val body = (response.body?.string() ?: "").trim()
                response.close()
                SiqResult.failure(SiqError.Type.ErrorResponse,
                    ErrorResponseException(body))
            }
        } catch (e: IOException) {
            // This catch comes before the Throwable one, so network and file errors map to
            // NetworkError rather than ErrorResponse.
            SiqResult.failure(SiqError.Type.NetworkError, e)
        } catch (e: Throwable) {
            SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }
}
