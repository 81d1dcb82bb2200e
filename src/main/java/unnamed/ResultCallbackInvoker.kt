/*
 * Callback that runs onFailure when the captured failure flag is set, otherwise onSuccess.
 */
package unnamed

class ResultCallbackInvoker(
    private val isFailed: Boolean,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (isFailed) onFailure() else onSuccess()
    }
}
