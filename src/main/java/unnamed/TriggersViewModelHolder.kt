/*
 * Exposes the given TriggersRepositoryImpl unchanged as triggersInteractor, typed as
 * TriggersRepository.
 */
package unnamed

class TriggersViewModelHolder(triggersRepository: TriggersRepositoryImpl) {
    val triggersInteractor: TriggersRepository = triggersRepository
}
