/*
 * Passes each edit command it is invoked with straight to the owning event handler.
 */
package unnamed

class EventForwarder(private val owner: EventHandler) : (EditCommand) -> Unit {
    override fun invoke(command: EditCommand) {
        owner.handle(command)
    }
}
