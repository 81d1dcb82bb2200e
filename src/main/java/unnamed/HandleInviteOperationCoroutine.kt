/*
 * Suspending block that sets the app configuration's operation user from a lookup by the
 * response's operation user id, which may be null.
 */
package unnamed

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import kotlinx.coroutines.CoroutineScope

internal class HandleInviteOperationCoroutine(
    private val response: MediaResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppConfig.update(
            operationUser = AppConfig.instance.fetchOperationUser(
                response.operationUser?.id
            )
        )
    }
}
