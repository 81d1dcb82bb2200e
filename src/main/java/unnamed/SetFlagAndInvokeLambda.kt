/*
 * Marks the controller as handled, then runs its stored callback; the progress argument is
 * ignored.
 */
package unnamed

class SetFlagAndInvokeLambda(
    private val controller: CallbackController
) : Function1<CallbackHolder3, Unit> {

    override fun invoke(progress: CallbackHolder3) {
        controller.handled = true
        (controller.callback as Function0<*>).invoke()
    }
}
