/*
 * Forwards each state to the write observer first, then the parent observer.
 */
package unnamed

internal class CombinedWriteObserver(
    private val writeObserver: (Any?) -> Unit,
    private val parentObserver: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        writeObserver.invoke(state)
        parentObserver.invoke(state)
    }
}
