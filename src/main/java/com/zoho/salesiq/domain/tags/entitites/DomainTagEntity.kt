/*
 * Holds one tag's fields; each is nullable, so absent values stay null.
 */
package com.zoho.salesiq.domain.tags.entitites

data class DomainTagEntity(
    val name: String?,
    val module: String?,
    val color: String?,
    val archived: Boolean?,
    val tagId: String?
)
