/*
 * Supplies the shared AuthRepository from AuthRepository.getInstance on each call.
 */
package unnamed

object DefaultInstanceProvider4 : () -> AuthRepository {
    override fun invoke(): AuthRepository {
        return AuthRepository.getInstance()
    }
}
