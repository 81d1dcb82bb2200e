/*
 * Exposes the repository's resetRedundantMessages call as one suspend invocation and returns its
 * SalesIQResult unchanged, adding no logic of its own.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class ResetRedundantMessagesUseCase(private val messagesRepository: BaseMessagesRepository) {

    internal suspend operator fun invoke(): SalesIQResult<Unit> {
        return messagesRepository.resetRedundantMessages()
    }
}
