/*
 * Yields true only when both arguments are identically ExitState.PostExit.
 */
package unnamed

object BothPostExitComparator : Function2<ExitState, ExitState, Boolean> {
    override fun invoke(t: ExitState, u: ExitState): Boolean =
        t === ExitState.PostExit && u === ExitState.PostExit
}
