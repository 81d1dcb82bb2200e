/*
 * Zero-argument callback that calls the scope's optional onDismiss only while isExpanded is false.
 */
package unnamed

internal class ConditionalInvokeLambda2(private val scope: ComposeScope) : Function0<Unit> {

    override fun invoke() {
        if(!scope.isExpanded.value) {
            scope.onDismiss?.invoke()
        }
    }
}
