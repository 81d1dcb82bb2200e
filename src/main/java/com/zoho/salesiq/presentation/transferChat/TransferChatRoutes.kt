/*
 * Names the two transfer targets; value holds each one's text.
 */
package com.zoho.salesiq.presentation.transferChat

enum class TransferChatRoutes(val value : String){
    DEPARTMENT("Departments"),
    OPERATORS("Operators")
}
