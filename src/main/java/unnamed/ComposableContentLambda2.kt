/*
 * Replays the owner's content with the three captured arguments, ignoring the incoming changed and
 * passing mixBits of the captured value with bit 0 set.
 */
package unnamed

internal class ComposableContentLambda2(
    private val owner: ComposableLambda2,
    private val arg1: Any,
    private val arg2: Any?,
    private val arg3: Any?,
    private val changed: Int
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        owner.content(arg1, arg2, arg3, composer, ComposeUtils.mixBits(this.changed) or 0b1)
    }
}
