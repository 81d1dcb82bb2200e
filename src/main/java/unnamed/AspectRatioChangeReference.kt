/*
 * Lets the reference be invoked with an AspectRatio, which then reaches the aspectRatioListener of
 * the bound ToolViewModel receiver.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ToolViewModel.changeAspectRatio; forwards to the registered listener.
class AspectRatioChangeReference(target: Any?) : FunctionReferenceImpl(1, target, ToolViewModel::class.java, "changeAspectRatio", "changeAspectRatio(Larattaix/media/editor/AspectRatio;)V", 0), Function1<AspectRatio, Unit> {
    override fun invoke(p1: AspectRatio) {
        // A receiver of any other type throws ClassCastException here, and a null listener below
        // makes the call do nothing.
        val viewModel = receiver as ToolViewModel
        val listener: AspectRatioCallback?
        listener = viewModel.aspectRatioListener
        if (listener != null) {
            listener.invoke(p1)
        }
    }
}
