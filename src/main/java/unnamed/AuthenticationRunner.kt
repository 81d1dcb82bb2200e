/*
 * Builds a suspend block that authenticates with the given token holder and type, using the
 * repository from AppPreferences.provider cast to AuthenticationRepositoryImpl.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun authFlow(
    salesIQAuth: TokenHolder,
    authenticationType: AuthType
): suspend CoroutineScope.() -> SalesIQResult = {
    val provider = AppPreferences.provider
    val auth: AuthenticationHolder = provider.value
    val authRepository = auth.authenticationRepository
    (authRepository as AuthenticationRepositoryImpl).authenticate(salesIQAuth, authenticationType)
}
