package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.util.SalesIQUtil

/**
 * Returns the current portal user id.
 */
internal suspend fun currentPortalUserId(): Long = SalesIQUtil.getCurrentPortalUserID()
