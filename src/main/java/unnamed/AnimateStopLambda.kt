/*
 * When invoked, sets the f flag of the given Animatable3 to false.
 */
package unnamed

class AnimateStopLambda(private val animate: Animatable3) : () -> Unit {

    override fun invoke() {
        animate.f = false
    }
}
