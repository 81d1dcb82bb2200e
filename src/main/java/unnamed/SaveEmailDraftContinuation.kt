/*
 * Invoking it calls saveEmailDraft with both arguments null.
 */
package unnamed

class SaveEmailDraftContinuation(private val visitorRepository: VisitorRepositoryImpl) {

    suspend operator fun invoke() = visitorRepository.saveEmailDraft(null, null)
}
