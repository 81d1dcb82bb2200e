/*
 * Reports success to the stored callback and returns Unit, or returns null without calling
 * anything when no callback was given.
 */
package unnamed

class SuspendResultCallback(
    private val zohoSalesIQResultCallback: EventCallback?
) : suspend () -> Unit? {

    override suspend fun invoke(): Unit? {
        val callback = zohoSalesIQResultCallback ?: return null
        callback.onResult(OperationResult.success())
        return Unit
    }
}
