/*
 * Wraps a suspending getter as a Value: evaluate suspends and calls it, while the synchronous
 * value property always throws with setup instructions. Equality and hashing both rest on the
 * getter object, so they stay consistent with each other.
 */
package unnamed

/**
 * A value produced by a suspending [getter]; it can only be read through [evaluate].
 */
class AsyncValue<out T : Any>(val getter: suspend () -> T) : Value<T> {
    override suspend fun evaluate(): T = getter()

    override operator fun equals(other: Any?): Boolean {
        return other is AsyncValue<*> && getter == other.getter
    }

    override val value: T
        get() = throw IllegalStateException(
            "The driver used with SQLDelight is asynchronous, so SQLDelight should be configured for\nasynchronous usage:\n\nsqldelight {\n  databases {\n    MyDatabase {\n      generateAsync = true\n    }\n  }\n}"
        )

    override fun hashCode(): Int = getter.hashCode()

    override fun toString(): String {
        return "AsyncValue(getter=$getter)"
    }
}
