/*
 * Runs exactly one callback: onFailure when isFailed is true, otherwise onSuccess.
 */
package unnamed

class SuccessFailureInvoker(
    val isFailed: Boolean,
    val onFailure: () -> Unit,
    val onSuccess: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        (if (this.isFailed) this.onFailure else this.onSuccess).invoke()
    }
}
