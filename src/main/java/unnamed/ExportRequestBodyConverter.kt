/*
 * Fills a JSON export request body with the constructor's values and returns the same object,
 * changed in place.
 */
package unnamed

import com.zoho.salesiqembed.ktx.hasText
import org.json.JSONArray
import org.json.JSONObject

internal class ExportRequestBodyConverter(
    val fileFormat: String,
    val fileName: String,
    val fromTime: Long,
    val password: String,
    val timeZoneOffset: Int,
    val toTime: Long,
    val type: String,
    val widgets: List<Any>
) : Function1<JSONObject, JSONObject> {
    override fun invoke(body: JSONObject) : JSONObject {
        body.apply {
            // exclude_bot and include_all_departments are always sent as false, whatever the body
            // held before.
            put("exclude_bot", false)
            put("file_format", fileFormat)
            put("file_name", fileName)
            put("from_time", fromTime)
            put("include_all_departments", false)
            // The password is written only when hasText holds for it; otherwise any password entry
            // already in the body stays as it was.
            if(password.hasText()) put("password",password)
            put("time_zone_offset", timeZoneOffset)
            put("to_time", toTime)
            put("type", type)
            // The widgets list is wrapped in a JSONArray before it is stored.
            put("widgets", JSONArray(widgets))
        }

        return body
    }
}
