package unnamed

/**
 * Takes the animated float of AnimatorUpdateDispatcher's fallback kind (one method,
 * accept).
 */
fun interface FloatConsumer {
    fun accept(value: Float)
}
