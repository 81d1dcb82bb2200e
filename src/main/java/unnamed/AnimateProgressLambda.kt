/*
 * Returns a coroutine block that resets progress to 0, then animates it to 1 over 900 ms.
 */
package unnamed

fun animateProgressBlock(progress: Animatable<Float, *>): suspend CoroutineScope.() -> Unit = {
    progress.snapTo(0f)
    progress.animateTo(1f, tween(900))
}
