package unnamed

import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal class ExportRequestBodyConverter(
    val fileFormat: String,
    val fileName: String,
    val fromTime: Long,
    val password: String,
    val timeZoneOffset: Int,
    val toTime: Long,
    val type: Ref.ObjectRef<Any>,
    val widgets: Ref.ObjectRef<List<Any>>
) : Function1<JSONObject, JSONObject> {
    /**
     * Mutates and returns the same object. Existing keys with these names are overwritten.
     */
    override fun invoke(body: JSONObject) : JSONObject {
        body.apply {
            put("exclude_bot", false)
            put("file_format", fileFormat)
            put("file_name", fileName)
            put("from_time", fromTime)
            put("include_all_departments", false)
            // An empty password leaves the key out entirely.
            if(password.hasText()) put("password",password)
            put("time_zone_offset", timeZoneOffset)
            put("to_time", toTime)
            put("type", type.element)
            put("widgets", JSONArray(widgets.element as List<Any>))
        }

        return body
    }
}
