/*
 * Returns CommonPreferencesRepository.getInstance for the init provider's application, and throws
 * NullPointerException when that application is null.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

object ApplicationInstanceGetter : () -> CommonPreferencesRepository {
    override fun invoke(): CommonPreferencesRepository {
        return CommonPreferencesRepository.getInstance(MobilistenInitProvider.application()!!)
    }

}
