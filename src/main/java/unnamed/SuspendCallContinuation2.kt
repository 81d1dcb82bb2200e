/*
 * Fetches a template from the remote source with id 0 and no callback, and returns the result.
 */
package unnamed

internal class SuspendCallContinuation2(
    private val repository: WhatsappTemplateRemoteDataSource
) {
    suspend operator fun invoke(): Any {
        return repository.fetchTemplate(
            templateId = 0L,
            callback = null,
        )
    }
}
