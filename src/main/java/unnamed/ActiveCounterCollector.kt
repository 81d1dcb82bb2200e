/*
 * Keeps three running counts (start, pause and mute) in shared Ref.IntRef holders and turns them
 * into active flags on the owner. Each emitted interaction adjusts at most one count. The owner's
 * flags are then recomputed, and the owner is invalidated once, only when any flag flipped.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ActiveCounterCollector(
    private val startCount: Ref.IntRef,
    private val pauseCount: Ref.IntRef,
    private val muteCount: Ref.IntRef,
    private val owner: ActiveStateOwner
) : v46<AnimationTarget?> {
    override suspend fun emit(interaction: AnimationTarget?) {
        // A null or unlisted type changes no count, and EventPayloadRelease and DelegatingHandler
        // both decrement the start count.
        when (interaction) {
            is EventPayload -> startCount.element++
            is EventPayloadRelease -> startCount.element--
            is DelegatingHandler -> startCount.element--
            is SecondTarget -> pauseCount.element++
            is SessionRelease -> pauseCount.element--
            is ThirdTarget -> muteCount.element++
            is SharedStateHolder -> muteCount.element--
        }

        // A flag is true only while its count is above zero, so two starts and one release leave 1
        // and the flag stays active.
        val newStartActive = startCount.element > 0
        val newPauseActive = pauseCount.element > 0
        val newMuteActive = muteCount.element > 0

        var hasChanges = false
        if (owner.isStartActive != newStartActive) {
            owner.isStartActive = newStartActive
            hasChanges = true
        }
        if (owner.isPauseActive != newPauseActive) {
            owner.isPauseActive = newPauseActive
            hasChanges = true
        }
        if (owner.isMuteActive != newMuteActive) {
            owner.isMuteActive = newMuteActive
            hasChanges = true
        }

        // Invalidation runs at most once per event and is skipped when no flag changed.
        if (hasChanges) {
            DimensionUtils.invalidate(owner)
        }
    }
}
