/*
 * Loops without end unless a call throws: it fetches an event from scope with d(vtb.Initial) and
 * passes the negation of trd.d(event) to updateTouchMode.
 */
package unnamed

class `TouchModeCollector`(
    private val updateTouchMode: (Boolean) -> Unit,
) : suspend (ev0) -> Unit {
    override suspend fun invoke(scope: ev0) {
        while (true) {
            val event: utb = (scope as tve).d(vtb.Initial)
            this.updateTouchMode.invoke(!trd.d(event))
        }
    }
}
