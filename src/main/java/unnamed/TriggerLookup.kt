/*
 * Resolves a Trigger for an action from an in-memory cache entry, from stored preferences, or from
 * both, and wraps it in a ValueOrFailure. The cache entry is read once from the WMSAuthRequest
 * singleton, keyed by the action's trigger event. Only Clicked actions ever consult the stored
 * trigger.
 */
package unnamed

import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger

class TriggerLookup(triggersRepository: TriggerStore) {
    val triggersRepository: BaseTriggerRepository = triggersRepository

    fun getTrigger(
        actionType: ActionType,
        customActionName: String?,
        dataSource: TriggerDataSource
    ): ValueOrFailure<Trigger?> {
        // The field is a val set from a TriggerStore argument, so this downcast always succeeds.
        val triggerStore = triggersRepository as TriggerStore
        // This is null when the map has no entry for the event, and every branch reads this single
        // snapshot.
        val triggerCache = WMSAuthRequest.getInstance().triggersCache.value[actionType.toTriggerEvent()]

        val trigger =
            when (dataSource) {
                TriggerDataSource.Cache -> {
                    val triggerResponse = when {
                        actionType == ActionType.PerformedCustomAction ->
                            triggerCache?.customActionResponses?.get(customActionName)
                        else -> triggerCache?.response
                    }
                    triggerResponse?.let { triggerEntity ->
                        triggerEntity.toTrigger(MessageExtrasMapper.shared)
                    }
                }

                TriggerDataSource.Preferences -> {
                    when (actionType) {
                        ActionType.Clicked ->
                            triggerStore.getStoredTrigger()?.let { triggerResponse ->
                                triggerResponse.toTrigger(MessageExtrasMapper.shared)
                            }

                        else -> null
                    }
                }

                TriggerDataSource.CacheAndPreferences -> {
                    val triggerResponse = when {
                        actionType == ActionType.PerformedCustomAction ->
                            triggerCache?.customActionResponses?.get(customActionName)
                        else -> triggerCache?.response ?: when (actionType) {
                            ActionType.Clicked -> triggerStore.getStoredTrigger()
                            else -> null
                        }
                    }
                    triggerResponse?.let { triggerEntity ->
                        triggerEntity.toTrigger(MessageExtrasMapper.shared)
                    }
                }
            }

        // When a cache entry exists, the result is success, possibly success(null). Without one,
        // only a Clicked action with a found trigger succeeds: for example, Preferences plus
        // Clicked with a stored trigger succeeds, while Cache without an entry fails.
        val shouldFail = triggerCache == null && (trigger == null || actionType != ActionType.Clicked)
        return if (shouldFail) {
            ValueOrFailure.failure(ServiceError("Trigger not found"))
        } else {
            ValueOrFailure.success(trigger)
        }
    }
}
