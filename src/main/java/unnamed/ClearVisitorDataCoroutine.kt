package unnamed

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlin.coroutines.suspendCoroutine

/**
 * Clears the data of the registered visitor once the preceding request succeeds;
 * a failed result is returned as it is.
 * @param shouldReInitialise passed on to [ZohoLiveChat.clearDataForRegisterVisitor];
 * when **false**, the initialised flag is reset after clearing
 */
class ClearVisitorDataCoroutine(private val shouldReInitialise: Boolean, private val salesIQAuth: TokenHolder) {
    suspend operator fun invoke(): ValueOrFailure {
        val member = AppPreferences.authHolder.value
        var result = member.repository.prepareClear()
        val shouldReInitialise = shouldReInitialise
        val salesIQAuth = salesIQAuth
        // A failed result is returned as is, and no data is cleared.
        if (!result.isSuccess()) {
            if (result.isSuccess()) {
                result.value()
                result = result.withValue(false)
            }
            return result
        }
        // Suspends until ClearVisitorDataCallback resumes it. That callback always reports
        // success(true).
        return suspendCoroutine { continuation ->
            ZohoLiveChat.clearDataForRegisterVisitor(MobilistenInitProvider.application(), shouldReInitialise, shouldReInitialise, salesIQAuth, null, ClearVisitorDataCallback(shouldReInitialise, continuation))
        }
    }
}
