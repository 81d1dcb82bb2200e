package unnamed

/**
 * Takes the animated float of AnimatorUpdateDispatcher's fallback kind (written from that caller:
 * one method, accept).
 */
fun interface FloatConsumer {
    fun accept(value: Float)
}
