package unnamed

import kotlin.jvm.internal.Ref

/**
 * Stores the first value that satisfies [predicate] in [result] and then aborts the
 * collection by throwing [StopCollectingException].
 */
internal class FirstMatchCollector<T>(
    @JvmField val predicate: suspend (T) -> Boolean,
    @JvmField val result: Ref.ObjectRef<T>,
) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)){
            result.element = value
            // Throwing stops the upstream after the first match, so later values are never
            // checked.
            throw StopCollectingException(this)
        }
    }
}
