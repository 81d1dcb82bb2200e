/*
 * A no-argument function object that always returns true.
 */
package unnamed

object AlwaysTrueLambda3 : Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
