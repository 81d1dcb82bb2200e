/*
 * Wraps the repository's debug-info logging as a callable object. Because invoke suspends, it must
 * be called from a coroutine, and it returns whatever logDebugInfo returns.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.domain.repositories.BaseCommonRepository
import com.zoho.livechat.android.modules.common.domain.repositories.entities.DebugInfoData

internal class LogDebugInfoUseCase(private val commonRepository: BaseCommonRepository) {
    internal suspend operator fun invoke(debugInfoData: DebugInfoData) = commonRepository.logDebugInfo(debugInfoData)
}
