/*
 * Client call answered by a fixed byte array: init sets request and response from the given data
 * and marks the call ready, and responseContent passes payload to ByteChannels.fromBytes.
 */
package unnamed

class PayloadRequest(
    client: ApiClient,
    requestData: RequestData,
    responseData: ResponseData,
    val payload: ByteArray,
) : ClientCall(client) {

    val ready: Boolean

    init {
        request = CallRequest(this, requestData, 1)
        response = CallResponse(this, payload, responseData)
        ready = true
    }

    override fun isReady(): Boolean = ready

    override fun responseContent(): Any = ByteChannels.fromBytes(payload)
}
