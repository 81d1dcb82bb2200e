/*
 * Keeps the given ConversationRepository3 and exposes it as a TriggerStore.
 */
package unnamed

class TriggersHolder4(triggersRepository: ConversationRepository3) {
    val triggersRepository: TriggerStore = triggersRepository
}
