/*
 * Resets the view held by the given container each time it is invoked.
 */
package unnamed

class BindingCallbackLambda(private val binding: FabContainer) : () -> Unit {
    override fun invoke() {
        FabViewBinder.reset(binding.view)
    }
}
