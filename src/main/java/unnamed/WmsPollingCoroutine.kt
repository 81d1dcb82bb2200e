/*
 * Runs one round of WMS polling and schedules the next round. On success it dispatches each
 * message that carries an opr to the receiver, records the polled ids and resets the failure
 * count. On failure it raises the count, and when the listener is inactive it waits a second
 * before polling again.
 */
package unnamed

import android.util.Log
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WmsPollingCoroutine(
    private val client: WmsPollingClient,
    private val params: Map<String, Any>
) {
    suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        try {
            // When listener() is false, no request is sent; the method waits a second and then
            // reschedules.
            if (client.listener()) {
                val pollClient = client.pollClient
                Logger.logDebug(5, null, "startWMSPolling called")
                val result = ResultMapper.toResult(
                    withContext(
                        Dispatchers.IO,
                        WmsRequest("startWMSPolling", null, pollClient, params)
                    )
                )
                if (result.isSuccess()) {
                    val items = result.value() as List<WmsPollMessage>?
                    client.receivedIds = ArrayList()
                    if (items != null) {
                        for (item in items) {
                            val payload = item.payload
                            if (payload != null) {
                                val handler = client.messageHandler
                                // opr is read as a JSON-encoded string, and payloads without it
                                // are not dispatched.
                                val opr = if (payload.containsKey("opr")) {
                                    ResultMapper.json.decode(payload["opr"]!!) as String
                                } else {
                                    null
                                }
                                if (opr != null) {
                                    val callback = handler.callback as WmsMessageCallback
                                    val message = payload.toString()
                                    val receiver = callback.receiver
                                    Logger.logDebug(5, null, "onWMSMessage: opr = $opr, message = $message")
                                    // Dispatch does not wait: polling continues without waiting
                                    // for the message to be handled.
                                    receiver.coroutineScope.launch(
                                        Dispatchers.IO,
                                        block = WmsMessageTask(receiver, opr, message, null)
                                    )
                                }
                            }
                            // Ids are recorded even for messages without a payload or opr, and a
                            // null id is stored as 0.
                            client.receivedIds.add(item.id ?: 0)
                        }
                    }
                    client.startPolling()
                    client.failureCount = 0
                    // Returning here keeps the success path from reaching the second startPolling
                    // call below.
                    return
                }
                result.error() as RTCPMeetingsClientResult.Error
                client.failureCount++
            } else {
                delay(1000)
            }
            client.startPolling()
        } catch (t: Exception) {
            // Exceptions are logged and swallowed, and this path does not call startPolling.
            Log.e("RTCP_Meetings_Client", "startWMSPolling inner exception occurred", t)
        }
    }
}
