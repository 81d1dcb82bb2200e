/*
 * Stores the full argument list of one AnimatedContainer.animatedVisibility call, then repeats
 * that call with the same values each time it is invoked with a composer.
 */
package unnamed

// Re-runs the animated visibility container with the captured arguments.
class AnimatedVisibilityLambda constructor(
    private val visibleState:VisibleState,
    private val modifier:Modifier2,
    private val enter:EnterTransition,
    private val exit:ExitTransition,
    private val label:String?,
    private val content: Function3<AnimatedVisibilityScope, Composer2, Int, Unit>,
    private val changed: Int,
    private val default: Int
) : Function2<Composer2, Int, Unit> {
    override fun invoke(composer: Composer2, flags: Int) {
        // changed gets its lowest bit set before going through ChangedFlags.update; default is
        // passed on as given.
        AnimatedContainer.animatedVisibility(visibleState, modifier, enter, exit, label, content, composer, ChangedFlags.update(changed or 1), default)
    }
}
