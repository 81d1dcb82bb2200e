/*
 * Pairs a thread string with its stack trace text for printing.
 */
package com.zoho.apptics.crash

data class ANRTrace(val thread: String, val stackTrace: String) {
    override fun toString(): String {
        return "ANRTrace("+"thread=${thread}, stackTrace=${stackTrace})"
    }
}
