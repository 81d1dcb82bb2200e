/*
 * Transfer-call alert states: connected, not connected, or no alert.
 */
package com.zoho.salesiq.presentation.transferChat

enum class TransferCallAlertType {
    CallConnectedAlert,
    CallNotConnectedAlert,
    NoAlert
}
