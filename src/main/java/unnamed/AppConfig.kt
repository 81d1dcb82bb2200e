/*
 * Exposes app-wide settings: a shared coroutine scope, a JWT expiry reduction read from a system
 * property, and a shared AuthRepository created on first use.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

object AppConfig {
    internal val appScope: CoroutineScope
        get() = CoroutineScopes.appScope

    internal val JWT_EXPIRY_REDUCTION_DURATION: Long
        get() {
            val sysProp =
                System.getProperty("jwt_expiry_reduction_duration", null)
            // A missing or non-numeric property falls back to 2*60*1000 = 120000 ms.
            return sysProp?.toLongOrNull() ?: 2 * 60 * 1000L // 2 Minutes
        }

    val instance: AuthRepository
        get() = synchronized(this) {
            AuthRepository.cachedInstance
                ?: AuthRepository().also { AuthRepository.cachedInstance = it }
        }
}
