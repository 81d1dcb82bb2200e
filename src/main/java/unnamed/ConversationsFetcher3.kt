/*
 * Exposes the repository's getAppSettings call as an invokable suspending use case that forwards
 * all four arguments.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ConversationsFetcher3(
    val conversationsRepository: AppSettingsRepository
) {
    suspend operator fun invoke(id: Long, portal: Portal?, chatId: String?, deptId: String?) =
        conversationsRepository.getAppSettings(id, portal, chatId, deptId)
}
