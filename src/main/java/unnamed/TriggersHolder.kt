/*
 * Exposes the given repository through the triggers property as a TriggerStore.
 */
package unnamed

internal class TriggersHolder(triggersRepository: ConversationRepository3) {
    val triggers: TriggerStore = triggersRepository
}
