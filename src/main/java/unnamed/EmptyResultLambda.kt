/*
 * Function that always returns null, exposed through one shared INSTANCE static field.
 */
package unnamed

class EmptyResultLambda : Function0<ConversationResult?> {
    override fun invoke(): ConversationResult? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyResultLambda()
    }
}
