/*
 * Wraps the repository's call-details request and updates the shared AppFlags singleton from its
 * outcome, then returns the same result unchanged.
 */
package unnamed

import com.zoho.livechat.android.modules.common.result.SalesIQResult

class BaseCallUseCase(private val baseCallsRepository: ArticlesDataSource) {

    suspend fun fetchCallDetails(
        callerChatId: String,
        addGuestCallbackId: String,
        action: CallResult
    ): ValueOrFailure<Unit> {
        val result = baseCallsRepository.getCallDetails(
            callerChatId,
            addGuestCallbackId,
            action
        )
        if (result.isSuccess) {
            result.value
            val flags = AppFlags.getInstance()
            // On success the outgoing-audio UI event is tracked at most once, because the flag is
            // cleared right after tracking. On failure both pending and the show flag are cleared
            // instead.
            if (flags.shouldShowAudioOutgoingUi) {
                AppConfig2.trackEvent(AudioEvent.AudioOutgoingUIShown)
                flags.shouldShowAudioOutgoingUi = false
            }
        }
        if (!result.isSuccess) {
            result.failure as SalesIQResult.Error
            AppFlags.getInstance().let {
                it.isPending = false
                it.shouldShowAudioOutgoingUi = false
            }
        }
        return result
    }
}
