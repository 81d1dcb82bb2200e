/*
 * Singleton action that does nothing; it fits anywhere a () -> Unit is required.
 */
package unnamed

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
        // noop
    }
}
