package unnamed

// Re-runs the composable with the captured modifier and changed flags.
class ComposableModifierLambda(
    private val modifier: hda,
    private val changed: Int
) : (j03, Int) -> Unit {
    override fun invoke(composer: j03, changedFlags: Int) {
        // The incoming changedFlags is not used; the captured changed value, with its lowest bit
        // set, goes through dyb.B.
        qa1.a(modifier, composer, dyb.B(changed or 1))
    }
}
