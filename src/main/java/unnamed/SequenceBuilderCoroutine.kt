/*
 * Yields each value the action returns until it returns null, which is never yielded.
 */
package unnamed

import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<Any>.sequenceBuilderCoroutine(builderAction: () -> Any?) {
    while (true) {
        val value = builderAction.invoke()
        if (value == null) break

        this.yield(value)
    }
}
