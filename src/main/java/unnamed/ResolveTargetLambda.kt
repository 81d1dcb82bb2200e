/*
 * Works out a packed Long for an animation state and wraps it in ColorChange. For PostExit and
 * PreEnter, the value goes through the sizeTransform of the exit or enter target's sizeChange. If
 * either of those is null, target is returned unchanged, as it always is for Visible.
 */
package unnamed

internal class ResolveTargetLambda(
    private val owner: ResolveTargetOwner,
    private val target: Long,
) : Function1<ExitState, ColorChange> {
    override fun invoke(state: ExitState): ColorChange {
        return ColorChange(resolve(state))
    }

    fun resolve(state: ExitState): Long = with(owner) {
        when (state) {
            ExitState.PostExit -> with(exitState.target) {
                sizeChange?.sizeTransform?.invoke(ColorChange(target))?.packedValue ?: target
            }
            ExitState.PreEnter -> with(enterState.target) {
                sizeChange?.sizeTransform?.invoke(ColorChange(target))?.packedValue ?: target
            }
            ExitState.Visible -> target
        }
    }
}
