/*
 * Stores a conversation's attributes in the CacheRegistry attributes cache, keyed by id. The work
 * runs under the lock shared with CommonPreferencesRepository, and the attributes are first
 * converted to SalesIQConversationAttributes. Any throwable from the cache write becomes a failed
 * Result and is logged through LiveChatUtil. Success or failure, the Result is then passed to
 * AppUiUtilsRest.wrapResult.
 */
package unnamed

import com.zoho.livechat.android.modules.conversations.data.local.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.utils.LiveChatUtil

class ConversationAttributesSaver(commonPreferencesRepository: PreferenceSource) {
    @JvmField val preferencesRepository: PreferenceSource

    init {
        this.preferencesRepository = commonPreferencesRepository
    }

    fun saveConversationAttributes(id: String, conversationAttributes: ConversationAttributes2) {
        // This cast sits outside the try block, so a PreferenceSource of another type throws
        // ClassCastException to the caller instead of being logged.
        preferencesRepository as CommonPreferencesRepository
        var result: Result<Unit>
        try {
            val o: Any =
                CommonPreferencesRepository.lock
            // Other code that synchronizes on the same lock object cannot run while this put is in
            // progress.
            synchronized(o, {
                CacheRegistry.Companion.getInstance().attributesCache().put(
                    id, SalesIQConversationAttributes(
                        conversationAttributes.name, conversationAttributes.additionalInfo,
                        conversationAttributes.displayPicture, conversationAttributes.encodedDisplayPicture,
                        conversationAttributes.departments, conversationAttributes.customSecretFields
                    )
                )
            })
            result = Result.success(Unit)
        } catch (th: Throwable) {
            result = Result.failure(th)
        }
        val exceptionOrNull: Throwable? = result.exceptionOrNull()
        if (exceptionOrNull != null) {
            LiveChatUtil.log(exceptionOrNull)
        }
        AppUiUtilsRest.wrapResult(result)
    }
}
