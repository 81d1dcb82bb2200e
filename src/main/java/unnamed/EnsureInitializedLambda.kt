/*
 * invoke runs ensureInitialized against the owner's state. With no expanded height, any existing
 * panel is detached. Otherwise a panel is built and attached only when none exists yet, so
 * repeated calls don't create a second one.
 */
package unnamed

/**
 * Ensures panel is initialized and attached or detached as appropriate.
 */
internal class EnsureInitializedLambda(private val owner: PanelOwner) : Function0<Unit> {
    override fun invoke() {
        ensureInitialized()
    }

    fun ensureInitialized() = with(owner) {
        if (currentValueOf(expandedHeight) == null) {
            panel?.let { detachPanel(it) }
        } else if (panel == null) {
            panel = AnimatedPanel(
                interactionSource,
                enabled,
                elevation,
                PanelClickLambda(this, 0),
                CallbackLambda(this),
            ).also(::attachPanel)
        }
    }
}
