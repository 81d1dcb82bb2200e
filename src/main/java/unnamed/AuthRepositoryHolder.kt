/*
 * Exposes the supplied AuthRepository as repository, typed as BaseAuthRepository.
 */
package unnamed

class AuthRepositoryHolder(authenticationRepository: AuthRepository) {
    val repository: BaseAuthRepository = authenticationRepository
}
