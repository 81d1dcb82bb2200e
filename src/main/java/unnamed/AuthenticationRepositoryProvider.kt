/*
 * Builds a new AuthenticationUseCase on each call from AuthenticationDependencies' authentication
 * repository.
 */
package unnamed

object AuthenticationRepositoryProvider : Function0<AuthenticationUseCase> {
    override fun invoke(): AuthenticationUseCase {
        return AuthenticationUseCase(AuthenticationDependencies.authenticationRepository())
    }
}
