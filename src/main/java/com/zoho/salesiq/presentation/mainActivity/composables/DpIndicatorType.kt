/*
 * Lists the three indicator kinds: status dot, ongoing call and other app.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

enum class DpIndicatorType {
    STATUS_DOT,
    ONGOING_CALL,
    OTHER_APP
}
