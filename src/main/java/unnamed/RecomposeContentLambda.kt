package unnamed

object RecomposeContentLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // changed is false only when the low two bits equal 2, for example flags 6.
        val changed = changedFlags and 3 != 2
        val changed2 = changedFlags and 1
        if (composer.shouldExecute(changed2, changed)) {
        } else {
            composer.skipToGroupEnd()
        }
    }
}
