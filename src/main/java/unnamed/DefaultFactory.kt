/*
 * Returns a new DefaultEntry on each call, so it serves as a no-argument factory.
 */
package unnamed

object DefaultFactory : Function0<DefaultEntry> {
    override fun invoke(): DefaultEntry = DefaultEntry()
}
