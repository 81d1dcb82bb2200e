/*
 * Function object that replays kmi.a with its captured arguments, passing changed with its lowest
 * bit set through dyb.B.
 */
package unnamed

/**
 * Calls [kmi.a] again with the captured arguments.
 */
class BackButtonLambda(
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (j03, Int) -> Unit {

    override fun invoke(composer: j03, changedFlags: Int) {
        kmi.a(
            enabled, onBack, composer, dyb.B(changed or 1), defaults
        )
    }
}
