/*
 * Function object that forwards each invocation to the wrapped onDismissRequest callback.
 */
package unnamed

private class DismissRequestLambda(
    private val onDismissRequest: () -> Unit
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        onDismissRequest()
    }
}
