/*
 * Maps the remote configuration response onto the domain Configurations entity.
 */
package com.zoho.salesiq.data.conversations.repository.mapper

import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConfigurationsResponse
import com.zoho.salesiq.domain.conversations.entities.Configurations

fun ConfigurationsResponse.toDomainEntity(): Configurations {
    // Arguments are positional, so their order must match the constructor; a null rtcp stays null.
    return Configurations(
        isReadReceiptsEnabled,
        isMessageOperationsEnabled,
        articlesCssUrl,
        isArticlesEnables,
        isFaqsEnabled,
        rtcp?.let { Configurations.Rtcp(it.monitor, it.transfer, it.normalCall, it.directCall) },
        isReportsEnabled
    )
}
