package unnamed

/**
 * Holds a lambda together with a key; equality and hashing use only the key.
 */
class KeyedLambdaHolder(
    val key: Any,
    lambda: () -> Any?
) {
    /**
     * Two holders with equal keys are equal even when their lambdas differ.
     */
    val lambda: () -> Any? = lambda
    override fun equals(other: Any?): Boolean =
        this === other || (other != null && this::class == other::class && key == (other as KeyedLambdaHolder).key)
    override fun hashCode(): Int = key.hashCode()
}
