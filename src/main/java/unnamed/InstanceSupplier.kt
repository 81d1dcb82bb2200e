/*
 * Returns the TriggersRepository instance for the current application on each call; the non-null
 * assertion throws if no application is available.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object InstanceSupplier : (() -> TriggersRepository) {
    override fun invoke(): TriggersRepository {
        val companionInstance = TriggersRepository.Companion
        val companionObject = ApiConfig.current
        return companionInstance.getInstance(MobilistenInitProvider.application()!!)
    }
}
