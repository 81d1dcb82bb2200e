/*
 * Holds horizontal and vertical floats as a one-argument Unit function.
 */
package unnamed

class OffsetModifierLambda(
    private val horizontal: Float,
    private val vertical: Float
) : Function1<mp7, Unit> {

    override fun invoke(target: mp7) {
        throw NullPointerException()
    }
}
