/*
 * Accepts any Event and ignores it, for callers that require a handler.
 */
package unnamed

object EmptyActionHandler : (Event) -> Unit {
    override fun invoke(p1: Event) {
        // Do nothing
    }


}
