package unnamed

import android.content.pm.ProviderInfo
import com.zoho.livechat.android.ZohoLiveChat

class ProviderInfoRegistrar(private val info: ProviderInfo) {
    suspend fun registerProvider() {
        // Throws NullPointerException if the application manager or its application is null.
        val commonRepository: CommonRepository = CommonRepository.getInstance(
            ZohoLiveChat.getApplicationManager()?.application!!
        )

        commonRepository.register(
            ProviderInfoRequest(
                SerializerHolder.gson.m(info)
            )
        )
    }
}
