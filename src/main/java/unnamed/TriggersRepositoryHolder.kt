/*
 * Exposes the given trigger store as triggers, typed as a TriggerProvider.
 */
package unnamed

class TriggersRepositoryHolder(triggersRepository: TriggerStore) {
    val triggers: TriggerProvider = triggersRepository
}
