package unnamed

/**
 * Text helper of the conversation list. Its one caller, ConversationsAdapter.createTextBuilder (itself
 * called from nowhere), names no change to make to the text, so the builder comes back as given.
 */
object StringBuilderUtils {
    @JvmStatic
    fun transform(builder: StringBuilder): StringBuilder = builder
}
