/*
 * Serializable value pairing a portal screen name with its numeric soid.
 */
package com.zoho.salesiq.domain.common.entities

import java.io.Serializable

data class Portal(
    val screenName: String,
    val soid: Long,
) : Serializable
