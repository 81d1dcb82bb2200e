package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.domain.reports.entities.LiveInsights

/**
 * Combines the live insights with the loaded flag into a pair.
 */
internal suspend fun insightsFlagPair(
    insights: LiveInsights,
    flag: Boolean,
): Pair<LiveInsights, Boolean> {
    // The flag passes through unchanged, and liveInsightsSections publishes only when it is true.
    return Pair(insights, flag)
}
