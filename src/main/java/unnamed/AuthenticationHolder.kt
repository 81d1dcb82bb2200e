/*
 * Wraps the repository given at construction and exposes it read-only.
 */
package unnamed

class AuthenticationHolder(
    authenticationRepository: AuthRepository
) {
    val authenticationRepository: AuthenticationRepository = authenticationRepository
}
