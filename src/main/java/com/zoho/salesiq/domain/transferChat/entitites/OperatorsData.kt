/*
 * Carries one operator's details; only nameFirsLetter is nullable, and customStatus defaults to 0
 * when omitted.
 */
package com.zoho.salesiq.domain.transferChat.entitites

data class OperatorsData(
    val name: String,
    val mailId: String,
    val lsuid: Long,
    val imageKey: String,
    val status: Int,
    val isEngaged: Boolean,
    val nameFirsLetter: String?,
    val customStatus: Int = 0
)
