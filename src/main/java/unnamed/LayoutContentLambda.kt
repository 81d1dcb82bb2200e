/*
 * Re-runs MeasuredLayout with the captured modifier, content, policy and default, setting the low
 * bit of the captured changed flags and ignoring the flags it receives.
 */
package unnamed

class LayoutContentLambda(
    private val modifier: Modifier,
    private val content: (Composer, Int) -> Unit,
    private val measurePolicy: MeasurePolicy,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        MeasuredLayout(modifier, content, measurePolicy, composer, RecomposeFlags.mixBits(changed or 1), default)
    }
}
