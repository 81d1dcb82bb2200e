package unnamed

/**
 * Runs the wrapped content unless the composer can skip this group.
 */
 class ComposableContentWrapper(
    private val content: (j03, Int) -> Unit
) : (j03, Int) -> Unit {

    override fun invoke(composer: j03, changed: Int) {
        // Only when (changed and 0xb) == 2 is skipping considered; otherwise content always runs,
        // with 0 as its changed value.
        if ((changed and 0xb) == 2) {
            val impl = composer as u03
            if (impl.x()) {
                impl.Q()
                return
            }
        }
        content(composer, 0)
    }
}
