/*
 * Returns the CommonRepository for the init provider's application, and the !! throws if that
 * application is null.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object MobilisenInstanceProvider : () -> CommonRepository {
    override fun invoke(): CommonRepository {
        return CommonRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
