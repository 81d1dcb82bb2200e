/*
 * Returns the current value from a snapshot of the owner's source.
 */
package unnamed

class IntProvider(private val owner: IntegerWrapper) : Function0<Int?> {
    override fun invoke(): Int? {
        return owner.source.snapshot().value
    }
}
