/*
 * Separates OPERATOR from BOT, each with a lowercase string value.
 */
package com.zoho.salesiq.domain.reports.entities

enum class OperatorType(val value: String){

    OPERATOR(value = "operator"),
    BOT("bot")

}
