/*
 * Holds the given repository and exposes it only through its TriggersSource type.
 */
package unnamed

class TriggersHolder3(
    triggersRepository: TriggersRepository,
) {
    val triggers: TriggersSource = triggersRepository
}
