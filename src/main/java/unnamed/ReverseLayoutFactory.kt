/*
 * Builds a new reversing, repeating tween animation spec on each call.
 */
package unnamed

object ReverseLayoutFactory : Function0<Any?> {

    override operator fun invoke() = ComposeUtils.createRepeatableState(ComposeUtils.createTween(600, 200, null, 4), RepeatBehavior.Reverse, 4)
}
