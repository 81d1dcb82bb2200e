package unnamed

/**
 * Undoing a registration removes the callback from b and cancels it if c holds it. It then
 * detaches this handle from the callback, then fires and clears the callback's enabled-change
 * hook.
 */
class OnBackPressedCancellable2(
    val dispatcher: androidx.activity.a,
    val onBackPressedCallback: BackPressedCallback2
) : Cancellable2 {
    override fun cancel() {
        dispatcher.b.remove(onBackPressedCallback)
        if (dispatcher.c == onBackPressedCallback) {
            onBackPressedCallback.handleOnBackCancelled()
            dispatcher.c = null
        }
        onBackPressedCallback.removeCancellable(this)
        val function0 = onBackPressedCallback.enabledChangedCallback
        if (function0 != null) {
            function0.invoke()
        }
        onBackPressedCallback.enabledChangedCallback = null
    }
}
