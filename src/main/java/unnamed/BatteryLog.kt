package unnamed

import org.json.JSONObject

/**
 * One battery log entry (type, source, time, battery level, ...) as the battery logger's callers
 * fill it in, written to the app log.
 */
fun insertBatteryLog(fill: JSONObject.() -> Unit) {
    val entry = JSONObject()
    entry.fill()
    AppLogger3.logWithLevel(3, "BatteryLogger", entry.toString())
}
