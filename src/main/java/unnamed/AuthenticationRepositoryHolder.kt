/*
 * Holds an AuthRepositoryImpl but exposes it only as AuthRepository, through a Java field.
 */
package unnamed

class AuthenticationRepositoryHolder(authenticationRepository: AuthRepositoryImpl) {
    @JvmField
    val authenticationRepository: AuthRepository = authenticationRepository
}
