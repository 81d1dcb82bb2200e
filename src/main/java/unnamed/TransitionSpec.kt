package unnamed

/**
 * An [AnimationSpec] that animates with a set [durationMillis] and [startDelay].
 *
 * @param durationMillis duration of the animation spec
 * @param startDelay the amount of time in milliseconds that animation waits before beginning.
 * @param easing easing curve used by the animation
 */
class TransitionSpec<T>(
    val durationMillis: Int = 300,
    val startDelay: Int = 0,
    val easing: Easing = FastOutSlowInEasing,
) : AnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>
    ): VectorizedAnimationSpec<V> = TransitionNode(durationMillis, startDelay, easing)

    /**
     * Specs with the same duration, delay and easing are equal whatever T is, since the type
     * argument is not compared.
     */
    override fun equals(other: Any?): Boolean =
        other is TransitionSpec<*> &&
                other.durationMillis == durationMillis &&
                other.startDelay == startDelay &&
                other.easing == easing

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal specs hash alike.
        return (durationMillis * 31 + easing.hashCode()) * 31 + startDelay
    }
}
