/*
 * Sends the same failure to each callback that is non-null, then sends the acknowledgement key
 * whether or not either callback exists.
 */
package unnamed

class ErrorCallbackNotifier(
    private val callback: ResultCallback4?,
    private val salesIQError: ChatErrors,
    private val legacyCallback: ResultCallback4?,
    private val acknowledgementKey: String
) {

    fun notifyFailure() {
        callback?.onResult(Result2.ResultFactory.failure(salesIQError))
        legacyCallback?.onResult(Result2.ResultFactory.failure(salesIQError))
        AcknowledgementSender.send(acknowledgementKey)
    }
}
