/*
 * Returns a new, empty, mutable header parameter list on each call.
 */
package unnamed

object NewListSupplier : Function0<ArrayList<HeaderParameter>> {
    override fun invoke(): ArrayList<HeaderParameter> {
        return ArrayList<HeaderParameter>()
    }
}
