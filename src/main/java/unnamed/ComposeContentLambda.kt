package unnamed

object ComposeContentLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to draw; only skip the group when nothing changed
        if ((changed and 3) == 2) {
            // Unchanged input is still redrawn unless the composer permits skipping.
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
