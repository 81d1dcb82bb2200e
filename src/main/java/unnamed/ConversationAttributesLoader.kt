/*
 * Reads conversation data from the PreferencesCache singleton, wrapping each read in runCatching
 * so any failure is logged and returned as a SalesIQResult instead of thrown. fetchPreferences
 * only touches the cache and succeeds with null; fetchConversationAttributes copies the cached
 * entry for an id into a ConversationAttributes2.
 */
package unnamed

import com.zoho.livechat.android.modules.conversations.data.local.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.utils.LiveChatUtil

class ConversationAttributesLoader(
    commonPreferencesRepository: CommonPreferencesRepository
) {
    @JvmField val preferencesRepository: PreferencesRepository = commonPreferencesRepository

    fun fetchPreferences(): SalesIQResult {
        // Throws ClassCastException outside runCatching if the repository is another type.
        preferencesRepository as CommonPreferencesRepository
        val result = runCatching {
            PreferencesCache.getInstance()
            null
        }
        result.exceptionOrNull()?.let { exception ->
            LiveChatUtil.log(exception)
        }
        return result.toSalesIQResult()
    }

    fun fetchConversationAttributes(id: String): SalesIQResult{
        preferencesRepository as CommonPreferencesRepository
        val result = runCatching {
            (PreferencesCache.getInstance().getConversationAttributesMap()[id] as SalesIQConversationAttributes?)?.let{
                ConversationAttributes2(it.name, it.additionalInfo, it.displayPicture, it.encodedDisplayPicture, it.departments, it.customSecretFields)
            }
        }
        result.exceptionOrNull()?.let { exception ->
            LiveChatUtil.log(exception)
        }
        return result.toSalesIQResult()
    }
}
