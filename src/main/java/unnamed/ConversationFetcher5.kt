/*
 * Use case that passes a transcript settings update for one id and portal to the conversations
 * repository and returns its result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class UpdateTranscriptSettingsUseCase(
    @JvmField val conversationsRepository: ConversationsRepository,
) {

    suspend operator fun invoke(id: Long, portal: Portal, value: String): SiqResult<*> =
        conversationsRepository.updateTranscriptSettings(id, portal, value)
}
