/*
 * Exposes the given repository as a TriggerStore through triggers.
 */
package unnamed

class TriggersHolder2(triggersRepository: ConversationRepository3) {
    val triggers: TriggerStore = triggersRepository
}
