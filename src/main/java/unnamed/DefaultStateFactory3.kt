/*
 * Creates a fresh attributes cache backed by the default preferences on each call.
 */
package unnamed

internal object DefaultStateFactory3 : () -> ConversationAttributesCache {
    override fun invoke(): ConversationAttributesCache = ConversationAttributesCache(
        CommonPrefs.defaultPrefs
    )
}
