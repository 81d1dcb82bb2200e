/*
 * Returns a suspend lambda that fetches the brand with the given flag and app status, then calls
 * onComplete only if that fetch returns normally.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun resumeAppStatus(
    clearContext: Boolean,
    appStatus: AppStatus,
    onComplete: (() -> Unit)?
): suspend CoroutineScope.() -> Unit = {
    ChatDataProvider.portalConfig
        .fetchBrand(
            clearContext, null, appStatus
        )
    onComplete?.invoke()
}
