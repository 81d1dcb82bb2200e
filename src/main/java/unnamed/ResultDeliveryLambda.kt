/*
 * Delivers a stored success or failure to an optional callback as a CallResult.
 */
package unnamed

internal class ResultDeliveryLambda(
    private val completion: ResultCallback?,
    private val result: ValueOrFailure
) : suspend () -> Unit? {
    override suspend fun invoke(): Unit? {
        // With no callback, nothing is delivered and null is returned.
        val callback = this.completion ?: return null

        if (result.isSuccess) {
            callback.onResult(CallResult.success(result.getValue()))
            return Unit
        }

        // Code and message each fall back to CallErrors.DEFAULT on their own when missing.
        val code = result.getFailure()?.code ?: CallErrors.DEFAULT.code
        val message = result.getFailure()?.message ?: CallErrors.DEFAULT.message

        callback.onResult(CallResult.failure(CallError(code, message)))
        return Unit
    }
}
