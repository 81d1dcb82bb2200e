/*
 * Sends the session's pending RTCP log messages as one JSON object, with the client field set to
 * "ANDROID" and the messages encoded as an "eventslog" array. The queue is emptied only after the
 * call succeeds.
 */
package unnamed

import android.util.Log
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private suspend fun RtcStatsSession.sendLogs(): ApiResult2<Unit> {
        // An empty queue returns success without making a request.
        if (pendingMessages.isEmpty()) return ApiResult2.success()
        val payload =
            buildJsonObject {
                put("client", "ANDROID")
                put(
                    "eventslog",
                    HttpResponseUtils.sharedState.encodeToJsonElement(
                        ListSerializer(RTCPLogSerializer),
                        pendingMessages
                    )
                )
            }
        val result = config(payload)
        if (result.isSuccess) {
            // Clearing only on success keeps the messages queued for a later attempt if the send
            // fails.
            pendingMessages.clear()
        }
        if (!result.isSuccess) {
            // On failure the exception is logged under the RTCPLogger tag, and the failed result
            // is still returned to the caller.
            val error = result.error as ApiError2
            Log.e("RTCPLogger", "sendLogs failed", error.exception)
        }
        return result
    }
