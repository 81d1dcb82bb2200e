/*
 * Holds an AuthenticationRepository, exposing it only as a BaseAuthenticationRepository.
 */
package unnamed

class AuthHolder2(authenticationRepository: AuthenticationRepository) {

    val authenticationRepository: BaseAuthenticationRepository = authenticationRepository
}
