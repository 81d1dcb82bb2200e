/*
 * Supplies the common preferences repository for the application registered with the init
 * provider.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

object LiveChatInstanceProvider : () -> CommonPreferencesRepository {
    override fun invoke(): CommonPreferencesRepository {
        // The non-null assertion throws if the provider has no application yet.
        val app = MobilistenInitProvider.application()!!
        return CommonPreferencesRepository.getInstance(app)
    }
}
