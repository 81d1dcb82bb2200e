package unnamed

class ContentScopeLambda(private val content: (ConstraintsScope, Composer, Int) -> Unit, private val measureScope: androidx.compose.foundation.layout.c) : Function2<Composer, Int, Unit>{
    public override fun invoke(p1: Composer, p2: Int) {
        // Low two bits equal to 2 mean no argument changed; any other value forces the content to
        // run.
        val changed = (p2 and 3) != 2
        val composerImpl = p1 as ComposerImpl
        // Runs the content only when the composer does not skip this group
        if (composerImpl.shouldExecute(p2 and 1, changed)) {
            content(measureScope, composerImpl, 0)
            return
        }
        composerImpl.skipToGroupEnd()
    }
}
