package unnamed

/**
 * Back-press handler: invokes the dismiss callback of [dialog] only when its
 * properties allow dismissing on back; otherwise does nothing.
 */
class DeferredRunAction(
    private val dialog: EdgeToEdgeDialog,
) : Function1<BackPressedCallback, Unit> {
    /**
     * The callback argument is ignored. Only dismissOnBack decides whether onDismiss runs.
     */
    override fun invoke(callback: BackPressedCallback) {
        if (dialog.properties.dismissOnBack) {
            dialog.onDismiss()
        }
    }
}
