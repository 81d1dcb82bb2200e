/*
 * Keeps five arguments and a changed mask so a composable lambda can be invoked again with a new
 * Composer.
 */
package unnamed

/**
 * Re-runs [target] with the captured arguments.
 */
class ContentRecomposeLambda(
    private val target: ComposableLambda2,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
    private val p5: Any?,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Forces the lowest bit of the updated changed flags on for every re-run.
        target.invoke(p1, p2, p3, p4, p5, composer, updateChangedFlags(changed) or 1)
    }
}
