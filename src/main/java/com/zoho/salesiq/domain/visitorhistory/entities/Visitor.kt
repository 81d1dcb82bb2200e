/*
 * Holds one visitor's record as an immutable, serializable value; uuid, viewId, source and
 * potential must be given, and every other field defaults to null.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

/**
 * Data class equality compares every property, so two records differing only in lastVisited are
 * unequal.
 */
data class Visitor(
    val uuid: String,
    val viewId: Long,
    val name: String? = null,
    val countryCode: String? = null,
    val email: String? = null,
    val ip: String? = null,
    val source: Int,
    val sourceInfo: String? = null,
    val timeSpent: Long? = null,
    val organization: String? = null,
    val potential: Boolean,
    val lastVisited: Long? = null
) : Serializable
