/*
 * Gives global access to chat data through stores that are each fetched lazily on first use and
 * then reused. Each getter casts its store to the interface it expects, so a store of another type
 * throws ClassCastException. Results arrive as wrapper objects whose getData() value is cast to
 * the wanted type.
 */
package unnamed

import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil

object ChatDataProvider {
    private val userProfile by lazy { DefaultStoreProvider.get_userStore() }
    private val chatStateStore by lazy { GetApplicationLambda.getApplication() }
    private val channelCache by lazy { ChannelCacheInitializer.get_AppChatStore() }
    private val liveChatService by lazy { ChatRepositoryProvider.get_Service() }
    private val portalConfig by lazy { PortalStoreFactory.get_portalStore() }
    private val sessionStatus by lazy { ApplicationInstanceProvider3.get_sessionStoreInstance() }
    private val formRepository by lazy { SessionProvider2.get_formStore() }
    private val formProvider by lazy { FormProviderInitializer.get_AppGuideFormStore() }
    private val conversationState by lazy { DefaultSessionFactory.get_ChatStoreImpl() }
    private val featureFlags by lazy { FeatureFlagsFactory.get_advanceSettingStore() }
    private val notificationSettings by lazy { BasicStoreFactory.get_basicStore() }
    private val preferencesStore by lazy { PreferencesLazyInit.preferences() }
    /**
     * The cast applies on every call; the store itself is fetched once.
     */
    fun getChatState(): ChatRepository = this.channelCache.value as ChatRepository

    fun getChannel(): Channel {
        val commonPreferencesRepository =
            ((this.liveChatService.value as ChatViewModel2).repository as CommonPreferencesRepository)
        // getPreferenceStore runs before the saved channel is read and inside the same try, so a
        // throw from either becomes a failure result instead of escaping.
        val result = try {
            commonPreferencesRepository.getPreferenceStore()
            Result.success(PreferenceSetStore.getSavedChannel())
        } catch (cause: Throwable) {
            Result.failure(cause)
        }
        // A failure is logged here and then still handed to wrapResult, which decides what
        // getData() yields.
        result.exceptionOrNull()?.let { cause -> LiveChatUtil.log(cause) }
        return AppUiUtilsRest.wrapResult(result).getData() as Channel
    }

    fun getFormForStatus(appStatus: AppStatus): Form =
        (this.formProvider.value as FormProvider).getForm(appStatus).getData() as Form

    /**
     * The flag comes back as a nullable Boolean and goes through StringUtils.orFalse before it is
     * returned.
     */
    fun isFeatureEnabled(appStatus: AppStatus): Boolean =
        StringUtils.orFalse(
            ((this.featureFlags.value as FeatureFlagHolder).repository as ChatRepository)
                .isEnabledFor(appStatus)
                .getData() as Boolean?
        )
}
