/*
 * Passes each holder to the wrapped group's color tracking, then to its invalidator if set.
 */
package unnamed

public class ForwardingCallback(
    private val group: VectorGroup,
) : (CallbackHolder) -> Unit {

    override fun invoke(group: CallbackHolder) {
        this.group.trackChildColor(group)
        this.group.invalidator?.invoke(group)
    }
}
