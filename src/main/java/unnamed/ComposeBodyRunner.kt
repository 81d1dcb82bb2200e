package unnamed

object ComposeBodyRunner : Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, flags: Int) {
        val uiComposer = composer as UiComposerImpl
        // The body is empty; only skip the group when it must not run.
        if (uiComposer.shouldExecute(flags and 1, (flags and 3) != 2)) {
            return
        }
        // Reached only when shouldExecute returns false, so nothing is composed.
        uiComposer.skipToGroupEnd()
    }
}
