/*
 * Lists six operator states, each with a capitalised string held in data.
 */
package com.zoho.salesiq.domain.reports.entities

enum class OperatorStatus(val data: String){

    ENGAGED("Engaged"),
    BUSY("Busy"),
    IDLE("Idle"),
    AVAILABLE("Available"),
    OFFLINE("Offline"),
    BREAK("Break"),

}
