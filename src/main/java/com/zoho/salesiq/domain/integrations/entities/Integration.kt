/*
 * Integration settings; only isKeyFailure can change after construction, and @Keep keeps shrinking
 * from removing or renaming the class.
 */
package com.zoho.salesiq.domain.integrations.entities

import androidx.annotation.Keep

@Keep
data class Integration(
    val enabled: Boolean?,
    val isAutomaticMode: Boolean,
    var isKeyFailure: Boolean,
)
