/*
 * Holds an operator's profile fields, each of which defaults to empty. Each entry in departments
 * pairs a String with a Boolean flag.
 */
package com.zoho.salesiq.domain.operators.entities

data class OperatorProfileDetails(
    val role: String = "",
    val departments: List<Pair<String, Boolean>> = emptyList(),
    val aboutMe: String = "",
    val zuid: String = "",
    val email: String = "",
    val phone: String = "",
    val mobile: String = "",
    val timezone: String = "",
    val language: String = "",
)
