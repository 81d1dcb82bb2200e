package unnamed

object ComposeContentLambda2 : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Low bits of the change mask: skip unless something changed or execution is forced
        val shouldRun = (changed and 3) != 2
        val forceFlag = changed and 1
        val impl = composer as UiComposerImpl
        if (impl.shouldExecute(forceFlag, shouldRun)) {
            StatusIndicator.DEFAULT.content(0.0f, 3072, 7, 0L, impl, null)
            return
        }
        // Reached only when shouldExecute declines, so this group keeps its previously emitted
        // content.
        impl.skipToGroupEnd()
    }
}
