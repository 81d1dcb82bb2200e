/*
 * Clears the running flag of the captured animatable state. AnimateFrameLambda hands one to each
 * TransitionHolder it builds.
 */
package unnamed

class ResetRunningAction(
    private val `$this_animate`: AnimatableState,
) : () -> Unit
{

    public override fun invoke()
    {
        `$this_animate`.isRunning = false
    }
}
